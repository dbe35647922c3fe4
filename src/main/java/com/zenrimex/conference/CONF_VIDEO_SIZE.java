package com.zenrimex.conference;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Requested picture size of a member's video; 0 (no request left) stops the video.
 */
@IntDef({0, JCConferenceConstants.PICTURE_SIZE_MIN, JCConferenceConstants.PICTURE_SIZE_SMALL,
        JCConferenceConstants.PICTURE_SIZE_LARGE, JCConferenceConstants.PICTURE_SIZE_MAX})
@Retention(RetentionPolicy.SOURCE)
public @interface CONF_VIDEO_SIZE {
}
