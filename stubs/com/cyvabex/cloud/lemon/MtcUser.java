package com.cyvabex.cloud.lemon;

import android.text.TextUtils;

// Stand-in for the video SDK's engine user URIs, in the form "mtc<idType>:<id>".
public class MtcUser {

    public static String Mtc_UserFormUri(int idType, String id) {
        return TextUtils.isEmpty(id) ? null : "mtc" + idType + ":" + id;
    }

    public static String Mtc_UserGetId(String uri) {
        int colon = uri == null ? -1 : uri.indexOf(':');
        return Mtc_UserGetIdType(uri) < 0 ? "" : uri.substring(colon + 1);
    }

    /** -1 when the text is no user URI. */
    public static int Mtc_UserGetIdType(String uri) {
        int colon = uri == null ? -1 : uri.indexOf(':');
        if (colon < 4 || !uri.startsWith("mtc")) {
            return -1;
        }
        try {
            return Integer.parseInt(uri.substring(3, colon));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
