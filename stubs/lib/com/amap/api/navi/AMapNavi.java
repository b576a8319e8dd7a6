// Stand-in for AMap's navigation engine: plans a straight-line route and, once started, drives it in a few timed steps.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    private static final int SEGMENTS = 5;      // interpolated pieces per leg of the route
    private static final int STEPS = 5;         // guidance steps from start to arrival
    private static final long STEP_MS = 1000;   // time between guidance updates
    private static final int ICON_STRAIGHT = 1; // this stand-in's icon types: drive on / destination
    private static final int ICON_DESTINATION = 2;
    private static final int ERROR_NO_POINTS = 1;
    private static final String NEXT_ROAD = "目的地";

    private static AMapNavi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new ArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private boolean innerVoice;
    private int emulatorSpeed = 60; // km/h
    private AMapCarInfo carInfo;
    private AMapNaviPath path;
    private int step = -1; // -1 = not navigating

    private AMapNavi() {
    }

    public static AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.main.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance.parallelRoadListeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            // Nothing to load: the engine reports itself ready on the next main-loop turn.
            main.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        // A straight-line route has no parallel roads, so these listeners are never called.
        parallelRoadListeners.add(listener);
    }

    /**
     * Only stores the first flag, which nothing reads, and ignores callbackText, so no voice is
     * played, unlike AMap, whose built-in voice speaks the guidance.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
        innerVoice = useInnerVoice;
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    public void setEmulatorNaviSpeed(int kmh) {
        if (kmh > 0) {
            emulatorSpeed = kmh;
        }
    }

    /** Packs the route preferences into one int (bit flags in this stand-in's own numbering; routes ignore them). */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /** Plans start → way points → end as straight legs; the result reaches the listeners on the next main-loop turn. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        stopNavi();
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            final AMapCalcRouteResult failed = new AMapCalcRouteResult(ERROR_NO_POINTS, "起点或终点缺失",
                    "no start or end point");
            main.post(() -> each(l -> {
                l.onCalculateRouteFailure(failed.getErrorCode());
                l.onCalculateRouteFailure(failed);
            }));
            return false;
        }
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(from.get(0));
        if (wayPoints != null) {
            stops.addAll(wayPoints);
        }
        stops.add(to.get(0));
        List<NaviLatLng> coords = new ArrayList<>();
        double metres = 0;
        coords.add(stops.get(0));
        for (int i = 0; i + 1 < stops.size(); i++) {
            NaviLatLng a = stops.get(i), b = stops.get(i + 1);
            for (int k = 1; k <= SEGMENTS; k++) {
                double f = (double) k / SEGMENTS;
                coords.add(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
            }
            metres += haversine(a, b);
        }
        path = new AMapNaviPath(coords, (int) Math.round(metres));
        final int[] routeIds = {1};
        final AMapCalcRouteResult planned = new AMapCalcRouteResult(0, "", "");
        main.post(() -> each(l -> {
            l.onCalculateRouteSuccess(routeIds);
            l.onCalculateRouteSuccess(planned);
        }));
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /** No traffic data exists for these routes, so the list is empty. */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        return new ArrayList<>();
    }

    /** Starts driving the planned route: a guidance update now and every STEP_MS, arrival after STEPS steps. */
    public boolean startNavi(final int naviType) {
        if (path == null) {
            return false;
        }
        stopNavi();
        // Every naviType runs the same timed simulation, whereas AMap follows the device's real
        // position for GPS navigation.
        step = 0;
        main.post(() -> each(l -> l.onStartNavi(naviType)));
        main.post(tick);
        return true;
    }

    public void stopNavi() {
        main.removeCallbacks(tick);
        step = -1;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (step < 0 || path == null) {
                return;
            }
            boolean arrived = step >= STEPS;
            // Progress takes STEPS updates STEP_MS apart whatever the route length, and
            // emulatorSpeed only sets the reported time and speed; no onLocationChange is ever
            // sent, whereas AMap's emulator moves the car along the route at that speed. Example:
            // a 3000 m route at 60 km/h reports 2400 m and 144 s on the second update.
            int left = (int) ((long) path.getAllLength() * (STEPS - step) / STEPS);
            int seconds = (int) Math.round(left / (emulatorSpeed / 3.6));
            final NaviInfo info = new NaviInfo(left, seconds, left, NEXT_ROAD,
                    arrived ? ICON_DESTINATION : ICON_STRAIGHT, arrived ? 0 : emulatorSpeed);
            each(l -> l.onNaviInfoUpdate(info));
            if (step < 0) {
                return; // a listener stopped the navigation
            }
            if (arrived) {
                step = -1;
                each(AMapNaviListener::onArriveDestination);
                each(AMapNaviListener::onEndEmulatorNavi);
            } else {
                step++;
                main.postDelayed(this, STEP_MS);
            }
        }
    };

    private void each(Consumer<AMapNaviListener> call) {
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            call.accept(l);
        }
    }

    /** Great-circle distance in metres. */
    private static double haversine(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
