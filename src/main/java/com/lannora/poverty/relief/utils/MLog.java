/*
 * Writes debug and error lines to the Android log under one fixed tag or a given one, and a null
 * message prints as "null".
 */
package com.lannora.poverty.relief.utils;

import android.util.Log;

public class MLog {

    private static final String TAG = "PovertyRelief";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
