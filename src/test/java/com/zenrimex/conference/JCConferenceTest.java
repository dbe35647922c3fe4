/*
 * Tests JCConference joining, leaving, local video, rendering and capture on top of JCApi. SdkHost
 * resets both singletons around each test and initializes them before an event listener that
 * records "event:reason" is registered. When offline, a join first logs in anonymously, and its
 * JOIN event arrives only after the main looper runs; joined() performs both steps. Other cases
 * drive ZmfManager and read static fields of the engine's audio and video classes by reflection,
 * namely per-view render state and the set of audio outputs. Camera tests first add a back and a
 * front camera to the shadow camera registry.
 */
package com.zenrimex.conference;

import static com.zenrimex.conference.JCConferenceConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceView;

import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;
import com.zenrimex.JCApi;
import com.zenrimex.SdkHost;
import com.zenrimex.conference.model.JCParticipant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Joining while offline logs in anonymously first (as a new install does), then joins.
 */
@RunWith(RobolectricTestRunner.class)
public class JCConferenceTest {

    private final JCConference conference = JCConference.getInstance();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        SdkHost.reset();
        SdkHost.install();
        assertTrue(SdkHost.initialize());
        // Applied by the idle that follows, so events after setup are recorded.
        conference.registerJCEventListener((event, reason) -> events.add(event + ":" + reason));
        SdkHost.idle();
    }

    @After
    public void tearDown() {
        SdkHost.reset();
    }

    @Test
    public void joinPostsJoinOkLaterAndListsThisParticipant() {
        assertEquals(JC_OK, conference.join("13800000000", null, "张三"));
        // join returns JC_OK immediately, and no event is recorded until the main looper runs.
        assertTrue(events.isEmpty());
        SdkHost.idle();

        assertEquals(List.of(EVENT_CONF_JOIN + ":" + REASON_JOIN_OK), events);
        List<JCParticipant> participants = conference.getParticipants();
        assertEquals(1, participants.size());
        JCParticipant self = participants.get(0);
        assertTrue(self.isSelf());
        // The only participant is this user, carrying the login's own user id and the given
        // display name.
        assertEquals(JCApi.getInstance().getOwnUserId(), self.getUserId());
        assertEquals("张三", self.getDisplayName());
        assertEquals("13800000000", conference.getConferenceInfo().getRoomId());
        // A second join while already in a room fails.
        assertEquals(JC_FAILED, conference.join("13900000000", null, "李四"));
    }

    @Test
    public void localVideoTogglesHasVideo() {
        joined();
        String self = JCApi.getInstance().getOwnUserId();
        // After joining, the own participant has video; each toggle shows up only after idle.
        assertTrue(conference.getParticipant(self).hasVideo());

        assertEquals(JC_OK, conference.enableLocalVideoStream(false));
        SdkHost.idle();
        assertFalse(conference.getParticipant(self).hasVideo());

        assertEquals(JC_OK, conference.enableLocalVideoStream(true));
        SdkHost.idle();
        assertTrue(conference.getParticipant(self).hasVideo());
    }

    @Test
    public void leavePostsTheEndEvent() {
        joined();
        // Drops the join event so that only the leave event is compared.
        events.clear();

        assertEquals(JC_OK, conference.leave());
        SdkHost.idle();

        assertEquals(List.of(EVENT_CONF_END + ":" + REASON_END_QUIT), events);
        assertTrue(conference.getParticipants().isEmpty());
    }

    @Test
    public void destroyBeforeThePostedListenerChangesRunDropsThem() {
        JCConference.JCEventListener listener = (event, reason) -> events.add("late");
        conference.registerJCEventListener(listener);
        // A register followed by an unregister, both still pending, plus a pending participant
        // listener: destroy before idle must drop all of them, so no "late" entry appears.
        conference.unregisterJCEventListener(listener);
        conference.registerJCParticipantListener((userId, event, reason) -> events.add("late"));

        conference.destroy();
        SdkHost.idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void aViewReplacedToShowThisUserFollowsTheCameraAndStopsOnLeave() {
        cameras();
        conference.setupCapture(true, RESOLUTION_360);
        joined();
        SurfaceView view = new SurfaceView(SdkHost.app());
        // The view first renders another user and is then switched to this user.
        conference.startRender(view, "13900000000", 0);
        conference.replaceRender(view, JCApi.getInstance().getOwnUserId(), 0);

        assertEquals(JC_OK, conference.switchCamera());
        // The render's sources field lists the camera chosen by the switch; leaving must then
        // clear the render's started flag.
        assertEquals(List.of("camera0"), ReflectionHelpers.getField(render(view), "sources"));
        assertEquals(JC_OK, conference.leave());
        SdkHost.idle();
        assertFalse((Boolean) ReflectionHelpers.getField(render(view), "started"));
    }

    @Test
    public void nextCaptureTakesTheNextCameraAndWraps() {
        cameras();
        // With two cameras, the next after camera0 is camera1, and after camera1 it wraps back to
        // camera0.
        assertEquals("camera1", ZmfManager.getInstance().nextCapture("camera0"));
        assertEquals("camera0", ZmfManager.getInstance().nextCapture("camera1"));
    }

    @Test
    public void audioStoppedWhileItsThreadSetsUpStaysStopped() throws InterruptedException {
        ZmfManager zmf = ZmfManager.getInstance();
        // ZmfAudio's static set of active outputs, read by reflection.
        Set<String> outputs = ReflectionHelpers.getStaticField(ZmfAudio.class, "sOutputs");
        // the audio thread cannot reach the engine before both calls are done
        synchronized (ZmfAudio.class) {
            synchronized (zmf) {
                zmf.startAudio();
                zmf.stopAudio();
            }
        }
        // Gives the audio thread time to run once the locks are released; having seen the stop, it
        // must add no output.
        Thread.sleep(500);
        assertTrue(outputs.isEmpty());
    }

    @Test
    public void aJoinRefusedInAssignationModeLeavesTheConferenceIdle() {
        JCApi.getInstance().setAccountMode(ACCOUNT_MODE_ASSIGNATION);
        // In assignation mode the join is refused outright; switching back to anonymous lets the
        // next join succeed with a single JOIN_OK.
        assertEquals(JC_FAILED, conference.join("13800000000", null, "张三"));

        JCApi.getInstance().setAccountMode(ACCOUNT_MODE_ANONYMOUS);
        joined();
        assertEquals(List.of(EVENT_CONF_JOIN + ":" + REASON_JOIN_OK), events);
    }

    @Test
    public void aJoinWithoutNetworkCanBeTriedAgain() {
        ConnectivityManager connectivity = SdkHost.app().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, join fails; restoring the saved network info lets a retry
        // succeed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(JC_FAILED, conference.join("13800000000", null, "张三"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        joined();
        assertEquals(List.of(EVENT_CONF_JOIN + ":" + REASON_JOIN_OK), events);
    }

    @Test
    public void anEngineJoinErrorAfterTheLoginIsReportedAndLeavesTheConferenceIdle() {
        assertEquals(JC_OK, conference.join("13800000000", null, "张三"));
        // Runs one task at a time, so the loop stops as soon as the state is LOGINED, with later
        // tasks still queued.
        while (JCApi.getInstance().getState() != STATE_LOGINED) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // logged out before the login's state change reaches the conference: the engine join fails
        assertEquals(JC_OK, JCApi.getInstance().logout());
        SdkHost.idle();
        // The failure is reported as a JOIN event with REASON_UNKNOWN, and a later join still
        // works.
        assertEquals(List.of(EVENT_CONF_JOIN + ":" + REASON_UNKNOWN), events);

        events.clear();
        joined();
        assertEquals(List.of(EVENT_CONF_JOIN + ":" + REASON_JOIN_OK), events);
    }

    @Test
    public void leaveWhileLoggingInJoinsNoMeeting() {
        assertEquals(JC_OK, conference.join("13800000000", null, "张三"));
        // leave fails while the join is waiting on its login, and after idle no join event
        // arrives.
        assertEquals(JC_FAILED, conference.leave());
        SdkHost.idle();
        assertTrue(events.isEmpty());

        joined();
        assertEquals(List.of(EVENT_CONF_JOIN + ":" + REASON_JOIN_OK), events);
    }

    /** A back camera "camera0" and a front camera "camera1". */
    private static void cameras() {
        // Registers each camera under its facing constant, back first and then front.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** The stand-in engine's render of the view. */
    private static Object render(SurfaceView view) {
        // sRenders maps each view to its render object, whose fields the tests read by name
        // through reflection.
        return ((Map<?, ?>) ReflectionHelpers.getStaticField(ZmfVideo.class, "sRenders")).get(view);
    }

    private void joined() {
        // Joins the fixed room and runs the main looper so that the login and the join complete.
        conference.join("13800000000", null, "张三");
        SdkHost.idle();
    }
}
