// Stand-in for the Baidu location SDK: one location result. Without a position or an address the
// address and description are null and the place list is empty.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {

    String addrStr;
    String locationDescribe;
    List<Poi> poiList = new ArrayList<Poi>();

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
