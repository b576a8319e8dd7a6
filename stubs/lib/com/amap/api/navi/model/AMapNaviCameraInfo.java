// Stand-in for AMap navigation's road camera info (the straight-line routes pass no cameras).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private final int cameraType;
    private final int cameraSpeed;

    public AMapNaviCameraInfo(int cameraType, int cameraSpeed) {
        this.cameraType = cameraType;
        this.cameraSpeed = cameraSpeed;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }
}
