/*
 * Holds the single mutable configuration, a server address and an account mode, that JCApiImpl
 * reads. reset replaces it with defaults: anonymous mode and the built-in server. getConfiguration
 * throws until reset has run at least once.
 */
package com.zenrimex;

class JCConfigurationManager implements JCApiConstants {

    private static final String DEFAULT_SERVER = "http:router.justalkcloud.com:8080";

    // just lazy
    private static class JCConfigurationManagerHolder {
        private static final JCConfigurationManager INSTANCE = new JCConfigurationManager();
    }

    private JCConfiguration mJCConfiguration;

    public static JCConfigurationManager getInstance() {
        return JCConfigurationManagerHolder.INSTANCE;
    }

    private JCConfigurationManager() {

    }

    /**
     * After the first reset this never throws, even after JCApiImpl.destroy, which leaves the
     * configuration in place.
     */
    JCConfiguration getConfiguration() {
        if (mJCConfiguration == null) {
            throw new RuntimeException("reset should be called before getConfiguration! ");
        }
        return mJCConfiguration;
    }

    /**
     * JCApiImpl.initialize calls this, so any address or mode set earlier is overwritten by the
     * defaults.
     */
    void reset() {
        if (mJCConfiguration != null) {
            mJCConfiguration = null;
        }
        mJCConfiguration = new JCConfiguration();
        mJCConfiguration.setServerAddress(DEFAULT_SERVER);
        mJCConfiguration.setAccountMode(JCApiConstants.ACCOUNT_MODE_ANONYMOUS);
    }

    static class JCConfiguration {

        /**
         * The private constructor means only the enclosing manager's reset creates configurations.
         */
        private JCConfiguration() {
        }

        private String serverAddress;
        private int    accountMode;

        String getServerAddress() {
            return serverAddress;
        }

        void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }

        int getAccountMode() {
            return accountMode;
        }

        void setAccountMode(int accountMode) {
            this.accountMode = accountMode;
        }
    }
}
