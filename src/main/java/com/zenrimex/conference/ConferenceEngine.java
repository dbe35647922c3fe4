/*
 * Drives one conference session against the MtcConf native layer and turns its broadcast
 * notifications into listener callbacks. start records the room and display name, clears the
 * handle and registers a local receiver. join or joinAsViewer then obtain a handle, leave ends the
 * session, and stop unregisters the receiver and clears the handle. Every broadcast passes through
 * postNotify, which forwards it only when its MtcConfIdKey equals the current handle. A static
 * Handler arms timers after join and leave, so a synthetic fail or leave notification still
 * reaches the listener if the server stays silent; joinOk, joinDidFail and didLeave disarm those
 * timers.
 */
package com.zenrimex.conference;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zenrimex.JCApi;
import com.zenrimex.conference.model.JCParticipant;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class ConferenceEngine implements JCConferenceConstants, MtcConstants, MtcConfConstants {

    /**
     * Message codes for the static Handler. arg1 carries the conference handle and obj carries the
     * engine that posts the notification.
     */
    private static final int MSG_JOIN_FAILED = 10;
    private static final int MSG_DID_LEAVE = 11;

    /**
     * Key under which setConferenceMode writes the mode into the MtcConfDataKey property.
     */
    private static final String CONF_MODE = "CONF_MODE";

    // Posts synthetic failure / leave notifications when the server does not answer in time
    private static Handler sHandler = new Handler(new Handler.Callback() {
        // A Handler built with only a Callback binds to the Looper of the thread that first loads
        // ConferenceEngine, so that thread must have a Looper. Returning false lets the Handler's
        // own handleMessage run after this callback.
        @Override
        public boolean handleMessage(Message message) {
            // Each JSON string uses the handle from arg1 as MtcConfIdKey. postNotify therefore
            // accepts it only while that handle is still current, and a timer from an earlier
            // handle is dropped there.
            switch (message.what) {
                case MSG_JOIN_FAILED:
                    ((ConferenceEngine) message.obj).postNotify("MtcConfJoinDidFailNotification",
                            "{\"MtcConfUriKey\":\"\",\"MtcConfIdKey\":" + message.arg1
                                    + ",\"MtcConfNumberKey\":0,\"MtcConfEventKey\":10,\"MtcConfReasonKey\":7}");
                    break;

                case MSG_DID_LEAVE:
                    ((ConferenceEngine) message.obj).postNotify("MtcConfDidLeaveNotification",
                            "{\"MtcConfUriKey\":\"\",\"MtcConfIdKey\":" + message.arg1
                                    + ",\"MtcConfNumberKey\":0,\"MtcConfEventKey\":9,\"MtcConfReasonKey\":1}");
                    break;
            }
            return false;
        }
    });


    /**
     * Holds INVALIDID when no join is pending or active. Only start and stop reset it, so after
     * leave a new join is refused until stop and start run.
     */
    private int mConferenceHandle;
    private String mRoomId;
    private String mConferencePassword;
    private String mDisplayName;

    /**
     * Forwards every registered action with its EXTRA_INFO string. Filtering by conference happens
     * in postNotify.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postNotify(intent.getAction(), intent.getStringExtra(EXTRA_INFO));
        }
    };

    private ConferenceNotifyListener mConferenceNotifyListener;

    static ConferenceEngine getInstance() {
        return ConferenceEngineHolder.INSTANCE;
    }

    private ConferenceEngine() {}

    void setConferenceNotifyListener(ConferenceNotifyListener conferenceNotifyListener) {
        mConferenceNotifyListener = conferenceNotifyListener;
    }

    /**
     * Clears any previous handle and registers the receiver for the nine actions. Call it before
     * join, and pair it with stop, which unregisters the receiver.
     */
    void start(Context context, @NonNull String roomId, String password, String displayName) {
        mRoomId = roomId;
        mConferencePassword = password;
        mDisplayName = displayName;
        mConferenceHandle = INVALIDID;

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("MtcConfJoinOkNotification");
        intentFilter.addAction("MtcConfJoinDidFailNotification");
        intentFilter.addAction("MtcConfJoinedNotification");
        intentFilter.addAction("MtcConfLeavedNotification");
        intentFilter.addAction("MtcConfErrorNotification");
        intentFilter.addAction("MtcConfDidLeaveNotification");
        intentFilter.addAction("MtcConfVolumeChangedNotification");
        intentFilter.addAction("MtcConfPropertyChangedNotfication");
        intentFilter.addAction("MtcConfParticipantChangedNotification");

        LocalBroadcastManager.getInstance(context)
                .registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Cancels both timers before unregistering, so no synthetic notification arrives after stop.
     * The handle is cleared, so the methods that check it return ZFAILED.
     */
    void stop(Context context) {
        sHandler.removeMessages(MSG_JOIN_FAILED);
        sHandler.removeMessages(MSG_DID_LEAVE);

        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
        mConferenceHandle = INVALIDID;
    }

    /**
     * Returns ZFAILED while a handle is held. Otherwise it joins with the configured capacity as
     * MtcConfCapacityKey, for example {"MtcConfCapacityKey":6} for the default capacity, and on a
     * valid handle arms a 30000 ms timeout. It needs ConfConfigurationManager initialized, because
     * it reads capacity from that configuration.
     */
    int join() {
        int result;
        if (mConferenceHandle != INVALIDID) {
            result = ZFAILED;
        } else {
            // Drops a timer left from an earlier attempt, so only the new handle's timeout can
            // fire.
            sHandler.removeMessages(MSG_JOIN_FAILED);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MtcConfCapacityKey", ConfConfigurationManager.getInstance().getConfiguration().getCapacity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mConferenceHandle = MtcConf.Mtc_ConfJoinRoom(0, mRoomId, 0, mDisplayName, true, jsonObject.toString());
            // A failed join leaves mConferenceHandle at INVALIDID, so a later join may try again.
            if (mConferenceHandle != INVALIDID) {
                Message msg = sHandler.obtainMessage(MSG_JOIN_FAILED, mConferenceHandle, 0, this);
                sHandler.sendMessageDelayed(msg, 30000);

                result = ZOK;
            } else {
                result = ZFAILED;
            }
        }
        return result;
    }

    /**
     * Same flow as join, but through the viewer call, which takes no display name and no capacity
     * options.
     */
    int joinAsViewer() {
        int result;
        if (mConferenceHandle != INVALIDID) {
            result = ZFAILED;
        } else {
            sHandler.removeMessages(MSG_JOIN_FAILED);

            mConferenceHandle = MtcConf.Mtc_ConfJoinRoomAsViewer(0, mRoomId, 0);
            if (mConferenceHandle != INVALIDID) {
                Message msg = sHandler.obtainMessage(MSG_JOIN_FAILED, mConferenceHandle, 0, this);
                sHandler.sendMessageDelayed(msg, 30000);

                result = ZOK;
            } else {
                result = ZFAILED;
            }
        }
        return result;
    }

    /**
     * Returns ZFAILED without a handle, otherwise the native leave result. The 1000 ms leave timer
     * is armed only on ZOK, and the handle stays set until stop.
     */
    int leave() {
        int ret;
        if (mConferenceHandle == INVALIDID) {
            ret = ZFAILED;
        } else {
            sHandler.removeMessages(MSG_DID_LEAVE);
            ret = MtcConf.Mtc_ConfLeave(mConferenceHandle);
            if (ret == ZOK) {
                Message msg = sHandler.obtainMessage(MSG_DID_LEAVE, mConferenceHandle, 0, this);
                sHandler.sendMessageDelayed(msg, 1000);
            }
        }
        return ret;
    }

    String getScreenUri() {
        return MtcConf.Mtc_ConfGetProp(mConferenceHandle, "ScreenURI");
    }

    /**
     * Disarms the join timer first, so no synthetic failure follows a successful join. If building
     * the JSON fails, the stop-send has already run but no forward command is sent.
     */
    void joinOk() {

        sHandler.removeMessages(MSG_JOIN_FAILED);

        MtcConf.Mtc_ConfStopSend(mConferenceHandle, 3);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MtcConfUserUriKey", ParticipantManager.UserIdToUserUri(JCApi.getInstance().getOwnUserId()));
            jsonObject.put("MtcConfMediaOptionKey", 3);
            MtcConf.Mtc_ConfCommand(mConferenceHandle, "MtcConfCmdStartForward", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels only the join timer; the handle stays for stop to clear.
     */
    void joinDidFail() {
        sHandler.removeMessages(MSG_JOIN_FAILED);
    }

    void didLeave() {
        sHandler.removeMessages(MSG_DID_LEAVE);
    }

    /**
     * Maps the user id to a URI and passes MTC_CONF_ROLE_HOST as both role arguments. An empty or
     * null URI returns ZFAILED without a native call.
     */
    int setHost(String userId) {
        int result;
        if (mConferenceHandle == INVALIDID) {
            result = ZFAILED;
        } else {
            String userUri = ParticipantManager.UserIdToUserUri(userId);
            result = TextUtils.isEmpty(userUri) ? ZFAILED
                    : MtcConf.Mtc_ConfSetRole(mConferenceHandle, userUri, MTC_CONF_ROLE_HOST, MTC_CONF_ROLE_HOST);
        }
        return result;
    }

    /**
     * Writes an object holding only CONF_MODE as the MtcConfDataKey value, for example
     * {"CONF_MODE":0} for CONFERENCE_MODE_HOST. Unlike setCustomProperty, it does not read and
     * merge the current value first.
     */
    int setConferenceMode(int conferenceMode) {
        int result;
        if (mConferenceHandle == INVALIDID) {
            result = ZFAILED;
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(CONF_MODE, conferenceMode);
                result = MtcConf.Mtc_ConfSetProp(mConferenceHandle, "MtcConfDataKey", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                result = ZFAILED;
            }
        }
        return result;
    }

    /**
     * Reads the current MtcConfDataKey JSON, adds or replaces one key and writes the whole object
     * back, so other keys survive. For example, {"CONF_MODE":1} plus key topic with a null value
     * becomes {"CONF_MODE":1,"topic":""}. Malformed current JSON returns ZFAILED without writing.
     */
    int setCustomProperty(String key, String value) {
        int result;
        if (mConferenceHandle == INVALIDID) {
            result = ZFAILED;
        } else {
            String currentProperty = MtcConf.Mtc_ConfGetProp(mConferenceHandle, "MtcConfDataKey");
            try {
                JSONObject json = TextUtils.isEmpty(currentProperty)
                        ? new JSONObject() : (JSONObject) new JSONTokener(currentProperty).nextValue();
                json.put(key, value == null ? "" : value);
                result = MtcConf.Mtc_ConfSetProp(mConferenceHandle, "MtcConfDataKey", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                result = ZFAILED;
            }
        }
        return result;
    }

    int enableLocalAudioStream(boolean enable) {
        // Stream type 1 is passed to start or stop send; enableLocalVideoStream uses 2 in the same
        // way.
        return mConferenceHandle == INVALIDID ? ZFAILED
                : (enable ? MtcConf.Mtc_ConfStartSend(mConferenceHandle, 1)
                : MtcConf.Mtc_ConfStopSend(mConferenceHandle, 1));
    }

    int enableLocalVideoStream(boolean enable) {
        int result;
        if (mConferenceHandle == INVALIDID) {
            result = ZFAILED;
        } else if (enable) {
            // Binds the capture id the configuration names at this moment before sending starts.
            // The binding result is ignored.
            bindCapture();
            result = MtcConf.Mtc_ConfStartSend(mConferenceHandle, 2);

        } else {
            result = MtcConf.Mtc_ConfStopSend(mConferenceHandle, 2);
        }
        return result;
    }

    int enableSpeaker(boolean enable) {
        int result;
        if (mConferenceHandle == INVALIDID) {
            result = ZFAILED;
        } else {
            // The own participant's flag is set before the native call, whatever that call
            // returns. The mute argument is the inverse of enable.
            JCParticipant self = ParticipantManager.getInstance().getOwnParticipant();
            self.setSpeakerEnable(enable);
            result = MtcConf.Mtc_ConfSetSpkMute(mConferenceHandle, !enable);
        }
        return result;
    }

    /**
     * This and the next three methods only check the handle, then pass it with their other
     * arguments to VideoRequestManger.
     */
    int requestVideo(String userId, int pictureSize) {
        return mConferenceHandle == INVALIDID ? ZFAILED :
                VideoRequestManger.getInstance().requestVideo(mConferenceHandle, userId, pictureSize);
    }

    int cancelVideoRequest(String userId, int pictureSize) {
        return mConferenceHandle == INVALIDID ? ZFAILED :
                VideoRequestManger.getInstance().cancelRequest(mConferenceHandle, userId, pictureSize);
    }

    int requestScreenVideo(int pictureSize) {
        return mConferenceHandle == INVALIDID ? ZFAILED :
                VideoRequestManger.getInstance().requestScreenVideo(mConferenceHandle, pictureSize);
    }

    int cancelScreenVideoRequest(int pictureSize) {
        return mConferenceHandle == INVALIDID ? ZFAILED :
                VideoRequestManger.getInstance().cancelScreenRequest(mConferenceHandle, pictureSize);
    }

    int changeDisplayName(String displayName) {
        return ZOK;
    }

    int changeTitle(String title) {
        return ZOK;
    }

    int bindCapture() {
        // Uses the current handle and the configuration's capture id as they stand.
        // enableLocalVideoStream calls it only after its own handle check.
        return MtcConf.Mtc_ConfSetVideoCapture(mConferenceHandle, ConfConfigurationManager.getInstance().getConfiguration().getCaptureId());
    }

    /**
     * Drops empty info, and info whose MtcConfIdKey is missing or not an int. It forwards only
     * when the id equals the current handle, and always with result 0.
     */
    private void postNotify(String action, String info) {
        if (!TextUtils.isEmpty(info)) {
            int id;
            try {
                id = ((JSONObject) new JSONTokener(info).nextValue()).getInt("MtcConfIdKey");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (id == mConferenceHandle) {
                if (mConferenceNotifyListener != null) {
                    mConferenceNotifyListener.ConferenceNotified(action, 0, info);
                }
            }
        }
    }

    /**
     * Receives each action that passed the handle filter, together with its JSON info and result
     * 0.
     */
    interface ConferenceNotifyListener {
        void ConferenceNotified(String action, int result, String info);
    }

    private static class ConferenceEngineHolder {
        private static final ConferenceEngine INSTANCE = new ConferenceEngine();
    }
}
