// Stand-in for AMap's AMapLocation: a device fix plus a city code and an address description.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String cityCode;
    private final String description;

    public AMapLocation(Location fix, String cityCode, String description) {
        super(fix);
        this.cityCode = cityCode;
        this.description = description;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDescription() {
        return description;
    }
}
