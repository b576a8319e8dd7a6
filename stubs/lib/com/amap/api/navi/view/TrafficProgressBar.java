// Stand-in for AMap navigation's route progress/traffic bar: a plain FrameLayout keeping the last update.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

public class TrafficProgressBar extends FrameLayout {
    private int totalLength;
    private int retainLength;
    private List<AMapTrafficStatus> statuses;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the three values and draws nothing, whereas AMap's bar paints the remaining
     * route in traffic colours.
     */
    public void update(int totalLength, int retainLength, List<AMapTrafficStatus> statuses) {
        this.totalLength = totalLength;
        this.retainLength = retainLength;
        this.statuses = statuses;
    }
}
