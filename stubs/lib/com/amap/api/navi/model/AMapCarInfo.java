// Stand-in for AMap navigation's vehicle info.
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carNumber;

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
}
