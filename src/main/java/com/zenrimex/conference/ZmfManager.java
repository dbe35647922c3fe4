/*
 * Drives the local audio session and camera selection around the ZMF media engine and Android's
 * AudioManager. initialize must run first, since startAudio, stopAudio and destroy all use the
 * AudioManager it stores. startAudio hands setup to a worker thread that, under this object's
 * lock, sets speaker, mode and audio focus and then starts output and input. stopAudio clears the
 * pending thread under the same lock, stops all ZMF audio, abandons focus and restores normal
 * mode. The camera helpers turn ZMF camera indexes and names into capture ids.
 */
package com.zenrimex.conference;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.zenrimex.JCApi;
import com.zenrimex.JCApiConstants;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;

class ZmfManager implements MtcConstants {

    private AudioManager mAudioManager;
    private Thread mAudioThread;

    static ZmfManager getInstance() {
        return MediaManagerHolder.INSTANCE;
    }

    private static final class MediaManagerHolder {
        private static final ZmfManager INSTANCE = new ZmfManager();
    }

    private ZmfManager() {
    }

    void initialize(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().
                getSystemService(Context.AUDIO_SERVICE);
    }

    void destroy() {
        stopAudio();
        mAudioManager = null;
    }

    /**
     * Audio setup runs on a new thread so the caller does not block; a stopAudio before it begins
     * cancels it, and one while it is in progress waits for it.
     */
    void startAudio() {
        mAudioThread = new Thread() {
            public void run() {
                synchronized (ZmfManager.this) {
                    // A thread that is no longer the current one exits without touching audio.
                    // This happens when stopAudio cleared it or a later startAudio replaced it.
                    if (mAudioThread != this) {
                        return;
                    }
                    setupAudio();
                    syncStartAudio();
                }
            }
        };
        mAudioThread.start();
    }

    void stopAudio() {
        // Because setup and stop share this lock, a stop that races with a start always ends with
        // audio stopped.
        synchronized (this) {
            mAudioThread = null;
            ZmfAudio.inputStopAll();
            ZmfAudio.outputStopAll();
        }
        // Focus and mode are restored outside the lock, after the engine has stopped.
        mAudioManager.abandonAudioFocus(null);
        if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    String captureFront() {
        ZmfVideo.CaptureFront();
        return ZmfVideo.CaptureFront();
    }

    String captureBack() {
        return ZmfVideo.CaptureBack();
    }

    String retrieveCapture() {
        // Falls back from the front capture to the back one, then to the first camera index with a
        // non-empty name. Returns null when none of these yields a name.
        String capture = ZmfVideo.CaptureFront();
        if (TextUtils.isEmpty(capture)) {
            capture = ZmfVideo.CaptureBack();
            if (TextUtils.isEmpty(capture)) {
                int count = ZmfVideo.cameraGetCount();
                if (count > 0) {
                    for (int i = 0; i < count; ++i) {
                        // Get camera information.
                        String[] names = new String[2];
                        ZmfVideo.cameraGetName(i, names);
                        capture = names[0];
                        if (!TextUtils.isEmpty(capture)) {
                            return capture;
                        }
                    }
                }
                capture = null;
            }

        }
        return capture;
    }

    String nextCapture(String capture) {
        // A capture the engine does not know gives a negative index and a null result.
        int index = ZmfVideo.captureGetIndex(capture);
        if (index < 0) {
            return null;
        }
        int count = ZmfVideo.cameraGetCount();
        if (count > 0) {
            // The next index; one past the last camera wraps to 0.
            index = index + 1 > count - 1 ? 0 : index + 1;
            String[] names = new String[2];
            // For example, with 3 cameras a current index of 2 reads camera 0, and 0 reads camera
            // 1. An empty name there gives null rather than trying further cameras.
            ZmfVideo.cameraGetName(index, names);
            capture = names[0];
            if (!TextUtils.isEmpty(capture)) {
                return capture;
            }
        }
        return null;
    }

    private void setupAudio() {
        // The speakerphone is on only when no wired headset is plugged in.
        mAudioManager.setSpeakerphoneOn(!mAudioManager.isWiredHeadsetOn());
        final int audioMode = MtcMdm.Mtc_MdmGetAndroidAudioMode();
        if (audioMode != mAudioManager.getMode()) {
            mAudioManager.setMode(audioMode);
        }
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    private void syncStartAudio() {
        final String outputDeviceName = MtcMdm.Mtc_MdmGetAndroidAudioOutputDevice();
        // Input is started only after output returns ZOK, with the OS echo cancellation and gain
        // control settings passed as 1 or 0.
        int ret = ZmfAudio.outputStart(outputDeviceName, 0, 0);
        if (ret == ZOK) {
            final String inputDeviceName = MtcMdm.Mtc_MdmGetAndroidAudioInputDevice();
            ZmfAudio.inputStart(inputDeviceName, 0, 0,
                    MtcMdm.Mtc_MdmGetOsAec() ? 1 : 0,
                    MtcMdm.Mtc_MdmGetOsAgc() ? 1 : 0);
        } else {
            JCApi.getInstance().log(JCApiConstants.LOG_TYPE_INFO, ZmfManager.class.getSimpleName(),
                    "syncStartAudio, ZmfAudio.outputStart error");
        }
    }
}
