// Stand-in for the Baidu location SDK: the listener a LocationClient calls, on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation bdLocation);
}
