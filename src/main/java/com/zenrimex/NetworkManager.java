/*
 * Process-wide singleton that passes system connectivity broadcasts on to registered listeners.
 * initialize registers the broadcast receiver on the application context, and destroy unregisters
 * it, so the two must be paired. The listener list is created on the first add and set back to
 * null when the last listener is removed. hasNet gives a one-off check of the current connection.
 */
package com.zenrimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

class NetworkManager {

    private List<NetChangeListener> mNetChangeListeners;

    private NetworkManager() {

    }

    private static final class NetworkManagerHolder {
        private final static NetworkManager INSTANCE = new NetworkManager();
    }

    static NetworkManager getInstance() {
        return NetworkManagerHolder.INSTANCE;
    }

    interface NetChangeListener {
        void networkChanged();
    }

    /**
     * Every connectivity broadcast is forwarded without checking what changed; listeners must
     * query the state themselves. A copy is walked, so a listener may remove itself meanwhile.
     */
    private BroadcastReceiver mNetworkChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null list means no listeners, since removeNetChangeListener sets it to null when
            // it empties.
            if (null != mNetChangeListeners) {
                for (NetChangeListener listener : new ArrayList<>(mNetChangeListeners)) {
                    listener.networkChanged();
                }
            }
        }
    };

    void initialize(Context context) {
        if (context == null) {
            throw new RuntimeException("Context should not be null!");
        }
        // Registered on the application context, so the receiver outlives any Activity passed in.
        // Calling this twice registers it twice.
        context.getApplicationContext().registerReceiver(mNetworkChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void destroy(Context context) {
        // Android throws IllegalArgumentException if the receiver is not registered, so call this
        // only after initialize.
        context.getApplicationContext().unregisterReceiver(mNetworkChangedReceiver);
    }

    void addNetChangeListener(NetChangeListener listener) {
        if (null == mNetChangeListeners) {
            mNetChangeListeners = new ArrayList<NetChangeListener>();
        }

        // Duplicate adds are ignored, so each listener is notified at most once per broadcast.
        if (!mNetChangeListeners.contains(listener)) {
            mNetChangeListeners.add(listener);
        }
    }

    void removeNetChangeListener(NetChangeListener listener) {
        if (null == mNetChangeListeners) {
            return;
        }

        mNetChangeListeners.remove(listener);

        if (mNetChangeListeners.isEmpty()) {
            mNetChangeListeners = null;
        }
    }

    boolean hasNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True only when there is an active network and it reports connected; no active network
        // gives false.
        return ni != null && ni.isConnected();
    }
}
