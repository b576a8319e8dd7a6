package com.zenrofen.etdriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.GpsNaviActivity;
import com.zenrofen.etdriver.ui.fragment.MainOrderFragment;
import com.zenrofen.etdriver.utils.SlideRightViewDragHelper;
import com.zenrofen.etdriver.utils.websoket.JWebSocketClientService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.ChatStore;
import rx.plugins.RxJavaHooks;
import stubserver.State;

/** MainActivity as CodeActivity starts it, for the certified driver at the seed's spot, with the real socket service. */
public abstract class MainScreenTestBase extends AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    protected JWebSocketClientService service;
    private ActivityController<GpsNaviActivity> navi;
    /** Requests running on the io threads; each posts its reply to the main looper before it counts as done. */
    protected final AtomicInteger requests = new AtomicInteger();

    protected MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        RxJavaHooks.setOnScheduleAction(action -> {
            requests.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    requests.decrementAndGet();
                }
            };
        });
        loginAs(DRIVER);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        service = bindSocket(Robolectric.buildService(JWebSocketClientService.class).create().get());
        Intent intent = new Intent(app, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        waitFor(() -> service.client.isOpen());
        return main;
    }

    protected MainOrderFragment fragment() {
        return (MainOrderFragment) main.getSupportFragmentManager().findFragmentByTag("order");
    }

    protected <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return view(id).isShown();
    }

    /** An order a passenger calls now (the server offers it to the drivers around). */
    protected State.Order passengerOrder(Map<String, String> fields) {
        return server.order(server.call("passenger/order", fields).getAsJsonObject("data").get("order_sn").getAsString());
    }

    protected void waitForOffer(String start) {
        waitFor(() -> shown(R.id.ll_new_order) && text(R.id.tv_start_address2).equals(start));
    }

    protected Dialog waitForTipsDialog() {
        waitFor(() -> tipsDialog() != null);
        return tipsDialog();
    }

    /** The showing dialog built on dialog_tips (the loading spinner is a dialog too). */
    protected static Dialog tipsDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.dialog_content) != null) return d;
        return null;
    }

    protected static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Drags the track's slider to the right end, as a finger would. */
    protected static void slide(SlideRightViewDragHelper track) {
        // a view just made visible is laid out on the next frame: let the (fake) frame clock run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View knob = track.getChildAt(track.getChildCount() - 1);
        float y = knob.getTop() + knob.getHeight() / 2f, x0 = knob.getLeft() + knob.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++)
            track.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + track.getWidth() * i / 10f, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x0 + track.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request is running and every reply has been handled (a reply may send another request). */
    protected void waitForReplies() {
        waitFor(() -> {
            int running = requests.get();
            shadowOf(Looper.getMainLooper()).idle();
            return running == 0 && requests.get() == 0;
        });
    }

    /** The navigation screen the order panel started (request 1024), opened with that intent over MainActivity.
     *  Replies still on their way must not start another one, as they would if the driver arrived before them. */
    protected ActivityController<GpsNaviActivity> openNavigation() {
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        waitForReplies();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
        assertEquals(GpsNaviActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1024, started.requestCode);
        controller.pause();
        navi = Robolectric.buildActivity(GpsNaviActivity.class, started.intent).setup();
        controller.stop();
        return navi;
    }

    /** Slides the navigation screen's slider; MainActivity comes back and gets the result, as from the system. */
    protected void arriveWith(ActivityController<GpsNaviActivity> navi) {
        slide(navi.get().findViewById(R.id.gps_navi_drag_helper));
        returnFrom(navi);
    }

    /** The navigation screen has finished: MainActivity comes back and gets its result. */
    protected void returnFrom(ActivityController<GpsNaviActivity> navi) {
        GpsNaviActivity activity = navi.get();
        assertTrue(activity.isFinishing());
        navi.pause();
        controller.restart();
        shadowOf(main).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        controller.resume();
        navi.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeMain() {
        RxJavaHooks.setOnScheduleAction(null);
        // close() ends a screen from whatever state a failed test left it in; a navigation screen
        // left open would still answer the next test's cancel events (EventBus)
        if (navi != null) navi.close();
        if (controller != null) controller.close();
        if (service != null) service.onDestroy();
        ChatStore.clear();
    }
}
