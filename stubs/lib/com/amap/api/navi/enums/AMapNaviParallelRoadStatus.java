// Stand-in for AMap navigation's parallel-road status (elevated/main-road flags; 0 = unknown).
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private final int elevatedRoadStatusFlag;
    private final int parallelRoadStatusFlag;

    public AMapNaviParallelRoadStatus(int elevatedRoadStatusFlag, int parallelRoadStatusFlag) {
        this.elevatedRoadStatusFlag = elevatedRoadStatusFlag;
        this.parallelRoadStatusFlag = parallelRoadStatusFlag;
    }

    public int getmElevatedRoadStatusFlag() {
        return elevatedRoadStatusFlag;
    }

    public int getmParallelRoadStatusFlag() {
        return parallelRoadStatusFlag;
    }
}
