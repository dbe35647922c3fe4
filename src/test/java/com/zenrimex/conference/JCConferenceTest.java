package com.zenrimex.conference;

import static com.zenrimex.conference.JCConferenceConstants.*;
import static org.junit.Assert.*;

import com.zenrimex.JCApi;
import com.zenrimex.SdkHost;
import com.zenrimex.conference.model.JCParticipant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
        assertTrue(events.isEmpty());
        SdkHost.idle();

        assertEquals(List.of(EVENT_CONF_JOIN + ":" + REASON_JOIN_OK), events);
        List<JCParticipant> participants = conference.getParticipants();
        assertEquals(1, participants.size());
        JCParticipant self = participants.get(0);
        assertTrue(self.isSelf());
        assertEquals(JCApi.getInstance().getOwnUserId(), self.getUserId());
        assertEquals("张三", self.getDisplayName());
        assertEquals("13800000000", conference.getConferenceInfo().getRoomId());
        assertEquals(JC_FAILED, conference.join("13900000000", null, "李四"));
    }

    @Test
    public void localVideoTogglesHasVideo() {
        joined();
        String self = JCApi.getInstance().getOwnUserId();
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
        events.clear();

        assertEquals(JC_OK, conference.leave());
        SdkHost.idle();

        assertEquals(List.of(EVENT_CONF_END + ":" + REASON_END_QUIT), events);
        assertTrue(conference.getParticipants().isEmpty());
    }

    private void joined() {
        conference.join("13800000000", null, "张三");
        SdkHost.idle();
    }
}
