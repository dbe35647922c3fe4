/*
 * Attaches SurfaceViews to video sources through ZmfVideo and remembers which views show the local
 * user. The source id is the configured capture id for the own user and the user URI for everyone
 * else. Views showing self are kept in a set, so a camera switch can retarget all of them at once.
 * Screen share renders the URI given to setScreenUri, and reset stops only the tracked local
 * views.
 */
package com.zenrimex.conference;

import android.text.TextUtils;
import android.view.SurfaceView;

import com.zenrimex.JCApi;
import com.zenrimex.JCUtils;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.util.HashSet;
import java.util.Set;

class RenderManager {

    private String mScreenUri;
    private Set<SurfaceView> mLocalSurfaceView;

    public static RenderManager getInstance() {
        return JCRenderManagerHolder.INSTANCE;
    }

    private static final class JCRenderManagerHolder {
        private static final RenderManager INSTANCE = new RenderManager();
    }

    /**
     * Recognises the own user by comparing with JCApi's own user id; every other id maps to its
     * user URI.
     */
    private static String UserIdToRenderId(String userId) {
        return TextUtils.equals(userId, JCApi.getInstance().getOwnUserId()) ?
                ConfConfigurationManager.getInstance().getConfiguration().getCaptureId() :
                ParticipantManager.UserIdToUserUri(userId);
    }

    private RenderManager() {
    }

    void startRender(SurfaceView surfaceView, String userId,
                     @ZmfRenderMode int mode) {
        // Each view is started and given one source at index 0 with the requested mode.
        ZmfVideo.renderStart(surfaceView);
        ZmfVideo.renderAdd(surfaceView, UserIdToRenderId(userId), 0, mode);
        if (JCUtils.isSelf(userId)) {
            if (mLocalSurfaceView == null) {
                mLocalSurfaceView = new HashSet<>();
            }
            mLocalSurfaceView.add(surfaceView);
        }
    }


    void startScreenShareRender(SurfaceView surfaceView,
                                @ZmfRenderMode int mode) {
        // Does nothing until setScreenUri has stored a non-empty URI, so that call has to come
        // first.
        if (!TextUtils.isEmpty(mScreenUri)) {
            ZmfVideo.renderStart(surfaceView);
            ZmfVideo.renderAdd(surfaceView, mScreenUri, 0, mode);
        }
    }

    /**
     * Removing from the set has no effect when the view was never tracked.
     */
    void stopRender(SurfaceView surfaceView) {
        ZmfVideo.renderStop(surfaceView);
        ZmfVideo.renderRemoveAll(surfaceView);
        if (mLocalSurfaceView != null) {
            mLocalSurfaceView.remove(surfaceView);
        }
    }

    void replaceRender(SurfaceView surfaceView, String userId,
                       @ZmfRenderMode int mode) {
        // Unlike startRender, the view is not restarted; only its source is swapped.
        ZmfVideo.renderRemoveAll(surfaceView);
        ZmfVideo.renderAdd(surfaceView, UserIdToRenderId(userId), 0, mode);
        // When a tracked local view is switched to another user it is dropped from the set so
        // later camera switches leave it alone; a view switched to the local user joins it.
        if (!JCUtils.isSelf(userId)) {
            if (mLocalSurfaceView != null) {
                mLocalSurfaceView.remove(surfaceView);
            }
        } else {
            if (mLocalSurfaceView == null) {
                mLocalSurfaceView = new HashSet<>();
            }
            mLocalSurfaceView.add(surfaceView);
        }
    }

    void reRenderSelf(boolean isChangeToFront) {
        if (mLocalSurfaceView != null) {
            // Switching to front replaces the back capture id with the front one on every tracked
            // view, and passing false does the reverse.
            String oldRenderId = isChangeToFront ? ZmfVideo.CaptureBack() :
                    ZmfVideo.CaptureFront();
            String newRenderId = isChangeToFront ? ZmfVideo.CaptureFront() :
                    ZmfVideo.CaptureBack();
            for (SurfaceView surfaceView : mLocalSurfaceView) {
                ZmfVideo.renderReplace(surfaceView, oldRenderId, newRenderId);
            }
        }
    }

    void reset() {
        if (mLocalSurfaceView != null) {
            for (SurfaceView surfaceView : mLocalSurfaceView) {
                // Only views tracked as showing self are stopped here; views rendering other users
                // are left as they are.
                ZmfVideo.renderStop(surfaceView);
            }
            mLocalSurfaceView.clear();
            mLocalSurfaceView = null;
        }
    }

    void setScreenUri(String screenUri) {
        mScreenUri = screenUri;
    }

}
