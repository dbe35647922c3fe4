/*
 * Implements the public data transport API on top of DataTransportEngine. initialize sets this
 * object as the engine's listener and starts it, sendData forwards to the engine, and incoming
 * notifications come back through dataTransportNotified. Received data is split into a type, a
 * sender ID and content, then handed to every registered listener in registration order.
 * initialize succeeds only once until destroy runs, and destroy tears down only when no listeners
 * remain.
 */
package com.zenrimex.datatransport;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.JCApi;
import com.zenrimex.JCApiConstants;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class JCDataTransportApiImpl extends JCDataTransportApi
        implements JCDataConstants, JCApiConstants, DataTransportEngine.DataTransportNotifyListener {

    private DataTransportEngine mDataTransportEngine;

    private boolean mHasInitialized;

    private List<JCDataTransportListener> mJCDataTransportListeners;

    @Override
    public boolean initialize(Context context) {
        return initialize(context, DataTransportEngine.getInstance());
    }

    /**
     * Package-private so another engine can be supplied; a second call before destroy returns
     * false and keeps the first engine.
     */
    boolean initialize(Context context, DataTransportEngine engine) {
        if (mHasInitialized) {
            return false;
        }
        mHasInitialized = true;
        mDataTransportEngine = engine;
        mDataTransportEngine.setDataTransportListener(this);
        mDataTransportEngine.start(context);
        return true;
    }

    @Override
    public void destroy(Context context) {
        // While any listener is still registered destroy does nothing: the engine keeps running
        // and initialize stays blocked.
        if (mJCDataTransportListeners == null || mJCDataTransportListeners.isEmpty()) {
            if (mJCDataTransportListeners != null) {
                mJCDataTransportListeners.clear();
                mJCDataTransportListeners = null;
            }
            mHasInitialized = false;
            mDataTransportEngine.stop(context);
        }
    }

    @Override
    public void registerJCDataTransportListener(JCDataTransportListener listener) {
        if (mJCDataTransportListeners == null) {
            mJCDataTransportListeners = new ArrayList<>();
        }
        // Duplicates by equals are ignored, so each listener gets each item once.
        if (!mJCDataTransportListeners.contains(listener)) {
            mJCDataTransportListeners.add(listener);
        }
    }

    @Override
    public void unregisterJCDataTransportListener(JCDataTransportListener listener) {
        if (mJCDataTransportListeners != null) {
            mJCDataTransportListeners.remove(listener);
        }
    }

    @Override
    public int sendData(String type, String content) {
        return sendData(type, content, null);
    }

    @Override
    public int sendData(String type, String content, String toId) {
        logDebug("sendData -->" + content);
        // Rejects only when both are empty; an empty type with content, or the reverse, is still
        // sent.
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(content)){
            return MtcConstants.ZFAILED;
        }
        return mDataTransportEngine.sendData(type, content, toId);
    }

    private void postData(String type, String content, String uid) {
        if (mJCDataTransportListeners != null) {
            for (JCDataTransportListener listener : mJCDataTransportListeners) {
                listener.onJCDataReceived(type, content, uid);
            }
        }
    }

    /**
     * 处理接收数据
     */
    private void handleReceiveConfData(String info) {
        // If the outer JSON cannot be read, these stay empty and the listeners are still called.
        String dataId = "";
        String content = "";
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(info).nextValue();
            dataId = jsonObject.getString("MtcConfDataTypeKey");
            content = jsonObject.getString("MtcConfDataContentKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataType;
        String userId = null;
        try {
            logDebug("solo ReceiveData json");
            // The type field is expected to be the JSON built by the engine's sendData;
            // {"DATA_TYPE":"t","DATA_SENDER":"u"} yields type t and the user ID taken from u.
            JSONObject dataIdJsonObject = new JSONObject(dataId);
            dataType = dataIdJsonObject.getString("DATA_TYPE");
            String senderUri = dataIdJsonObject.getString("DATA_SENDER");
            userId = MtcUser.Mtc_UserGetId(senderUri);
        } catch (JSONException e) {
            logDebug("solo ReceiveData custom ");
            e.printStackTrace();
            // Type text that is not JSON, such as a plain custom string, becomes the type
            // unchanged with a null sender; this also replaces a DATA_TYPE already read when
            // DATA_SENDER is missing.
            dataType = dataId;
        }
        postData(dataType, content, userId);
    }

    /**
     * 处理接收广播数据
     */
    private void handleReceiveConfBroadcastData(String info) {
        // Same parsing and fallback as handleReceiveConfData, used for data sent to the whole
        // conference.
        String dataId = "";
        String content = "";
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(info).nextValue();
            dataId = jsonObject.getString("MtcConfDataTypeKey");
            content = jsonObject.getString("MtcConfDataContentKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataType;
        String userId = null;
        try {
            logDebug("all ReceiveData json");
            JSONObject dataIdJsonObject = new JSONObject(dataId);
            dataType = dataIdJsonObject.getString("DATA_TYPE");
            String senderUri = dataIdJsonObject.getString("DATA_SENDER");
            userId = MtcUser.Mtc_UserGetId(senderUri);

        } catch (JSONException e) {
            e.printStackTrace();
            logDebug("all ReceiveData custom");
            dataType = dataId;
        }
        postData(dataType, content, userId);
    }

    private void logDebug(String info) {
        JCApi.getInstance().log(LOG_TYPE_DEBUG, TAG, info);
    }

    private String info;

    @Override
    public void dataTransportNotified(String name, int cookie, String info) {
        // Stored before the empty checks, so getInfo returns the latest notification's info even
        // when it is empty or has an unhandled name.
        this.info = info;
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(info)) {
            return;
        }
        // Any other name falls through with no action.
        switch (name) {
            case "MtcConfDataReceivedNotification":
                handleReceiveConfData(info);
                break;
            case "MtcConfBypassDataReceivedNotification":
                handleReceiveConfBroadcastData(info);
                break;
        }
    }

    String getInfo() {
        return info;
    }
}
