/*
 * Logs in, starts MainActivity and waits for its list. The test checks which sign-ins appear and
 * how a row is filled, then posts a new sign-in straight to the server. It confirms the sign-in
 * appears only after a pull-down, then taps it and checks the started intent's extras.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.SignInfoActivity;
import com.lannora.poverty.relief.activity.main.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen lists the leader's sign-ins, a pull down reloads them, a row opens its
 * record.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row view for every adapter position without recycling, so this reads the
     * adapter's data rather than the rows currently on screen.
     */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.tv_item_title));
        }
        return titles;
    }

    /** A sign-in filed on the server by another device. */
    private static void signOnServer(String... pairs) throws Exception {
        // The arguments alternate between names and values, so ("a", "x y") gives ?a=x%20y.
        // URLEncoder turns spaces into +, which is swapped for %20, and the count must be even.
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8").replace("+", "%20"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Host.server().getPort()
                + "/PovertyRelief/Sign/sign_add.json" + query).openConnection();
        c.setRequestMethod("POST");
        // Reading the input stream is what sends the request, and the body must contain code 111.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":111"));
    }

    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // Swipes from y 10 down to 210 in 20-pixel steps over 250 ms at x 100, and the final
        // ACTION_UP releases the pull.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 210; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, 210, 0));
    }

    @Test
    public void homeListsTheLeadersSignInsReloadsOnPullAndOpensARow() throws Exception {
        Host.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.lv_main);
        // The list loads asynchronously, so the test waits until it is shown and has rows.
        Host.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        List<String> titles = titles(list);
        assertTrue(titles.toString(), titles.contains("东村入户走访") && titles.contains("西村产业项目查看"));
        assertFalse(titles.contains("南村搬迁户回访"));
        View row = list.getAdapter().getView(titles.indexOf("东村入户走访"), null, list);
        assertEquals("2026-11-05 09:30:00", text(row, R.id.tv_item_time));
        assertEquals("成功", text(row, R.id.tv_item_statu));
        assertEquals(View.GONE, row.findViewById(R.id.iv_item_img1).getVisibility());

        // Two image URLs joined by ## make the images field, and the row is then expected to show
        // the second image slot and hide the third.
        String images = "http://127.0.0.1:" + Host.server().getPort() + "/uploadpic/upload/a.jpg##"
                + "http://127.0.0.1:" + Host.server().getPort() + "/uploadpic/upload/b.jpg";
        signOnServer("leader_id", "1", "sign_title", "北村光伏验收", "sign_time", "2027-01-04 10:00:00",
                "sign_content", "验收村集体光伏电站。", "sign_address", "大沁他拉镇北村",
                "sign_imgs", images, "sign_type", "成功");
        // Running pending main-thread work alone must not bring in the new record, because only
        // the pull reloads the list.
        ShadowLooper.idleMainLooper();
        assertFalse(titles(list).contains("北村光伏验收"));
        pullDown(main.findViewById(R.id.refreshLayout));
        Host.await(() -> titles(list).contains("北村光伏验收"));

        int position = titles(list).indexOf("北村光伏验收");
        row = list.getAdapter().getView(position, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_item_img2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_item_img3).getVisibility());
        // Drains intents started earlier, so the next getNextStartedActivity call returns the one
        // from the tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier screens
        }
        // The position is also passed as the row id.
        list.performItemClick(row, position, position);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInfoActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("北村光伏验收", it.getStringExtra("title"));
        assertEquals("2027-01-04 10:00:00", it.getStringExtra("time"));
        assertEquals("验收村集体光伏电站。", it.getStringExtra("content"));
        assertEquals(images, it.getStringExtra("images"));
        assertEquals("大沁他拉镇北村", it.getStringExtra("location"));
    }
}
