package com.lannora.poverty.relief;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.lannora.poverty.relief.activity.LoginActivity;
import com.lannora.poverty.relief.utils.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import povertyrelief.PovertyServer;
import retrofit2.Retrofit;

/**
 * The host's part for tests, as a device and the deployment would give it: the stand-in server on
 * 127.0.0.1 and the settings pointing at it, Retrofit calling back on the main looper, and the
 * video SDK's native library where an install puts it.
 */
public final class Host {

    /**
     * Static so the server is started on the first call and every later call reuses it.
     */
    private static PovertyServer server;

    private static boolean device;

    public static void prepare() {
        if (server == null) {
            try {
                // The addresses are built from getPort() after this, not from the constructor's
                // argument.
                server = new PovertyServer(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            server.start();
            String base = "http://127.0.0.1:" + server.getPort();
            System.setProperty("poverty.server", base + "/PovertyRelief/");
            System.setProperty("poverty.upload", base + "/uploadpic/index.php");
            System.setProperty("poverty.update", base + "/PovertyRelief/update.json");
        }
        device();
        // ButterKnife turns clicks back on by a post to the looper, which a test's end throws away.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target is null. It is forced back on at every prepare so
            // that a test's first click is never swallowed.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a device gives the app: Retrofit picks its platform once, by the VM's name, and on a
     * device calls back on the main looper; an install puts the native library in nativeLibraryDir.
     */
    public static void device() {
        // Retrofit picks its platform once, so the VM name only needs faking the first time.
        if (!device) {
            String vm = System.getProperty("java.vm.name");
            // The Dalvik name makes Retrofit choose its device platform. The finally block
            // restores the real name for everything else that reads it.
            System.setProperty("java.vm.name", "Dalvik");
            try {
                // Building a Builder is what triggers the platform choice; the builder itself is
                // dropped.
                new Retrofit.Builder();
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            device = true;
        }
        // Set on every call, outside the once-guard, because each test gets a fresh application.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                new File("target/native").getAbsolutePath();
    }

    public static PovertyServer server() {
        prepare();
        return server;
    }

    /**
     * Runs the main looper (and its clock) until the condition holds; fails after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        // nanoTime is monotonic, so a wall-clock change cannot shorten or stretch the 10 s
        // deadline.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Runs whatever is posted to the main looper, including Retrofit's callbacks, before
            // each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.nanoTime() < end);
            try {
                // At 20 ms per round, the 10 s gives roughly 500 rounds without busy spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Logs in through the login screen with the code its SMS carries, so the session is stored as
     * a user's login stores it.
     */
    public static void login(String phone) {
        prepare();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        activity.findViewById(R.id.bt_login_get_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        ((EditText) activity.findViewById(R.id.et_login_code)).setText(sms.substring(sms.length() - 4));
        activity.findViewById(R.id.bt_login_submit).performClick();
        // An empty stored LoginBean means the login has not finished yet.
        await(() -> !SPUtil.getString("LoginBean").isEmpty());
        controller.destroy();
        // Drops the Main start the login queued, so a test's getNextStartedActivity sees only its
        // own starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
