/*
 * Draws one DrivePath and its end points with addToMap, frames them with zoomToSpan and erases
 * them with removeFromMap. Every marker and polyline added is kept in two lists, which
 * removeFromMap walks and then empties, so the overlay can be removed and drawn again. The two
 * setters only affect later addToMap calls.
 */
package com.zenrofen.etdriver.utils.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.zenrofen.etdriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned drive on the map: start and end markers, an optional marker per step and the route line.
 */
public class DrivingRouteOverlay {
    private static final int ROUTE_COLOR = Color.parseColor("#3A7BFF");
    // With colourful lines the route is drawn in the traffic colour; no traffic data means "unknown".
    private static final int TRAFFIC_UNKNOWN_COLOR = Color.parseColor("#6E8BC0");
    /**
     * Padding in pixels kept around the route bounds when the camera is framed.
     */
    private static final int ZOOM_PADDING = 100;

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLonPoint mStart;
    private final LatLonPoint mEnd;
    /**
     * May be null; then no through markers are drawn.
     */
    private final List<LatLonPoint> mThroughPoints;
    /**
     * Handles of everything this overlay put on the map; only removeFromMap takes them off.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private boolean mNodeIconVisible = true;
    private boolean mColorfulLine = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        mAMap = amap;
        mDrivePath = path;
        mStart = start;
        mEnd = end;
        mThroughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        mColorfulLine = colorful;
    }

    /**
     * A second call finds empty lists and does nothing.
     */
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * The line runs from the start point, through every step's points in order, to the end point.
     * Any gap between the given start or end and the step points is joined by a straight segment.
     * Calling this again without removeFromMap draws a second copy on top.
     */
    public void addToMap() {
        List<LatLng> line = new ArrayList<>();
        line.add(toLatLng(mStart));
        for (DriveStep step : mDrivePath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            // Node markers (no icon = the map's default pin) at the start of each step.
            if (mNodeIconVisible && !points.isEmpty()) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(points.get(0)))));
            }
            for (LatLonPoint p : points) {
                line.add(toLatLng(p));
            }
        }
        line.add(toLatLng(mEnd));
        // The whole route is one polyline, 18 wide.
        mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(line)
                .color(mColorfulLine ? TRAFFIC_UNKNOWN_COLOR : ROUTE_COLOR).width(18f)));
        // The start and end markers use the app's own icons; node and through markers get the
        // default pin.
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mStart))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_pos))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mEnd))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_pos))));
        if (mThroughPoints != null) {
            for (LatLonPoint p : mThroughPoints) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(p))));
            }
        }
    }

    /**
     * The bounds cover the start, the end and every step point, but not the through points. A
     * through point off the route can therefore lie outside the framed area.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(toLatLng(mStart));
        builder.include(toLatLng(mEnd));
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                builder.include(toLatLng(p));
            }
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ZOOM_PADDING));
    }

    /**
     * Copies latitude and longitude into the map's LatLng type.
     */
    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
