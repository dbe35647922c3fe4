/*
 * Singleton that tracks the handle of the conference currently joined and relays conference data
 * notifications, which arrive as local broadcasts, to one listener. start registers the receiver
 * for join, leave and two data-received actions. A join-OK broadcast stores the handle parsed from
 * its JSON info, a leave resets it to INVALIDID, and other actions go through postNotify. sendData
 * uses the stored handle to send either to the whole conference or to one user. stop both clears
 * the handle and unregisters the receiver.
 */
package com.zenrimex.datatransport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zenrimex.JCApiConstants;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class DataTransportEngine implements MtcConfConstants, MtcConstants, JCApiConstants {

    private static final String TAG = DataTransportEngine.class.getSimpleName();

    /**
     * Set only by the receiver and by stop; sendData and postNotify compare against it, so it must
     * match the conference currently joined.
     */
    private int mConferenceHandle;

    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "MtcConfJoinOkNotification")) {
                // Any parse failure, including a missing key or info that is not a JSON object, is
                // caught and leaves the previous handle in place.
                try {
                    String info = intent.getStringExtra(EXTRA_INFO);
                    JSONObject jsonObject = (JSONObject) new JSONTokener(info).nextValue();
                    mConferenceHandle = jsonObject.getInt("MtcConfIdKey");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (TextUtils.equals(intent.getAction(), "MtcConfDidLeaveNotification")) {
                mConferenceHandle = INVALIDID;
            } else {
                // Only the two data-received actions reach here, since start registers no other
                // actions.
                postNotify(intent.getAction(), intent.getStringExtra(EXTRA_INFO));
            }
        }
    };

    private DataTransportEngine() {
    }

    static DataTransportEngine getInstance() {
        return DataTransportEngineHolder.INSTANCE;
    }

    private static class DataTransportEngineHolder {
        /**
         * Created on the first getInstance call, when the JVM initialises this holder class.
         */
        private static final DataTransportEngine INSTANCE = new DataTransportEngine();
    }

    void start(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MtcConfJoinOkNotification");
        filter.addAction("MtcConfDataReceivedNotification");
        filter.addAction("MtcConfBypassDataReceivedNotification");
        filter.addAction("MtcConfDidLeaveNotification");
        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadCastReceiver, filter);
    }

    void stop(Context context) {
        mConferenceHandle = INVALIDID;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadCastReceiver);
    }

    int sendData(String type, String content, String toId) {
        int result;
        int confHandle = getConferenceHandle();
        // With no joined conference nothing is sent and ZFAILED is returned.
        if (confHandle == INVALIDID) {
            result = ZFAILED;
        } else {
            String myUri = getOwnUserUri();
            // Packs the type and own URI into a JSON string sent as the data type; type "t" and
            // URI "u" give {"DATA_TYPE":"t","DATA_SENDER":"u"}, which JCDataTransportApiImpl
            // parses on receipt to recover both.
            String dataId = String.format(Locale.getDefault(), "{\"DATA_TYPE\":\"%s\",\"DATA_SENDER\":\"%s\"}", type, myUri);
            // An empty or null toId sends to the whole conference through the bypass call;
            // otherwise toId is turned into a URI for a single recipient.
            if (TextUtils.isEmpty(toId)) {
                result = TextUtils.isEmpty(dataId) ? ZFAILED : MtcConf.Mtc_ConfSendBypassData(confHandle, dataId, content);
            } else {
                String toUri = UserId2UserUri(toId);
                result = TextUtils.isEmpty(dataId) ? ZFAILED : MtcConf.Mtc_ConfSendData(confHandle, toUri, dataId, content);

            }
        }
        return result;
    }

    String getOwnUserUri() {
        return MtcUe.Mtc_UeGetUri();
    }


    String UserId2UserUri(String userId) {
        return MtcUser.Mtc_UserFormUri(3, userId);
    }

    int getConferenceHandle() {
        return mConferenceHandle;
    }

    private void postNotify(String name, String info) {
        // Empty info is dropped, as is info whose JSON lacks the handle key.
        if (TextUtils.isEmpty(info)) {
            return;
        }
        int handle;
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(info).nextValue();
            handle = jsonObject.getInt("MtcConfIdKey");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Data tagged with another conference's handle, or arriving with no listener set, is
        // discarded; cookie is always passed as 0.
        if (handle == mConferenceHandle
                && mDataTransportListener != null) {
            mDataTransportListener.dataTransportNotified(name, 0, info);
        }

    }

    private DataTransportNotifyListener mDataTransportListener;

    void setDataTransportListener(DataTransportNotifyListener dataTransportListener) {
        this.mDataTransportListener = dataTransportListener;
    }

    interface DataTransportNotifyListener {
        void dataTransportNotified(String name, int cookie, String info);
    }
}
