/*
 * Models one conference member, keyed by its user URI. The constructor derives the user ID and ID
 * type from the URI through MtcUser, and marks the member as self when that ID matches JCApi's own
 * user ID. State and role are bit sets that the query methods test, and audio or video presence
 * needs both a media bit and a matching permission bit. Equality and hash use only the URI, so two
 * objects for the same member match in sets and lists whatever their other fields hold. A self
 * member ignores state updates through setStateIfReady until its current state is first repeated.
 */
package com.zenrimex.conference.model;

import android.text.TextUtils;

import com.zenrimex.JCApi;
import com.zenrimex.conference.JCConferenceConstants;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcUser;

/**
 * 会议成员.
 */

public class JCParticipant implements MtcConfConstants, JCConferenceConstants {

    private String userId;
    private String userUri;
    private String displayName;

    private int state;

    private long role;

    private int renderState;
    private boolean hasLeft;
    private boolean isSelf;
    private boolean isReady;
    private boolean isSpeakerEnable;

    public JCParticipant(String userUri) {
        // A null or empty URI is rejected with an unchecked exception, so every instance has a
        // non-empty userUri for equals and hashCode.
        if (TextUtils.isEmpty(userUri)) {
            throw new RuntimeException("user uri cannot be empty");
        }
        this.userUri = userUri;
        idType = MtcUser.Mtc_UserGetIdType(userUri);
        //会议中统一处理为UserId
        userId = MtcUser.Mtc_UserGetId(userUri);
        isSelf = TextUtils.equals(userId, JCApi.getInstance().getOwnUserId());
        // Other members are ready at once; the local member starts not ready, which gates
        // setStateIfReady below.
        isReady = !isSelf;
    }

    public JCParticipant(JCParticipant participant) {
        userUri = participant.userUri;
        idType = participant.idType;
        userId = participant.userId;
        displayName = participant.displayName;
        state = participant.state;
        role = participant.role;
        renderState = participant.renderState;
        hasLeft = participant.hasLeft;
        isSelf = participant.isSelf;
        isReady = participant.isReady;
        isSpeakerEnable = participant.isSpeakerEnable;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserUri() {
        return userUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getRole() {
        return role;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public int getRenderState() {
        return renderState;
    }

    public void setRenderState(int renderState) {
        this.renderState = renderState;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JCParticipant && TextUtils.equals(userUri, ((JCParticipant) obj).userUri);
    }

    @Override
    public int hashCode() {
        return userUri == null ? 0 : userUri.hashCode();
    }

    /**
     * 同步时是否已离会
     */
    public boolean hasLeft() {
        return hasLeft;
    }

    public void setHasLeft(boolean hasLeft) {
        this.hasLeft = hasLeft;
    }

    /**
     * 是否为主持人
     *
     * @return true:主持人，false:与会者
     */
    public boolean isHost() {
        return (role & MTC_CONF_ROLE_HOST) != 0L;
    }

    /**
     * 是否为自已
     */
    public boolean isSelf() {
        return isSelf;
    }

    // media: 1 音频, 2 视频
    private boolean hasMedia(int media) {
        // Maps the media flag to state bits: audio (1) checks bit value 8 and video (2) checks 4;
        // passing 3 checks either, so hasMedia(3) is true when state has 8 or 4 set.
        int s = 0;
        if ((media & 1) != 0) {
            s |= 8;
        }
        if ((media & 2) != 0) {
            s |= 4;
        }
        return (this.state & s) != 0;
    }

    public boolean hasAudio() {
        // Needs both the media bit and the permission bit: state 8 alone gives false, while 8|2 =
        // 10 gives true.
        return hasMedia(1) && isPermitAudio();
    }

    public boolean hasVideo() {
        return hasMedia(2) && isPermitVideo();
    }

    // media: 1 音频, 2 视频
    private boolean isPermit(int media) {
        // Audio (1) checks state bit value 2 and video (2) checks bit value 1.
        int s = 0;
        if ((media & 1) != 0) {
            s |= 2;
        }
        if ((media & 2) != 0) {
            s |= 1;
        }
        return (this.state & s) != 0;
    }

    public boolean isPermitAudio() {
        return isPermit(1);
    }

    public boolean isPermitVideo() {
        return isPermit(2);
    }

    /**
     * 成员是否为会议创建者
     *
     * @return true:创建者，false:非创建者
     */
    public boolean isOwner() {
        // Tests the bit with value 8 in role, separate from the host bit tested by isHost.
        return (role & 8L) != 0L;
    }

    private int idType;

    public void setStateIfReady(int state) {
        // Once ready, every call overwrites state. Before that the value is dropped, and a call
        // passing the value already held sets isReady; for example, a self member at 0 ignores 5,
        // becomes ready on 0, then takes 5 on the next call.
        if (isReady) {
            this.state = state;
        } else if (this.state == state) {
            isReady = true;
        }
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isSpeakerEnable() {
        return isSpeakerEnable;
    }

    public void setSpeakerEnable(boolean speakerEnable) {
        isSpeakerEnable = speakerEnable;
    }

    @Override
    public String toString() {
        // Lists only the URI, ID type, ID, state and role; the display name and the boolean flags
        // are left out.
        return "JCParticipant{" +
                ", userUri='" + userUri + '\'' +
                ", idType=" + idType +
                ", userId='" + userId + '\'' +
                ", state=" + state +
                ", role=" + role +
                '}';
    }
}
