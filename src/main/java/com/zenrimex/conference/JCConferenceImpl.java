/*
 * Implements the conference API on top of a conference engine, a media manager and several
 * singleton managers that hold the shared conference, participant, render and configuration state.
 * join starts audio and the engine and marks the shared conference info READY. It then joins at
 * once when online, or logs in anonymously and carries on from JCStateChanged. The engine reports
 * back through ConferenceNotified as named notifications with JSON payloads; handlers update the
 * singleton state and fan out to the registered event, participant and volume listeners. The exit
 * paths shown (failed join, leave during login, the engine's leave notification, destroy) end in
 * reset, and initialize must run before the other calls because it sets the references they use.
 */
package com.zenrimex.conference;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.zenrimex.JCApi;
import com.zenrimex.JCApiConstants;
import com.zenrimex.JCUtils;
import com.zenrimex.conference.model.JCConferenceInfo;
import com.zenrimex.conference.model.JCParticipant;
import com.cyvabex.cloud.lemon.MtcCliCfgConstants;
import com.cyvabex.cloud.lemon.MtcCliConstants;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUeConstants;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.cloud.lemon.MtcUserConstants;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Keeps no conference state of its own: whether a conference is active is read from the
 * ConferenceInfoManager singleton through isIdle. This object is both the login state listener,
 * used only while an anonymous login started by join is pending, and the engine's notification
 * listener, set in initialize.
 */
