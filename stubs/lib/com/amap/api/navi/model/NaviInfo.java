// Stand-in for AMap navigation's guidance update: what is left of the route and what comes next.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final int curStepRetainDistance;
    private final String nextRoadName;
    private final int iconType;
    private final int currentSpeed;

    public NaviInfo(int pathRetainDistance, int pathRetainTime, int curStepRetainDistance,
                    String nextRoadName, int iconType, int currentSpeed) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.curStepRetainDistance = curStepRetainDistance;
        this.nextRoadName = nextRoadName;
        this.iconType = iconType;
        this.currentSpeed = currentSpeed;
    }

    /** Metres left to the destination. */
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    /** Seconds left to the destination. */
    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getIconType() {
        return iconType;
    }

    /** km/h */
    public int getCurrentSpeed() {
        return currentSpeed;
    }
}
