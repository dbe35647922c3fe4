package com.cyvabex.cloud.lemon;

import android.text.TextUtils;

// Stand-in for the video SDK's engine account calls: creates an account at the stand-in cloud
// service and answers with a notification; the own URI of the logged-in user.
public class MtcUe implements MtcConstants {

    public static int Mtc_UeCreate(int cookie, String userName, String password) {
        if (!MtcCli.sStarted) {
            return ZFAILED;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)
                || MtcCli.sAccounts.containsKey(userName)) {
            // reason 1: the name is taken or not valid
            MtcCli.notify("MtcUeCreateDidFaillNotification", cookie, "{\"MtcUeReasonKey\":1}");
        } else {
            MtcCli.sAccounts.put(userName, password);
            MtcCli.notify("MtcUeCreateOkNotification", cookie, "{}");
        }
        return ZOK;
    }

    public static String Mtc_UeGetUri() {
        return MtcUser.Mtc_UserFormUri(MtcUeDb.sIdType, MtcCli.sLoginUser);
    }
}
