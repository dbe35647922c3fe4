/*
 * Exercises the JCApi singleton under Robolectric, with SdkHost pointing the native library folder
 * at target/native. The singleton outlives each test, so setUp and tearDown both reset it through
 * SdkHost. Listener registration and state changes are delivered through the main looper, so tests
 * call SdkHost.idle after login, logout or registration. Each change is recorded in states as
 * "state:code". The cases cover initializing once and without the library, anonymous and named
 * login, dropping posted work on destroy, and a network listener that removes itself inside its
 * own callback.
 */
package com.zenrimex;

import static com.zenrimex.JCApiConstants.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class JCApiTest {

    /**
     * Shared singleton: state left by one test reaches the next unless it is reset.
     */
    private final JCApi api = JCApi.getInstance();
    private final List<String> states = new ArrayList<>();

    @Before
    public void setUp() {
        SdkHost.reset();
        SdkHost.install();
    }

    @After
    public void tearDown() {
        SdkHost.reset();
    }

    @Test
    public void initializeLoadsTheEngineOnlyOnce() {
        assertTrue(api.initialize(SdkHost.app(), "key"));
        assertEquals(STATE_INIT, api.getState());
        // A second initialize on the same instance is refused.
        assertFalse(api.initialize(SdkHost.app(), "key"));
    }

    @Test
    public void initializeWithoutTheNativeLibraryReportsItMissing() {
        // Points the native library folder at the cache directory, which holds no libmtc.so, so
        // the engine library cannot be found.
        SdkHost.app().getApplicationInfo().nativeLibraryDir = SdkHost.app().getCacheDir().getAbsolutePath();
        assertFalse(new File(SdkHost.app().getCacheDir(), "libmtc.so").exists());

        assertFalse(api.initialize(SdkHost.app(), "key"));
        assertEquals(STATE_LIB_NOT_FOUND, api.getState());
    }

    @Test
    public void anonymousLoginCreatesTheAccountThenLogsIn() {
        assertTrue(SdkHost.initialize());
        listenStates();

        // login returns at once; no state change is recorded until the main looper runs.
        assertEquals(JC_OK, api.login(null, null));
        assertTrue(states.isEmpty());
        SdkHost.idle();

        // Both changes carry code 0, and the "doUeCreate" log entry shows the account was created
        // before the login.
        assertEquals(List.of(STATE_LOGINING + ":0", STATE_LOGINED + ":0"), states);
        assertTrue(api.isOnline());
        assertFalse(api.getOwnUserId().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("JCApi").stream().anyMatch(l -> l.msg.equals("doUeCreate")));
    }

    @Test
    public void knownUserWithWrongPasswordFailsAuthAfterLogout() {
        // A random name keeps this account distinct from accounts created by earlier tests in the
        // same run.
        String user = "leader-" + UUID.randomUUID();
        assertTrue(SdkHost.initialize());
        api.setAccountMode(ACCOUNT_MODE_ASSIGNATION);
        listenStates();
        api.login(user, "secret");
        SdkHost.idle();
        assertEquals(user, api.getOwnUserId());

        assertEquals(JC_OK, api.logout());
        SdkHost.idle();
        assertEquals(STATE_INIT, api.getState());

        // Logging in the now-known user with a wrong password is accepted as a request, but it
        // ends in the login-failed state with the auth-failed code.
        assertEquals(JC_OK, api.login(user, "wrong"));
        SdkHost.idle();
        assertEquals(STATE_LOGIN_FAILED + ":" + ERR_LOGIN_AUTH_FAILED, states.get(states.size() - 1));
    }

    @Test
    public void destroyBeforeThePostedListenerWorkRunsDropsIt() {
        assertTrue(SdkHost.initialize());
        listenStates();
        assertEquals(JC_OK, api.login(null, null));
        // This registration is still pending; destroy before idle must discard it together with
        // the login's state changes, so nothing is recorded.
        api.registerJCStateListener((state, code) -> states.add("late " + state));

        api.destroy();
        SdkHost.idle();
        assertTrue(states.isEmpty());
    }

    @Test
    public void aListenerMayRemoveItselfWhenTheNetworkChanges() {
        assertTrue(SdkHost.initialize());
        NetworkManager manager = NetworkManager.getInstance();
        manager.addNetChangeListener(new NetworkManager.NetChangeListener() {
            @Override
            public void networkChanged() {
                states.add("changed");
                // Removing itself during dispatch must not disturb that dispatch; the second
                // broadcast then reaches no listener, so "changed" appears exactly once.
                manager.removeNetChangeListener(this);
            }
        });

        SdkHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SdkHost.idle();
        SdkHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SdkHost.idle();
        assertEquals(List.of("changed"), states);
    }

    private void listenStates() {
        // Registration takes effect on the main looper, hence the idle.
        api.registerJCStateListener((state, code) -> states.add(state + ":" + code));
        SdkHost.idle();
    }
}
