// Stand-in for AMap navigation's planned path: its points and total length in metres.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coords;
    private final int allLength;

    public AMapNaviPath(List<NaviLatLng> coords, int allLength) {
        this.coords = coords;
        this.allLength = allLength;
    }

    public int getAllLength() {
        return allLength;
    }
}
