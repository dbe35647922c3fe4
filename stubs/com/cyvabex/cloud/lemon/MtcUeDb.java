package com.cyvabex.cloud.lemon;

// Stand-in for the video SDK's engine account settings.
public class MtcUeDb {

    static String sUserName;
    static String sPassword;
    static String sNetwork;
    static String sAppKey;
    static int sIdType;

    public static void Mtc_UeDbSetUserName(String userName) {
        sUserName = userName;
    }

    public static String Mtc_UeDbGetUserName() {
        return sUserName;
    }

    public static void Mtc_UeDbSetPassword(String password) {
        sPassword = password;
    }

    public static String Mtc_UeDbGetPassword() {
        return sPassword;
    }

    public static void Mtc_UeDbSetNetwork(String network) {
        sNetwork = network;
    }

    public static void Mtc_UeDbSetAppKey(String appKey) {
        sAppKey = appKey;
    }

    public static void Mtc_UeDbSetIdType(int idType) {
        sIdType = idType;
    }

    /** The logged-in user, "" when none. */
    public static String Mtc_UeDbGetId() {
        return MtcCli.sLoginUser == null ? "" : MtcCli.sLoginUser;
    }
}
