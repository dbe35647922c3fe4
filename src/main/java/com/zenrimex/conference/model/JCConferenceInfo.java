/*
 * Holds a conference's room ID, title, sharing member ID, state, mode and extra property as plain
 * mutable fields, with a getter and setter for each. Nothing is checked: setters store any value,
 * including null, and the int fields stay 0 until set. The copy constructor gives callers a
 * snapshot that later setter calls on the source do not change.
 */
package com.zenrimex.conference.model;

import com.zenrimex.conference.JCConferenceConstants;

/**
 * 会议信息
 */
public class JCConferenceInfo implements JCConferenceConstants {

    private String roomId;

    private String title;

    /**
     * 共享会议成员ID
     */
    private String screenUserId;

    /**
     * Starts at 0 with the no-argument constructor, and no range is enforced by the setter.
     */
    private int conferenceState;

    /**
     * 会议模式
     */
    private int conferenceMode;

    /**
     * 附加会议
     */
    private String customProperty;

    public JCConferenceInfo() {
    }

    /**
     * Copies each of the six fields one by one; the strings are immutable, so sharing them does
     * not let either object change the other's values.
     */
    public JCConferenceInfo(JCConferenceInfo info) {
        this.roomId = info.roomId;
        this.title = info.title;
        this.screenUserId = info.screenUserId;
        this.conferenceState = info.conferenceState;
        this.conferenceMode = info.conferenceMode;
        this.customProperty = info.customProperty;
    }

    /**
     * 获取房间ID
     */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 获取会议主题
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取共享会议成员ID
     */
    public String getScreenUserId() {
        return screenUserId;
    }

    public void setScreenUserId(String screenUserId) {
        this.screenUserId = screenUserId;
    }

    /**
     * 会议模式
     */
    public int getConferenceMode() {
        return conferenceMode;
    }

    public void setConferenceMode(int conferenceMode) {
        this.conferenceMode = conferenceMode;
    }

    /**
     * 获取会议状态
     */
    public int getConferenceState() {
        return conferenceState;
    }

    public void setConferenceState(int conferenceState) {
        this.conferenceState = conferenceState;
    }

    /**
     * 附加会议
     */
    public String getCustomProperty() {
        return customProperty;
    }

    public void setCustomProperty(String customProperty) {
        this.customProperty = customProperty;
    }

}
