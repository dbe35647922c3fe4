/*
 * Sends one plain text message through the default SMS manager, with no sent or delivery
 * callbacks.
 */
package com.lannora.poverty.relief.utils;

import android.content.Context;
import android.telephony.SmsManager;

public class SmsUtil {

    public static void sendSMS(Context context, String phone, String message) {
        SmsManager.getDefault().sendTextMessage(phone, null, message, null, null);
    }
}
