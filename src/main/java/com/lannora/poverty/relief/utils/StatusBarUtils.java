package com.lannora.poverty.relief.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Tints the status bar black with the given alpha (0-255); the content stays below the bar.
     */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        // setStatusBarColor exists only from Lollipop on. Older versions keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without this flag, the window does not paint the status bar colour.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        }
    }
}
