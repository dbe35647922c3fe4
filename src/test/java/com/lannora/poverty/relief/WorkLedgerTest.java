/*
 * Tests the household work ledger, reached through the hub helpers shared with HubScreensTest.
 * ledger opens a household's ledger and waits until the first cell's detail shows a real year,
 * because records arrive asynchronously. cell taps one cell and returns the year, quarter and
 * content texts of the screen that opens. The first test maps cell n to year row (n-1)/4 and
 * quarter (n-1)%4. The second posts an entry for the current quarter and finds it again in the
 * ledger, and the third checks that the work list's four rows start nothing.
 */
package com.lannora.poverty.relief;

import static com.lannora.poverty.relief.HubScreensTest.hub;
import static com.lannora.poverty.relief.HubScreensTest.tap;
import static com.lannora.poverty.relief.HubScreensTest.text;
import static com.lannora.poverty.relief.HubScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lannora.poverty.relief.activity.PovertyRelieAllActivity;
import com.lannora.poverty.relief.activity.WorkListActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The work ledger: the sixteen cells, the quarter's entry from "+工作台账" and where it lands;
 * and its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLedgerTest {

    /**
     * Cell ids in ledger order, four rows of four quarters each, so cell n (counted from 1) is
     * CELLS[n - 1].
     */
    static final int[] CELLS = {R.id.rl_01, R.id.rl_02, R.id.rl_03, R.id.rl_04, R.id.rl_05, R.id.rl_06,
            R.id.rl_07, R.id.rl_08, R.id.rl_09, R.id.rl_10, R.id.rl_11, R.id.rl_12, R.id.rl_13, R.id.rl_14,
            R.id.rl_15, R.id.rl_16};

    @Before
    public void setUp() {
        Host.prepare();
    }

    /** Opens the household's ledger and waits until its first cell has its record. */
    private static Activity ledger(String povertyId) {
        Activity work = tap(hub(povertyId, ""), R.id.rl_parameter);
        // Each poll taps rl_01 again, opening a fresh detail screen, until its year is no longer
        // the "未录入" placeholder.
        Host.await(() -> !"未录入".equals(text(tap(work, R.id.rl_01), R.id.tv_year)));
        return work;
    }

    private static String cell(Activity work, int n) {
        // The expected values in these tests are the three texts separated by single spaces.
        return texts(tap(work, CELLS[n - 1]), R.id.tv_year, R.id.tv_quarter, R.id.et_work_content);
    }

    @Test
    public void cellNShowsRecordNMinusOneOverFourInItsQuarterOrThePlaceholders() {
        String[] records = {"2023年度 建档立卡信息核对 申报肉牛养殖项目 购入基础母牛 危房鉴定",
                "2024年度 危房改造开工 自来水入户 棚圈改造验收 脱贫验收",
                "2025年度 走访入户，核实家庭收入 协调饲草补贴 落实慢病报销 年终收入核算",
                "2026年度 春季入户走访 夏季饲草储备 秋季收入核算 冬季取暖走访"};
        String[] quarters = {"第一季度", "第二季度", "第三季度", "第四季度"};
        Activity work = ledger("101");
        for (int n = 1; n <= 16; n++) {
            // Example: cell 7 uses records[1] (2024) and word 1 + 6 % 4 = 3, "棚圈改造验收", under
            // quarters[2], "第三季度". A split limit of -1 keeps trailing empty strings.
            String[] record = records[(n - 1) / 4].split(" ", -1);
            assertEquals("cell " + n, record[0] + " " + quarters[(n - 1) % 4] + " " + record[1 + (n - 1) % 4],
                    cell(work, n));
        }

        work = ledger("102");
        // Household 102 has a 2025 third-quarter record with empty content, hence the trailing
        // space; cells 5 to 16 have no record and show all placeholders.
        assertEquals("2025年度 第三季度 ", cell(work, 3));
        for (int n = 5; n <= 16; n++) {
            assertEquals("cell " + n, "未录入 未录入 未录入相关内容", cell(work, n));
        }
    }

    @Test
    public void workEntryIsPostedForTheCurrentQuarterAndComesBackInItsCell() {
        Host.login("13800000000");
        PovertyRelieAllActivity hub = hub("103", "赵二虎");
        Activity edit = tap(hub, R.id.tv_right);
        Calendar now = Calendar.getInstance();
        String year = now.get(Calendar.YEAR) + "年度";
        // Calendar months run 0 to 11, so dividing by 3 gives the quarter index 0 to 3; for
        // example August (7) gives 2, which becomes "第三季度".
        int quarter = now.get(Calendar.MONTH) / 3;
        String label = "第" + "一二三四".charAt(quarter) + "季度";
        assertEquals(year + " " + label, text(edit, R.id.tv_year) + " " + text(edit, R.id.tv_quarter));

        ShadowToast.reset();
        // Submitting with empty content shows the incomplete-form toast and keeps the edit screen
        // open.
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("请先将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_work_content)).setText("  入户核实务工收入  ");
        // Drains the main looper before submitting again.
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.tv_right).performClick();
        Host.await(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // 103 has a record for 2025 only, so the entry is in the first row or opens the second
        int row = "2025年度".equals(year) ? 0 : 1;
        Activity work = ledger("103");
        for (int q = 0; q < 4; q++) {
            String shown = cell(work, row * 4 + q + 1);
            assertTrue(shown, shown.startsWith(year + " " + "第" + "一二三四".charAt(q) + "季度"));
            // Only the current quarter's cell ends with the new entry; the other three cells of
            // that year must not.
            assertEquals(shown, q == quarter, shown.endsWith(" 入户核实务工收入"));
        }
    }

    @Test
    public void workListOpensWithItsRowsThatDoNothing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WorkListActivity.startIntent(from);
        Activity list = Robolectric.buildActivity(WorkListActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        assertEquals("工作台账", text(list, R.id.tv_title));
        for (int id : new int[]{R.id.rl_word_1, R.id.rl_word_2, R.id.rl_word_3, R.id.rl_word_4}) {
            // Runs any work a previous click posted, so its effects would be visible before the
            // next checks.
            ShadowLooper.idleMainLooper();
            // performClick returns true only when a listener is attached, yet the click must start
            // nothing and must not finish the list.
            assertTrue(list.findViewById(id).performClick());
            assertNull(shadowOf(list).getNextStartedActivity());
            assertFalse(list.isFinishing());
        }
    }
}
