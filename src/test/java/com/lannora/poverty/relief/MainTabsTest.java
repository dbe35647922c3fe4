/*
 * Checks MainActivity's tab switching through its support fragment manager, after Host.login has
 * stored a session. shown() idles the looper and requires at most one non-hidden fragment. That
 * lets a test compare which fragment is visible and whether it is the same instance as before. The
 * selected tab's label is checked for the red colour. The back-key test installs a SecurityManager
 * that turns System.exit into an exception, so the exit status can be checked, and restores the
 * previous manager afterwards.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.SignListActivity;
import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.activity.main.MainFragment;
import com.lannora.poverty.relief.activity.main.MeFragment;
import com.lannora.poverty.relief.activity.main.PovertyFragment;

import java.security.Permission;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * One fragment per tab, kept alive and only hidden or shown; back twice within 2 s exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    MainActivity activity;

    @Before
    public void setUp() {
        // Logs in first, so Main opens with a stored session as it would after a real login.
        Host.login("13800000000");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fails when two fragments are visible at once and returns null when none is.
     */
    private Fragment shown() {
        ShadowLooper.idleMainLooper();
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && !f.isHidden()) {
                // Fails on the second visible fragment, which keeps the one-visible rule.
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
    }

    private int colour(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsShowOneFragmentEachAndKeepThem() {
        Fragment home = shown();
        assertTrue(home instanceof MainFragment);
        int red = activity.getResources().getColor(R.color.color_ff0000);
        assertEquals(red, colour(R.id.tv_main));
        tab(R.id.ll_poverty);
        assertTrue(shown() instanceof PovertyFragment);
        assertEquals(red, colour(R.id.tv_poverty));
        assertFalse(red == colour(R.id.tv_main));
        tab(R.id.ll_my);
        assertTrue(shown() instanceof MeFragment);
        tab(R.id.ll_main);
        // assertSame shows the home fragment was kept and shown again rather than rebuilt. Three
        // fragments in all means each tab made exactly one.
        assertSame(home, shown());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, fragments.size());
    }

    @Test
    public void aRecreatedActivityKeepsOneFragmentPerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tab(R.id.ll_poverty);
        assertTrue(shown() instanceof PovertyFragment);
        // The recreated activity starts on the home tab. Only two fragments exist after revisiting
        // the poverty tab, so that tab's fragment was reused rather than a second one added.
        activity = controller.recreate().get();
        assertTrue(shown() instanceof MainFragment);
        tab(R.id.ll_poverty);
        assertTrue(shown() instanceof PovertyFragment);
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishesEveryScreenAndExits() throws InterruptedException {
        // A second screen is kept open to show that the exit finishes every activity, not only
        // Main.
        SignListActivity other = Robolectric.buildActivity(SignListActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so the test runner keeps working, while checkExit
        // turns System.exit into a SecurityException that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
            // Waiting 2.1 s lets the first press expire, so the second press only shows the toast
            // again instead of exiting.
            Thread.sleep(2100);
            ShadowToast.reset();
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(other.isFinishing());

            try {
                // A third press within 2 s of the second exits with status 0. Before exiting, the
                // other screen has been finished, which is checked after the manager is restored.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("no exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(other.isFinishing());
    }
}
