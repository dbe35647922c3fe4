/*
 * Declares the public conference API as an abstract class whose single instance, created by the
 * holder, is a JCConferenceImpl. Through it, callers set up capture and rendering, register
 * listeners, join a room, then control media, roles, video requests and properties. Results come
 * back as int returns and through the three listener interfaces. Three protected hooks take the
 * same parameters as those listener callbacks.
 */
package com.zenrimex.conference;

import android.content.Context;
import android.view.SurfaceView;

import com.zenrimex.conference.model.JCConferenceInfo;
import com.zenrimex.conference.model.JCParticipant;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class JCConference {

    static final String TAG = JCConference.class.getSimpleName();

    /**
     * The holder class loads on the first call, so the JCConferenceImpl is built once, on demand.
     */
    public static JCConference getInstance() {
        return JCConferenceHolder.INSTANCE;
    }

    public abstract boolean initialize(Context context);

    public abstract void setupCapture(boolean front, int resolution);

    public abstract void setupRenderRotation(boolean enable, int rotation);

    public abstract void setupDeviceRotation(boolean enable, int rotation);

    public abstract void destroy();

    public abstract void registerJCParticipantListener(JCParticipantListener listener);

    public abstract void unregisterJCParticipantListener(JCParticipantListener listener);

    public abstract void registerJCVolumeListener(JCVolumeListener listener);

    public abstract void unregisterJCVolumeListener(JCVolumeListener listener);

    public abstract void registerJCEventListener(JCEventListener listener);

    public abstract void unregisterJCEventListener(JCEventListener listener);

    public abstract JCConferenceInfo getConferenceInfo();

    public abstract List<JCParticipant> getParticipants();

    public abstract JCParticipant getParticipant(String userId);

    public abstract int getJoinMode();

    public abstract int setJoinMode(int joinMode);

    public abstract void setLiveEnable(boolean enable);

    public abstract boolean getLiveEnable();

    public abstract int getMaxCapacity();

    public abstract int setMaxCapacity(int maxCapacity);

    public abstract int startCamera();

    public abstract int stopCamera();

    public abstract int switchCamera();

    public abstract int setResolution(int resolution);

    public abstract int getResolution();

    public abstract int setConferenceMode(int conferenceMode);

    public abstract int join(String roomId, String roomPassword, String displayName);

    public abstract int leave();

    public abstract int transferToParticipant();

    public abstract int transferToViewer();

    public abstract int setCustomProperty(String propertyKey, String propertyValue);

    public abstract int setHost(String userId);

    public abstract int inviteUser(String userId);

    public abstract int inviteUsers(Set<String> userIds);

    public abstract int kickUser(String userId);

    public abstract int enableLocalAudioStream(boolean enable);

    public abstract int enableLocalVideoStream(boolean enable);

    public abstract int enableSpeaker(boolean enable);

    public abstract int requestVideo(String userId, int pictureSize);

    public abstract int cancelVideoRequest(String userId, int pictureSize);

    public abstract int requestScreenVideo(int pictureSize);

    public abstract int cancelScreenVideoRequest(int pictureSize);

    public abstract void startRender(SurfaceView surfaceView, String userId, int renderMode);

    public abstract void startScreenRender(SurfaceView surfaceView, int renderMode);

    public abstract void replaceRender(SurfaceView surfaceView, String userId, int renderMode);

    public abstract void stopRender(SurfaceView surfaceView);

    public abstract int changeTitle(String title);

    /**
     * These hooks match the listener callbacks: a participant id with event and reason, a volume
     * map, and an event with reason.
     */
    protected abstract void notifyParticipantUpdated(String userId, int event, int reason);

    protected abstract void postVolumeChanged(Map<String, Integer> map);

    protected abstract void postEvent(int event, int reason);

    private static class JCConferenceHolder {
        private static final JCConference INSTANCE = new JCConferenceImpl();
    }

    public interface JCParticipantListener {

        /**
         * event is one of the EVENT_ constants and reason one of the REASON_ constants.
         */
        void JCParticipantUpdated(String userId, int event, int reason);
    }

    public interface JCVolumeListener {
        /**
         * The map pairs String keys with Integer values, in the same form postVolumeChanged
         * receives.
         */
        void JCVolumeChanged(Map<String, Integer> map);
    }

    public interface JCEventListener {
        /**
         * Takes an event and a reason in the same form as postEvent.
         */
        void JCEventPosted(int event, int reason);
    }
}
