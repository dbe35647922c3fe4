/*
 * Tests the households tab end to end against the local server that Host starts. Each test logs in
 * as a leader, opens Main, switches to the tab and reads each list row's name and status label
 * into one string. The first test also follows a row tap through the hub to the basic-info screen,
 * checking the household arrives there intact. Host.prepare runs before each test, so the server,
 * its settings and click enabling are in place before any activity is built.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.PovertyInfoActivity;
import com.lannora.poverty.relief.activity.PovertyRelieAllActivity;
import com.lannora.poverty.relief.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The 扶持对象 tab lists the logged-in leader's households with their status labels, and a
 * tap opens the hub for that household.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseholdsTest {

    /**
     * Both are kept in fields by rows so that the first test can tap rows of the same list, and
     * read started activities from the same Main, after the rows are checked.
     */
    MainActivity main;
    ListView list;

    @Before
    public void setUp() {
        Host.prepare();
    }

    /**
     * Gives the rows as "name status;" joined in adapter order. It waits for the list to be
     * visible with exactly count rows, so a different number of households ends in Host.await's
     * timeout rather than a shorter string.
     */
    private String rows(String phone, int count) {
        Host.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click switches to the households tab; idling lets what the click posted run before
        // the list is looked up.
        main.findViewById(R.id.ll_poverty).performClick();
        ShadowLooper.idleMainLooper();
        list = (ListView) main.findViewById(R.id.lv_poerty);
        Host.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == count);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each row view is built fresh from the adapter with no convert view, so the texts
            // come from the adapter's own binding and not from what the ListView has laid out.
            View row = list.getAdapter().getView(i, null, list);
            shown.append(((TextView) row.findViewById(R.id.tv_item_name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_item_statu)).getText()).append(';');
        }
        return shown.toString();
    }

    @Test
    public void householdsTabListsTheLeadersHouseholdsAndATapOpensTheHub() {
        assertEquals("张福贵 一般贫困户;刘桂芝 低保贫困户;赵二虎 低保户;", rows("13800000000", 3));

        // Position 1 is the second household. The hub started from it must be that household,
        // which the title check below confirms.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        PovertyRelieAllActivity hub = Robolectric.buildActivity(PovertyRelieAllActivity.class, next).setup().get();
        assertEquals("刘桂芝", ((TextView) hub.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+工作台账", ((TextView) hub.findViewById(R.id.tv_right)).getText().toString());
        // The hub is built from the intent Main recorded, and the info screen from the intent the
        // hub recorded. The chosen household therefore reaches the info screen only through intent
        // extras.
        hub.findViewById(R.id.rl_info).performClick();
        next = shadowOf(hub).getNextStartedActivity();
        PovertyInfoActivity info = Robolectric.buildActivity(PovertyInfoActivity.class, next).setup().get();
        TextView name = (TextView) info.findViewById(R.id.tv_01);
        // The info screen fills its fields from a server answer, so the name stays empty until the
        // looper has run that callback.
        Host.await(() -> name.getText().length() > 0);
        assertEquals("刘桂芝", name.getText().toString());
        assertEquals("13700000102", ((TextView) info.findViewById(R.id.tv_02)).getText().toString());
    }

    @Test
    public void anotherLeaderSeesOnlyTheirHouseholdsWithTheOtherStatusLabels() {
        // 吴秀英's household is not assessed yet: it has no status, which shows an empty label.
        assertEquals("孙德明 五保贫困户;周玉兰 一般农户;吴秀英 ;", rows("13900000000", 3));
    }
}
