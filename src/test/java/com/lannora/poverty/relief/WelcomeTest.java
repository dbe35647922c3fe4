/*
 * Builds the splash screen several times against the session stored in preferences and checks
 * which screen it opens. landsOn advances the main looper clock to 2.9 s and checks that nothing
 * has started yet. It then adds 100 ms to reach 3 s, when the splash must be finishing and must
 * have started its next screen. The test moves from no session, to a full login through Host, and
 * back to Login once registrationID is removed.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lannora.poverty.relief.activity.LoginActivity;
import com.lannora.poverty.relief.activity.WelcomeActivity;
import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.utils.SPUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash shows the version and after 3 s opens Login, or Main once all four session
 * values are stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    private String landsOn() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("V 1.0", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
        // Stopping 100 ms short of the delay shows that the transition does not happen before 3 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginUntilTheWholeSessionIsStoredThenMain() {
        assertEquals(LoginActivity.class.getName(), landsOn());
        Host.login("13800000000");
        assertEquals(MainActivity.class.getName(), landsOn());
        SPUtil.removeValue("registrationID");
        assertEquals(LoginActivity.class.getName(), landsOn());
    }
}
