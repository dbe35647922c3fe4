/*
 * Keeps one lazily built JCConferenceInfo. The first getConferenceInfo call, and the first after
 * reset, creates it with the configured conference mode and CONFERENCE_STATE_IDLE. reset discards
 * it, so the next call rebuilds from the configuration in force at that time.
 */
package com.zenrimex.conference;

import com.zenrimex.conference.model.JCConferenceInfo;

class ConferenceInfoManager implements JCConferenceConstants {

    private JCConferenceInfo mJCConferenceInfo;

    public static ConferenceInfoManager getInstance() {
        return JCConferenceInfoManagerHolder.INSTANCE;
    }

    private ConferenceInfoManager() {
    }

    JCConferenceInfo getConferenceInfo(){
        if (mJCConferenceInfo == null) {
            // Requires ConfConfigurationManager to be initialized. The mode is copied once, so
            // later configuration changes do not reach an existing info object.
            ConfConfigurationManager.JCConfConfiguration configuration = ConfConfigurationManager.getInstance().getConfiguration();
            this.mJCConferenceInfo = new JCConferenceInfo();

            this.mJCConferenceInfo.setConferenceMode(configuration.getConferenceMode());
            this.mJCConferenceInfo.setConferenceState(CONFERENCE_STATE_IDLE);
        }
        return mJCConferenceInfo;
    }

    void reset() {
        if (mJCConferenceInfo != null) {
            mJCConferenceInfo = null;
        }
    }

    private static final class JCConferenceInfoManagerHolder {
        private static final ConferenceInfoManager INSTANCE = new ConferenceInfoManager();
    }
}
