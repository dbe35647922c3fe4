/*
 * Tests the data transport and doodle APIs end to end on the SDK host. Each test initializes the
 * API it needs and joins a conference, then acts. It calls SdkHost.idle before each assertion so
 * posted notifications have been delivered. setUp and tearDown both reset the host, and tearDown
 * destroys both APIs whatever the test used. Listeners append '|'-joined strings to the shared
 * received list, so one equality check covers every field of a callback.
 */
package com.zenrimex.datatransport;

import static com.zenrimex.JCApiConstants.JC_INVALIDID;
import static com.zenrimex.JCApiConstants.JC_OK;
import static com.zenrimex.datatransport.doodle.JCDoodleConstants.JC_DOODLE_ACTION_DRAW;
import static com.zenrimex.datatransport.doodle.JCDoodleConstants.JC_DOODLE_ACTION_UNDO;
import static org.junit.Assert.*;

import com.zenrimex.JCApi;
import com.zenrimex.SdkHost;
import com.zenrimex.conference.JCConference;
import com.zenrimex.datatransport.doodle.JCDoodleAction;
import com.zenrimex.datatransport.doodle.JCDoodleApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Data goes through the joined conference; this client is its one member, so what it sends to
 * its own user id reaches itself, and what it sends to all (the others) reaches no one.
 */
@RunWith(RobolectricTestRunner.class)
public class JCDataTransportApiTest {

    /**
     * Shared by the data listener and the doodle listener of one test. Data callbacks add
     * "type|content|uid" and doodle callbacks add "action|user".
     */
    private final List<String> received = new ArrayList<>();
    private final JCDataTransportApi.JCDataTransportListener listener =
            (type, content, uid) -> received.add(type + "|" + content + "|" + uid);

    @Before
    public void setUp() {
        // The host is reset at both ends of every test, so a test that threw before tearDown still
        // leaves the next setUp starting from a reset host.
        SdkHost.reset();
        SdkHost.install();
        assertTrue(SdkHost.initialize());
    }

    @After
    public void tearDown() {
        // Runs in every test, including those that never registered this listener.
        JCDataTransportApi.getInstance().unregisterJCDataTransportListener(listener);
        // Both APIs are destroyed in every test, even where only one was initialized.
        JCDoodleApi.getInstance().destroy(SdkHost.app());
        JCDataTransportApi.getInstance().destroy(SdkHost.app());
        SdkHost.reset();
    }

    @Test
    public void sendDataReachesTheListenerWithTypeContentAndSender() {
        JCDataTransportApi data = JCDataTransportApi.getInstance();
        data.initialize(SdkHost.app());
        data.registerJCDataTransportListener(listener);
        join();
        String self = JCApi.getInstance().getOwnUserId();

        // The user id is the sender's own, so the data comes back to this client. The JSON with
        // non-ASCII text must come back unchanged as the content string.
        assertEquals(JC_OK, data.sendData("chat", "{\"text\":\"你好\"}", self));
        SdkHost.idle();

        // One entry: type "chat", the same JSON content, and this client as sender, for example
        // "chat|{"text":"你好"}|" followed by the own user id.
        assertEquals(List.of("chat|{\"text\":\"你好\"}|" + self), received);
    }

    @Test
    public void doodleStartDrawUndoStop() {
        JCDoodleApi doodle = JCDoodleApi.getInstance();
        doodle.initialize(SdkHost.app());
        join();
        String self = JCApi.getInstance().getOwnUserId();

        assertEquals(JC_OK, doodle.startDoodle());
        SdkHost.idle();
        // Starting a doodle makes this client its owner once the notification has arrived.
        assertEquals(self, doodle.getOwner());

        // A draw on page 0 in opaque red (ARGB 0xffff0000), 4 wide, through the points (1, 2) and
        // (3.5, 4).
        JCDoodleAction line = new JCDoodleAction.Builder(JC_DOODLE_ACTION_DRAW).userId(self).pageId(0)
                .paintColor(0xffff0000).paintStrokeWidth(4f).addActionPoint(1f, 2f).addActionPoint(3.5f, 4f).build();
        assertEquals(JC_OK, doodle.draw(line));
        SdkHost.idle();
        // The draw list holds exactly one entry, equal to the action that was sent.
        assertEquals(List.of(line), doodle.getExistDraws());

        assertEquals(JC_OK, doodle.undo());
        SdkHost.idle();
        // Undo removes the one draw, leaving the list empty.
        assertTrue(doodle.getExistDraws().isEmpty());

        assertEquals(JC_OK, doodle.stopDoodle());
        SdkHost.idle();
        // Stopping clears the owner.
        assertNull(doodle.getOwner());
    }

    @Test
    public void propertyChangeWithNoDoodleRunningPostsNoDoodleAction() {
        JCDoodleApi doodle = JCDoodleApi.getInstance();
        doodle.initialize(SdkHost.app());
        // Records into the same list as the data listener, as "action|user".
        JCDoodleApi.JCDoodleListener doodleListener = (action, draw, user) -> received.add(action + "|" + user);
        doodle.registerJCDoodleListener(doodleListener);
        join();

        // A custom property change while no doodle has been started must reach no doodle listener
        // and set no owner.
        assertEquals(JC_OK, JCConference.getInstance().setCustomProperty("k", "v"));
        SdkHost.idle();
        // Unregistered before the assertions, so a failing assertion cannot leave this listener
        // registered; tearDown only removes the data listener.
        doodle.unregisterJCDoodleListener(doodleListener);

        assertTrue(received.isEmpty());
        assertNull(doodle.getOwner());
    }

    @Test
    public void leavingDropsTheConferenceHandle() {
        JCDataTransportApi.getInstance().initialize(SdkHost.app());
        join();
        // Joining gives the engine a valid conference handle.
        assertNotEquals(JC_INVALIDID, DataTransportEngine.getInstance().getConferenceHandle());

        assertEquals(JC_OK, JCConference.getInstance().leave());
        SdkHost.idle();
        // After the leave has been delivered, the handle is back to JC_INVALIDID.
        assertEquals(JC_INVALIDID, DataTransportEngine.getInstance().getConferenceHandle());
    }

    @Test
    public void aReceivedUndoCanBeReset() {
        JCDoodleApi.getInstance().initialize(SdkHost.app());
        String undo = new JCDoodleAction.Builder(JC_DOODLE_ACTION_UNDO).build().getDoodleContent();
        // This local shadows the received field, which this test leaves untouched. The undo is
        // serialized by the builder and read back by the parser.
        JCDoodleAction received = new JCDoodleAction.Parser(undo).parse();
        assertEquals(JC_DOODLE_ACTION_UNDO, received.getActionType());

        received.reset();
        // After reset, the action has no content left to send.
        assertNull(received.getDoodleContent());
    }

    /**
     * Idles before joining so earlier posted work has run, and after so the join's outcome has
     * arrived before the caller reads the handle or the own user id.
     */
    private void join() {
        SdkHost.idle();
        // The join's return value is not checked. Its success shows in the later steps of each
        // test.
        JCConference.getInstance().join("13800000000", null, "张三");
        SdkHost.idle();
    }
}
