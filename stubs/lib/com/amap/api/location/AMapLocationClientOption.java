// Stand-in for AMap's location client options (the app only declares a field of this type).
package com.amap.api.location;

public class AMapLocationClientOption {
}
