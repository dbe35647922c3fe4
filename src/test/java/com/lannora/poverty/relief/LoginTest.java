/*
 * Exercises the login screen's input checks and a full login. The code is read back from the last
 * SMS sent, through SmsManager's shadow, and the countdown is driven by advancing the main
 * looper's clock. After a successful submit the test waits for the screen to finish, then checks
 * the session values stored through SPUtil. Shortcut inputs are tried both with and without the
 * poverty.login.shortcuts system property. The last test clears that property in a finally block,
 * so later tests start without it.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;

import com.lannora.poverty.relief.activity.LoginActivity;
import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.TimerUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's checks, its SMS code with the countdown, its shortcuts (only with their
 * setting), and the login that stores the session and opens Main.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * These fields are rebuilt before each test. The shortcut test replaces activity with fresh
     * login screens, which is why click reads this field instead of a captured screen.
     */
    LoginActivity activity;
    EditText phone;
    EditText code;

    @Before
    public void setUp() {
        Host.prepare();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = (EditText) activity.findViewById(R.id.et_login_phone);
        code = (EditText) activity.findViewById(R.id.et_login_code);
    }

    /**
     * Idling before the click lets ButterKnife's posted re-enable run, and idling after lets what
     * the click posted, such as toasts, appear before the checks.
     */
    private void click(int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The SMS body must be the fixed prefix followed by exactly four digits, and its last four
     * characters are the code.
     */
    private String sentCode() {
        String text = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        assertTrue(text, text.matches("您的短信验证码是：\\d{4}"));
        return text.substring(text.length() - 4);
    }

    @Test
    public void codeIsTextedToAnElevenDigitPhoneAndTheButtonCountsDown() {
        // An empty phone and a ten-digit phone get different toasts, so the two checks are told
        // apart.
        click(R.id.bt_login_get_code);
        assertEquals("请先输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000000");
        click(R.id.bt_login_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000000");
        click(R.id.bt_login_get_code);
        assertEquals("13800000000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        sentCode();
        Button getCode = (Button) activity.findViewById(R.id.bt_login_get_code);
        assertFalse(getCode.isEnabled());
        // After 10 s of looper time the button shows 19s. After 31 s in all the countdown is over,
        // so the button is enabled again and shows its original label.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("19s", getCode.getText().toString());
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
        // Cancelling once the countdown is over (as on leaving the screen) does nothing.
        TimerUtil.cancel();
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void submitChecksPhoneAndCodeThenLogsInAndStoresTheSession() {
        phone.setText("1380000000");
        click(R.id.bt_login_submit);
        assertEquals("请先输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000000");
        click(R.id.bt_login_get_code);
        String sent = sentCode();
        code.setText("12");
        click(R.id.bt_login_submit);
        assertEquals("请先输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Picks a four-digit code that always differs from the one sent, so the wrong-code branch
        // is reached whatever the SMS held.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        click(R.id.bt_login_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        code.setText(sent);
        click(R.id.bt_login_submit);
        // The login answer arrives asynchronously, and the screen finishes only after it has been
        // handled.
        Host.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Host.login and the log-out test rely on these same stored keys: the id, the phone, the
        // name, the registration id and the raw login JSON.
        assertEquals("1", SPUtil.getId());
        assertEquals("13800000000", SPUtil.getPhone());
        assertEquals("王建国", SPUtil.getString("name"));
        assertFalse(SPUtil.getString("registrationID").isEmpty());
        assertTrue(SPUtil.getString("LoginBean").contains("\"leader_id\":\"1\""));
    }

    @Test
    public void shortcutsNeedTheirSettingAndACodeHoldsOnlyForItsPhone() {
        // Without the setting, a thirteen-digit input and a short input are both just invalid
        // phones.
        phone.setText("9913900000000");
        click(R.id.bt_login_submit);
        assertEquals("请先输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("123");
        click(R.id.bt_login_submit);
        assertEquals("请先输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000000");
        click(R.id.bt_login_get_code);
        String sent = sentCode();
        // A code texted to one phone is rejected for another, and the screen stays open.
        phone.setText("13900000000");
        code.setText(sent);
        click(R.id.bt_login_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With the property set, "99" followed by a phone logs straight into that phone's account
        // (leader 2 here), and "123" logs into 13800000000. Neither needs a code.
        System.setProperty("poverty.login.shortcuts", "true");
        try {
            phone.setText("9913900000000");
            click(R.id.bt_login_submit);
            Host.await(() -> activity.isFinishing());
            assertEquals("13900000000", SPUtil.getPhone());
            assertEquals("2", SPUtil.getId());

            // A finished login screen is not reused, so each shortcut gets a new one. The field is
            // set here directly because phone still points at the first screen's view.
            activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_login_phone)).setText("123");
            click(R.id.bt_login_submit);
            Host.await(() -> activity.isFinishing());
            assertEquals("13800000000", SPUtil.getPhone());

            activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_login_phone)).setText("9913700000000");
            click(R.id.bt_login_submit);
            // An unknown phone after the prefix gets the server's not-registered message as a
            // toast, and no login happens.
            Host.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());
        } finally {
            System.clearProperty("poverty.login.shortcuts");
        }
    }
}
