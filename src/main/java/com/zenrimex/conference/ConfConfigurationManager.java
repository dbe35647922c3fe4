/*
 * Holds the process's single conference configuration. A lazily created singleton manager owns a
 * JCConfConfiguration: initialize builds it and seeds it with the front capture id from
 * ZmfManager, destroy drops it, and reset restores its defaults. Other code reads capacity,
 * capture id and modes through getConfiguration. That returns null until initialize has run, and
 * reset fails without it. setResolution keeps the resolution level and the capture size in step.
 */
package com.zenrimex.conference;

import android.text.TextUtils;

import com.cyvabex.cloud.zmf.ZmfVideo;

class ConfConfigurationManager {

    /**
     * Null until initialize runs, and null again after destroy.
     */
    private JCConfConfiguration mConfiguration;

    /**
     * The holder idiom creates INSTANCE when the holder class is first loaded. The JVM does this
     * once, on the first getInstance call.
     */
    static ConfConfigurationManager getInstance() {
        return ConfConfigurationManagerHolder.INSTANCE;
    }

    private ConfConfigurationManager() {
    }

    /**
     * Each call replaces the configuration with a fresh one, so settings made earlier are lost.
     * The capture id is the only value not taken from the reset defaults.
     */
    void initialize(ZmfManager zmfManager) {
        mConfiguration = new JCConfConfiguration();
        mConfiguration.setCaptureId(zmfManager.captureFront());
    }

    void destroy() {
        mConfiguration = null;
    }

    JCConfConfiguration getConfiguration() {
        return mConfiguration;
    }

    void reset() {
        // Restores modes, flags, resolution, size, fps and capacity. captureId is kept, because
        // JCConfConfiguration.reset never assigns it.
        mConfiguration.reset();
    }

    private static class ConfConfigurationManagerHolder {
        private static final ConfConfigurationManager INSTANCE = new ConfConfigurationManager();
    }

    /**
     * This is an inner class, so each instance is tied to the manager. Its constructor is private,
     * so only the manager creates it.
     */
    class JCConfConfiguration implements JCConferenceConstants {

        private int conferenceMode;
        private int joinMode;
        private boolean defaultAudioEnable;
        private boolean defaultVideoEnable;
        private boolean defaultSpeakerEnable;

        private String captureId;
        private int resolution;
        private int captureWidth;
        private int captureHeight;
        private int captureFps;

        private int capacity;

        private JCConfConfiguration() {
            reset();
        }

        /**
         * The defaults pair RESOLUTION_360 with a 640x360 size, the same pair setResolution
         * chooses for that level.
         */
        private void reset() {
            conferenceMode = CONFERENCE_MODE_FREE;
            joinMode = JOIN_MODE_VIDEO;

            defaultVideoEnable = true;
            defaultAudioEnable = false;
            defaultSpeakerEnable = true;

            resolution = RESOLUTION_360;
            captureWidth = 640;
            captureHeight = 360;
            captureFps = 30;
            capacity = 6;
        }

        int getConferenceMode() {
            return conferenceMode;
        }

        void setConferenceMode(int conferenceMode) {
            this.conferenceMode = conferenceMode;
        }

        int getJoinMode() {
            return joinMode;
        }

        void setJoinMode(int joinMode) {
            this.joinMode = joinMode;
        }

        boolean isDefaultVideoEnable() {
            return defaultVideoEnable;
        }

        void setDefaultVideoEnable(boolean defaultVideoEnable) {
            this.defaultVideoEnable = defaultVideoEnable;
        }

        boolean isDefaultAudioEnable() {
            return defaultAudioEnable;
        }

        void setDefaultAudioEnable(boolean defaultAudioEnable) {
            this.defaultAudioEnable = defaultAudioEnable;
        }

        boolean isDefaultSpeakerEnable() {
            return defaultSpeakerEnable;
        }

        void setDefaultSpeakerEnable(boolean defaultSpeakerEnable) {
            this.defaultSpeakerEnable = defaultSpeakerEnable;
        }

        String getCaptureId() {
            return captureId;
        }

        void setCaptureId(String captureId) {
            this.captureId = captureId;
        }

        /**
         * TextUtils.equals treats two nulls as equal and null against non-null as unequal, so a
         * null captureId matches only if CaptureFront also returns null.
         */
        boolean isFrontCapture() {
            return TextUtils.equals(captureId, ZmfVideo.CaptureFront());
        }

        int getResolution() {
            return resolution;
        }

        /**
         * Stores the level as given, then derives the capture size from it. For example,
         * RESOLUTION_180 gives 320x180. An unknown value such as 7 is kept as the level but falls
         * to the default 640x360 size.
         */
        void setResolution(int resolution) {
            this.resolution = resolution;
            switch (resolution) {
                case RESOLUTION_90:
                    captureWidth = 160;
                    captureHeight = 90;
                    break;

                case RESOLUTION_180:
                    captureWidth = 320;
                    captureHeight = 180;
                    break;

                case RESOLUTION_720:
                    captureWidth = 1280;
                    captureHeight = 720;
                    break;

                case RESOLUTION_360:
                default:
                    captureWidth = 640;
                    captureHeight = 360;
                    break;
            }
        }

        int getCaptureWidth() {
            return captureWidth;
        }

        int getCaptureHeight() {
            return captureHeight;
        }

        int getCaptureFps() {
            return captureFps;
        }

        int getCapacity() {
            return capacity;
        }

        void setCapacity(int capacity) {
            this.capacity = capacity;
        }
    }
}
