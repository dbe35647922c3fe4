/*
 * Copies one participant's id, name and audio and video flags when constructed, and stores whether
 * that participant is the selected one. There are no setters. A change in the meeting needs new
 * models, which is why the list is rebuilt on each update.
 */
package com.lannora.poverty.relief.cyvabex;

import com.zenrimex.conference.model.JCParticipant;

/**
 * One row of the meeting's participant list.
 */
public class RenderModel {
    private String userId;
    private String displayName;
    private boolean hasAudio;
    private boolean hasVideo;
    private boolean isSelected;

    public RenderModel(JCParticipant participant, boolean isSelected) {
        this.userId = participant.getUserId();
        this.displayName = participant.getDisplayName();
        this.hasAudio = participant.hasAudio();
        this.hasVideo = participant.hasVideo();
        // Selection is decided by the caller, not read from the participant.
        this.isSelected = isSelected;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
