/*
 * Keeps one shared list of conference participants. The own participant is created lazily and
 * always placed first when the list is built. Lookups match by user URI, and add skips entries the
 * list already contains. remove marks a participant as having left and moves it to the end instead
 * of dropping it. reset discards both the list and the own participant, so the next use rebuilds
 * the own entry from the configuration current at that time.
 */
package com.zenrimex.conference;

import android.text.TextUtils;

import com.zenrimex.JCApi;
import com.zenrimex.conference.model.JCParticipant;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcUser;

import java.util.ArrayList;
import java.util.List;

class ParticipantManager implements MtcConfConstants {

    private List<JCParticipant> mJCParticipantList;
    private JCParticipant mOwnParticipant;

    static ParticipantManager getInstance() {
        return JCParticipantManagerHolder.INSTANCE;
    }

    static String UserIdToUserUri(String userId) {
        return MtcUser.Mtc_UserFormUri(3, userId);
    }

    private ParticipantManager() {
    }

    /**
     * Returns null until the first add after construction or after reset.
     */
    List<JCParticipant> getParticipantList() {
        return mJCParticipantList;
    }

    /**
     * Returns the first participant whose URI equals userUri, or null for an empty URI, no list or
     * no match.
     */
    JCParticipant getParticipant(String userUri) {
        if (TextUtils.isEmpty(userUri)) {
            return null;
        }
        if (mJCParticipantList != null) {
            for (JCParticipant participant : mJCParticipantList) {
                if (TextUtils.equals(userUri, participant.getUserUri())) {
                    return participant;
                }
            }
        }
        return null;
    }

    JCParticipant getOwnParticipant() {
        // Built once and cached until reset, so later configuration changes do not alter it.
        if (mOwnParticipant == null) {
            mOwnParticipant = initOwnParticipant();
        }
        return mOwnParticipant;
    }

    boolean add(JCParticipant participant) {
        // The first add seeds the list with the own participant, so adding that same participant
        // then returns false as a duplicate.
        if (mJCParticipantList == null) {
            mJCParticipantList = new ArrayList<>();
            mJCParticipantList.add(getOwnParticipant());
        }
        return !mJCParticipantList.contains(participant) && mJCParticipantList.add(participant);
    }

    boolean remove(JCParticipant participant) {
        if (mJCParticipantList == null) {
            return false;
        }
        // The flag is set even when the participant is not listed. When it is listed, it is
        // re-appended after the others and ret stays true.
        participant.setHasLeft(true);
        boolean ret = mJCParticipantList.remove(participant);
        if (ret) {
            mJCParticipantList.add(participant);
        }
        return ret;
    }

    void reset() {
        if (mJCParticipantList != null) {
            mJCParticipantList.clear();
            mJCParticipantList = null;
        }
        mOwnParticipant = null;
    }

    private JCParticipant initOwnParticipant() {
        // Audio and video bits come from the configuration's defaults; for example, with both
        // enabled the state is 3 | 8 | 4 = 15.
        String userUri = UserIdToUserUri(JCApi.getInstance().getOwnUserId());
        JCParticipant participant = new JCParticipant(userUri);
        // Base state flags, extended with the audio (8) and video (4) flags when enabled by default
        int state = 3;
        ConfConfigurationManager.JCConfConfiguration configuration = ConfConfigurationManager.getInstance()
                .getConfiguration();
        if (configuration.isDefaultAudioEnable()) {
            state |= 8;
        }
        if (configuration.isDefaultVideoEnable()) {
            state |= 4;
        }
        participant.setState(state);
        participant.setSpeakerEnable(ConfConfigurationManager.getInstance().getConfiguration().isDefaultSpeakerEnable());
        return participant;
    }

    private static class JCParticipantManagerHolder {
        private static final ParticipantManager INSTANCE = new ParticipantManager();
    }
}
