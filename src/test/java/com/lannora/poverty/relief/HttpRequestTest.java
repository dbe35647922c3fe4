/*
 * Checks HttpRequest's callback dispatch in two ways: one real call to the local server, then by
 * calling its Retrofit callback methods directly. Code 111 reaches onResponse with the data as
 * JSON text. Code 110, an empty body and an IOException each reach onFailure with a message. A
 * second test keeps two requests in flight at once and shows each answer reaches the callback it
 * was made with. A third test checks how JsonUtil's getters return nested object and array values.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lannora.poverty.relief.request.HttpRequest;
import com.lannora.poverty.relief.utils.JsonUtil;
import com.lannora.poverty.relief.utils.ProgressBarUtils;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Response;

/**
 * The rule every screen rests on: code 111 hands the data on, any other code hands the server's
 * message to onFailure, as do an empty answer and a failed call; the spinner closes either way.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * Each callback overwrites this field, so the latest outcome can be compared as one string:
     * "code|data" on success and "failure msg" otherwise.
     */
    String result;

    HttpRequest.BeanCallBack callBack = new HttpRequest.BeanCallBack() {
        @Override
        public void onResponse(int code, String msg, String data) {
            result = code + "|" + data;
        }

        @Override
        public void onFailure(String msg) {
            result = "failure " + msg;
        }
    };

    @Test
    public void code111HandsTheDataOnAndEverythingElseTheMessage() {
        Host.prepare();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Idling before the call lets any work that init posted run first.
        HttpRequest request = HttpRequest.init(activity);
        ShadowLooper.idleMainLooper();
        request.message_list("1", callBack);
        Host.await(() -> result != null);
        // The spinner must already be closed once the answer has been handed to the callback.
        assertFalse(ProgressBarUtils.isShow());
        assertTrue(result, result.startsWith("111|[{\"leader_id\":\"1\""));

        // Calling the Retrofit callback methods directly, with a null call, reuses the callback
        // from the last request and involves no network. An empty body gets the fixed
        // network-error message, while a failed call passes the exception's message through
        // unchanged.
        request.onResponse(null, Response.success("{\"code\":110,\"msg\":\"没有数据\",\"data\":[]}"));
        assertEquals("failure 没有数据", result);
        request.onResponse(null, Response.success(""));
        assertEquals("failure 网络异常，请稍后重试", result);
        request.onFailure(null, new IOException("timeout"));
        assertEquals("failure timeout", result);
    }

    @Test
    public void twoRequestsInFlightEachGetTheirOwnAnswer() {
        Host.prepare();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each anonymous callback writes only its own slot. A mix-up between the two in-flight
        // calls would show as leader 2's data in slot 0, or the other way round.
        String[] answers = new String[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            // A new HttpRequest is made for each call, for leader ids "1" and "2", and both are
            // sent before either answer is awaited.
            HttpRequest.init(activity).message_list(String.valueOf(i + 1), new HttpRequest.BeanCallBack() {
                @Override
                public void onResponse(int code, String msg, String data) {
                    answers[n] = data;
                }

                @Override
                public void onFailure(String msg) {
                    answers[n] = "failure " + msg;
                }
            });
        }
        Host.await(() -> answers[0] != null && answers[1] != null);
        assertTrue(answers[0], answers[0].startsWith("[{\"leader_id\":\"1\""));
        assertTrue(answers[1], answers[1].startsWith("[{\"leader_id\":\"2\""));
    }

    @Test
    public void jsonGettersGiveObjectAndArrayValuesAsTheirJsonText() {
        String body = "{\"code\":111,\"msg\":\"ok\",\"data\":{\"id\":\"1\",\"list\":[1,2]}}";
        assertEquals(111, JsonUtil.getInt(body, "code"));
        assertEquals("ok", JsonUtil.getString(body, "msg"));
        // An object or array value comes back as its compact JSON text, so it can be parsed again,
        // as the nested "list" lookup below does.
        assertEquals("{\"id\":\"1\",\"list\":[1,2]}", JsonUtil.getString(body, "data"));
        assertEquals("[1,2]", JsonUtil.getString(JsonUtil.getString(body, "data"), "list"));
    }
}
