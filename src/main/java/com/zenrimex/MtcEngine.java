/*
 * Wraps the native client library as a process-wide singleton that starts it, logs in and out, and
 * relays its events to one listener. init loads the native library, points logs and profiles at
 * app storage, and registers the static notified method as the native callback. After that,
 * setupForLogin and then doLogin start a session. A shared Handler runs five-second watchdogs that
 * loginOk and logoutOkOrKicked cancel, and a runnable that downloads MDM data again every 24
 * hours. All instances share the static Handler and Runnable, and the singleton holds the one
 * listener.
 */
package com.zenrimex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyvabex.cloud.avatar.ZpandTimer;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcCliCfg;
import com.cyvabex.cloud.lemon.MtcCliCfgConstants;
import com.cyvabex.cloud.lemon.MtcCliConstants;
import com.cyvabex.cloud.lemon.MtcCliDb;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeConstants;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUserConstants;
import com.cyvabex.cloud.lemon.MtcUtil;
import com.cyvabex.cloud.lemon.MtcVer;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class MtcEngine implements MtcConstants, MtcCliConstants, MtcUserConstants, MtcCliCfgConstants, JCApiConstants,
        MtcUeConstants {

    /**
     * Single receiver of every client event, both native ones passed through notified and the
     * watchdog timeouts, so one listener must be set before login.
     */
    interface MtcNotifyListener {
        void mtcNotified(String event, int id, String data);
    }

    /**
     * Created in the static initializer with no Looper argument, so it runs on the Looper of the
     * thread that first loads this class; that thread must have one.
     */
    private static Handler sHandler;
    private static Runnable sRunnable;

    private String mAppKey;
    private MtcNotifyListener mMtcNotifyListener;

    private final static int MSG_LOGIN_FAILED = 100;
    private final static int MSG_LOGOUT_TIMEOUT = 101;
    private final static String MDM_LAST_DOWNLOAD = "mdm_last_download";
    /**
     * 1440 × 60 × 1000 = 86,400,000 ms, which is 24 hours.
     */
    private final static int MDM_CHECK_TIME_INTERVAL = 1440 * 60 * 1000;

    static {
        sHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOGIN_FAILED:
                        ((MtcEngine) msg.obj).loginDidFailAfterWait();
                        break;
                    case MSG_LOGOUT_TIMEOUT:
                        ((MtcEngine) msg.obj).logoutDidTimeout();
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler fall back to its own handleMessage, which does
                // nothing here.
                return false;
            }
        });
        // Downloads MDM data again once per check interval
        sRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    int ret = MtcMdm.Mtc_MdmDownloadMmp();
                    // Reschedules itself only after a successful download; after a failure the
                    // cycle stops until loginOk posts it again.
                    if (ret == ZOK) {
                        MtcProfDb.Mtc_ProfDbSetExtParm(MDM_LAST_DOWNLOAD, String.valueOf(System.currentTimeMillis()));
                        sHandler.postDelayed(this, MDM_CHECK_TIME_INTERVAL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private MtcEngine() {

    }

    private static final class MtcObjectHolder {
        private final static MtcEngine INSTANCE = new MtcEngine();
    }

    static MtcEngine getInstance() {
        return MtcObjectHolder.INSTANCE;
    }

    /**
     * Returns a STATE_ code rather than throwing. STATE_INIT is returned only when every step
     * succeeds, and destroy should undo a successful init.
     */
    int init(Context context, String appKey) {
        mAppKey = appKey;

        int ret = STATE_NOT_SUPPORTED;
        // Only armeabi-v7a devices are supported; on any other ABI the method returns
        // STATE_NOT_SUPPORTED without touching the native library.
        if (Build.CPU_ABI.equals("armeabi-v7a") || Build.CPU_ABI2.equals("armeabi-v7a")) {
            // Preset so that the catch below reports a failed System.loadLibrary as
            // STATE_UNSATISFIED_LINK_ERROR.
            ret = STATE_UNSATISFIED_LINK_ERROR;
            try {
                String path = context.getApplicationInfo().nativeLibraryDir;
                String soName = System.mapLibraryName("mtc");
                File soFile = new File(path, soName);
                // Checks that the .so file exists first, so a library missing from the APK gives
                // STATE_LIB_NOT_FOUND instead of a link error.
                if (soFile.exists() && soFile.isFile() && soFile.canRead()) {
                    System.loadLibrary("mtc");
                } else {
                    return STATE_LIB_NOT_FOUND;
                }
            } catch (UnsatisfiedLinkError e) {
                return ret;
            }

            ZmfAudio.initialize(context);
            ZmfVideo.initialize(context);

            String pkgName = context.getPackageName();

            // Init log & save
            MtcCliCfg.Mtc_CliCfgSetLogLevel(3);
            MtcCliCfg.Mtc_CliCfgSetAppVer(getAppVersion(context));

            final String logDir = getLogDir(context);
            // getLogDir returns null when the directory cannot be created, and init then stops
            // with STATE_STORAGE_REMOVED.
            if (TextUtils.isEmpty(logDir)) {
                return STATE_STORAGE_REMOVED;
            }

            MtcCliCfg.Mtc_CliCfgSetLogDir(logDir);
            MtcCliCfg.Mtc_CliCfgSetContext(context);

            ZpandTimer.init(context, pkgName);

            // Mtc_CliInit
            final String profileDir = getProfileDir(context);
            if (MtcCli.Mtc_CliInit(profileDir, null) != ZOK) {
                ret = STATE_UNKNOWN;
            } else {
                // The native side gets the class in slash-separated form (com/zenrimex/MtcEngine),
                // the form JNI uses, plus the name of the private static notified method it should
                // call.
                MtcCli.Mtc_CliSetJavaNotify(MtcEngine.class.getName().replace('.', '/'), "notified");
                ret = STATE_INIT;
            }
        }
        return ret;
    }

    /**
     * Unregisters the native callback before destroying the client, so notified is not reached
     * during teardown.
     */
    void destroy() {
        MtcCli.Mtc_CliSetJavaNotify(null, null);
        MtcCli.Mtc_CliDestroy();
        ZpandTimer.destroy();
        MtcCliCfg.Mtc_CliCfgSetContext(null);
    }

    void setMtcNotifyListener(MtcNotifyListener listener) {
        mMtcNotifyListener = listener;
    }

    /**
     * The order matters: open the client for this user, write credentials to the DB, apply and
     * save them, then start. Device info is set only after a successful start. Returns ZFAILED if
     * the start fails.
     */
    int setupForLogin(String userName, String password, String network) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            throw new RuntimeException("userId and password can not be empty!");
        }
        // Mtc_CliOpen
        MtcCli.Mtc_CliOpen(userName);

        // userinfo
        MtcUeDb.Mtc_UeDbSetUserName(userName);
        MtcUeDb.Mtc_UeDbSetNetwork(network);
        MtcUeDb.Mtc_UeDbSetAppKey(mAppKey);
        MtcUeDb.Mtc_UeDbSetPassword(password);
        MtcUeDb.Mtc_UeDbSetIdType(3);
        MtcCliDb.Mtc_CliDbApplyAll();
        MtcProf.Mtc_ProfSaveProvision();

        // start
        if (MtcCli.Mtc_CliStart() != ZOK) {
            return ZFAILED;
        }

        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_sw_version", Build.VERSION.RELEASE);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_model", Build.MODEL);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_vendor", Build.MANUFACTURER);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.client_version", MtcVer.Mtc_GetLemonVersion());
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.lang", Locale.getDefault().toString());
        return ZOK;
    }

    int doLogin() {
        // Clears any earlier watchdog so only one failure timer is pending per attempt.
        sHandler.removeMessages(MSG_LOGIN_FAILED);
        int ret = MtcCli.Mtc_CliLogin(1, "0.0.0.0");
        if (ret == ZOK) {
            // If loginOk does not cancel this within 5000 ms, loginDidFailAfterWait reports a
            // login failure to the listener.
            Message message = sHandler.obtainMessage(MSG_LOGIN_FAILED, 0, 0, this);
            sHandler.sendMessageDelayed(message, 5000);
        }
        return ret;
    }

    int logout() {
        int ret = MtcCli.Mtc_CliLogout();
        if (ret == ZOK) {
            // Cancelled by logoutOkOrKicked; otherwise logoutDidTimeout reports a logout after 5
            // seconds.
            Message message = sHandler.obtainMessage(MSG_LOGOUT_TIMEOUT, 0, 0, this);
            sHandler.sendMessageDelayed(message, 5000);
        }
        return ret;
    }

    void loginOk() {
        sHandler.removeMessages(MSG_LOGIN_FAILED);

        long currentTime = System.currentTimeMillis();

        // Schedules the next MDM download. With no stored time, it downloads now. If more than 24
        // h have passed, it downloads now. Otherwise it waits out the rest of the interval; for
        // example, 20 h (72,000,000 ms) ago gives a delay of 86,400,000 − 72,000,000 = 14,400,000
        // ms.
        String lastTime = MtcProfDb.Mtc_ProfDbGetExtParm(MDM_LAST_DOWNLOAD);
        if (lastTime == null) {
            int ret = MtcMdm.Mtc_MdmDownloadMmp();
            if (ret == ZOK) {
                MtcProfDb.Mtc_ProfDbSetExtParm(MDM_LAST_DOWNLOAD, String.valueOf(currentTime));
                sHandler.postDelayed(sRunnable, MDM_CHECK_TIME_INTERVAL);
            }
        } else {
            long lastTimeDiff = currentTime - Long.parseLong(lastTime);
            if (lastTimeDiff > MDM_CHECK_TIME_INTERVAL) {
                int ret = MtcMdm.Mtc_MdmDownloadMmp();
                if (ret == ZOK) {
                    MtcProfDb.Mtc_ProfDbSetExtParm(MDM_LAST_DOWNLOAD, String.valueOf(currentTime));
                    sHandler.postDelayed(sRunnable, MDM_CHECK_TIME_INTERVAL);
                }
            } else {
                sHandler.postDelayed(sRunnable, MDM_CHECK_TIME_INTERVAL - lastTimeDiff);
            }
        }
    }

    void logoutOkOrKicked() {
        sHandler.removeMessages(MSG_LOGOUT_TIMEOUT);
        // Stop and close are posted, so they run on the handler's thread after this call returns,
        // not inside the caller.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                MtcCli.Mtc_CliStop();
                MtcCli.Mtc_CliClose();
            }
        });

        // Ends the periodic MDM download for this session; loginOk posts it again.
        sHandler.removeCallbacks(sRunnable);
    }

    void loginDidFail() {
        sHandler.removeMessages(MSG_LOGIN_FAILED);
        MtcCli.Mtc_CliStop();
        MtcCli.Mtc_CliClose();
    }

    /**
     * Restarts the client, then creates the UE from the user name and password stored by
     * setupForLogin. It arms the same 5-second login-failure watchdog that loginOk cancels.
     */
    int ueCreate() {
        sHandler.removeMessages(MSG_LOGIN_FAILED);
        MtcCli.Mtc_CliStop();
        MtcCli.Mtc_CliStart();
        int ret = MtcUe.Mtc_UeCreate(0, MtcUeDb.Mtc_UeDbGetUserName(), MtcUeDb.Mtc_UeDbGetPassword());
        if (ret == ZOK) {
            Message message = sHandler.obtainMessage(MSG_LOGIN_FAILED, 0, 0, this);
            sHandler.sendMessageDelayed(message, 5000);
        }
        return ret;
    }

    String getUserId() {
        return MtcUeDb.Mtc_UeDbGetId();
    }

    String getDevId() {
        return MtcCli.Mtc_CliGetDevId();
    }

    void netChanged(int pref) {
        MtcCli.Mtc_CliNetworkChanged(pref);
    }

    void logInfo(String module, String str) {
        MtcUtil.Mtc_AnyLogInfoStr(module, str);
    }

    void logDebug(String module, String str) {
        MtcUtil.Mtc_AnyLogDbgStr(module, str);
    }

    void logError(String module, String str) {
        MtcUtil.Mtc_AnyLogErrStr(module, str);
    }

    private void loginDidFailAfterWait() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends a login-failed event in the same event/JSON form the native layer uses, so the
            // listener handles a timeout like a server failure.
            jsonObject.put("MtcCliStatusCodeKey", 57605);
            mMtcNotifyListener.mtcNotified("MtcCliServerLoginDidFailNotification", 0, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void logoutDidTimeout() {
        mMtcNotifyListener.mtcNotified("MtcCliServerDidLogoutNotification", 0, "");
    }

    /**
     * Called by the native layer through the name registered in init; it forwards to the
     * singleton's listener and always returns 0.
     */
    private static int notified(String event, int id, String data) {
        getInstance().mMtcNotifyListener.mtcNotified(event, id, data);
        return 0;
    }

    private static String getAppVersion(Context context) {
        String version = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An unknown package gives an empty version string rather than null.
        if (version == null) version = "";
        return version;
    }

    private static String getProfileDir(Context context) {
        // Prefers app-specific external storage and falls back to internal storage when it is
        // unavailable. Returns null if the profiles directory cannot be created.
        File file = context.getExternalFilesDir(null);
        String dir;
        if (null != file) {
            dir = file.getAbsolutePath();
        } else {
            dir = context.getFilesDir().getAbsolutePath();
        }
        dir += "/mtc/profiles";

        File profileDir = new File(dir);
        if (!profileDir.exists()) {
            boolean b = profileDir.mkdirs();
            if (!b) {
                dir = null;
            }
        }
        return dir;
    }

    private static String getLogDir(Context context) {
        File file = context.getExternalCacheDir();
        String dir;
        if (null != file) {
            dir = file.getAbsolutePath();
        } else {
            dir = context.getCacheDir().getAbsolutePath();
        }
        // Unlike the profile path, this one ends with a slash. It is built from the external
        // cache, or the internal cache when there is none.
        dir += "/mtc/log/";

        File logDir = new File(dir);
        if (!logDir.exists()) {
            boolean b = logDir.mkdirs();
            if (!b) {
                dir = null;
            }
        }
        return dir;
    }
}
