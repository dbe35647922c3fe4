/*
 * Drives the sign-in list screen and the sign-in record screen under Robolectric. Each screen is
 * started through its static startIntent helper from a plain caller activity, then built from the
 * intent that caller recorded. The list test waits until the adapter fills, checks its one title
 * and the hidden empty view, then clicks the first row and inspects the record screen that the
 * click started. The record test passes photo URLs joined by '##' on Host's local server and
 * counts how many of the ten image slots become visible, checking that they fill from the first
 * slot without gaps.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.SignInfoActivity;
import com.lannora.poverty.relief.activity.SignListActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A leader's sign-in records by intent, and one record with its text and photos.
 */
@RunWith(RobolectricTestRunner.class)
public class SignRecordsTest {

    /**
     * Image view ids in display order; shown() relies on this order to check that the visible
     * slots form a prefix, and the array's length of ten is the cap the second test expects.
     */
    static final int[] SLOTS = {R.id.img_01, R.id.img_02, R.id.img_03, R.id.img_04, R.id.img_05,
            R.id.img_06, R.id.img_07, R.id.img_08, R.id.img_09, R.id.img_10};

    /**
     * Plain activity whose shadow records the intents fired by the startIntent helpers; it is
     * rebuilt before each test.
     */
    Activity caller;

    @Before
    public void setUp() {
        Host.prepare();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts the visible slots and asserts that the i-th visible one is slot i. With slot 1 hidden
     * and slot 2 visible, the check fails at slot 2 because shown is still 1.
     */
    private static int shown(Activity a) {
        int shown = 0;
        for (int i = 0; i < SLOTS.length; i++) {
            if (a.findViewById(SLOTS[i]).getVisibility() == View.VISIBLE) {
                assertEquals("slots fill in order", i, shown);
                shown++;
            }
        }
        return shown;
    }

    /**
     * Launches the record screen with a fixed title, time, content and place plus the given
     * '##'-joined image string, then builds it from caller's recorded intent.
     */
    private SignInfoActivity record(String images) {
        SignInfoActivity.startIntent(caller, "北村光伏验收", "2027-01-04 10:00:00", "验收村集体光伏电站。", images, "大沁他拉镇北村");
        return Robolectric.buildActivity(SignInfoActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signListOfALeaderShowsTheirSignInsAndARowOpensTheRecord() {
        SignListActivity.startIntent(caller, "2");
        SignListActivity screen = Robolectric.buildActivity(SignListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_main);
        // The list fills asynchronously, so the assertions wait until the adapter reports at least
        // one row.
        Host.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("南村搬迁户回访"), HomeTest.titles(list));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());

        // Clicking position 0 with a freshly built row view fires the item listener, which must
        // start the record screen from the list activity rather than from caller.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent it = shadowOf(screen).getNextStartedActivity();
        SignInfoActivity record = Robolectric.buildActivity(SignInfoActivity.class, it).setup().get();
        assertEquals("南村搬迁户回访", text(record, R.id.tv_sign_info_title));
        assertEquals("2026-10-18 10:20:00", text(record, R.id.tv_sign_info_time));
        assertEquals("回访孙德明户，核对补贴发放。", text(record, R.id.tv_sign_info_content));
        assertEquals("八仙筒镇南村", text(record, R.id.tv_sign_info_location));
        // The record opened from the list carries no photos, so no slot is visible.
        assertEquals(0, shown(record));
    }

    @Test
    public void signInfoShowsTheRecordWithOneSlotPerPhotoUpToTen() {
        // Photo URLs use the local test server's port and its upload path.
        String url = "http://127.0.0.1:" + Host.server().getPort() + "/uploadpic/upload/";
        SignInfoActivity record = record(url + "1.jpg##" + url + "2.jpg##" + url + "3.jpg");
        assertEquals("北村光伏验收", text(record, R.id.tv_sign_info_title));
        assertEquals("2027-01-04 10:00:00", text(record, R.id.tv_sign_info_time));
        assertEquals("验收村集体光伏电站。", text(record, R.id.tv_sign_info_content));
        assertEquals("大沁他拉镇北村", text(record, R.id.tv_sign_info_location));
        assertEquals(3, shown(record));

        // Builds twelve URLs, 1.jpg through 12.jpg, joined by '##'; with only ten slots, the last
        // two are expected to be dropped and all ten slots shown.
        StringBuilder twelve = new StringBuilder(url + "1.jpg");
        for (int i = 2; i <= 12; i++) {
            twelve.append("##").append(url).append(i).append(".jpg");
        }
        assertEquals(10, shown(record(twelve.toString())));
    }
}
