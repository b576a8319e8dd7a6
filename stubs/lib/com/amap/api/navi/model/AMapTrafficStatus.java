// Stand-in for AMap navigation's AMapTrafficStatus (a traffic section; the straight-line routes have no traffic data).
package com.amap.api.navi.model;

public class AMapTrafficStatus {
}
