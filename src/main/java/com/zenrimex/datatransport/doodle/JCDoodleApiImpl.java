/*
 * Keeps the shared doodle state of a conference: who owns the doodle and which draws are on
 * screen. The owner lives in the conference custom property under DOODLE_OWNER. Start and stop
 * only change that property, and mDoodleOwner follows it through JCEventPosted, which also tells
 * listeners about start, stop and owner changes. Actions travel as JCDoodleAction's serialized
 * string over the data transport with key DATA_TYPE_DOODLE; onJCDataReceived parses incoming ones,
 * applies them to mDoodleDraws and passes them to every listener. initialize must run first, since
 * the commands use the service references it sets.
 */
package com.zenrimex.datatransport.doodle;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.JCApi;
import com.zenrimex.conference.JCConference;
import com.zenrimex.conference.JCConferenceConstants;
import com.zenrimex.conference.model.JCParticipant;
import com.zenrimex.datatransport.JCDataTransportApi;
import com.cyvabex.cloud.lemon.MtcConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class JCDoodleApiImpl extends JCDoodleApi implements JCConferenceConstants, JCDoodleConstants, MtcConstants,
        JCDataTransportApi.JCDataTransportListener, JCConference.JCEventListener, JCConference.JCParticipantListener {

    private JCApi mApi;
    private JCConference mConferenceApi;
    private JCDataTransportApi mDataTransportApi;
    /**
     * Created on first registration; null until then.
     */
    private List<JCDoodleListener> mListeners;
    /**
     * Mirror of the DOODLE_OWNER property, set only from conference events; null or empty while no
     * doodle runs.
     */
    private String mDoodleOwner;
    /**
     * Draws in arrival order, local and remote mixed; null after cleanDoodleDraw until the next
     * draw is added.
     */
    private List<JCDoodleAction> mDoodleDraws;


    @Override
    public void initialize(Context context) {
        initialize(context, JCApi.getInstance(), JCConference.getInstance(), JCDataTransportApi.getInstance());
    }

    /**
     * The public initialize passes the singletons here; the registrations below are what route
     * conference and transport callbacks to this object.
     */
    void initialize(Context context, JCApi api, JCConference conferenceApi, JCDataTransportApi transportApi) {

        mApi = api;
        mDataTransportApi = transportApi;
        mDataTransportApi.initialize(context);
        mDataTransportApi.registerJCDataTransportListener(this);
        mConferenceApi = conferenceApi;
        mConferenceApi.registerJCEventListener(this);
        mConferenceApi.registerJCParticipantListener(this);
    }

    @Override
    public void destroy(Context context) {
        // 清除 数据
        mDoodleOwner = null;

        // Only the owner and the two service references are dropped; listeners and stored draws
        // stay.
        if (mConferenceApi != null) {
            mConferenceApi.unregisterJCParticipantListener(this);
            mConferenceApi.unregisterJCEventListener(this);
            mConferenceApi = null;
        }

        if (mDataTransportApi != null) {
            mDataTransportApi.unregisterJCDataTransportListener(this);
            mDataTransportApi.destroy(context);
            mDataTransportApi = null;
        }
    }

    @Override
    public void registerJCDoodleListener(JCDoodleListener listener) {

        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }

        // A listener already registered is not added again, so it is called once per action.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterJCDoodleListener(JCDoodleListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public String getOwner() {
        return mDoodleOwner;
    }

    @Override
    public int startDoodle() {
        logInfo("start doodle.");
        // Fails whenever any user, this one included, already owns the doodle.
        if (!TextUtils.isEmpty(mDoodleOwner)) {
            logInfo("start doodle failed, already has doodle owner.");
            return ZFAILED;
        }

        // Only asks the conference to store this user as owner and returns that call's result;
        // mDoodleOwner changes later, when the property event arrives.
        return mConferenceApi.setCustomProperty(DOODLE_OWNER, mApi.getOwnUserId());
    }

    @Override
    public int stopDoodle() {
        logInfo("stop doodle.");
        if (TextUtils.isEmpty(mDoodleOwner)) {
            logInfo("stop doodle failed, already stopped.");
            return ZFAILED;
        }

        // Only the current owner may stop the doodle.
        if (!TextUtils.equals(mDoodleOwner, mApi.getOwnUserId())) {
            logInfo("stop doodle failed, not owner.");
            return ZFAILED;
        }

        // clean runs first because it needs mDoodleOwner still set; the property is cleared
        // afterwards, and only that call's result is returned.
        clean();
        return mConferenceApi.setCustomProperty(DOODLE_OWNER, null);
    }

    @Override
    public int undo() {
        int ret;
        logInfo("undo doodle.");
        if (TextUtils.isEmpty(mDoodleOwner)) {
            logInfo("undo failed, doodle not started.");
            return ZFAILED;
        }

        JCDoodleAction doodleAction = new JCDoodleAction.Builder(JC_DOODLE_ACTION_UNDO).build();
        ret = sendDoodleAction(doodleAction);
        if (ret == ZOK) {
            // The local list changes only after a successful send, the same step receivers take in
            // onJCDataReceived.
            userCancelDoodleDraw(mApi.getOwnUserId());
        }
        return ret;
    }

    @Override
    public int clean() {
        logInfo("clean doodle.");
        if (TextUtils.isEmpty(mDoodleOwner)) {
            logInfo("clean failed, doodle not started.");
            return ZFAILED;
        }

        JCDoodleAction doodleAction = new JCDoodleAction.Builder(JC_DOODLE_ACTION_CLEAN).build();
        int ret = sendDoodleAction(doodleAction);
        if (ret == ZOK) {
            cleanDoodleDraw();
        }
        // When sending failed the local draws are kept and the failure is returned.
        return ret;
    }

    @Override
    public int draw(JCDoodleAction doodle) {
        logInfo("draw doodle.");
        if (TextUtils.isEmpty(mDoodleOwner)) {
            logInfo("draw failed, doodle not started.");
            return ZFAILED;
        }

        // Stored before sending, so the draw stays in the list whatever sendData returns.
        addDoodleDraw(doodle);
        return sendDoodleAction(doodle);
    }

    @Override
    public List<JCDoodleAction> getExistDraws() {

        // A new list is returned each time, so callers cannot change the stored draws, and a later
        // clean does not empty a list already handed out.
        ArrayList<JCDoodleAction> existDraws = new ArrayList<>();
        if (mDoodleDraws == null || mDoodleDraws.isEmpty()) {

            return existDraws;
        }

        existDraws.addAll(mDoodleDraws);
        return existDraws;
    }

    @Override
    public int sendDoodleAction(JCDoodleAction doodleAction) {
        return sendDoodleAction(doodleAction, null);
    }

    @Override
    public int sendDoodleAction(JCDoodleAction doodleAction, String userId) {
        // Only the serialized string is sent, and userId, possibly null, is passed through
        // unchanged.
        return mDataTransportApi.sendData(DATA_TYPE_DOODLE,
                doodleAction.getDoodleContent(), userId);
    }

    @Override
    public void JCEventPosted(int eventType, int result) {
        // On join the owner is read from the property without telling listeners, and an owner
        // already held is kept when the property names none.
        if (eventType == EVENT_CONF_JOIN && result == REASON_JOIN_OK) {

            // 加入会议成功, 读取当前涂鸦拥有者
            String customProperty = mConferenceApi.getConferenceInfo().getCustomProperty();
            if (!TextUtils.isEmpty(customProperty)) {

                try {
                    // optString returns an empty string when the key is absent, which the isEmpty
                    // checks treat as no owner.
                    String doodleOwner = ((JSONObject) new JSONTokener(customProperty).nextValue())
                            .optString(DOODLE_OWNER);
                    if (!TextUtils.isEmpty(doodleOwner)) {
                        mDoodleOwner = doodleOwner;
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            logInfo("join ok, doodle owner is " + mDoodleOwner);
        } else if (eventType == EVENT_CONF_PROPERTY) {

            String customProperty = mConferenceApi.getConferenceInfo().getCustomProperty();
            if (!TextUtils.isEmpty(customProperty)) {

                try {
                    String doodleOwner = ((JSONObject) new JSONTokener(customProperty).nextValue())
                            .optString(DOODLE_OWNER);
                    // Three transitions, checked in order: none to some posts START, some to none
                    // posts STOP and clears the draws, one owner to another posts OWNER_CHANGED; a
                    // property naming the current owner posts nothing.
                    if (TextUtils.isEmpty(mDoodleOwner) && !TextUtils.isEmpty(doodleOwner)) {
                        mDoodleOwner = doodleOwner;
                        postAction(JC_DOODLE_ACTION_START, null, doodleOwner);
                    } else if (!TextUtils.isEmpty(mDoodleOwner) && TextUtils.isEmpty(doodleOwner)) {
                        // STOP carries the old owner, so it is posted before mDoodleOwner is
                        // cleared.
                        postAction(JC_DOODLE_ACTION_STOP, null, mDoodleOwner);
                        mDoodleOwner = null;
                        // 清除 数据
                        cleanDoodleDraw();
                    } else if (!TextUtils.isEmpty(doodleOwner) && !TextUtils.equals(doodleOwner, mDoodleOwner)) {
                        mDoodleOwner = doodleOwner;
                        postAction(JC_DOODLE_ACTION_OWNER_CHANGED, null, doodleOwner);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
                logInfo("property changed, doodle owner is " + mDoodleOwner);
            }

        } else if (eventType == EVENT_CONF_END) {

            // When no doodle was running, the end of the conference changes nothing.
            if (!TextUtils.isEmpty(mDoodleOwner)) {

                logInfo("conference end.");
                postAction(JC_DOODLE_ACTION_STOP, null, mDoodleOwner);
                mDoodleOwner = null;

                // 清除 数据
                cleanDoodleDraw();
            }
        }
    }

    @Override
    public void JCParticipantUpdated(String userId, int type, int reason) {

        if (!TextUtils.isEmpty(mDoodleOwner)) {

            // Type 0: only the owner resends every stored draw to the newcomer, so it catches up.
            if (type == EVENT_PARTP_JOIN) {

                // 非 owner 不用管
                if (!TextUtils.equals(mDoodleOwner, mApi.getOwnUserId())) {
                    return;
                }

                // 入会同步 doodle
                if (mDoodleDraws == null) {
                    return;
                }

                // Each stored draw is sent to the joining user alone, in stored order.
                for (JCDoodleAction doodleAction : mDoodleDraws) {

                    sendDoodleAction(doodleAction, userId);
                }

            }
            // owner 状态变化, 由会议主持人清除 owner
            else if (type == EVENT_PARTP_LEAVE && TextUtils.equals(mDoodleOwner, userId)) {

                // Only a participant whose isOwner() is true clears the property, so one member
                // acts rather than every remaining one.
                JCParticipant participant = mConferenceApi.getParticipant(mApi.getOwnUserId());
                if (participant == null || !participant.isOwner()) {
                    return;
                }
                // 清除 owner
                mConferenceApi.setCustomProperty(DOODLE_OWNER, null);

            }
            // 自己状态变化时, owner 已离会则清除 owner
            else if (type == EVENT_PARTP_ROLE_CHANGED && TextUtils.equals(userId, mApi.getOwnUserId())) {

                // Handles a role change of this user that happens after the doodle owner has
                // already left.
                JCParticipant participant = mConferenceApi.getParticipant(mDoodleOwner);
                if (participant == null || !participant.hasLeft()) {
                    return;
                }
                mConferenceApi.setCustomProperty(DOODLE_OWNER, null);

            }
        }

    }

    @Override
    public void onJCDataReceived(String key, String value, String fromUser) {

        if (TextUtils.equals(key, DATA_TYPE_DOODLE)) {

            // Content that cannot be parsed yields type -1 and falls to the default case.
            JCDoodleAction doodle = new JCDoodleAction.Parser(value).parse();
            // Local state is updated before listeners run, so a listener calling getExistDraws
            // already sees the change.
            switch (doodle.getActionType()) {

                case JC_DOODLE_ACTION_DRAW:
                    addDoodleDraw(doodle);
                    break;
                case JC_DOODLE_ACTION_CLEAN:
                    cleanDoodleDraw();
                    break;

                case JC_DOODLE_ACTION_UNDO:
                    userCancelDoodleDraw(fromUser);
                    break;

                case JC_DOODLE_ACTION_UNKNOWN:
                case JC_DOODLE_ACTION_START:
                case JC_DOODLE_ACTION_STOP:
                case JC_DOODLE_ACTION_OWNER_CHANGED:
                default:
                    break;
            }

            // Every doodle message reaches listeners, including unknown and -1 types, with the
            // parsed action and its sender.
            postAction(doodle.getActionType(), doodle, fromUser);
        }
    }

    /**
     * doodle is null for the start, stop and owner-change events raised from conference state.
     */
    private void postAction(int action, JCDoodleAction doodle, String user) {

        if (mListeners != null && mListeners.size() > 0) {
            for (JCDoodleListener listener : mListeners) {
                listener.onActionReceived(action, doodle, user);
            }
        }
    }

    /**
     * 添加一笔签名
     *
     * @param doodleAction doodle 数据结构
     */
    private void addDoodleDraw(JCDoodleAction doodleAction) {

        if (mDoodleDraws == null) {
            mDoodleDraws = new ArrayList<>();
        }
        mDoodleDraws.add(doodleAction);
    }

    /**
     * 删除userId的上一笔签名
     *
     * @param userId userId
     */
    private void userCancelDoodleDraw(String userId) {

        if (mDoodleDraws == null || mDoodleDraws.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // Scans from the end and removes only the newest draw by that user; for draws [A1, B1,
        // A2], an undo by A removes A2 and leaves [A1, B1].
        int i = mDoodleDraws.size();
        while (--i >= 0) {
            if (TextUtils.equals(userId, mDoodleDraws.get(i).getUserId())) {
                mDoodleDraws.remove(i);
                return;
            }
        }
    }

    /**
     * 清除所有签名
     */
    private void cleanDoodleDraw() {

        if (mDoodleDraws != null) {
            mDoodleDraws.clear();
            // Set to null so that addDoodleDraw creates a fresh list for the next draw.
            mDoodleDraws = null;
        }
    }

    private void logInfo(String msg) {
        mApi.log(LOG_TYPE_INFO, TAG, msg);
    }
}
