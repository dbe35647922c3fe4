package com.cyvabex.cloud.lemon;

import android.media.AudioManager;

// Stand-in for the video SDK's engine device management: the download needs a logged-in client;
// the audio settings are the engine's defaults for a call.
public class MtcMdm implements MtcConstants {

    public static int Mtc_MdmDownloadMmp() {
        return MtcCli.sLoginUser == null ? ZFAILED : ZOK;
    }

    public static int Mtc_MdmGetAndroidAudioMode() {
        return AudioManager.MODE_IN_COMMUNICATION;
    }

    public static String Mtc_MdmGetAndroidAudioOutputDevice() {
        return "default";
    }

    public static String Mtc_MdmGetAndroidAudioInputDevice() {
        return "default";
    }

    public static boolean Mtc_MdmGetOsAec() {
        return false;
    }

    public static boolean Mtc_MdmGetOsAgc() {
        return false;
    }
}
