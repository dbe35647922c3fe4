package com.cyvabex.cloud.lemon;

// Stand-in for the video SDK's engine version: the version of this stand-in.
public class MtcVer {

    public static String Mtc_GetLemonVersion() {
        return "stand-in 1.0";
    }
}
