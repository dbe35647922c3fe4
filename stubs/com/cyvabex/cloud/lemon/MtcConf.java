package com.cyvabex.cloud.lemon;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the video SDK's engine conference calls. A stand-in cloud conference service:
// each join opens a conference (a handle) in which this client is the one member, so data sent
// to its own URI reaches itself and data sent to the others reaches no one; the outcome of every
// call follows as a notification.
public class MtcConf implements MtcConstants {

    private static final class Conf {
        int cookie;
        String title;
        String uri;
        String displayName;
        int state;
        long role;
        boolean viewer;
        String capture;
        boolean spkMute;
        final Map<String, String> props = new HashMap<>();
    }

    private static final Map<Integer, Conf> sConfs = new HashMap<>();
    private static int sLastId;

    /** state: 1 video and 2 audio permitted; 4 video and 8 audio sent (video from the start when asked). */
    public static int Mtc_ConfJoinRoom(int cookie, String roomId, int type, String displayName, boolean video,
                                       String options) {
        // The room id is not looked up. A second join with the same id opens a second conference
        // with its own handle, where a real conference service would put both joins in one room
        // with its other members.
        int id = open(cookie, roomId, displayName, false);
        if (id == INVALIDID) {
            return id;
        }
        Conf conf = sConfs.get(id);
        conf.state = 3 | (video ? 4 : 0);
        int capacity = Integer.MAX_VALUE;
        try {
            capacity = TextUtils.isEmpty(options) ? capacity
                    : new JSONObject(options).optInt("MtcConfCapacityKey", capacity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (capacity < 1) {
            sConfs.remove(id);
            // 2106: the room is full
            notify(conf, "MtcConfJoinDidFailNotification", json(id, "MtcConfReasonKey", 2106));
        } else {
            joined(id, conf);
        }
        return id;
    }

    public static int Mtc_ConfJoinRoomAsViewer(int cookie, String roomId, int type) {
        int id = open(cookie, roomId, "", true);
        if (id != INVALIDID) {
            joined(id, sConfs.get(id));
        }
        return id;
    }

    /** 2001: left at the member's own request. */
    public static int Mtc_ConfLeave(int confId) {
        Conf conf = sConfs.remove(confId);
        if (conf == null) {
            return ZFAILED;
        }
        notify(conf, "MtcConfDidLeaveNotification", json(confId, "MtcConfReasonKey", 2001));
        return ZOK;
    }

    /** "" for a property never set. */
    public static String Mtc_ConfGetProp(int confId, String name) {
        Conf conf = sConfs.get(confId);
        String value = conf == null ? null : conf.props.get(name);
        return value == null ? "" : value;
    }

    public static int Mtc_ConfSetProp(int confId, String name, String value) {
        Conf conf = sConfs.get(confId);
        if (conf == null || TextUtils.isEmpty(name)) {
            return ZFAILED;
        }
        conf.props.put(name, value);
        notify(conf, "MtcConfPropertyChangedNotfication", json(confId, "MtcConfScreenUserKey", "",
                "MtcConfTitleKey", conf.title, "MtcConfDataKey", Mtc_ConfGetProp(confId, "MtcConfDataKey")));
        return ZOK;
    }

    /** media: 1 audio, 2 video. */
    public static int Mtc_ConfStartSend(int confId, int media) {
        return send(confId, media, true);
    }

    public static int Mtc_ConfStopSend(int confId, int media) {
        return send(confId, media, false);
    }

    public static int Mtc_ConfCommand(int confId, String command, String parms) {
        // The command and its parameters are only checked for presence and never acted on, so ZOK
        // here says nothing about the command's effect.
        return sConfs.containsKey(confId) && !TextUtils.isEmpty(command) ? ZOK : ZFAILED;
    }

    public static int Mtc_ConfSetRole(int confId, String userUri, int mask, int role) {
        Conf conf = sConfs.get(confId);
        if (conf == null || conf.viewer || !TextUtils.equals(userUri, conf.uri)) {
            return ZFAILED;
        }
        conf.role = (conf.role & ~mask) | (role & mask);
        changed(confId, conf);
        return ZOK;
    }

    public static int Mtc_ConfSetSpkMute(int confId, boolean mute) {
        Conf conf = sConfs.get(confId);
        if (conf == null) {
            return ZFAILED;
        }
        conf.spkMute = mute;
        return ZOK;
    }

    public static int Mtc_ConfSetVideoCapture(int confId, String capture) {
        Conf conf = sConfs.get(confId);
        if (conf == null) {
            return ZFAILED;
        }
        conf.capture = capture;
        return ZOK;
    }

    /** To one member; this client is the only one. */
    public static int Mtc_ConfSendData(int confId, String toUserUri, String dataType, String content) {
        Conf conf = sConfs.get(confId);
        if (conf == null || conf.viewer || !TextUtils.equals(toUserUri, conf.uri)) {
            return ZFAILED;
        }
        notify(conf, "MtcConfDataReceivedNotification", data(confId, conf, dataType, content));
        return ZOK;
    }

    /** To the conference's other members, never back to the sender; this client is the only member. */
    public static int Mtc_ConfSendBypassData(int confId, String dataType, String content) {
        return sConfs.containsKey(confId) ? ZOK : ZFAILED;
    }

    private static int open(int cookie, String roomId, String displayName, boolean viewer) {
        String uri = MtcUe.Mtc_UeGetUri();
        if (uri == null || TextUtils.isEmpty(roomId)) {
            return INVALIDID;
        }
        Conf conf = new Conf();
        conf.cookie = cookie;
        conf.title = roomId;
        conf.uri = uri;
        conf.displayName = displayName;
        conf.viewer = viewer;
        // the room was empty, so its first member owns it (role 8)
        conf.role = viewer ? 0 : 8;
        sConfs.put(++sLastId, conf);
        return sLastId;
    }

    private static void joined(int id, Conf conf) {
        JSONArray members = new JSONArray();
        if (!conf.viewer) {
            members.put(json(INVALIDID, "MtcConfUserUriKey", conf.uri, "MtcConfRoleKey", conf.role,
                    "MtcConfStateKey", conf.state, "MtcConfDisplayNameKey", conf.displayName));
        }
        notify(conf, "MtcConfJoinOkNotification", json(id, "MtcConfTitleKey", conf.title, "MtcConfScreenUserKey", "",
                "MtcConfDataKey", Mtc_ConfGetProp(id, "MtcConfDataKey"), "MtcConfPartpLstKey", members));
    }

    private static int send(int confId, int media, boolean start) {
        Conf conf = sConfs.get(confId);
        if (conf == null || conf.viewer) {
            return ZFAILED;
        }
        int bits = ((media & 1) != 0 ? 8 : 0) | ((media & 2) != 0 ? 4 : 0);
        conf.state = start ? conf.state | bits : conf.state & ~bits;
        changed(confId, conf);
        return ZOK;
    }

    private static void changed(int confId, Conf conf) {
        notify(conf, "MtcConfParticipantChangedNotification", json(confId, "MtcConfUserUriKey", conf.uri,
                "MtcConfStateKey", conf.state, "MtcConfRoleKey", conf.role));
    }

    private static JSONObject data(int confId, Conf conf, String dataType, String content) {
        return json(confId, "MtcConfUserUriKey", conf.uri, "MtcConfDataTypeKey", dataType,
                "MtcConfDataContentKey", content);
    }

    /** The keys and values after the conference id, in pairs; a member entry passes INVALIDID and has no id. */
    private static JSONObject json(int confId, Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            if (confId != INVALIDID) {
                json.put("MtcConfIdKey", confId);
            }
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static void notify(Conf conf, String name, JSONObject info) {
        MtcCli.notify(name, conf.cookie, info.toString());
    }
}
