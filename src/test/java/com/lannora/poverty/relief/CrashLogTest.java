/*
 * Takes the default uncaught-exception handler, which must be a CrashHandler, and reads its
 * private logPath by reflection. It then deletes the log, calls the handler twice by hand and
 * checks the appended text.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.lannora.poverty.relief.utils.CrashHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * MyApplication installs CrashHandler, which appends a block naming the logged-in user to
 * its log file in the app's own files folder (not shared storage) and ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Test
    public void aCrashAppendsABlockForTheLoggedInUserAndEndsTheProcess() throws Exception {
        Host.login("13900000000");
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        Field logPath = CrashHandler.class.getDeclaredField("logPath");
        logPath.setAccessible(true);
        File log = new File((String) logPath.get(handler), "精准扶贫_Error2.log");
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir(), log.getParentFile());
        // Clears output from earlier runs so that the block count below starts from zero.
        log.delete();

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("first"));
        // ShadowProcess records the kill instead of ending the test JVM, which is why a second
        // uncaughtException call can still run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("second"));

        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // Splitting on the start marker with limit -1 gives one more piece than there are markers;
        // two blocks give three pieces, and three minus one is 2.
        assertEquals(2, text.split("\\*{9}Start\\*{14}\n", -1).length - 1);
        assertTrue(text.contains("UserID:2\n"));
        assertTrue(text.contains("VersionName:1.0\n"));
        assertTrue(text.indexOf("first") < text.indexOf("second"));
    }
}
