// Stand-in for AMap's AMapLocationClient: reports the device's fixes from Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener fixes = this::report;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            throw new Exception("no location service");
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        Location last = null;
        List<String> present = manager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (!present.contains(provider)) {
                continue;
            }
            try {
                // Fixes come from Android's GPS and network providers every 2000 ms on the main
                // looper, with no option object to change that. AMap's client takes its interval
                // and mode from AMapLocationClientOption instead.
                manager.requestLocationUpdates(provider, INTERVAL_MS, 0f, fixes, Looper.getMainLooper());
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            } catch (SecurityException e) {
                Log.w("AMapLocationClient", "no location permission for " + provider);
            }
        }
        // The newest known fix is reported first, on the next main-loop turn.
        if (last != null) {
            final Location first = last;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started) {
                    report(first);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(fixes);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    @SuppressWarnings("deprecation") // the blocking Geocoder call; fine for a stand-in
    private void report(Location fix) {
        if (listener == null) {
            return;
        }
        String description = "";
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                description = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // No geocoder answer: the fix is still reported, without a description.
        }
        // The phone area code of the city is not known on the device, so it stays empty.
        listener.onLocationChanged(new AMapLocation(fix, "", description));
    }
}
