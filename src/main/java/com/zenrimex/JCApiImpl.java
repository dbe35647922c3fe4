/*
 * Implements JCApi as a state machine over an MtcEngine. initialize stores the engine and network
 * manager and takes the engine's init result as the first state. login and logout drive the
 * engine; the engine's notifications arrive in mtcNotified and connectivity changes in
 * networkChanged. Those paths change state through setState, which posts listener callbacks to a
 * shared Handler. Account mode and server address live in JCConfigurationManager, which initialize
 * resets. Notifications this class does not handle are rebroadcast locally as intents.
 */
package com.zenrimex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cyvabex.cloud.lemon.MtcCliCfgConstants;
import com.cyvabex.cloud.lemon.MtcCliConstants;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUeConstants;
import com.cyvabex.cloud.lemon.MtcUserConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class JCApiImpl extends JCApi implements MtcEngine.MtcNotifyListener, NetworkManager.NetChangeListener,
        JCApiConstants, MtcConstants, MtcCliConstants, MtcUeConstants, MtcUserConstants, MtcCliCfgConstants {

    /**
     * States are compared numerically throughout. For example, mState > STATE_LOGIN_FAILED covers
     * logging out, logging in, reconnecting and logged in.
     */
    private int mState = STATE_NONE;
    /**
     * Gates only debug messages; info and error messages are forwarded at every level.
     */
    private int mLogLevel = LOG_LEVEL_DEBUG;

    private Context mAppContext;
    private MtcEngine mMtcEngine;
    /**
     * Listener additions, removals and state callbacks are posted here, and they run in posting
     * order on this handler's thread.
     */
    private static Handler sHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    private NetworkManager mNetworkManager;
    private List<JCStateListener> mJCStateListeners;

    /**
     * Set when the network comes back during a login. The next login or account-creation failure
     * is then retried instead of reported, and doLogin or doUeCreate clears the flag again.
     */
    private boolean mNeedRetry;

    @Override
    public boolean initialize(Context context, String appKey) {
        // Uses the shared MtcEngine and NetworkManager singletons.
        return initialize(context, appKey, MtcEngine.getInstance(), NetworkManager.getInstance());
    }

    /**
     * Lets package code supply the engine and network manager. A second call is refused until
     * destroy sets STATE_NONE, because the earlier init's result stays in mState unless it was
     * STATE_NONE.
     */
    boolean initialize(Context context, String appKey, MtcEngine mtcEngine, NetworkManager manager) {
        if (mState != STATE_NONE) {
            logError("already initialized.");
            return false;
        }

        // The state check runs first, so a repeated call with a null context logs and returns
        // false instead of throwing.
        if (context == null) throw new RuntimeException("appContext cannot be null!");
        // Only the application context is kept, so this singleton holds no activity.
        mAppContext = context.getApplicationContext();

        if (TextUtils.isEmpty(appKey)) throw new RuntimeException("appKey cannot be empty. " +
                "Please visit http://justalkcloud.com to get your own appKey");

        mNetworkManager = manager;
        mNetworkManager.initialize(mAppContext);
        mNetworkManager.addNetChangeListener(this);
        // Resetting here discards any account mode or server address set earlier, so those must be
        // set after initialize.
        JCConfigurationManager.getInstance().reset();

        mMtcEngine = mtcEngine;
        // Only STATE_INIT counts as success; any other result still becomes the state.
        mState = mMtcEngine.init(mAppContext, appKey);
        mMtcEngine.setMtcNotifyListener(this);

        if (mState == STATE_INIT) {
            logInfo("initialized");
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // Sets STATE_NONE directly, without setState, and clears the listeners, so no listener
        // hears this change. getContext throws afterwards until the next initialize.
        logInfo("destroy");
        if (mMtcEngine != null) mMtcEngine.destroy();
        mState = STATE_NONE;
        if (mNetworkManager != null) mNetworkManager.removeNetChangeListener(this);
        if (mJCStateListeners != null) {
            mJCStateListeners.clear();
            mJCStateListeners = null;
        }
        if (mAppContext != null) mAppContext = null;
    }

    @Override
    public void registerJCStateListener(final JCStateListener listener) {
        // The list is created at once, so notifyStateChanged starts posting. The add itself is
        // posted, skips a listener already present, and is dropped if destroy cleared the list
        // first.
        if (mJCStateListeners == null) {
            mJCStateListeners = new ArrayList<>();
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mJCStateListeners != null && !mJCStateListeners.contains(listener)) {
                    mJCStateListeners.add(listener);
                }
            }
        });
    }

    @Override
    public void unregisterJCStateListener(final JCStateListener listener) {
        // Posted like registration, so callbacks already queued still reach this listener before
        // the removal runs.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mJCStateListeners != null) {
                    mJCStateListeners.remove(listener);
                }
            }
        });
    }

    @Override
    public void setAccountMode(int accountMode) {
        if (accountMode != JCApiConstants.ACCOUNT_MODE_ANONYMOUS &&
                accountMode != JCApiConstants.ACCOUNT_MODE_ASSIGNATION)
            throw new RuntimeException("account mode should to be ACCOUNT_MODE_ANONYMOUS or ACCOUNT_MODE_ASSIGNATION");
        // Throws once a logout, login or reconnection is under way or the client is logged in. It
        // is allowed in STATE_INIT, STATE_LOGOUTED, STATE_LOGIN_FAILED and the negative states.
        if (mState > STATE_LOGIN_FAILED)
            throw new RuntimeException("account mode should to be set before setupForLogin");
        JCConfigurationManager.getInstance().getConfiguration().setAccountMode(accountMode);
    }

    @Override
    public int getAccountMode() {
        return JCConfigurationManager.getInstance().getConfiguration().getAccountMode();
    }

    @Override
    public void setServerAddress(String serverAddress) {
        if (mState > STATE_LOGIN_FAILED)
            throw new RuntimeException("server address should to be set before setupForLogin");
        JCConfigurationManager.getInstance().getConfiguration().setServerAddress(serverAddress);
    }

    @Override
    public String getServerAddress() {
        return JCConfigurationManager.getInstance().getConfiguration().getServerAddress();
    }

    @Override
    public String getOwnUserId() {
        // Returns null until a login has at least started, meaning STATE_LOGINING or a later
        // state.
        if (mState < STATE_LOGINING) {
            logError("getOwnUserId state invalid.");
            return null;
        }
        if (mMtcEngine != null) {
            return mMtcEngine.getUserId();
        }
        return null;
    }

    @Override
    public int login(String userID, String password) {
        logInfo("login");
        // Uses the same state rule as setAccountMode: login is refused while logging out, logging
        // in, reconnecting or logged in.
        if (mState > STATE_LOGIN_FAILED) {
            logError("login invalid state.");
            return JCApiConstants.JC_FAILED;
        }

        // Before initialize or after destroy, getContext throws here.
        if (!mNetworkManager.hasNet(getContext())) {
            logError("login net unavailable.");
            return JCApiConstants.JC_FAILED;
        }

        JCConfigurationManager.JCConfiguration configuration = JCConfigurationManager.getInstance().getConfiguration();
        if (configuration.getAccountMode() == ACCOUNT_MODE_ASSIGNATION
                && (TextUtils.isEmpty(userID) || TextUtils.isEmpty(password))) {
            logError("userId and password cannot be empty in assignation mode.");
            return JCApiConstants.JC_FAILED;
        }
        // In anonymous mode the given id and password are ignored, and the engine's device id
        // serves as both.
        if (configuration.getAccountMode() == ACCOUNT_MODE_ANONYMOUS) {
            logDebug("anonymous mode, user device id as username.");
            userID = mMtcEngine.getDevId();
            password = mMtcEngine.getDevId();
        }
        // A failed setup is returned as is and leaves the state unchanged. Otherwise doLogin
        // enters STATE_LOGINING, and the outcome arrives later through mtcNotified.
        int result = mMtcEngine.setupForLogin(userID, password, configuration.getServerAddress());
        if (result != JCApiConstants.JC_OK) {
            return result;
        }

        return doLogin();
    }

    @Override
    public int logout() {
        logInfo("logout");
        // Allowed only from STATE_LOGINING, STATE_RECONNECTING or STATE_LOGINED.
        if (mState < STATE_LOGINING) {
            logError("logout invalid state.");
            return JCApiConstants.JC_FAILED;
        }
        setState(STATE_LOGOUTING, JCApiConstants.ERR_NONE);

        // If the engine refuses to log out, the session ends locally at once and the state drops
        // to STATE_INIT. Otherwise STATE_LOGOUTING holds until a logout notification or a loss of
        // network. Either way the call returns JC_OK.
        if (JCApiConstants.JC_OK != mMtcEngine.logout()) {
            mMtcEngine.logoutOkOrKicked();
            setState(STATE_INIT, JCApiConstants.ERR_NONE);
        }
        return JCApiConstants.JC_OK;
    }

    @Override
    public boolean isOnline() {
        // True only in STATE_RECONNECTING (6) and STATE_LOGINED (7).
        return mState > STATE_LOGINING;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setLogLevel(int level) {
        mLogLevel = level;
    }

    @Override
    public void log(int type, String tag, String message) {
        // Drops every message in STATE_NONE or a negative state, which keeps this from touching
        // mMtcEngine before initialize. For example, the "already initialized" error after an init
        // that returned a negative state is never written.
        if (mState < STATE_INIT) {
            return;
        }
        if (type == LOG_TYPE_INFO) {
            mMtcEngine.logInfo(tag, message);
        } else if (type == LOG_TYPE_ERROR) {
            mMtcEngine.logError(tag, message);
        } else if (type == LOG_TYPE_DEBUG && mLogLevel > LOG_LEVEL_INFO) {
            mMtcEngine.logDebug(tag, message);
        }
    }

    @Override
    protected void setState(final int state, final int statCode) {
        logDebug("setState:" + state + " statCode:" + statCode + " mState:" + mState);
        // Repeating the current state notifies nobody, and its status code is lost. For example, a
        // retried doLogin while already in STATE_LOGINING sends no callback.
        if (mState == state) {
            return;
        }

        mState = state;
        notifyStateChanged(state, statCode);
    }

    @Override
    protected Context getContext() {
        if (mAppContext == null) {
            throw new RuntimeException("NEED TO initialize JCApi first");
        }
        return mAppContext;
    }

    @Override
    public void mtcNotified(String name, int misc, String info) {
        logDebug("mtcNotified name: " + name);
        // Both local and server login success complete the login.
        if ("MtcCliLocalLoginOkNotification".equals(name) ||
                "MtcCliServerLoginOkNotification".equals(name)) {
            loginOk();
        } else if ("MtcCliServerDidLogoutNotification".equals(name)) {
            logoutOk();
        } else if ("MtcCliServerLogoutedNotification".equals(name)) {
            logouted(getCliStatusCode(info));
        } else if ("MtcCliServerLoginDidFailNotification".equals(name)) {
            // Only status 57604 leads to account creation. Any other failure is retried if the
            // network came back during the login, and is otherwise reported with its translated
            // code.
            if (getCliStatusCode(info) == 57604) {
                // create the account; login follows on MtcUeCreateOkNotification
                doUeCreate();
            } else if (mNeedRetry) {
                doLogin();
            } else {
                loginDidFail(getCliStatusCode(info));
            }
        } else if ("MtcUeCreateOkNotification".equals(name)) {
            doLogin();
        } else if ("MtcUeCreateDidFaillNotification".equals(name)) {
            // A creation failure with reason 0 still goes on to login.
            if (getUeReason(info) == 0) {
                doLogin();
            } else if (mNeedRetry) {
                doUeCreate();
            } else {
                loginDidFail(getUeReason(info));
            }
        } else if ("MtcCliReconnectOkNotification".equals(name)) {
            reconnected();
        } else {
            // Any other notification is rebroadcast as a local intent whose action is the
            // notification name, with info and misc as extras. sendBroadcastSync runs matching
            // receivers before it returns.
            Intent intent = new Intent(name);
            intent.putExtra(EXTRA_INFO, info);
            intent.putExtra(EXTRA_COOKIE, misc);

            LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(intent);
        }
    }

    @Override
    public void networkChanged() {
        logDebug("networkChanged setupForLogin state:" + mState);
        boolean bHasNet = mNetworkManager.hasNet(getContext());
        // Tells the engine about connectivity: -1 when a network is present and -2 when not.
        mMtcEngine.netChanged(bHasNet ? -1 : -2);

        if (bHasNet) {
            // Regaining a network mid-login arms a retry of a failing login. Regaining it while
            // logged in moves to STATE_RECONNECTING until MtcCliReconnectOkNotification restores
            // STATE_LOGINED.
            if (mState == STATE_LOGINING) {
                mNeedRetry = true;
            } else if (mState == STATE_LOGINED) {
                setState(STATE_RECONNECTING, ERR_NONE);
            }
        } else if (mState == STATE_LOGOUTING) {
            logoutOk();
        }
    }

    private void notifyStateChanged(final int state, final int statCode) {
        if (mJCStateListeners != null) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because destroy may have cleared the list after this runnable
                    // was posted.
                    if (mJCStateListeners == null) {
                        return;
                    }
                    Iterator<JCStateListener> it = mJCStateListeners.iterator();
                    while (it.hasNext()) {
                        it.next().JCStateChanged(state, statCode);
                    }
                }
            });
        }
    }

    private int doLogin() {
        logInfo("doLogin");
        // Clears the retry flag so each armed retry is spent once, and enters STATE_LOGINING
        // before asking the engine to log in.
        mNeedRetry = false;
        setState(STATE_LOGINING, ERR_NONE);
        return mMtcEngine.doLogin();
    }

    private int doUeCreate() {
        logInfo("doUeCreate");
        mNeedRetry = false;
        return mMtcEngine.ueCreate();
    }


    /**
     * Unlike logoutOk and logouted, this tells the engine before changing state, so listeners hear
     * STATE_LOGINED only after loginOk has run.
     */
    private void loginOk() {
        logInfo("loginOK");
        mMtcEngine.loginOk();
        setState(STATE_LOGINED, ERR_NONE);
    }

    private void reconnected() {
        logInfo("reconnected");
        setState(STATE_LOGINED, ERR_NONE);
    }

    private void logoutOk() {
        logInfo("logoutOk");
        setState(STATE_INIT, ERR_NONE);
        mMtcEngine.logoutOkOrKicked();
    }

    private void logouted(int reason) {
        logInfo("logouted reason: " + reason);
        setState(STATE_LOGOUTED, translateStateCode(reason));
        mMtcEngine.logoutOkOrKicked();
    }

    private void loginDidFail(int stateCode) {
        logInfo("login failed, stateCode: " + stateCode);
        mMtcEngine.loginDidFail();
        setState(STATE_LOGIN_FAILED, translateStateCode(stateCode));
    }

    /**
     * Maps engine status codes to ERR_ codes: 57603 gives ERR_LOGIN_AUTH_FAILED and 57605 gives
     * ERR_LOGIN_TIMEOUT. Anything else, such as the parse default 57616, gives ERR_NONE.
     */
    private int translateStateCode(int reason) {
        int error;
        switch (reason) {
            case 57603:
                error = ERR_LOGIN_AUTH_FAILED;
                break;
            case 57605:
                error = ERR_LOGIN_TIMEOUT;
                break;
            default:
                error = ERR_NONE;
        }
        return error;
    }

    private int getCliStatusCode(String info) {
        // Falls back to 57616 when info lacks MtcCliStatusCodeKey or is not valid JSON.
        int reason = 57616;
        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            reason = json.optInt("MtcCliStatusCodeKey", 57616);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reason;
    }

    private int getUeReason(String info) {
        // Falls back to 6 when the reason key is missing or when parsing fails in any way, since
        // every exception is caught here.
        int reason = 6;
        try {
            JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
            reason = json.optInt("MtcUeReasonKey", 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reason;

    }


    /**
     * These helpers go through log, so they obey its state and level checks.
     */
    private void logInfo(String message) {
        log(LOG_TYPE_INFO, TAG, message);
    }

    private void logError(String message) {
        log(LOG_TYPE_ERROR, TAG, message);
    }

    private void logDebug(String message) {
        log(LOG_TYPE_DEBUG, TAG, message);
    }


}
