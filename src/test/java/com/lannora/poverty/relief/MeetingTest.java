/*
 * Drives the home screen's meeting tile under Robolectric. tel() starts MainActivity and taps the
 * tile. meeting() builds the conference activity from the started intent and runs SdkHost.idle()
 * so the SDK's queued work settles. row() lays out the participant list the way a device frame
 * would. setUp and tearDown both reset SdkHost, so SDK state never carries from one test to the
 * next.
 */
package com.lannora.poverty.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannora.poverty.relief.activity.main.MainActivity;
import com.lannora.poverty.relief.cyvabex.SampleConferenceActivity;
import com.zenrimex.SdkHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 视频会议 on home joins the meeting named by the leader's phone, lists its participants,
 * selects one by a tap and hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    /**
     * Set by tel(); kept so the first test can check that hanging up finishes the meeting but
     * leaves home running.
     */
    MainActivity main;

    @Before
    public void setUp() {
        Host.prepare();
        // the SDK's singletons outlive a test in this sandbox
        SdkHost.reset();
    }

    @After
    public void tearDown() {
        // Reset after each test as well as before, so a failing test cannot leave SDK state behind
        // for a later class.
        SdkHost.reset();
    }

    /**
     * Returns null when the tap starts no activity, which the no-phone test relies on.
     */
    private Intent tel() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tel).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private SampleConferenceActivity meeting() {
        Intent it = tel();
        // Checks the target before building it, so a wrong intent fails here rather than inside
        // the activity's setup.
        assertEquals(SampleConferenceActivity.class.getName(), it.getComponent().getClassName());
        SampleConferenceActivity meeting = Robolectric.buildActivity(SampleConferenceActivity.class, it).setup().get();
        // Runs the SDK's pending work, so the join and the participant list are in place before
        // any assertion reads them.
        SdkHost.idle();
        return meeting;
    }

    /** The list's first row, after the layout pass a device's frame would run. */
    private View row(SampleConferenceActivity meeting) {
        RecyclerView list = (RecyclerView) meeting.findViewById(R.id.rv_video_list);
        // The list is measured exactly 1080 wide and at most 400 high. With one participant the
        // pass must yield exactly one child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    @Test
    public void telJoinsListsTheLeaderSelectsByTapAndHangsUp() {
        // Logs in with the phone number that the meeting is named by.
        Host.login("13800000000");
        SampleConferenceActivity meeting = meeting();

        View row = row(meeting);
        TextView name = (TextView) row.findViewById(R.id.tv_display_name);
        assertEquals("王建国", name.getText().toString());
        // the adapter shows the microphone icon when audio is on and the video-off icon when video is off
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_participant_audio_state).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_partp_state_video).getVisibility());
        // The participant's video is drawn into a SurfaceView that sits as the container's first
        // child.
        assertTrue(((ViewGroup) row.findViewById(R.id.video_list_container)).getChildAt(0) instanceof SurfaceView);
        assertFalse(name.isSelected());

        // The tap re-binds the row, so row() is called again for a fresh view before checking the
        // selection.
        row.performClick();
        SdkHost.idle();
        assertTrue(((TextView) row(meeting).findViewById(R.id.tv_display_name)).isSelected());
        assertTrue(((ViewGroup) meeting.findViewById(R.id.fl_conference_video)).getChildAt(0) instanceof SurfaceView);

        meeting.findViewById(R.id.btn_hang_up).performClick();
        SdkHost.idle();
        assertTrue(meeting.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void withNoStoredPhoneNoMeetingOpens() {
        // With no phone stored, the tap starts nothing and only a toast appears.
        assertNull(tel());
        assertEquals("无法创建会议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondMeetingWhileInOneFailsAndBackHangsUp() {
        Host.login("13800000000");
        SampleConferenceActivity first = meeting();
        // A second meeting() taps home again while the first meeting is still joined, so the
        // second one finishes itself.
        SampleConferenceActivity second = meeting();
        assertTrue(second.isFinishing());
        assertEquals("加入会议失败", ShadowToast.getTextOfLatestToast());

        assertFalse(first.isFinishing());
        // Back acts like hang-up: once the SDK settles, the first meeting finishes too.
        first.onBackPressed();
        SdkHost.idle();
        assertTrue(first.isFinishing());
    }
}
