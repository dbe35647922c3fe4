/*
 * Declares string constants whose values equal their own field names: success and failure
 * notification names for three query variants, plus two key names.
 */
package com.cyvabex.cloud.lemon;

// ----------------------------------------------------------------------------
//  Constants
// ----------------------------------------------------------------------------
public interface MtcUeContactConstants {

    // MtcUeContactQueryOkNotification Notifications
    public static final String MtcUeContactQueryOkNotification = "MtcUeContactQueryOkNotification";
    /**
     * Names come in matched plain, All and ById forms, so each success constant has a DidFail
     * counterpart below.
     */
    public static final String MtcUeContactQueryAllOkNotification = "MtcUeContactQueryAllOkNotification";
    
    public static final String MtcUeContactQueryByIdOkNotification = "MtcUeContactQueryByIdOkNotification";

    // MtcUeContactQueryDidFailNotification Notification
    public static final String MtcUeContactQueryDidFailNotification = "MtcUeContactQueryDidFailNotification";
    public static final String MtcUeContactQueryAllDidFailNotification = "MtcUeContactQueryAllDidFailNotification";
    
    public static final String MtcUeContactQueryByIdDidFailNotification = "MtcUeContactQueryByIdDidFailNotification";
    
    // Keys
    public static final String MtcUeContactUserUriKey = "MtcUeContactUserUriKey";
    /**
     * Like the notification names, both key values repeat their field names exactly.
     */
    public static final String MtcUeContactIdKey = "MtcUeContactIdKey";
}
