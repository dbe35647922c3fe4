package com.cyvabex.cloud.zmf;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

// Stand-in for the video SDK's media engine audio: keeps which input and output devices run.
public class ZmfAudio {

    private static final int ZOK = 0;

    private static Context sContext;
    private static final Set<String> sInputs = new HashSet<>();
    private static final Set<String> sOutputs = new HashSet<>();

    public static void initialize(Context context) {
        sContext = context;
    }

    public static synchronized int inputStart(String device, int sampleRate, int channels, int aec, int agc) {
        sInputs.add(device);
        return ZOK;
    }

    public static synchronized int outputStart(String device, int sampleRate, int channels) {
        sOutputs.add(device);
        return ZOK;
    }

    public static synchronized int inputStopAll() {
        sInputs.clear();
        return ZOK;
    }

    public static synchronized int outputStopAll() {
        sOutputs.clear();
        return ZOK;
    }
}
