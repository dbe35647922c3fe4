/*
 * Checks the in-app update flow on the home screen against Host's local server, which publishes a
 * version code and a version name. openHome registers a fragment lifecycle callback before the
 * activity is set up, so a text watcher sits on tv_progress from the moment the home fragment's
 * view exists. The watcher records each progress text together with whether the update bar was
 * visible at that moment. The first test publishes a newer version and waits for the install
 * intent. The second test relies on the app's log lines to know that each check finished, and
 * tearDown republishes version 1 for later tests.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Opening home checks the published version; a newer one is downloaded with its progress
 * in the update bar and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    MainActivity main;
    /**
     * Captured from the home fragment's view in the lifecycle callback, and read by the watcher on
     * every text change.
     */
    View bar;
    /** What tv_progress showed, each with whether the bar was showing then. */
    final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() {
        Host.prepare();
    }

    @After
    public void tearDown() {
        // Puts the published version back to 1 / "1.0", so a newer version published by one test
        // does not start a download in tests run after it.
        Host.server().publish(1, "1.0");
    }

    /** Opens home, watching tv_progress from the moment the home tab's view exists. */
    private void openHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        main = controller.get();
        // Must be registered before setup(), which creates the fragments; false limits the
        // callback to this manager's fragments, not nested ones.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                bar = v.findViewById(R.id.rl_update_layout);
                ((TextView) v.findViewById(R.id.tv_progress)).addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void afterTextChanged(Editable s) {
                        // Tags each text with the bar state, so "100% shown" means the final
                        // progress text appeared while the bar was still visible.
                        shown.add(s + (bar.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
                    }
                });
            }
        }, false);
        controller.setup();
    }

    /** Waits for the update check's answer (or failure), logged by the app's callback. */
    private void checked(String url) {
        // Polls the captured log of tag MyStringCallBack until an entry contains the given text,
        // for example "onResponse " plus the update URL for a completed check, or "onError " plus
        // it for a failed one.
        Host.await(() -> ShadowLog.getLogsForTag("MyStringCallBack").stream().anyMatch(l -> l.msg.contains(url)));
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        Host.server().publish(2, "2.0");
        openHome();
        // Peeks, so the install intent stays queued for the next line to take.
        Host.await(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded package must sit in the app's external files directory and match
        // target/app.ap_ byte for byte.
        File apk = new File(install.getData().getPath());
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(null), apk.getParentFile());
        assertArrayEquals(Files.readAllBytes(Paths.get("target/app.ap_")), Files.readAllBytes(apk.toPath()));

        // The last progress text, 100%, was shown while the bar was visible, and the bar is hidden
        // afterwards, so the hiding comes after the final progress update.
        assertEquals("100% shown", shown.get(shown.size() - 1));
        assertEquals(100, ((ProgressBar) main.findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theSameVersionOrAFailedCheckShowsNothing() {
        // poverty.update holds the update-check URL; the first opening uses it unchanged and gets
        // a response for version 1, which is not newer.
        String update = System.getProperty("poverty.update");
        openHome();
        checked("onResponse " + update);
        // Appending ".none" makes the check fail, as the awaited onError entry shows; the finally
        // block restores the property even when the wait fails.
        System.setProperty("poverty.update", update + ".none");
        try {
            openHome();
            checked("onError " + update + ".none");
        } finally {
            System.setProperty("poverty.update", update);
        }
        // Neither opening wrote any progress text; bar and main now belong to the second opening,
        // whose bar stays hidden and which started no activity.
        assertEquals(List.of(), shown);
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
