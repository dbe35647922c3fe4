/*
 * Tells whether a peer id equals the current user's own id.
 */
package com.zenrimex;

import android.text.TextUtils;

public class JCUtils {

    public static boolean isSelf(String peer) {
        return TextUtils.equals(peer, JCApi.getInstance().getOwnUserId());
    }

}
