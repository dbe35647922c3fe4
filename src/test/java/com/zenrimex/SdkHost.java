package com.zenrimex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenrimex.conference.JCConference;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The host's part for the SDK tests, as a device install gives it: the app's native library folder
 * holds libmtc.so (the build puts it in target/native, where java.library.path points).
 */
public final class SdkHost {

    /**
     * Robolectric's application for the current test.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void install() {
        // Tests that move nativeLibraryDir rely on setUp calling this to restore it.
        app().getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
    }

    /** As the meeting screen does it. */
    public static boolean initialize() {
        // Only JCApi's result is returned; the conference's initialize has none.
        boolean ok = JCApi.getInstance().initialize(app(), "test-app-key");
        JCConference.getInstance().initialize(app());
        return ok;
    }

    /** Ends what a test (or an earlier one in this sandbox, whose singletons live on) left running. */
    public static void reset() {
        // initialize first, so destroy finds what it tears down even when nothing was set up
        JCConference.getInstance().initialize(app());
        JCConference.getInstance().destroy();
        JCApi.getInstance().destroy();
    }

    /** Runs what is due on the main looper: posted listener changes and the engine's notifications. */
    public static void idle() {
        // Runs only tasks due now; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
