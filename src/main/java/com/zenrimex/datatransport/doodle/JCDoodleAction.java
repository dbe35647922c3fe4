/*
 * Turns one doodle action into a string for sending, and a received string back into an action,
 * using a native MtcD2 action handle to do the actual serialization. Builder opens a native handle
 * and records each point both in that handle and in a string list. build() then sets the JSON
 * parameters on the handle, prints it into doodleContent and deletes it. Parser works the other
 * way: it parses the string into a temporary native handle, reads its JSON parameters and, for the
 * draw type only, its point path, then deletes the handle. Both feed a private constructor, so
 * fields change afterwards only through reset().
 */
package com.zenrimex.datatransport.doodle;

import android.text.TextUtils;

import com.cyvabex.cloud.lemon.MtcD2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JCDoodleAction implements JCDoodleConstants {

    /**
     * -1 marks a page or type that was never set; createDoodleContent leaves out a page equal to
     * it and refuses a type equal to it.
     */
    private static final int PAGE_ID_INVALID = -1;
    private static final int ACTION_TYPE_INVALID = -1;

    /**
     * Parsed content that is empty or cannot be parsed keeps this -1.
     */
    private int actionType = ACTION_TYPE_INVALID;
    private String userId;
    private int pageId;
    private int paintColor;
    private float paintStrokeWidth;
    /**
     * Each entry is a three-item list of strings: interval, x, y.
     */
    private List<List<String>> intervalPointList;
    private String doodleContent;
    /**
     * Native handle; only a built action gets a nonzero value, and createDoodleContent sets it
     * back to 0 after deleting the handle.
     */
    private long action;

    // Builder参数构造方法
    private JCDoodleAction(Builder builder) {

        // Every field is copied before createDoodleContent runs, because that method reads these
        // fields to fill the JSON.
        this.actionType = builder.actionType;
        this.userId = builder.userId;
        this.pageId = builder.pageId;
        this.paintColor = builder.paintColor;
        this.paintStrokeWidth = builder.paintStrokeWidth;
        this.action = builder.action;
        this.intervalPointList = builder.intervalPointList;

        //生成涂鸦内容
        createDoodleContent();
    }

    // Parser参数构造方法
    private JCDoodleAction(Parser parser) {

        // doodleContent is the received string itself, so it is kept even when parsing failed;
        // action stays 0 because the parser has already deleted its own handle.
        this.actionType = parser.actionType;
        this.userId = parser.userId;
        this.pageId = parser.pageId;
        this.paintColor = parser.paintColor;
        this.paintStrokeWidth = parser.paintStrokeWidth;
        this.intervalPointList = parser.intervalPointList;
        this.doodleContent = parser.doodleContent;
    }

    public int getActionType() {
        return actionType;
    }

    public float getPaintStrokeWidth() {
        return paintStrokeWidth;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public int getPageId() {
        return pageId;
    }

    /**
     * Returns the stored list itself, not a copy, so reset() empties what callers hold.
     */
    public List<List<String>> getPointList() {
        return intervalPointList;
    }

    public String getDoodleContent() {
        return doodleContent;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "JCDoodleAction{" +
                "userId='" + userId + '\'' +
                ", actionType" + actionType + '\'' +
                '}';
    }

    /**
     * Also frees the native handle; on a built action createDoodleContent already deleted it and
     * left 0 here, as a parsed action has.
     */
    public void reset() {

        doodleContent = null;
        pageId = PAGE_ID_INVALID;
        actionType = ACTION_TYPE_INVALID;
        paintColor = 0;
        paintStrokeWidth = 0;
        // A parsed action whose type was not draw has no point list.
        if (intervalPointList != null) {
            intervalPointList.clear();
        }
        MtcD2.Mtc_D2DeleteAction(action);
    }

    /**
     * 根据参数生成涂鸦内容 doodleContent
     */
    private void createDoodleContent() {

        // Reachable only when the Builder was given -1 as its type, since the Builder constructor
        // always sets actionType.
        if (actionType == ACTION_TYPE_INVALID) {
            throw new RuntimeException("please set actionType and other parameters first!");
        }

        JSONObject jsonAction = new JSONObject();
        JSONObject jsonBrush = new JSONObject();

        try {
            // Each optional field is written only when it differs from its Builder default (empty
            // user, page -1, color 0, width not above 0); for example
            // Builder(JC_DOODLE_ACTION_UNDO).build() sends only type 5 and an empty brush object.
            if (!TextUtils.isEmpty(userId)) {

                jsonAction.put("MtcDoodleUserUriKey", userId);
            }
            if (pageId != PAGE_ID_INVALID) {

                jsonAction.put("MtcDoodlePageIdKey", pageId);
            }
            if (paintColor != 0) {

                jsonBrush.put("MtcDoodleColorKey", paintColor);
            }
            if (paintStrokeWidth > 0) {

                jsonBrush.put("MtcDoodleWidthKey", paintStrokeWidth);
            }

            jsonAction.put("MtcDoodleActionTypeKey", actionType);
            jsonAction.put("MtcDoodleBrushKey", jsonBrush);
            // Order matters: parameters go onto the handle before it is printed, and the handle is
            // deleted only after the printed string has been taken.
            MtcD2.Mtc_D2SetActionParms(action, jsonAction.toString());
            String doodleInfo = MtcD2.Mtc_D2PrintAction(action);
            MtcD2.Mtc_D2DeleteAction(action);
            // Zeroing marks the handle as gone, so a later reset() passes 0 to the delete call.
            action = 0;
            this.doodleContent = doodleInfo;

        } catch (Exception e) {

            // On any failure the exception is only printed; doodleContent stays null and build()
            // still returns an instance.
            e.printStackTrace();
        }
    }

    // 涂鸦解析器
    public static class Parser {

        /**
         * Mirrors the outer fields; parseDoodleContent fills them before parse() copies them.
         * Non-draw content leaves page, color and width at 0 and the point list null.
         */
        private int actionType = ACTION_TYPE_INVALID;
        private String userId;
        private int pageId;
        private int paintColor;
        private float paintStrokeWidth;
        private List<List<String>> intervalPointList;
        private String doodleContent;

        //构造函数
        public Parser(String doodleContent) {

            // Parsing runs eagerly here, so parse() only wraps fields that have already been read.
            this.doodleContent = doodleContent;
            parseDoodleContent(doodleContent);
        }

        /**
         * 解析涂鸦内容
         *
         * @param json 涂鸦内容
         */
        private void parseDoodleContent(String json) {

            // Null or empty input parses nothing and leaves actionType at -1.
            if (!TextUtils.isEmpty(json)) {

                // Starts at 0 so the finally block has a value even when Mtc_D2ParseAction throws.
                long action = 0;
                try {

                    action = MtcD2.Mtc_D2ParseAction(json);
                    String jsonStr = MtcD2.Mtc_D2GetActionParms(action);
                    JSONObject jsonAction = (JSONObject) new JSONTokener(jsonStr).nextValue();
                    int actionType = jsonAction.getInt("MtcDoodleActionTypeKey");
                    // The type is stored before the switch, so a valid type is kept even if
                    // parseActionDraw fails later.
                    this.actionType = actionType;

                    // Only the draw type carries data beyond its type; every other code, known or
                    // not, keeps just actionType.
                    switch (actionType) {

                        case JC_DOODLE_ACTION_DRAW:
                            parseActionDraw(action, jsonAction);
                            break;
                        case JC_DOODLE_ACTION_UNKNOWN:
                        case JC_DOODLE_ACTION_START:
                        case JC_DOODLE_ACTION_STOP:
                        case JC_DOODLE_ACTION_UNDO:
                        case JC_DOODLE_ACTION_CLEAN:
                        default:
                            break;
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    // Runs on every path once the input was non-empty, success or failure.
                    MtcD2.Mtc_D2DeleteAction(action);
                }
            }
        }

        /**
         * Every key read here is required; a missing one throws, the exception is printed, and the
         * parser's fields stay untouched because they are assigned only at the end.
         */
        private void parseActionDraw(long action, JSONObject jsonActionDraw) {

            try {

                //字段
                int pageId = jsonActionDraw.getInt("MtcDoodlePageIdKey");
                String userId = jsonActionDraw.getString("MtcDoodleUserUriKey");
                JSONObject jsonBrush = jsonActionDraw.getJSONObject("MtcDoodleBrushKey");
                float paintStrokeWidth = (float) jsonBrush.getDouble("MtcDoodleWidthKey");
                int paintColor = jsonBrush.getInt("MtcDoodleColorKey");
                List<List<String>> intervalPointList = new ArrayList<>();

                // The path comes from the native handle, not from the JSON parameters: a JSON
                // array of [interval, x, y] arrays, each item read with getString so numbers
                // arrive in string form.
                String pathArr = MtcD2.Mtc_D2GetActionPath(action);
                JSONArray intervalPathList = new JSONArray(pathArr);
                //单个interval，array加入到intervalPathList中
                for (int i = 0; i < intervalPathList.length(); i++) {

                    List<String> pointInfo = new ArrayList<String>();
                    JSONArray jsonArray = (JSONArray) intervalPathList.get(i);
                    String interval = jsonArray.getString(0);
                    String x = jsonArray.getString(1);
                    String y = jsonArray.getString(2);

                    pointInfo.add(interval);
                    pointInfo.add(x);
                    pointInfo.add(y);

                    intervalPointList.add(pointInfo);
                }

                // Assigned together only after the whole path has been read, so a failure never
                // leaves partial data.
                this.pageId = pageId;
                this.userId = userId;
                this.paintStrokeWidth = paintStrokeWidth;
                this.paintColor = paintColor;
                this.intervalPointList = intervalPointList;
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        private void parseActionEraser(long action, JSONObject jsonActionEraser) {

            try {

                //字段
                int pageId = jsonActionEraser.getInt("MtcDoodlePageIdKey");
                String userId = jsonActionEraser.getString("MtcDoodleUserUriKey");
                JSONObject jsonBrush = jsonActionEraser.getJSONObject("MtcDoodleBrushKey");
                float paintStrokeWidth = (float) jsonBrush.getDouble("MtcDoodleWidthKey");
                List<List<String>> intervalPointList = new ArrayList<>();

                String pathArr = MtcD2.Mtc_D2GetActionPath(action);
                JSONArray intervalPathList = new JSONArray(pathArr);
                //单个interval，array加入到intervalPathList中
                for (int i = 0; i < intervalPathList.length(); i++) {

                    List<String> pointInfo = new ArrayList<String>();
                    JSONArray jsonArray = (JSONArray) intervalPathList.get(i);
                    String interval = jsonArray.getString(0);
                    String x = jsonArray.getString(1);
                    String y = jsonArray.getString(2);

                    pointInfo.add(interval);
                    pointInfo.add(x);
                    pointInfo.add(y);

                    intervalPointList.add(pointInfo);
                }

                this.pageId = pageId;
                this.userId = userId;
                this.paintStrokeWidth = paintStrokeWidth;
                this.intervalPointList = intervalPointList;

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        private void parseActionClean(JSONObject jsonActionClean) {

            try {

                //字段
                String userId = jsonActionClean.getString("MtcDoodleUserUriKey");
                int pageId = jsonActionClean.getInt("MtcDoodlePageIdKey");

                this.userId = userId;
                this.pageId = pageId;

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        /**
         * May be called more than once; each call makes a new action that holds the same point
         * list object as this parser.
         */
        public JCDoodleAction parse() {

            return new JCDoodleAction(this);
        }
    }

    public static class Builder {

        /**
         * These defaults equal the values createDoodleContent treats as unset, so options never
         * set are left out of the JSON.
         */
        private int actionType = ACTION_TYPE_INVALID;
        private int pageId = PAGE_ID_INVALID;
        private int paintColor = 0;
        private float paintStrokeWidth = 0;

        private String userId;
        private List<List<String>> intervalPointList;
        private long action;

        public Builder(int actionType) {

            this.actionType = actionType;
            intervalPointList = new ArrayList<List<String>>();
            // The native handle is opened here and is deleted in createDoodleContent during
            // build().
            action = MtcD2.Mtc_D2CreateAction();
        }

        public Builder userId(String userId) {

            this.userId = userId;
            return this;
        }

        public Builder pageId(int pageId) {

            this.pageId = pageId;
            return this;
        }

        public Builder paintColor(int paintColor) {

            this.paintColor = paintColor;
            return this;
        }

        public Builder paintStrokeWidth(float paintStrokeWidth) {

            this.paintStrokeWidth = paintStrokeWidth;
            return this;
        }

        /**
         * The point goes into the native handle, which serializes it, and into the local list that
         * getPointList reports, with interval always "0"; for example addActionPoint(10.5f, 20f)
         * adds ["0", "10.5", "20.0"].
         */
        public Builder addActionPoint(float x, float y) {

            MtcD2.Mtc_D2AddActionPosition(action, x, y);
            List<String> pointInfo = new ArrayList<String>();
            pointInfo.add("0");
            pointInfo.add(String.valueOf(x));
            pointInfo.add(String.valueOf(y));
            intervalPointList.add(pointInfo);
            return this;
        }

        // build()方法负责创建JCDoodleAction对象
        public JCDoodleAction build() {

            return new JCDoodleAction(this);
        }
    }
}
