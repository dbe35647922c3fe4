/*
 * Runs a video meeting whose room id is passed through joinMeeting. onCreate wires the back icon
 * and the hang-up button to hangUp, initializes the SDK if it is not yet running, registers this
 * screen for events, and joins with the display name stored under "name". A successful join event
 * and every participant update rebuild renderList from the SDK. A failed join or the end event
 * closes the screen. Tapping a row renders that user's video into one SurfaceView inside flVideo.
 * onDestroy unregisters the listeners and stops that render.
 */
package com.lannora.poverty.relief.cyvabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvabex.cloud.zmf.ZmfVideo;
import com.lannora.poverty.relief.R;
import com.lannora.poverty.relief.application.BaseActivity;
import com.lannora.poverty.relief.utils.MLog;
import com.lannora.poverty.relief.utils.SPUtil;
import com.lannora.poverty.relief.utils.StatusBarUtils;
import com.lannora.poverty.relief.utils.ToastUtil;
import com.lannora.poverty.relief.view.MyTitleLayout;
import com.zenrimex.JCApi;
import com.zenrimex.JCApiConstants;
import com.zenrimex.conference.JCConference;
import com.zenrimex.conference.JCConferenceConstants;
import com.zenrimex.conference.model.JCParticipant;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频会议：以手机号为房间号入会，列出参会人，点选一人放大显示，挂断离会。
 */
public class SampleConferenceActivity extends BaseActivity implements JCConference.JCEventListener,
        JCConference.JCParticipantListener, BaseItemClickViewHolder.RecyclerItemClickListener {

    /**
     * The extra key written by joinMeeting and read in onCreate.
     */
    private static final String ROOM_ID = "room_id";

    FrameLayout flVideo;
    RecyclerView rvVideoList;

    List<RenderModel> renderList = new ArrayList<>();
    VideoListAdapter adapter;
    SurfaceView surfaceView;
    /**
     * Null until a row is tapped. Until then, TextUtils.equals marks no participant with a
     * non-null id as selected.
     */
    String selectedUserId;

    public static void joinMeeting(Activity activity, String phone) {
        Intent it = new Intent(activity, SampleConferenceActivity.class);
        it.putExtra(ROOM_ID, phone);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForCoordinatorLayout(this, 2);
        setContentView(R.layout.activity_sample_conference);
        MyTitleLayout myTitle = (MyTitleLayout) findViewById(R.id.my_title);
        myTitle.setTitle("视频会议");
        flVideo = (FrameLayout) findViewById(R.id.fl_conference_video);
        rvVideoList = (RecyclerView) findViewById(R.id.rv_video_list);
        rvVideoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new VideoListAdapter(this, renderList, this);
        rvVideoList.setAdapter(adapter);
        // One listener serves the back icon and the hang-up button, so both leave the meeting
        // instead of closing the page directly.
        View.OnClickListener hangUp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        };
        myTitle.getIvBack().setOnClickListener(hangUp);
        findViewById(R.id.btn_hang_up).setOnClickListener(hangUp);

        // Initialization runs only when the SDK reports STATE_NONE. Opening the screen again does
        // not initialize the SDK a second time.
        if (JCApi.getInstance().getState() == JCApiConstants.STATE_NONE) {
            JCApi.getInstance().initialize(getApplicationContext(), getString(R.string.video_app_key));
            JCConference.getInstance().initialize(getApplicationContext());
        }
        // The listeners are registered before join is called, so the EVENT_CONF_JOIN result of
        // this join can reach JCEventPosted.
        JCConference.getInstance().registerJCEventListener(this);
        JCConference.getInstance().registerJCParticipantListener(this);
        // A non-OK return means the join did not start. The outcome of a started join arrives
        // later through JCEventPosted.
        int ret = JCConference.getInstance().join(getIntent().getStringExtra(ROOM_ID), null, SPUtil.getString("name"));
        MLog.d("join meeting: " + ret);
        if (ret != JCApiConstants.JC_OK) {
            ToastUtil.show("加入会议失败");
            // Finishing here leads to onDestroy, which unregisters the listeners just added.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key leaves the meeting like the hang-up button does, instead of
        // finishing at once.
        hangUp();
    }

    @Override
    protected void onDestroy() {
        JCConference.getInstance().unregisterJCEventListener(this);
        JCConference.getInstance().unregisterJCParticipantListener(this);
        // surfaceView exists only after the first tap on a row, so there may be no render to stop.
        if (surfaceView != null) {
            JCConference.getInstance().stopRender(surfaceView);
        }
        super.onDestroy();
    }

    /**
     * 离会；结束事件到来时关闭页面。未在会中时直接关闭。
     */
    void hangUp() {
        if (JCConference.getInstance().leave() != JCApiConstants.JC_OK) {
            finish();
        }
    }

    void refreshList() {
        // The list is refilled in place from the SDK's current participants. Row order follows
        // getParticipants, and the selection mark is recomputed on each rebuild.
        renderList.clear();
        for (JCParticipant participant : JCConference.getInstance().getParticipants()) {
            // Example: with selectedUserId "u2" and participants u1 and u2, the rows get
            // isSelected false and true.
            renderList.add(new RenderModel(participant, TextUtils.equals(participant.getUserId(), selectedUserId)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The selection is kept by user id, not by position, so it survives the list being rebuilt
        // in a different order.
        selectedUserId = renderList.get(position).getUserId();
        if (surfaceView == null) {
            // The first tap creates the one surface and adds it to flVideo. Later taps reuse it
            // after stopping the current render, so only one user's video is drawn at a time.
            surfaceView = ZmfVideo.renderNew(this);
            flVideo.addView(surfaceView);
        } else {
            JCConference.getInstance().stopRender(surfaceView);
        }
        JCConference.getInstance().startRender(surfaceView, selectedUserId, 0);
        // Rebuilds the rows so the selection mark moves to the tapped user.
        refreshList();
    }

    @Override
    public void JCEventPosted(int event, int reason) {
        MLog.d("JCEventPosted event: " + event + " reason: " + reason);
        if (event == JCConferenceConstants.EVENT_CONF_JOIN) {
            // Only REASON_JOIN_OK shows the list. Any other join reason is toasted and the screen
            // closes.
            if (reason == JCConferenceConstants.REASON_JOIN_OK) {
                refreshList();
            } else {
                ToastUtil.show("加入会议失败：" + reason);
                finish();
            }
        } else if (event == JCConferenceConstants.EVENT_CONF_END) {
            // This is where a hangUp whose leave call returned JC_OK closes the page.
            finish();
        }
    }

    @Override
    public void JCParticipantUpdated(String userId, int event, int reason) {
        // Any participant change rebuilds the whole list. The userId, event and reason values are
        // only received, not used.
        refreshList();
    }
}
