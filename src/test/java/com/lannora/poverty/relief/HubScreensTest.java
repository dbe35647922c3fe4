/*
 * Opens a household's hub through the hub's own start method, then follows its rows to each detail
 * screen using the intents those taps record. Each screen's TextViews or list rows are read into
 * strings and compared with what the local server holds for households 101–103 and 201–203, and
 * for the unknown id 999. The static helpers chain together. hub builds the hub, tap clicks a view
 * and builds whatever activity it started, and texts or rows wait for the server's answer before
 * reading. These tests do not log in.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.PovertyRelieAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The household hub and the screens its rows open, with the codes those
 * screens turn into labels, the five plan slots, and the relocation and results screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HubScreensTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    /**
     * Builds the hub from the intent that startIntent records on a throwaway activity, so the hub
     * sees the household id and name exactly as startIntent packs them.
     */
    static PovertyRelieAllActivity hub(String povertyId, String name) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PovertyRelieAllActivity.startIntent(from, povertyId, name, 0);
        return (PovertyRelieAllActivity) next(from);
    }

    /** Taps the view and opens the screen it starts. */
    static Activity tap(Activity activity, int id) {
        // Idling first runs what the screen posted after setup, including ButterKnife re-enabling
        // clicks, so the click is not ignored.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /**
     * Builds the activity named by the last intent this activity started, whatever its class. A
     * class name that cannot be loaded becomes an AssertionError, so the test fails on it.
     */
    static Activity next(Activity activity) {
        Intent it = shadowOf(activity).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(it.getComponent().getClassName())
                    .asSubclass(Activity.class), it).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the first text to be filled, then gives the texts joined by spaces. */
    static String texts(Activity activity, int... ids) {
        // Only the first id is waited on, and the others are read at that same moment, so a field
        // filled later would show as empty.
        Host.await(() -> text(activity, ids[0]).length() > 0);
        StringBuilder shown = new StringBuilder(text(activity, ids[0]));
        for (int i = 1; i < ids.length; i++) {
            shown.append(' ').append(text(activity, ids[i]));
        }
        return shown.toString();
    }

    /** Waits for the list to show, then gives the rows' texts (rows split by ';'). */
    static String rows(Activity activity, int listId, int... ids) {
        ListView list = (ListView) activity.findViewById(listId);
        // Returns once there is at least one row; a screen that ends with no rows times out here
        // after 10 s.
        Host.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : ids) {
                // Writes ";" after the field whose id equals the last id and a space after the
                // others, so three ids give "a b c;" for each row.
                shown.append(((TextView) row.findViewById(id)).getText()).append(id == ids[ids.length - 1] ? ";" : " ");
            }
        }
        return shown.toString();
    }

    @Test
    public void hubRowsOpenTheHouseholdsScreens() {
        PovertyRelieAllActivity hub = hub("102", "刘桂芝");
        // Each tap starts a fresh screen from the hub, and its texts are compared only after that
        // screen's own request has answered.
        assertEquals("刘桂芝 13700000102 大沁他拉镇", texts(tap(hub, R.id.rl_info), R.id.tv_01, R.id.tv_02, R.id.tv_03));
        assertEquals("刘桂芝 女 户主;白玉梅 女 外孙子;",
                rows(tap(hub, R.id.rl_family_info), R.id.lv_family, R.id.tv_name, R.id.tv_sex, R.id.tv_related));
        assertEquals("0 640 4920", texts(tap(hub, R.id.rl_income), R.id.tv_01, R.id.tv_02, R.id.tv_12));
        assertEquals("0 12 是 否 45", texts(tap(hub, R.id.rl_production), R.id.tv_01, R.id.tv_02, R.id.tv_04, R.id.tv_05, R.id.tv_08));
        assertEquals("是 集中安置 大沁他拉镇幸福家园小区3号楼 2018-06-15",
                texts(tap(hub, R.id.rl_relocation), R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04));
        // The plan screen lists only this household's filled slots; its second slot opens the
        // housing entry.
        Activity plan = tap(hub, R.id.rl_plan);
        assertEquals("兜底保障 住房安全", texts(plan, R.id.tv_01, R.id.tv_02));
        assertEquals("住房安全 危房 搬迁入住", texts(tap(plan, R.id.rl_plan_02), R.id.tv_title, R.id.tv_01, R.id.tv_02));
        assertEquals("帮扶类别：兜底保障 帮扶措施：低保 4560;",
                rows(tap(hub, R.id.rl_measures), R.id.lv_measures, R.id.tv_01, R.id.tv_02, R.id.tv_05));
        assertEquals("年度：2019 收入：4920 低保兜底，搬迁入住，达到脱贫标准;",
                rows(tap(hub, R.id.rl_results), R.id.lv_results, R.id.tv_01, R.id.tv_02, R.id.tv_03));
        // The work screen's fourth row can open before the entries have arrived, in which case it
        // shows the 未录入 placeholder. The wait taps again until an opened entry is filled, and then
        // one more tap is read.
        Activity work = tap(hub, R.id.rl_parameter);
        Host.await(() -> !"未录入".equals(text(tap(work, R.id.rl_04), R.id.tv_year)));
        assertEquals("2025年度 第四季度 冬季取暖物资发放",
                texts(tap(work, R.id.rl_04), R.id.tv_year, R.id.tv_quarter, R.id.et_work_content));

        // The idle has the same purpose as in tap. The hub's poverty row starts nothing here, so
        // no intent is recorded after the click.
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.rl_poverty).performClick();
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void basicInfoMapsYearBenchmarkBothReasonListsAndYesNo() {
        // Each pair holds a household id and the expected year, benchmark, two reason fields and
        // three yes/no fields, all of which the info screen turns from codes into labels.
        String[][] expected = {
                {"101", "2018 国家标准 因病 因病 是 否 否"},
                {"102", "2019 省定标准 缺劳动力 缺劳动力 否 是 是"},
                {"103", "2020 市定标准 缺土地 缺土地 是 否 否"},
                {"201", "2017 国家标准 因残 因残 否 是 否"},
                {"202", "2016 省定标准 因学 因学 是 否 否"}};
        for (String[] household : expected) {
            Activity info = tap(hub(household[0], ""), R.id.rl_info);
            // The household id is used as the assertion message, so a mismatch names the
            // household.
            assertEquals(household[0], household[1], texts(info, R.id.tv_05, R.id.tv_06, R.id.tv_07, R.id.tv_08,
                    R.id.tv_11, R.id.tv_12, R.id.tv_13));
        }
        // A household not assessed yet has no year and no reasons.
        Activity info = tap(hub("203", ""), R.id.rl_info);
        // The empty year and reason fields leave double spaces in the joined text. texts waits on
        // tv_01 here because tv_05, the year, stays empty.
        assertEquals("吴秀英  国家标准  自身发展动力不足", texts(info, R.id.tv_01, R.id.tv_05, R.id.tv_06, R.id.tv_07, R.id.tv_08));
    }

    @Test
    public void familyRowsMapSexAndRelationship() {
        StringBuilder shown = new StringBuilder();
        // The family rows of all five households go into one string, household by household: 101
        // has three rows, 102 two, 103 four, 201 four and 202 two. The last row, which has no
        // relationship code, shows the 未录入 placeholder.
        for (String id : new String[]{"101", "102", "103", "201", "202"}) {
            shown.append(rows(tap(hub(id, ""), R.id.rl_family_info), R.id.lv_family, R.id.tv_sex, R.id.tv_related));
        }
        assertEquals("男 户主;女 妻子;男 孙子;女 户主;女 外孙子;男 户主;男 父亲;女 母亲;女 女儿;男 户主;男 儿子;女 儿媳;女 孙女;女 户主;男 未录入;",
                shown.toString());
    }

    @Test
    public void planSlotsOpenTheirEntryOrAnEmptyPlan() {
        Activity plan = tap(hub("101", ""), R.id.rl_plan);
        assertEquals("收入达标 住房安全 饮水安全 义务教育 基本医疗",
                texts(plan, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05));
        // The slots and the expected texts are index-aligned: slot n opens the entry for the nth
        // label shown above.
        int[] slots = {R.id.rl_plan_01, R.id.rl_plan_02, R.id.rl_plan_03, R.id.rl_plan_04, R.id.rl_plan_05};
        String[] opened = {"收入达标 人均纯收入3200元", "住房安全 土坯房", "饮水安全 自打浅井", "义务教育 孙子就读初中",
                "基本医疗 慢性病"};
        for (int n = 0; n < 5; n++) {
            assertEquals(opened[n], texts(tap(plan, slots[n]), R.id.tv_title, R.id.tv_01));
        }

        // Household 102 has only two plan entries, so the third label is empty and its slot opens
        // an empty plan with a toast instead of an entry.
        plan = tap(hub("102", ""), R.id.rl_plan);
        assertEquals("兜底保障 住房安全", texts(plan, R.id.tv_01, R.id.tv_02));
        assertEquals("", text(plan, R.id.tv_03));
        // The toast is reset so that the one checked comes from this tap and not from an earlier
        // screen.
        ShadowToast.reset();
        Activity empty = tap(plan, R.id.rl_plan_03);
        assertEquals("目前没有相关数据录入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(empty, R.id.tv_title) + text(empty, R.id.tv_01));
    }

    @Test
    public void relocationAndResultsShowTheRecordTheEmptyTextOrTheServersMessage() {
        PovertyRelieAllActivity hub = hub("101", "张福贵");
        assertEquals("否", texts(tap(hub, R.id.rl_relocation), R.id.tv_01));
        // Household 101 has two results, listed as 2018 and then 2020.
        assertEquals("年度：2018;年度：2020;", rows(tap(hub, R.id.rl_results), R.id.lv_results, R.id.tv_01));

        // Household 202 has no results, so the screen hides the list and shows the empty text.
        // rows cannot wait for that, so this test waits on tv_empty instead.
        Activity none = tap(hub("202", "周玉兰"), R.id.rl_results);
        Host.await(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.lv_results).getVisibility());
        assertEquals("暂无数据", text(none, R.id.tv_empty));

        // The server does not know id 999. Its message reaches the user as a toast on both
        // screens, while their fields stay empty and the results list stays hidden.
        hub = hub("999", "");
        ShadowToast.reset();
        Activity relocation = tap(hub, R.id.rl_relocation);
        Host.await(() -> "没有该贫困户信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(relocation, R.id.tv_01));
        ShadowToast.reset();
        Activity results = tap(hub, R.id.rl_results);
        Host.await(() -> "没有该贫困户信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, results.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.lv_results).getVisibility());
    }
}
