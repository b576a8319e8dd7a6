// Stand-in for AMap navigation's settings object.
package com.amap.api.navi;

public class NaviSetting {
    private boolean screenAlwaysBright = true;

    public void setScreenAlwaysBright(boolean on) {
        screenAlwaysBright = on;
    }
}
