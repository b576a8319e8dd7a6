// Stand-in for AMap navigation's view options: what the navigation view shows and where.
package com.amap.api.navi;

import android.graphics.Rect;

/**
 * Stores the navigation view switches without applying them, unlike AMap, where they change what
 * the view shows.
 */
public class AMapNaviViewOptions {
    private boolean layoutVisible = true;
    private boolean autoLockCar;
    private boolean afterRouteAutoGray;
    private boolean modeCrossDisplay;
    private boolean realCrossDisplay;
    private Rect crossPortrait;
    private Rect crossLandscape;

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    public void setAutoLockCar(boolean on) {
        autoLockCar = on;
    }

    public void setAfterRouteAutoGray(boolean on) {
        afterRouteAutoGray = on;
    }

    public void setModeCrossDisplayShow(boolean show) {
        modeCrossDisplay = show;
    }

    public void setRealCrossDisplayShow(boolean show) {
        realCrossDisplay = show;
    }

    public void setCrossLocation(Rect portrait, Rect landscape) {
        crossPortrait = portrait;
        crossLandscape = landscape;
    }
}
