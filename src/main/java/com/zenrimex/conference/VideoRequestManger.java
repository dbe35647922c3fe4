/*
 * Tracks the set of video sizes currently asked for, per user and for the shared screen, and sends
 * the conference one request carrying the largest of them. Each request or cancel updates the set
 * and re-sends. Several views watching the same source therefore collapse into a single request at
 * the biggest size, and cancelling the last size sends size 0. Requests go out as a JSON command
 * through MtcConf with the URI, the size and a fixed frame rate of 30.
 */
package com.zenrimex.conference;

import android.text.TextUtils;

import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcConstants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class VideoRequestManger implements JCConferenceConstants, MtcConstants, MtcConfConstants {

    private Set<Integer> mScreenRequests;
    private Map<String, Set<Integer>> mRequestMap;

    public static VideoRequestManger getInstance() {
        return JCRequestMangerHolder.INSTANCE;
    }

    private static final class JCRequestMangerHolder {
        private static final VideoRequestManger INSTANCE = new VideoRequestManger();
    }

    private VideoRequestManger() {
    }

    int requestVideo(int confId, String userId, @CONF_VIDEO_SIZE int videoSize) {
        if (mRequestMap == null) {
            mRequestMap = new HashMap<>();
        }
        // Sizes are a set, so requesting the same size twice adds nothing and a single cancel
        // removes it.
        Set<Integer> requestVideos = mRequestMap.get(userId);
        if (requestVideos == null) {
            requestVideos = new HashSet<>();
        }
        requestVideos.add(videoSize);
        mRequestMap.put(userId, requestVideos);
        // For example, with sizes 1 and 3 held for a user, 3 is sent; cancelling 3 then sends 1.
        int picSize = findMaxRequest(requestVideos);
        return doRequestVideo(confId, ParticipantManager.UserIdToUserUri(userId), picSize);
    }

    int cancelRequest(int confId, String userId, @CONF_VIDEO_SIZE int videoSize) {
        if (mRequestMap == null) {
            // Returns ZFAILED without sending when nothing was ever requested for this user.
            return ZFAILED;
        }
        Set<Integer> requestVideos = mRequestMap.get(userId);
        if (requestVideos == null) {
            return ZFAILED;
        }
        requestVideos.remove(videoSize);
        // An emptied set sends 0, and the user's empty set stays in the map.
        int picSize = 0;
        if (!requestVideos.isEmpty()) {
            picSize = findMaxRequest(requestVideos);

        }
        return doRequestVideo(confId, ParticipantManager.UserIdToUserUri(userId), picSize);
    }

    int requestScreenVideo(int confId, @CONF_VIDEO_SIZE int videoSize) {
        String screenUserId = ConferenceInfoManager.getInstance().getConferenceInfo().getScreenUserId();
        // Without a current screen sharer, no request is recorded or sent.
        if (TextUtils.isEmpty(screenUserId)) {
            return ZFAILED;
        }
        if (mScreenRequests == null) {
            mScreenRequests = new HashSet<>();
        }
        mScreenRequests.add(videoSize);
        int picSize = findMaxRequest(mScreenRequests);
        // The screen source is addressed by the conference's ScreenURI property rather than by a
        // user URI.
        String screenUri = MtcConf.Mtc_ConfGetProp(confId, "ScreenURI");
        return doRequestVideo(confId, screenUri, picSize);
    }

    int cancelScreenRequest(int confId, @CONF_VIDEO_SIZE int videoSize) {
        if (mScreenRequests == null) {
            return ZFAILED;
        }
        mScreenRequests.remove(videoSize);
        int picSize = 0;
        if (!mScreenRequests.isEmpty()) {
            picSize = findMaxRequest(mScreenRequests);
        }
        String screenUri = MtcConf.Mtc_ConfGetProp(confId, "ScreenURI");
        return doRequestVideo(confId, screenUri, picSize);
    }

    void reset() {
        if (mRequestMap != null) {
            mRequestMap.clear();
            mRequestMap = null;
        }
        if (mScreenRequests != null) {
            mScreenRequests.clear();
            mScreenRequests = null;
        }
    }

    private int findMaxRequest(Set<Integer> requestVideos) {
        // Starting at 0 makes an empty set give 0.
        int maxSize = 0;
        for (int videoSize : requestVideos) {
            if (videoSize > maxSize) {
                maxSize = videoSize;
            }
        }
        return maxSize;
    }

    private int doRequestVideo(int confId, String userUri, @CONF_VIDEO_SIZE int videoSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("MtcConfUserUriKey", userUri);
            json.put("MtcConfPictureSizeKey", videoSize);
            json.put("MtcConfFrameRateKey", 30);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure returns ZFAILED and nothing is sent; otherwise the result of
            // Mtc_ConfCommand is returned.
            return ZFAILED;
        }
        return MtcConf.Mtc_ConfCommand(confId, "MtcConfCmdRequestVideo", json.toString());
    }


}
