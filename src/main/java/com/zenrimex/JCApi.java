/*
 * Declares the abstract client API: initialize and destroy, account mode and server address, login
 * and logout, state queries, logging and state listeners. It hands out one shared JCApiImpl
 * instance.
 */
package com.zenrimex;

import android.content.Context;

public abstract class JCApi {

    static final String TAG = JCApi.class.getSimpleName();

    //just lazy
    private static class JCApiHolder {
        /**
         * The holder class is initialized on the first getInstance call, so JVM
         * class-initialization rules create the instance lazily and exactly once.
         */
        private static final JCApi INSTANCE = new JCApiImpl();
    }

    public static JCApi getInstance() {
        return JCApiHolder.INSTANCE;
    }

    public abstract boolean initialize(Context context, String appKey);

    public abstract void destroy();

    public abstract void setAccountMode(int accountMode);

    public abstract int getAccountMode();

    public abstract void setServerAddress(String serverAddress);

    public abstract String getServerAddress();

    public abstract String getOwnUserId();

    public abstract int login(String username, String password);

    public abstract int logout();

    public abstract boolean isOnline();

    public abstract int getState();

    public abstract void setLogLevel(int level);

    public abstract void log(int type, String tag, String message);

    public abstract void registerJCStateListener(JCStateListener listener);

    public abstract void unregisterJCStateListener(JCStateListener listener);

    protected abstract void setState(int state, int statCode);

    protected abstract Context getContext();

    public interface JCStateListener {
        /**
         * JCApiImpl calls this with the new state and either ERR_NONE or a code from
         * translateStateCode.
         */
        void JCStateChanged(int state, int statcode);
    }

}
