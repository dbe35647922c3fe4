package com.cyvabex.cloud.lemon;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the video SDK's engine doodle actions: kept by handle with their parameters and a
// path of [interval ms, x, y] points; printed as {"Parms":{..},"Path":[..]}, which parses back.
public class MtcD2 implements MtcConstants {

    private static final class Action {
        JSONObject parms = new JSONObject();
        JSONArray path = new JSONArray();
        long lastTime;
    }

    private static final Map<Long, Action> sActions = new HashMap<>();
    private static long sLastId;

    public static long Mtc_D2CreateAction() {
        sActions.put(++sLastId, new Action());
        return sLastId;
    }

    public static void Mtc_D2DeleteAction(long action) {
        sActions.remove(action);
    }

    public static int Mtc_D2SetActionParms(long action, String parms) {
        Action a = sActions.get(action);
        try {
            a.parms = new JSONObject(parms);
            return ZOK;
        } catch (JSONException | NullPointerException e) {
            return ZFAILED;
        }
    }

    public static String Mtc_D2GetActionParms(long action) {
        Action a = sActions.get(action);
        return a == null ? null : a.parms.toString();
    }

    public static int Mtc_D2AddActionPosition(long action, float x, float y) {
        Action a = sActions.get(action);
        if (a == null) {
            return ZFAILED;
        }
        long now = SystemClock.uptimeMillis();
        try {
            a.path.put(new JSONArray().put(a.path.length() == 0 ? 0 : now - a.lastTime)
                    .put(Double.parseDouble(String.valueOf(x))).put(Double.parseDouble(String.valueOf(y))));
        } catch (JSONException e) {
            return ZFAILED;
        }
        a.lastTime = now;
        return ZOK;
    }

    public static String Mtc_D2PrintAction(long action) {
        Action a = sActions.get(action);
        if (a == null) {
            return null;
        }
        try {
            return new JSONObject().put("Parms", a.parms).put("Path", a.path).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** 0 when the text is no printed action. */
    public static long Mtc_D2ParseAction(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Action a = new Action();
            a.parms = json.getJSONObject("Parms");
            a.path = json.getJSONArray("Path");
            sActions.put(++sLastId, a);
            return sLastId;
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }

    public static String Mtc_D2GetActionPath(long action) {
        Action a = sActions.get(action);
        return a == null ? null : a.path.toString();
    }
}
