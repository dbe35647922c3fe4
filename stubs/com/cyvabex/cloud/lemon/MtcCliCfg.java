package com.cyvabex.cloud.lemon;

import android.content.Context;

// Stand-in for the video SDK's engine client settings: kept for the other stand-in classes.
public class MtcCliCfg {

    static int sLogLevel;
    static String sAppVer;
    static String sLogDir;
    static Context sContext;

    public static void Mtc_CliCfgSetLogLevel(int level) {
        sLogLevel = level;
    }

    public static void Mtc_CliCfgSetAppVer(String appVer) {
        sAppVer = appVer;
    }

    public static void Mtc_CliCfgSetLogDir(String dir) {
        sLogDir = dir;
    }

    public static void Mtc_CliCfgSetContext(Context context) {
        sContext = context;
    }
}
