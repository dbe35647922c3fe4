/*
 * Checks the messages screen and the call-record screen against the logged-in leader's data. Each
 * ListView row is read straight through its adapter. Both tests wait with Host.await until the
 * list fills, since rows arrive after the screen is set up, and then compare exact counts and
 * texts.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.CallListActivity;
import com.lannora.poverty.relief.activity.MessageActivity;
import com.lannora.poverty.relief.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The logged-in leader's messages (from home's 消息中心) and call records.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAndCallTest {

    /**
     * Builds the row from the adapter with no recycled view, so no layout pass is needed, then
     * reads one TextView's text by id.
     */
    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesOfTheLoggedInLeaderOpenFromHome() {
        Host.login("13900000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The id is used as spelled in the layout.
        main.findViewById(R.id.ll_mian_message).performClick();
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), it.getComponent().getClassName());
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, it).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_message);
        // Asserting before the list fills would see zero rows, so the test polls until the adapter
        // has content.
        Host.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("材料报送", row(list, 0, R.id.tv_message_title));
        assertEquals("2026-10-15 10:00:00", row(list, 0, R.id.tv_message_time));
        assertEquals("请在月底前报送帮扶户收入核算材料。", row(list, 0, R.id.tv_message_text));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void callRecordsNameTheCallerAndTheKindOfCall() {
        Host.login("13800000000");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startIntent starts CallListActivity from the bare caller; the intent it records then
        // builds the screen under test.
        CallListActivity.startIntent(caller);
        CallListActivity screen = Robolectric.buildActivity(CallListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_call);
        Host.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("指挥中心", row(list, 0, R.id.tv_call_name));
        // tv_call_statu holds the kind of call: voice for the first row and video for the second.
        assertEquals("语音通话", row(list, 0, R.id.tv_call_statu));
        assertEquals("5分钟", row(list, 0, R.id.tv_call_length));
        assertEquals("2026-11-03 10:12:00", row(list, 0, R.id.tv_call_time));
        // Row order is fixed: the 指挥中心 call comes first and the 呼叫方 call second.
        assertEquals("呼叫方", row(list, 1, R.id.tv_call_name));
        assertEquals("视频通话", row(list, 1, R.id.tv_call_statu));
        assertEquals("12分钟", row(list, 1, R.id.tv_call_length));
    }
}
