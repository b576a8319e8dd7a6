// Stand-in for AMap search's RouteSearch: plans a drive as a straight line between the points (no road data).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final int SEGMENTS = 5;
    private static final double SPEED_M_PER_S = 40 / 3.6; // assumed city speed, 40 km/h
    private static final int CODE_NO_POINTS = -1; // any code but 1000 means failure

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public RouteSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Plans the route at once and reports it on the main thread, as an answer from a server would arrive. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result;
        final int code;
        // No road data is used: each leg is a straight line from one stop to the next, cut into
        // SEGMENTS equal pieces, so for a start, one passed-by point and a target the path has two
        // steps of six points each, where AMap follows real roads.
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        if (from == null || to == null) {
            result = null;
            code = CODE_NO_POINTS;
        } else {
            List<LatLonPoint> stops = new ArrayList<>();
            stops.add(from);
            if (query.passedBy != null) {
                stops.addAll(query.passedBy);
            }
            stops.add(to);
            List<DriveStep> steps = new ArrayList<>();
            double metres = 0;
            for (int i = 0; i + 1 < stops.size(); i++) {
                LatLonPoint a = stops.get(i), b = stops.get(i + 1);
                List<LatLonPoint> line = new ArrayList<>();
                for (int k = 0; k <= SEGMENTS; k++) {
                    double f = (double) k / SEGMENTS;
                    line.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                            a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
                }
                steps.add(new DriveStep(line));
                metres += haversine(a, b);
            }
            // Length is the summed great-circle distance and duration assumes 40 km/h, so a 10 km
            // straight line gives 10000 / 11.11 = 900 s.
            DrivePath path = new DrivePath(steps, (float) metres, Math.round(metres / SPEED_M_PER_S));
            result = new DriveRouteResult(Collections.singletonList(path), from, to);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, code);
            }
        });
    }

    /** Great-circle distance in metres. */
    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedBy;
        final List<List<LatLonPoint>> avoidPolygons;
        final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            // mode, avoidPolygons and avoidRoad are only stored; no route changes for them, unlike
            // AMap, which uses them to choose the strategy and to keep out of areas and roads.
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }
}