class JCConferenceImpl extends JCConference implements
        JCApiConstants,
        JCConferenceConstants,
        MtcConstants,
        MtcCliConstants,
        MtcUeConstants,
        MtcUserConstants,
        MtcCliCfgConstants,
        MtcConfConstants,
        JCApi.JCStateListener,
        ConferenceEngine.ConferenceNotifyListener {

    /**
     * Built with the no-looper Handler constructor, so it binds to the looper of the thread that
     * first loads this class, and that thread must have one. Only Runnables are posted to it, so
     * the callback returning false never matters here.
     */
    private static Handler sHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    /**
     * Also serves as the initialized flag: non-null from initialize until destroy clears it, and
     * initialize refuses to run while it is set.
     */
    private Context mAppContext;
    private JCApi mJCApi;
    private ConferenceEngine mConferenceEngine;
    private ZmfManager mZmfManager;
    /**
     * event listeners
     */
    private List<JCEventListener> mJCEventListeners;
    /**
     * The listener lists are created lazily on the first register call and cleared and nulled by
     * destroy. A null list means there is nothing to notify.
     */
    private List<JCParticipantListener> mJCParticipantListeners;
    private List<JCVolumeListener> mJCVolumeListeners;

    @Override
    public boolean initialize(Context appContext) {
        // Wires in the process-wide singletons; the package-private overload below takes the same
        // collaborators as arguments.
        return initialize(appContext, JCApi.getInstance(), ConferenceEngine.getInstance(), ZmfManager.getInstance());
    }

    boolean initialize(Context appContext, JCApi api,
                       ConferenceEngine conferenceEngine, ZmfManager zmfManager) {
        boolean ret = false;
        // A second initialize without an intervening destroy returns false and leaves every
        // reference as it was.
        if (null == mAppContext) {
            // Only the application context is kept, so an Activity passed in is not held by this
            // object.
            mAppContext = appContext.getApplicationContext();

            mJCApi = api;

            mConferenceEngine = conferenceEngine;
            // From here on, engine notifications arrive in ConferenceNotified.
            mConferenceEngine.setConferenceNotifyListener(this);

            mZmfManager = zmfManager;
            mZmfManager.initialize(mAppContext);

            // Runs after the media manager is initialized because the configuration manager is
            // handed that instance.
            ConfConfigurationManager.getInstance().initialize(mZmfManager);
            ret = true;
            logInfo("initialize ok.");
        } else {
            ret = false;
            logError("initialize failed.");
        }
        return ret;
    }

    @Override
    public void destroy() {
        logInfo("destroy.");
        // reset must run before the engine and media manager are nulled, since it stops both only
        // when they are non-null.
        reset();
        ConfConfigurationManager.getInstance().destroy();
        mConferenceEngine = null;
        if (null != mJCEventListeners) {
            mJCEventListeners.clear();
            mJCEventListeners = null;
        }
        if (null != mJCParticipantListeners) {
            mJCParticipantListeners.clear();
            mJCParticipantListeners = null;
        }
        if (null != mJCVolumeListeners) {
            mJCVolumeListeners.clear();
            mJCVolumeListeners = null;
        }
        if (null != mZmfManager) {
            mZmfManager.destroy();
            mZmfManager = null;
        }

        // Clearing mJCApi silences the log helpers, and clearing mAppContext lets initialize run
        // again.
        mJCApi = null;
        mAppContext = null;
    }

    @Override
    public void registerJCEventListener(final JCEventListener listener) {
        // The list is created right away, so an unregister call made just after this one sees a
        // non-null list and posts its removal behind this add.
        if (null == mJCEventListeners) {
            mJCEventListeners = new ArrayList<JCEventListener>();
        }
        // The add is posted, so the listener only joins the list when the handler runs. Register
        // then unregister, both queued on the same handler, ends with the listener absent.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // Re-checks for null because destroy may clear the list before the post runs; the
                // contains check keeps a listener from being added twice.
                if (null != mJCEventListeners && !mJCEventListeners.contains(listener)) {
                    mJCEventListeners.add(listener);
                }
            }
        });
    }

    @Override
    public void unregisterJCEventListener(final JCEventListener listener) {
        // When no listener was ever registered there is nothing to remove, so nothing is posted.
        if (null != mJCEventListeners) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    // destroy may have nulled the list between the post and this run.
                    if (null != mJCEventListeners) {
                        mJCEventListeners.remove(listener);
                    }
                }
            });
        }
    }

    @Override
    public void registerJCParticipantListener(final JCParticipantListener listener) {
        // Same lazy creation and posted add as the event listeners, so the participant list
        // changes only on the handler's thread.
        if (null == mJCParticipantListeners) {
            mJCParticipantListeners = new ArrayList<JCParticipantListener>();
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the add if destroy already cleared the list or the listener is present.
                if (null != mJCParticipantListeners && !mJCParticipantListeners.contains(listener)) {
                    mJCParticipantListeners.add(listener);
                }
            }
        });
    }

    @Override
    public void unregisterJCParticipantListener(final JCParticipantListener listener) {
        // Nothing is posted when the list was never created.
        if (null != mJCParticipantListeners) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mJCParticipantListeners) {
                        mJCParticipantListeners.remove(listener);
                    }
                }
            });
        }
    }

    @Override
    public void registerJCVolumeListener(final JCVolumeListener listener) {
        // Same pattern as the other two listener kinds, for volume callbacks.
        if (null == mJCVolumeListeners) {
            mJCVolumeListeners = new ArrayList<JCVolumeListener>();
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mJCVolumeListeners && !mJCVolumeListeners.contains(listener)) {
                    mJCVolumeListeners.add(listener);
                }
            }
        });
    }

    @Override
    public void unregisterJCVolumeListener(final JCVolumeListener listener) {
        // The removal is queued behind any pending add of the same listener.
        if (null != mJCVolumeListeners) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mJCVolumeListeners) {
                        mJCVolumeListeners.remove(listener);
                    }
                }
            });
        }
    }

    @Override
    public int join(String roomId, String password, String userName) {
        // Returns ZFAILED when not idle, for an empty roomId, or in assignation mode while
        // offline; otherwise the result of doJoin or of the anonymous login.
        int ret = ZFAILED;
        logInfo("join.");
        if (!isIdle()) {
            logError("join failed, invalid state.");
            return ret;
        }
        // Audio starts before roomId is checked, so an empty roomId stops it again; the state stays
        // idle.
        mZmfManager.startAudio();
        // The do-while(false) lets each failure break straight to the cleanup check below.
        do {
            if (TextUtils.isEmpty(roomId)) {
                mZmfManager.stopAudio();
                break;
            }

            /**
             * 初始化引擎
             */
            mConferenceEngine.start(mAppContext, roomId, password, userName);

            /**
             * 缓存房间信息
             */
            JCConferenceInfo confInfo = ConferenceInfoManager.getInstance().getConferenceInfo();
            // READY makes isIdle false, which doJoin requires. JCStateChanged and leave also read
            // this state to tell that a login is still pending.
            confInfo.setRoomId(roomId);
            confInfo.setConferenceState(CONFERENCE_STATE_READY);

            // Online: the join request goes out now. Offline: it waits for the login result.
            if (mJCApi.isOnline()) {
                ret = doJoin();
            } else {
                /**
                 * 当前处于手动登录模式，不支持临时账号登录
                 */
                if (mJCApi.getAccountMode() == ACCOUNT_MODE_ASSIGNATION) {
                    // ret is still ZFAILED and the state is READY, so the cleanup below resets
                    // everything.
                    logError("not online, current account mode assignation.");
                    break;
                }

                /**
                 * 需要登录，注册状态监听
                 */
                logInfo("not online, login with anonymous mode.");
                // Registered before login starts so a state change raised by the login reaches
                // JCStateChanged.
                mJCApi.registerJCStateListener(this);

                /**
                 * 启动临时登录
                 */
                ret = mJCApi.login(null, null);
            }
        } while (false);
        // A join that left idle but failed here is undone, so join can be called again.
        if (ZOK != ret && !isIdle()) {
            mJCApi.unregisterJCStateListener(this);
            reset();
        }
        return ret;
    }

    /**
     * Marks the state as 3 and asks the engine to leave. The reset itself waits for
     * MtcConfDidLeaveNotification through didLeave. While join still waits for the anonymous
     * login (state 1) the engine has nothing to leave, so the join is dropped and reset here.
     */
    @Override
    public int leave() {
        logInfo("leave.");
        int ret = ZFAILED;
        if (!isIdle()) {
            JCConferenceInfo confInfo = ConferenceInfoManager.getInstance().getConferenceInfo();
            // READY here means doJoin has not succeeded yet, since a successful doJoin moves the
            // state to JOINING.
            boolean loggingIn = confInfo.getConferenceState() == CONFERENCE_STATE_READY;
            confInfo.setConferenceState(CONFERENCE_STATE_LEAVING);
            // The engine's return value is passed back to the caller, also on the login-pending
            // path.
            ret = mConferenceEngine.leave();
            if (loggingIn) {
                mJCApi.unregisterJCStateListener(this);
                reset();
            }
        } else {
            logError("leave invalid state.");
        }
        return ret;
    }

    @Override
    public int transferToViewer() {
        logInfo("transferToViewer.");
        return 0;
    }

    @Override
    public int transferToParticipant() {
        logInfo("transferToParticipant.");
        return 0;
    }

    @Override
    public int inviteUser(String userId) {
        return 0;
    }

    @Override
    public int inviteUsers(Set<String> userId) {
        return 0;
    }

    @Override
    public int kickUser(String userId) {
        return 0;
    }

    @Override
    public int enableLocalAudioStream(boolean enable) {
        logInfo("enableLocalAudioStream: " + enable);
        // Thin pass-through; the engine's result code is returned unchanged, as in the stream,
        // speaker, video request and title methods below.
        return mConferenceEngine.enableLocalAudioStream(enable);
    }

    @Override
    public int enableLocalVideoStream(boolean enable) {
        logInfo("enableLocalVideoStream: " + enable);
        return mConferenceEngine.enableLocalVideoStream(enable);
    }

    @Override
    public int enableSpeaker(boolean enable) {
        logInfo("enableSpeaker: " + enable);
        return mConferenceEngine.enableSpeaker(enable);
    }

    @Override
    public int requestVideo(String userId, int picSize) {
        logDebug("requestVideo userId: " + userId + " picSize: " + picSize);
        // userId and picSize are handed to the engine as given; no state check is made here.
        return mConferenceEngine.requestVideo(userId, picSize);
    }

    @Override
    public int cancelVideoRequest(String userId, int picSize) {
        logDebug("cancelVideoRequest userId: " + userId + " picSize: " + picSize);
        return mConferenceEngine.cancelVideoRequest(userId, picSize);
    }

    @Override
    public int requestScreenVideo(int picSize) {
        logDebug("requestScreenVideo picSize:" + picSize);
        return mConferenceEngine.requestScreenVideo(picSize);
    }

    @Override
    public int cancelScreenVideoRequest(int picSize) {
        logDebug("cancelScreenVideoRequest picSize:" + picSize);
        return mConferenceEngine.cancelScreenVideoRequest(picSize);
    }

    @Override
    public int changeTitle(String title) {
        logDebug("change title: " + title);
        return mConferenceEngine.changeTitle(title);
    }

    @Override
    public void setLiveEnable(boolean enable) {
    }

    @Override
    public boolean getLiveEnable() {
        return false;
    }

    @Override
    public int startCamera() {
        logInfo("start camera.");
        ConfConfigurationManager.JCConfConfiguration confConfiguration = ConfConfigurationManager.getInstance().getConfiguration();
        // Uses the capture id, size and rate stored in the configuration, so setupCapture and
        // switchCamera take effect through this call.
        return ZmfVideo.captureStart(confConfiguration.getCaptureId(),
                confConfiguration.getCaptureWidth(), confConfiguration.getCaptureHeight(), confConfiguration.getCaptureFps());
    }

    @Override
    public int stopCamera() {
        logInfo("stop camera.");
        // Stops every capture, not only the configured one.
        return ZmfVideo.captureStopAll();
    }

    @Override
    public int setResolution(int resolution) {
        return 0;
    }

    @Override
    public int getResolution() {
        return 0;
    }

    @Override
    public int switchCamera() {
        logInfo("switch camera.");
        ConfConfigurationManager.JCConfConfiguration confConfiguration = ConfConfigurationManager.getInstance().getConfiguration();
        // Read before the capture id is replaced below, so it reflects the camera in use before
        // the switch.
        boolean isCurFront = confConfiguration.isFrontCapture();
        // The old capture is stopped before the id changes and the new one starts from the updated
        // id.
        stopCamera();
        confConfiguration.setCaptureId(isCurFront ? ZmfVideo.CaptureBack() : ZmfVideo.CaptureFront());
        startCamera();
        // The argument is the new facing, the opposite of isCurFront.
        RenderManager.getInstance().reRenderSelf(!isCurFront);
        // The engine rebinds to the restarted capture; ZOK is returned whatever the start result
        // was.
        mConferenceEngine.bindCapture();
        return ZOK;
    }

    @Override
    public void setupCapture(boolean front, int resolution) {
        logDebug("setupCapture isFront: " + front + " resolution: " + resolution);
        ConfConfigurationManager.JCConfConfiguration confConfiguration = ConfConfigurationManager.getInstance().getConfiguration();
        // Only stores the choice; nothing is captured until startCamera reads it.
        confConfiguration.setCaptureId(front ? ZmfVideo.CaptureFront() : ZmfVideo.CaptureBack());
        confConfiguration.setResolution(resolution);
    }

    @Override
    public void setupDeviceRotation(boolean follow, int angle) {
        ZmfVideo.captureListenRotation(0, 0);
    }

    @Override
    public void setupRenderRotation(boolean follow, int angle) {
        ZmfVideo.renderListenRotation(0, 0);
    }

    @Override
    public void startRender(SurfaceView surfaceView, String userId, int showMode) {
        // Rendering is handled entirely by RenderManager, as in the other render calls below.
        RenderManager.getInstance().startRender(surfaceView, userId, showMode);
    }

    @Override
    public void startScreenRender(SurfaceView surfaceView, int showMode) {
        RenderManager.getInstance().startScreenShareRender(surfaceView, showMode);
    }

    @Override
    public void stopRender(SurfaceView surfaceView) {
        RenderManager.getInstance().stopRender(surfaceView);
    }

    @Override
    public void replaceRender(SurfaceView surfaceView, String userId, int showMode) {
        RenderManager.getInstance().replaceRender(surfaceView, userId, showMode);
    }

    @Override
    public int setMaxCapacity(int capacity) {
        int ret = ZFAILED;
        // Capacity may only change while idle; during a join or a conference the call returns
        // ZFAILED and keeps the old value.
        if (isIdle()) {
            logInfo("setMaxCapacity: " + capacity);
            ConfConfigurationManager.getInstance().getConfiguration().setCapacity(capacity);
            ret = ZOK;
        }
        return ret;
    }

    @Override
    public int getMaxCapacity() {
        // Reads the stored value whether or not a conference is active.
        return ConfConfigurationManager.getInstance().getConfiguration().getCapacity();
    }

    @Override
    public int setHost(String userId) {
        // Host and mode changes go straight to the engine without a state check.
        return mConferenceEngine.setHost(userId);
    }

    @Override
    public int setConferenceMode(int mode) {
        return mConferenceEngine.setConferenceMode(mode);
    }

    @Override
    public int setCustomProperty(String key, String value) {
        logDebug("setCustomProperty key: " + key + " value: " + value);
        return mConferenceEngine.setCustomProperty(key, value);
    }

    @Override
    public int setJoinMode(int joinMode) {
        logInfo("setJoinMode: " + joinMode);
        int ret = ZFAILED;
        // Like capacity, the join mode is fixed once join has left idle; doJoin reads it to choose
        // a viewer or participant join.
        if (!isIdle()) {
            logError("setJoinMode failed, invalid state.");
        } else {
            ConfConfigurationManager.getInstance().getConfiguration().setJoinMode(joinMode);
            ret = ZOK;
        }
        return ret;
    }

    @Override
    public int getJoinMode() {
        return ConfConfigurationManager.getInstance().getConfiguration().getJoinMode();
    }

    @Override
    public JCConferenceInfo getConferenceInfo() {
        // Hands out a new JCConferenceInfo built from the shared one rather than the shared object
        // itself.
        return new JCConferenceInfo(ConferenceInfoManager.getInstance().getConferenceInfo());
    }

    @Override
    public List<JCParticipant> getParticipants() {
        // A null list from the manager yields an empty list; either way the caller gets a new
        // list.
        List<JCParticipant> li = ParticipantManager.getInstance().getParticipantList();
        List<JCParticipant> result;
        if (null == li) {
            result = new ArrayList<JCParticipant>();
        } else {
            result = new ArrayList<JCParticipant>();
            for (JCParticipant p : li) {
                // Participants flagged as left are kept in the manager but are not returned.
                if (!p.hasLeft()) {
                    result.add(p);
                }
            }
        }
        return result;
    }

    @Override
    public JCParticipant getParticipant(String userId) {
        JCParticipant p;
        // The local user is looked up as the own participant; any other id is turned into the user
        // URI the manager is keyed by.
        if (JCUtils.isSelf(userId)) {
            p = ParticipantManager.getInstance().getOwnParticipant();
        } else {
            String userUri = ParticipantManager.UserIdToUserUri(userId);
            p = ParticipantManager.getInstance().getParticipant(userUri);
        }
        // Returns null when no participant is found; otherwise a new JCParticipant built from the
        // stored one.
        return p == null ? null : new JCParticipant(p);
    }

    @Override
    protected void postEvent(int event, int eventCode) {
        logDebug("postEvent:" + event + " eventCode:" + eventCode);
        if (null != mJCEventListeners) {
            // Listeners are called directly on the caller's thread. Because unregistering is
            // posted, a listener that unregisters inside its callback does not change the list
            // during this loop.
            for (JCEventListener l : mJCEventListeners) {
                l.JCEventPosted(event, eventCode);
            }
        }
    }

    @Override
    protected void notifyParticipantUpdated(String userId, int event, int eventCode) {
        logDebug("notifyParticipantUpdated:" + userId + " event:" + event + " eventCode:" + eventCode);
        if (null != mJCParticipantListeners) {
            // Same direct dispatch as postEvent, for participant changes keyed by user id.
            for (JCParticipantListener l : mJCParticipantListeners) {
                l.JCParticipantUpdated(userId, event, eventCode);
            }
        }
    }

    @Override
    protected void postVolumeChanged(Map<String, Integer> volume) {
        if (null != mJCVolumeListeners) {
            for (JCVolumeListener l : mJCVolumeListeners) {
                // Each listener receives the same map instance.
                l.JCVolumeChanged(volume);
            }
        }
    }

    /**
     * Only used during anonymous login from join. State 7 goes on to doJoin, whose failure is
     * reported with reason -1, and state 3 reports join failure with reason 5; other states are
     * ignored.
     */
    @Override
    public void JCStateChanged(int state, int reason) {
        switch (state) {
            case STATE_LOGINED:
                /**
                 * 已经登录成功，开始发起会议
                 */
                if (ZOK != doJoin()
                        && ConferenceInfoManager.getInstance().getConferenceInfo().getConferenceState() == CONFERENCE_STATE_READY) {
                    joinDidFail(REASON_UNKNOWN);
                }
                break;
            case STATE_LOGIN_FAILED:
                /**
                 * 登录失败，发送入会失败回调
                 */
                joinDidFail(REASON_JOIN_FAIL_TIMEOUT);
                break;
            default:
                break;
        }
    }

    @Override
    public void ConferenceNotified(String event, int err, String data) {
        logDebug("ConferenceNotified name :" + event);
        // Notifications with no name or no payload are dropped, and names not matched below are
        // ignored.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(data)) {
            return;
        }
        // Events are matched by exact name; each branch parses the JSON payload itself.
        if ("MtcConfJoinOkNotification".equals(event)) {
            handleJoinOk(data);
        } else if ("MtcConfJoinDidFailNotification".equals(event)) {
            joinDidFail(getReason(data));
        } else if ("MtcConfJoinedNotification".equals(event)) {
            handleMemberJoin(data);
        } else if ("MtcConfLeavedNotification".equals(event)) {
            handleMemberLeft(data);
        } else if ("MtcConfErrorNotification".equals(event)) {
            handleError(data);
        } else if ("MtcConfDidLeaveNotification".equals(event)) {
            handleConferenceDidEnd(data);
        } else if ("MtcConfVolumeChangedNotification".equals(event)) {
            handleVolumeChanged(data);
        } else if ("MtcConfPropertyChangedNotfication".equals(event)) {
            handlePropertyChanged(data);
        } else if ("MtcConfParticipantChangedNotification".equals(event)) {
            handleMemberChanged(data);
        }
    }

    private int doJoin() {
        logInfo("doJoin.");
        // The initial 0 is always overwritten by one of the branches.
        int ret = 0;
        // Must follow join, which sets READY; once the state is idle there is no join to carry
        // out.
        if (isIdle()) {
            logError("doJoin invalid state.");
            ret = ZFAILED;
        } else {
            int joinMode = ConfConfigurationManager.getInstance().getConfiguration().getJoinMode();
            if (joinMode == JOIN_MODE_VIEWER) {
                logInfo("join as viewer.");
                ret = mConferenceEngine.joinAsViewer();
            } else {
                logInfo("join as participant.");
                ret = mConferenceEngine.join();
            }
            // The state becomes JOINING only on success, so a failed request leaves READY for join
            // and JCStateChanged to detect.
            if (ZOK == ret) {
                ConferenceInfoManager.getInstance().getConferenceInfo().setConferenceState(CONFERENCE_STATE_JOINING);
            }
        }
        return ret;
    }

    private void joinOk() {
        logInfo("joinOk");
        // The anonymous-login listener is no longer needed once in the conference.
        mJCApi.unregisterJCStateListener(this);
        mConferenceEngine.joinOk();
        // ON_AIR is set before the default streams are enabled and before the join event goes out,
        // so listeners see the conference as active.
        ConferenceInfoManager.getInstance().getConferenceInfo().setConferenceState(CONFERENCE_STATE_ON_AIR);
        ConfConfigurationManager.JCConfConfiguration confConfiguration = ConfConfigurationManager.getInstance().getConfiguration();
        if (confConfiguration.isDefaultVideoEnable()) {
            logInfo("default send video.");
            enableLocalVideoStream(true);
        }
        if (confConfiguration.isDefaultAudioEnable()) {
            logInfo("default send audio.");
            enableLocalAudioStream(true);
        }
        postEvent(EVENT_CONF_JOIN, REASON_JOIN_OK);
    }

    private void joinDidFail(int reason) {
        logInfo("join failed with reason: " + reason);

        /**
         * 取消状态监听
         */
        mJCApi.unregisterJCStateListener(this);

        // The engine is told first, then reset stops it and clears all shared state.
        mConferenceEngine.joinDidFail();
        reset();

        // Posted after reset, so a listener reacting to the failure sees the idle state and can
        // call join again.
        postEvent(EVENT_CONF_JOIN, reason);
    }

    private void didLeave(int reason) {
        logInfo("didLeave reason: " + reason);
        // Same order as joinDidFail: engine, reset, then the end event once the state is idle.
        mConferenceEngine.didLeave();
        reset();
        postEvent(EVENT_CONF_END, reason);
    }

    private void reset() {
        // Clears every singleton manager; the null checks let it run before initialize has set the
        // engine or media manager.
        ConfConfigurationManager.getInstance().reset();
        ConferenceInfoManager.getInstance().reset();
        ParticipantManager.getInstance().reset();
        RenderManager.getInstance().reset();
        VideoRequestManger.getInstance().reset();
        if (null != mConferenceEngine) {
            mConferenceEngine.stop(mAppContext);
        }
        if (null != mZmfManager) {
            // Matches the startAudio call made at the start of join.
            mZmfManager.stopAudio();
        }
    }

    private boolean isIdle() {
        // Idle is the only state in which join, setMaxCapacity and setJoinMode are allowed.
        return ConferenceInfoManager.getInstance().getConferenceInfo().getConferenceState() == CONFERENCE_STATE_IDLE;
    }

    private void handleJoinOk(String data) {
        logDebug("handleJoinOk info:" + data);
        try {
            // Title, screen user, data and participant list keys are all read with throwing
            // getters, so a payload missing any of them makes the join fail with REASON_UNKNOWN.
            JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
            ConferenceInfoManager.getInstance().getConferenceInfo().setTitle(jsonObject.getString("MtcConfTitleKey"));

            String userUri = jsonObject.getString("MtcConfScreenUserKey");
            // A screen share already running at join time is picked up here; property-changed
            // notifications track later changes.
            if (!TextUtils.isEmpty(userUri)) {
                RenderManager.getInstance().setScreenUri(mConferenceEngine.getScreenUri());
                ConferenceInfoManager.getInstance().getConferenceInfo().setScreenUserId(MtcUser.Mtc_UserGetId(userUri));
            }
            String property = jsonObject.getString("MtcConfDataKey");
            if (!TextUtils.isEmpty(property)) {
                ConferenceInfoManager.getInstance().getConferenceInfo().setCustomProperty(property);
            }
            JSONArray partpJSONArray = jsonObject.getJSONArray("MtcConfPartpLstKey");
            JCParticipant p;
            String partpUserUri;
            if (partpJSONArray != null && partpJSONArray.length() > 0) {
                for (int i = 0; i < partpJSONArray.length(); i++) {
                    JSONObject patJsonObject = partpJSONArray.optJSONObject(i);
                    // Entries that are not objects or have no user URI are skipped instead of
                    // failing the join.
                    if (patJsonObject == null) {
                        continue;
                    }
                    partpUserUri = patJsonObject.optString("MtcConfUserUriKey", null);
                    if (TextUtils.isEmpty(partpUserUri)) {
                        continue;
                    }
                    // The local user's entry updates the existing own participant and does not
                    // take the state from the payload; other entries become new participants with
                    // their reported state.
                    if (TextUtils.equals(partpUserUri,
                            ParticipantManager.UserIdToUserUri(mJCApi.getOwnUserId()))) {
                        p = ParticipantManager.getInstance().getOwnParticipant();
                    } else {
                        p = new JCParticipant(partpUserUri);
                        p.setState(patJsonObject.optInt("MtcConfStateKey"));
                    }
                    p.setRole(patJsonObject.optLong("MtcConfRoleKey"));
                    p.setDisplayName(patJsonObject.optString("MtcConfDisplayNameKey"));
                    ParticipantManager.getInstance().add(p);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            joinDidFail(REASON_UNKNOWN);
            return;
        }
        // Reached only after the whole payload is parsed, so a parse failure never also reports
        // success.
        joinOk();
    }

    private void handleConferenceDidEnd(String data) {
        logDebug("Conference end: " + data);
        // The reason code in the payload is mapped by getReason before the conference is torn
        // down.
        didLeave(getReason(data));
    }

    private void handleMemberJoin(String data) {
        try {
            logDebug("Member join: " + data);
            JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
            String userUri = jsonObject.getString("MtcConfUserUriKey");

            if (!TextUtils.isEmpty(userUri)) {
                // A participant still stored from an earlier visit is reused and its left flag
                // cleared, so getParticipants lists it again.
                JCParticipant p = ParticipantManager.getInstance().getParticipant(userUri);
                if (p == null) {
                    p = new JCParticipant(userUri);
                }
                p.setHasLeft(false);
                // State, role and display name are all required; if one is missing the exception
                // is logged and nothing is added or notified.
                p.setState(jsonObject.getInt("MtcConfStateKey"));
                p.setRole(jsonObject.getLong("MtcConfRoleKey"));
                p.setDisplayName(jsonObject.getString("MtcConfDisplayNameKey"));
                ParticipantManager.getInstance().add(p);

                notifyParticipantUpdated(p.getUserId(), EVENT_PARTP_JOIN, REASON_NONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleMemberLeft(String data) {
        try {
            logDebug("member left: " + data);
            JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
            String userUri = jsonObject.getString("MtcConfUserUriKey");

            JCParticipant p = ParticipantManager.getInstance().getParticipant(userUri);
            if (p != null) {
                // Removal happens before listeners are told, and a URI the manager does not know
                // is ignored.
                ParticipantManager.getInstance().remove(p);

                // getReason parses the same payload again to find the leave reason.
                notifyParticipantUpdated(p.getUserId(), EVENT_PARTP_LEAVE, getReason(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleError(String data) {
        try {
            logDebug("Error Occur:  " + data);
            JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
            // A payload without an event key falls to the default branch and is posted as a
            // conference error.
            int errorEvent = jsonObject.optInt("MtcConfEventKey", 0);
            int reason = getReason(data);
            switch (errorEvent) {
                case 1:
                case 2:
                    // Event values 1 and 2 are reported as a media change failure on the own
                    // participant; the parsed reason is not used for them.
                    JCParticipant self = ParticipantManager.getInstance().getOwnParticipant();
                    notifyParticipantUpdated(self.getUserId(), EVENT_PARTP_STATE_CHANGED, REASON_MEDIA_CHANGE_FAIL);
                    break;
                default:
                    postEvent(EVENT_CONF_ERROR, reason);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleVolumeChanged(String data) {
        try {
            JSONArray jsonArray = ((JSONObject) new JSONTokener(data).nextValue()).getJSONArray("MtcConfPartpVolumeLstKey");
            Map<String, Integer> volumeMap = new HashMap<>();
            // Every entry must be an object with a user URI and a volume; a malformed entry throws
            // and the whole batch is dropped.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String userUri = jsonObject.getString("MtcConfUserUriKey");
                if (!TextUtils.isEmpty(userUri)) {
                    String userId = MtcUser.Mtc_UserGetId(userUri);
                    int volume = jsonObject.getInt("MtcConfVolumeKey");
                    // Keys are user ids derived from the URI, so listeners never see the raw URI.
                    volumeMap.put(userId, volume);
                }
            }
            // No callback is made when nothing valid was collected.
            if (!volumeMap.isEmpty()) {
                postVolumeChanged(volumeMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handlePropertyChanged(String data) {
        try {
            logDebug("property changed: " + data);
            JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();

            JCConferenceInfo info = ConferenceInfoManager.getInstance().getConferenceInfo();

            // Captured before any change so the new screen user can be compared with the old one.
            String originScreenUserId = info.getScreenUserId();

            String screenShareUri = jsonObject.getString("MtcConfScreenUserKey");
            // The render manager's screen URI is refreshed on every property notification, even
            // when no screen-share event follows.
            RenderManager.getInstance().setScreenUri(TextUtils.isEmpty(screenShareUri) ? null : mConferenceEngine.getScreenUri());

            // Example: no previous sharer and a non-empty URI gives STARTED; a previous sharer and
            // an empty URI gives STOPPED; a URI whose id differs from the previous one gives
            // CHANGED; the same id posts nothing.
            if (!TextUtils.isEmpty(screenShareUri) && TextUtils.isEmpty(originScreenUserId)) {
                info.setScreenUserId(MtcUser.Mtc_UserGetId(screenShareUri));
                postEvent(EVENT_CONF_SCREEN_SHARE, REASON_SCREEN_SHARE_STARTED);
            } else if (TextUtils.isEmpty(screenShareUri) && !TextUtils.isEmpty(originScreenUserId)) {
                info.setScreenUserId(null);
                postEvent(EVENT_CONF_SCREEN_SHARE, REASON_SCREEN_SHARE_STOPPED);
            } else if (!TextUtils.isEmpty(screenShareUri)
                    && !TextUtils.equals(MtcUser.Mtc_UserGetId(screenShareUri), originScreenUserId)) {
                info.setScreenUserId(MtcUser.Mtc_UserGetId(screenShareUri));
                postEvent(EVENT_CONF_SCREEN_SHARE, REASON_SCREEN_SHARE_CHANGED);
            }

            // Title and custom property are compared separately, so one notification can post up
            // to three events. A missing key stops here and leaves the earlier updates applied.
            String targetTitle = jsonObject.getString("MtcConfTitleKey");
            if (!TextUtils.equals(info.getTitle(), targetTitle)) {
                ConferenceInfoManager.getInstance().getConferenceInfo().setTitle(targetTitle);
                postEvent(EVENT_CONF_TITLE, REASON_TITLE_CHANGED);
            }

            String originCustomProperty = ConferenceInfoManager.getInstance().getConferenceInfo().getCustomProperty();
            String targetCustomProperty = jsonObject.getString("MtcConfDataKey");
            if (!TextUtils.equals(originCustomProperty, targetCustomProperty)) {
                ConferenceInfoManager.getInstance().getConferenceInfo().setCustomProperty(targetCustomProperty);
                postEvent(EVENT_CONF_PROPERTY, REASON_PROPERTY_CHANGED);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleMemberChanged(String data) {
        try {
            logDebug("member changed: " + data);
            JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
            String userUri = jsonObject.getString("MtcConfUserUriKey");
            if (!TextUtils.isEmpty(userUri)) {
                JCParticipant p = ParticipantManager.getInstance().getParticipant(userUri);
                if (p != null) {
                    int state = jsonObject.getInt("MtcConfStateKey");
                    boolean isUpdate = false;

                    // Compared before the participant is updated, so the flag records a real
                    // change.
                    if (state != p.getState()) isUpdate = true;

                    // The own participant changes state only through setStateIfReady and is
                    // reported only if it is ready afterwards and the state differed.
                    if (JCUtils.isSelf(p.getUserId())) {
                        p.setStateIfReady(state);
                        if (p.isReady() && isUpdate) {
                            notifyParticipantUpdated(p.getUserId(), EVENT_PARTP_STATE_CHANGED, REASON_NONE);
                        }
                    } else if (isUpdate) {
                        p.setState(state);
                        notifyParticipantUpdated(p.getUserId(), EVENT_PARTP_STATE_CHANGED, REASON_NONE);
                    }

                    // Role is checked separately, so one notification can produce both a state and
                    // a role event.
                    long role = jsonObject.getLong("MtcConfRoleKey");
                    if (role != p.getRole()) {
                        p.setRole(role);
                        notifyParticipantUpdated(p.getUserId(), EVENT_PARTP_ROLE_CHANGED, REASON_NONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static int getReason(String data) {
        int reason = REASON_NONE;
        // A missing key or an unparsable payload leaves 2000, which is not in the table below and
        // so maps to REASON_NONE.
        int originReason = 2000;
        try {
            originReason = ((JSONObject) new JSONTokener(data).nextValue()).optInt("MtcConfReasonKey", 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a payload with MtcConfReasonKey 2104 yields REASON_JOIN_FAIL_INVALID_PASSWORD;
        // any code not listed yields REASON_NONE.
        switch (originReason) {
            case 2001:
                reason = REASON_END_QUIT;
                break;
            case 2002:
                reason = REASON_END_KICKED;
                break;
            case 2003:
                reason = REASON_END_OFFLINE;
                break;
            case 2005:
                reason = REASON_END_OVER;
                break;
            case 2103:
                reason = REASON_JOIN_FAIL_TIMEOUT;
                break;
            case 2104:
                reason = REASON_JOIN_FAIL_INVALID_PASSWORD;
                break;
            case 2106:
                reason = REASON_JOIN_FAIL_FULL;
                break;
            default:
                break;
        }
        return reason;
    }

    /**
     * Logging is skipped once destroy() has cleared mJCApi.
     */
    private void logInfo(String info) {
        if (null != mJCApi) {
            mJCApi.log(LOG_TYPE_INFO, TAG, info);
        }
    }

    private void logDebug(String debug) {
        // Same guard as logInfo, at debug level.
        if (null != mJCApi) {
            mJCApi.log(LOG_TYPE_DEBUG, TAG, debug);
        }
    }

    private void logError(String error) {
        // Same guard as logInfo, at error level.
        if (null != mJCApi) {
            mJCApi.log(LOG_TYPE_ERROR, TAG, error);
        }
    }

}
