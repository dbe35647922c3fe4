package com.cyvabex.cloud.lemon;

// Stand-in for the video SDK's engine client database: the set values take effect at once.
public class MtcCliDb implements MtcConstants {

    public static int Mtc_CliDbApplyAll() {
        return MtcCli.sOpenUser == null ? ZFAILED : ZOK;
    }
}
