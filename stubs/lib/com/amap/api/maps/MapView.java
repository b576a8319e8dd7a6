// Stand-in for AMap's MapView: a plain FrameLayout holding an AMap that keeps what is put on it (no map rendering).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
        // Nothing to restore: the map state lives in the AMap object.
    }

    // Nothing renders, so there is nothing to pause, resume or release.
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }
}
