/*
 * Shared integer codes for the conference package. Extending JCApiConstants gives implementers
 * both sets of constants through one interface.
 */
package com.zenrimex.conference;

import com.zenrimex.JCApiConstants;

public interface JCConferenceConstants extends JCApiConstants {

    int REASON_NONE = 0;
    int REASON_UNKNOWN = -1;

    int REASON_JOIN_OK = 1;
    int REASON_JOIN_FAIL_NOT_EXIST = 2;
    int REASON_JOIN_FAIL_FULL = 3;
    int REASON_JOIN_FAIL_INVALID_PASSWORD = 4;
    int REASON_JOIN_FAIL_TIMEOUT = 5;

    int REASON_END_QUIT = 6;
    int REASON_END_OFFLINE = 7;
    int REASON_END_OVER = 8;
    int REASON_END_KICKED = 9;

    int REASON_SCREEN_SHARE_FAILED = 10;
    int REASON_SCREEN_SHARE_STARTED = 11;
    int REASON_SCREEN_SHARE_STOPPED = 12;
    int REASON_SCREEN_SHARE_CHANGED = 13;

    int REASON_TITLE_FAILED = 14;
    int REASON_TITLE_CHANGED = 15;
    int REASON_PROPERTY_CHANGED = 16;

    int REASON_MEDIA_CHANGE_FAIL = 17;

    /**
     * These participant reasons reuse the values 1 to 4 from the REASON_JOIN_ group, so a reason
     * must be read together with its event.
     */
    int REASON_PARTP_KICK_OK = 1;
    int REASON_PARTP_KICK_FAILED = 2;
    int REASON_PARTP_INVITE_OK = 3;
    int REASON_PARTP_INVITE_FAILED = 4;

    int EVENT_CONF_UNKNOW = 0;
    int EVENT_CONF_JOIN = 1;
    int EVENT_CONF_END = 2;
    int EVENT_CONF_SCREEN_SHARE = 3;
    int EVENT_CONF_TITLE = 4;
    int EVENT_CONF_PROPERTY = 5;
    int EVENT_CONF_ERROR = 6;

    /**
     * Participant events start at 0, like the conference events, so the two groups overlap in
     * value and must not be mixed in one field.
     */
    int EVENT_PARTP_JOIN = 0;
    int EVENT_PARTP_LEAVE = 1;
    int EVENT_PARTP_STATE_CHANGED = 2;
    int EVENT_PARTP_ROLE_CHANGED = 3;
    int EVENT_PARTP_KICK = 4;
    int EVENT_PARTP_INVITE = 5;


    int CONFERENCE_STATE_IDLE = 0;
    int CONFERENCE_STATE_READY = 1;
    int CONFERENCE_STATE_JOINING = 2;
    int CONFERENCE_STATE_LEAVING = 3;
    int CONFERENCE_STATE_ON_AIR = 4;

    int CONFERENCE_MODE_HOST = 0;
    /**
     * ConfConfigurationManager defaults to CONFERENCE_MODE_FREE and JOIN_MODE_VIDEO.
     */
    int CONFERENCE_MODE_FREE = 1;

    /**
     * setHost passes this value as both role arguments of Mtc_ConfSetRole.
     */
    int MTC_CONF_ROLE_HOST = 0x10000;

    int JOIN_MODE_VIDEO = 0;
    int JOIN_MODE_AUDIO = 1;
    int JOIN_MODE_VIEWER = 2;

    /**
     * setResolution maps these levels to 160x90, 320x180, 640x360 and 1280x720; any other value
     * gets 640x360.
     */
    int RESOLUTION_90 = 0;
    int RESOLUTION_180 = 1;
    int RESOLUTION_360 = 2;
    int RESOLUTION_720 = 3;

    int PICTURE_SIZE_MIN = 256;
    int PICTURE_SIZE_SMALL = 512;
    int PICTURE_SIZE_LARGE = 768;
    int PICTURE_SIZE_MAX = 1024;
}
