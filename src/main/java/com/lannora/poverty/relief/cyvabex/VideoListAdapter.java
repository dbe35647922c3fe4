/*
 * Shows one video tile per conference participant in a RecyclerView, with mic, camera and
 * selection indicators and the participant's name. The adapter reads each RenderModel from the
 * list and pushes its fields into a VideoListHolder. The holder keeps a single SurfaceView in its
 * container and reuses it across binds. It only switches the conference render to a new user id
 * when the id changes. Clicks reach the listener through BaseItemClickViewHolder, which gets it
 * from the adapter at holder creation.
 */
package com.lannora.poverty.relief.cyvabex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannora.poverty.relief.R;
import com.zenrimex.conference.JCConference;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListHolder> {
    private Context mContext;
    private BaseItemClickViewHolder.RecyclerItemClickListener mItemClickListener;
    private List<RenderModel> mRenderList;

    /**
     * The list is kept by reference, so changes made to it elsewhere show only after a notify call
     * or setRenderList.
     */
    public VideoListAdapter(Context context, List<RenderModel> list, BaseItemClickViewHolder.RecyclerItemClickListener recyclerItemClickListener) {
        this.mContext = context;
        this.mRenderList = list;
        this.mItemClickListener = recyclerItemClickListener;
    }

    @Override
    public void onBindViewHolder(VideoListHolder videoListHolder, int position) {
        // A full rebind of every field on each call means a recycled holder never keeps state from
        // its previous participant, except the render target, which addSurfaceView checks itself.
        RenderModel renderModel = mRenderList.get(position);

        videoListHolder.addSurfaceView(renderModel.getUserId());
        videoListHolder.setPartpMicStateIcon(renderModel.hasAudio());
        videoListHolder.setPartpVideoStateIcon(renderModel.hasVideo());
        videoListHolder.setSelectLayout(renderModel.isSelected());
        videoListHolder.setDisplayName(renderModel.getDisplayName());
    }


    /**
     * Payloads are ignored and a full bind is done, so partial notifyItemChanged calls still
     * refresh every field; addSurfaceView keeps the stream from restarting for the same user.
     */
    @Override
    public void onBindViewHolder(VideoListHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public VideoListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View contentView = View.inflate(mContext, R.layout.item_video_list, null);
        return new VideoListHolder(mContext, contentView, mItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before data arrives.
        return mRenderList == null ? 0 : mRenderList.size();
    }

    /**
     * Replaces the whole list and redraws all items; there is no diffing, so every visible tile is
     * rebound.
     */
    public void setRenderList(List<RenderModel> renderList) {
        mRenderList = renderList;
        notifyDataSetChanged();
    }

    /**
     * The holder owns the tile's SurfaceView and remembers which user id it is rendering in
     * mUserId.
     */
    static class VideoListHolder extends BaseItemClickViewHolder {
        Context mContext;
        ImageView mIvPartpMicState, mIvPartpVideoState;
        TextView mTvDisplayName;
        ViewGroup mSelectLayout;
        FrameLayout mVideoContainer;
        String mUserId;

        VideoListHolder(Context context, View itemView, RecyclerItemClickListener recyclerItemClickListener) {
            super(itemView, recyclerItemClickListener);
            // Holds the application context rather than the one passed in, so the long-lived
            // render view is not tied to an Activity.
            mContext = context.getApplicationContext();
            mSelectLayout = itemView.findViewById(R.id.select_layout);
            mIvPartpMicState = itemView.findViewById(R.id.iv_participant_audio_state);
            mIvPartpVideoState = itemView.findViewById(R.id.iv_partp_state_video);
            mTvDisplayName = itemView.findViewById(R.id.tv_display_name);
            mVideoContainer = itemView.findViewById(R.id.video_list_container);
        }

        void setSelectLayout(boolean isSelected) {
            if (isSelected) {
                mTvDisplayName.setSelected(true);
                mSelectLayout.setBackgroundResource(R.drawable.item_linear_background_selected);
            } else {
                mTvDisplayName.setSelected(false);
                mSelectLayout.setBackgroundResource(R.drawable.item_linear_background_normal);
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as audio
         * toggles.
         */
        void setPartpMicStateIcon(boolean hasAudio) {
            mIvPartpMicState.setVisibility(hasAudio ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Inverted from the mic icon: this indicator shows when the participant has no video and
         * hides when video is on.
         */
        void setPartpVideoStateIcon(boolean hasVideo) {
            mIvPartpVideoState.setVisibility(hasVideo ? View.INVISIBLE : View.VISIBLE);
        }

        void setDisplayName(String displayName) {
            mTvDisplayName.setText(displayName);
        }

        /**
         * On the first bind the container is empty and a render view is created. On later binds,
         * the same user returns early, leaving the running render untouched. A different user
         * first stops the old render on the same view, then starts the new one.
         */
        void addSurfaceView(String userId) {
            SurfaceView localVideoView = (SurfaceView) mVideoContainer.getChildAt(0);
            if (localVideoView == null) {
                localVideoView = ZmfVideo.renderNew(mContext);
                // Places the video surface above other surfaces in the window so it is not hidden
                // by another SurfaceView on screen.
                localVideoView.setZOrderMediaOverlay(true);
                mVideoContainer.addView(localVideoView);
            } else {
                if (TextUtils.equals(mUserId, userId)) {
                    return;
                }
                JCConference.getInstance().stopRender(localVideoView);
            }
            // The id is recorded before startRender so the next bind can compare against it.
            mUserId = userId;
            JCConference.getInstance().startRender(localVideoView, userId, 0);
        }
    }
}
