// Stand-in for AMap's navigation view: a plain FrameLayout holding an AMap; it reports itself loaded after onCreate.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.ZoomInIntersectionView;

public class AMapNaviView extends FrameLayout {
    private final AMap map = new AMap();
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private ZoomInIntersectionView zoomInIntersectionView;
    private DriveWayView driveWayView;
    private final Runnable loaded = () -> {
        if (listener != null) {
            listener.onNaviViewLoaded();
        }
    };

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports itself loaded one main-loop turn later with no map drawn; options and lazy views are
     * only stored, unlike AMap, whose view renders the map, guidance panels and those views.
     */
    public final void onCreate(Bundle savedInstanceState) {
        post(loaded);
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        removeCallbacks(loaded);
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
    }

    public void setLazyZoomInIntersectionView(ZoomInIntersectionView view) {
        zoomInIntersectionView = view;
    }

    public void setLazyDriveWayView(DriveWayView view) {
        driveWayView = view;
    }

    public AMap getMap() {
        return map;
    }
}
