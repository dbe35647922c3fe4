package com.cyvabex.cloud.lemon;

import android.util.Log;

// Stand-in for the video SDK's engine log: writes to the Android log.
public class MtcUtil {

    public static void Mtc_AnyLogInfoStr(String module, String str) {
        Log.i(module, str);
    }

    public static void Mtc_AnyLogDbgStr(String module, String str) {
        Log.d(module, str);
    }

    public static void Mtc_AnyLogErrStr(String module, String str) {
        Log.e(module, str);
    }
}
