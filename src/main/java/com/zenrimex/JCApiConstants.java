/*
 * Shared constants for the client. They cover error codes, result codes taken from Mtc, connection
 * states, account modes, broadcast extra keys, and log levels and types.
 */
package com.zenrimex;

import com.cyvabex.cloud.lemon.Mtc;

/**
 * JCApi constants
 */
public interface JCApiConstants {

    /**
     * error code
     */
    int ERR_NONE = 0;
    int ERR_LOGIN_NET_UNAVAILABLE = 1;
    int ERR_LOGIN_AUTH_FAILED = 2;
    int ERR_LOGIN_TIMEOUT = 3;

    int JC_INVALIDID = Mtc.INVALIDID;
    int JC_OK = Mtc.ZOK;
    int JC_FAILED = Mtc.ZFAILED;

    /**
     * state
     */
    int STATE_NONE = 0;
    /**
     * JCApiImpl compares states by number, so this order matters. For example, login needs a state
     * of at most STATE_LOGIN_FAILED (3), and isOnline needs one above STATE_LOGINING (5).
     */
    int STATE_INIT = 1;
    int STATE_LOGOUTED = 2;
    int STATE_LOGIN_FAILED = 3;
    int STATE_LOGOUTING = 4;
    int STATE_LOGINING = 5;
    int STATE_RECONNECTING = 6;
    int STATE_LOGINED = 7;
    /**
     * Negative states sit below STATE_INIT, so JCApiImpl.log drops messages while one of them is
     * current.
     */
    int STATE_NOT_SUPPORTED = -1;
    int STATE_UNKNOWN = -2;
    int STATE_STORAGE_REMOVED = -3;
    int STATE_UNSATISFIED_LINK_ERROR = -4;
    int STATE_LIB_NOT_FOUND = -5;

    /**
     * account mode
     */
    int ACCOUNT_MODE_ANONYMOUS = 0;
    int ACCOUNT_MODE_ASSIGNATION = 1;

    /**
     * intent extra info.
     */
    String EXTRA_INFO = "extra_info";
    /**
     * Both extra keys carry the notification info and the misc value on intents that JCApiImpl
     * rebroadcasts.
     */
    String EXTRA_COOKIE = "extra_cookie";

    /**
     * log level
     */

    int LOG_LEVEL_NONE = 0;
    int LOG_LEVEL_INFO = 1;
    int LOG_LEVEL_DEBUG = 2;

    /**
     * log type
     */
    int LOG_TYPE_INFO = 0;
    int LOG_TYPE_DEBUG = 1;
    int LOG_TYPE_ERROR = 2;
}
