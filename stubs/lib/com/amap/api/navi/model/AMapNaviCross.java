// Stand-in for AMap navigation's AMapNaviCross (only named by the app's listener methods; this stand-in never sends one).
package com.amap.api.navi.model;

public class AMapNaviCross {
}
