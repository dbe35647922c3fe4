// Stand-in for the Baidu location SDK's client, on Android's own services: the device's last known
// position from LocationManager (GPS, then network), turned by android.location.Geocoder into an
// address, a description and the nearby place names. Results reach the listeners on the main
// thread, at start() and then every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            BDLocation bdLocation = locate();
            for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
                listener.onReceiveLocation(bdLocation);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    private BDLocation locate() {
        BDLocation bdLocation = new BDLocation();
        // Only the cached last fix is read and no new fix is ever requested. A device with no
        // earlier fix therefore gives no position here, while the Baidu SDK locates on its own.
        Location location = lastKnownLocation();
        if (location == null) {
            // With no position the listeners get an empty result. The Baidu SDK also sets a
            // location type code that tells the failure apart, and this stub has no such field.
            return bdLocation;
        }
        List<Address> addresses;
        try {
            addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 10);
        } catch (IOException | IllegalArgumentException e) {
            return bdLocation;
        }
        if (addresses == null) {
            return bdLocation;
        }
        for (Address address : addresses) {
            if (option.isNeedAddress && bdLocation.addrStr == null && address.getMaxAddressLineIndex() >= 0) {
                StringBuilder line = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    line.append(address.getAddressLine(i));
                }
                bdLocation.addrStr = line.toString();
            }
            String name = address.getFeatureName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (option.isNeedLocationDescribe && bdLocation.locationDescribe == null) {
                bdLocation.locationDescribe = "在" + name + "附近";
            }
            if (option.isNeedLocationPoiList) {
                boolean known = false;
                for (Poi poi : bdLocation.poiList) {
                    known |= poi.getName().equals(name);
                }
                if (!known) {
                    bdLocation.poiList.add(new Poi(name));
                }
            }
        }
        return bdLocation;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = null;
            if (option.openGps) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: no position
            return null;
        }
    }
}
