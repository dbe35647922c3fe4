package com.cyvabex.cloud.lemon;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

// Stand-in for the video SDK's engine client (native in the SDK): profiles, start/stop, login
// against the accounts of an in-process stand-in of the cloud service, and the notifications it
// sends to the static Java method named by Mtc_CliSetJavaNotify, later on the main looper.
public class MtcCli implements MtcConstants {

    /** The cloud service's accounts: user name -> password. */
    static final Map<String, String> sAccounts = new HashMap<>();

    static String sProfileDir;
    static String sOpenUser;
    static boolean sStarted;
    static String sLoginUser;
    static final Map<String, String> sDevInfo = new HashMap<>();
    static int sNetwork;
    private static String sNotifyClass;
    private static String sNotifyMethod;

    public static int Mtc_CliInit(String profileDir, String extra) {
        if (TextUtils.isEmpty(profileDir) || !new File(profileDir).isDirectory()) {
            return ZFAILED;
        }
        sProfileDir = profileDir;
        return ZOK;
    }

    public static void Mtc_CliSetJavaNotify(String className, String methodName) {
        sNotifyClass = className;
        sNotifyMethod = methodName;
    }

    public static void Mtc_CliDestroy() {
        Mtc_CliStop();
        Mtc_CliClose();
        sProfileDir = null;
    }

    public static int Mtc_CliOpen(String userName) {
        if (sProfileDir == null || TextUtils.isEmpty(userName)) {
            return ZFAILED;
        }
        sOpenUser = userName;
        return ZOK;
    }

    public static int Mtc_CliStart() {
        if (sOpenUser == null) {
            return ZFAILED;
        }
        sStarted = true;
        return ZOK;
    }

    public static void Mtc_CliStop() {
        sStarted = false;
        sLoginUser = null;
    }

    public static void Mtc_CliClose() {
        sOpenUser = null;
    }

    public static int Mtc_CliSetDevInfo(String key, String value) {
        sDevInfo.put(key, value);
        return ZOK;
    }

    /** Answers at once; the outcome follows as a login-ok or login-did-fail notification. */
    public static int Mtc_CliLogin(int mode, String localIp) {
        if (!sStarted) {
            return ZFAILED;
        }
        String user = MtcUeDb.Mtc_UeDbGetUserName();
        int status = 0;
        if (!sAccounts.containsKey(user)) {
            status = 57604;
        } else if (TextUtils.isEmpty(MtcUeDb.sAppKey)
                || !TextUtils.equals(sAccounts.get(user), MtcUeDb.Mtc_UeDbGetPassword())) {
            status = 57603;
        }
        if (status == 0) {
            sLoginUser = user;
            notify("MtcCliServerLoginOkNotification", 0, "{}");
        } else {
            notify("MtcCliServerLoginDidFailNotification", 0, "{\"MtcCliStatusCodeKey\":" + status + "}");
        }
        return ZOK;
    }

    public static int Mtc_CliLogout() {
        if (sLoginUser == null) {
            return ZFAILED;
        }
        sLoginUser = null;
        notify("MtcCliServerDidLogoutNotification", 0, "{}");
        return ZOK;
    }

    /** Made once per install and kept in the profile folder. */
    public static String Mtc_CliGetDevId() {
        if (sProfileDir == null) {
            return null;
        }
        Properties p = load(new File(sProfileDir, "device.properties"));
        String id = p.getProperty("id");
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.setProperty("id", id);
            save(p, new File(sProfileDir, "device.properties"));
        }
        return id;
    }

    public static void Mtc_CliNetworkChanged(int pref) {
        sNetwork = pref;
    }

    /** The opened user's profile folder, or null when none is open. */
    static File profile() {
        if (sProfileDir == null || sOpenUser == null) {
            return null;
        }
        File dir = new File(sProfileDir, sOpenUser);
        dir.mkdirs();
        return dir;
    }

    static Properties load(File file) {
        Properties p = new Properties();
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return p;
    }

    static boolean save(Properties p, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            p.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Delivers a notification later on the main looper, as the native engine's thread would. */
    static void notify(final String name, final int cookie, final String info) {
        final String className = sNotifyClass;
        final String methodName = sNotifyMethod;
        if (className == null || methodName == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!className.equals(sNotifyClass)) {
                return;
            }
            try {
                Method method = Class.forName(className.replace('/', '.'), true, MtcCli.class.getClassLoader())
                        .getDeclaredMethod(methodName, String.class, int.class, String.class);
                method.setAccessible(true);
                method.invoke(null, name, cookie, info);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
