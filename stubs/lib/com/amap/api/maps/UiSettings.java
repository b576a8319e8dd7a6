// Stand-in for AMap's UiSettings: keeps the map's control and gesture switches.
package com.amap.api.maps;

/**
 * Keeps the switches without applying them, unlike AMap, where they change the shown map's
 * controls and gestures.
 */
public class UiSettings {
    private int logoBottomMargin;
    private boolean rotateGestures = true;
    private boolean tiltGestures = true;
    private boolean zoomControls = true;

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
