/*
 * Sets up WelcomeActivity in Robolectric and advances the main looper three seconds. It then
 * builds whichever activity the launcher asked to start, from that same intent. The landing
 * screen's visible texts are printed depth-first, and its decor view is drawn into a PNG.
 */
package com.lannora.poverty.relief;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric is the host. It creates MyApplication, starts the launcher screen, lets
 * its 3 s pass, then prints the texts of the screen it lands on and saves a screenshot of it.
 * Run with the stand-in server up and poverty.server/poverty.upload/poverty.update pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.device();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moves the main looper's clock forward three seconds and runs everything posted for that
        // span; work posted for later stays pending.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Robolectric records started intents instead of launching them, so the next screen is
        // built by hand from the intent's class name. The test expects the launcher to have
        // started one.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Lets work posted during the new screen's setup run before its texts are read.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());

        View root = screen.getWindow().getDecorView();
        // The decor view must be laid out with a non-zero size, and GraphicsMode NATIVE lets draw
        // put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the landing screen's class and goes under target, relative to
        // the working directory.
        File png = new File("target/start-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints the text of each visible TextView, buttons included, or its hint in parentheses when
     * the text is empty. A view that is not VISIBLE is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                System.out.println("  " + tv.getText());
            } else if (tv.getHint() != null) {
                System.out.println("  (" + tv.getHint() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
