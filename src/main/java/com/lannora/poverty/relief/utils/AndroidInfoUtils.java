/*
 * Reads facts about the installed app and the phone through MyApplication.getContext(). These
 * methods work only after MyApplication.onCreate has stored that context. The version, name and
 * SDK-level methods look the value up again on each call, and nothing is cached.
 */
package com.lannora.poverty.relief.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lannora.poverty.relief.application.MyApplication;

/**
 * Facts about the installed app and the phone, read through the app-wide context.
 */
public class AndroidInfoUtils {

    /**
     * Looks up this app's own package with flags 0. The checked NameNotFoundException is rethrown
     * unchecked, so callers need no try block.
     */
    private static PackageInfo packageInfo() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String versionName() {
        return packageInfo().versionName;
    }

    public static int versionCode() {
        // AppDownloadUtils compares the server's versionCode against this value to decide whether
        // to download.
        return packageInfo().versionCode;
    }

    public static String getAppName() {
        Context context = MyApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The line number the SIM reports; empty when it reports none.
     */
    public static String getMobilNumber() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String number = tm.getLine1Number();
        return number == null ? "" : number;
    }
}
