/*
 * Runs the in-app navigation screen that opens from an accepted offer. acceptWithPhoneNavigation
 * takes the seeded offer and picks the dialog_cancel choice, then openNavigation builds
 * GpsNaviActivity from the intent the order panel started. The first test checks the header copied
 * from the main screen, the engine's speed and remaining-distance reports, and the overspeed
 * warning, then slides to arrival and expects status 4 on the server. The second test checks that
 * Back keeps the trip open and that a passenger's cancel ends it with result status 8.
 */
package com.zenrofen.etdriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.NaviInfo;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.GpsNaviActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import stubserver.State;

public class GpsNaviActivityTest extends MainScreenTestBase {
    private static final String FIRST = "HZ7mQp2XvL9aTb3K";

    private ActivityController<GpsNaviActivity> acceptWithPhoneNavigation() {
        startMain();
        waitForOffer("西湖文化广场");
        // The notice is loaded before navigation opens because the navigation screen copies it,
        // and the check at 314 compares the two.
        waitFor(() -> !text(R.id.tv_notice).isEmpty());
        click(view(R.id.tv_get_order));
        // dialog_cancel on the navigation-choice dialog selects phone navigation, which starts
        // GpsNaviActivity for a result.
        click(waitForTipsDialog().findViewById(R.id.dialog_cancel));
        return openNavigation();
    }

    /**
     * Reads text from the navigation screen; the inherited text(id) reads from MainActivity.
     */
    private static String text(GpsNaviActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The route to the pickup is driven to its end, then the slider hands status 4 back to the order panel. */
    @Test
    public void navigationDrivesToThePickupAndHandsArrivalBack() throws Exception {
        ActivityController<GpsNaviActivity> navi = acceptWithPhoneNavigation();
        GpsNaviActivity a = navi.get();
        assertEquals("到达上车地点", text(a, R.id.gps_navi_tv));
        assertEquals("浙A8K2M6", text(a, R.id.gps_navi_car_num));
        assertEquals("张师傅 4.9 1286单", text(a, R.id.gps_navi_driver_name));
        assertEquals(text(R.id.tv_notice), text(a, R.id.gps_navi_notice));
        // The order count is waited for rather than asserted because it can still arrive in a
        // later reply.
        waitFor(() -> text(a, R.id.gps_navi_order_num).equals(text(R.id.tv_order_num)));
        assertEquals(text(R.id.tv_today_money), text(a, R.id.gps_navi_today_money));
        assertEquals(text(R.id.text2), text(a, R.id.gps_navi_hour));

        // the engine reports once a second: run the (fake) clock instead of waiting
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("75", text(a, R.id.tv_speed));
        // The car number shown in the header also reaches the navigation engine's carInfo.
        assertEquals("浙A8K2M6", field(field(AMapNavi.getInstance(a), "carInfo"), "carNumber"));
        // a camera's limit holds while the engine reports that camera, and no longer
        TextToSpeech tts = (TextToSpeech) field(a, "mTextToSpeech");
        // With a camera reported, this update triggers the spoken overspeed warning; after the
        // camera list is emptied, the same speed of 75 is silent.
        a.updateCameraInfo(new AMapNaviCameraInfo[]{new AMapNaviCameraInfo(0, 60)});
        a.onNaviInfoUpdate(new NaviInfo(900, 60, 900, "目的地", 1, 75));
        assertEquals("您已超速", shadowOf(tts).getLastSpokenText());
        // Clearing the last spoken text lets the null check at 331 show that the second update
        // spoke nothing.
        shadowOf(tts).clearLastSpokenText();
        a.updateCameraInfo(new AMapNaviCameraInfo[0]);
        a.onNaviInfoUpdate(new NaviInfo(800, 50, 800, "目的地", 1, 75));
        assertNull(shadowOf(tts).getLastSpokenText());
        assertTrue(text(a, R.id.tv_distance_time).matches("剩余\\d+米 预计\\d+分钟"));
        // Five more seconds of looper time let the engine run the route to its end: 0 metres, 0
        // minutes, speed 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("剩余0米 预计0分钟", text(a, R.id.tv_distance_time));
        assertEquals("目的地", text(a, R.id.text_next_road_name));
        assertEquals("0", text(a, R.id.tv_speed));

        arriveWith(navi);
        State.Order order = server.order(FIRST);
        // Status 4 is set by the server, and the panel's cancel card and slider come back only
        // after the result is handled, so all three are waited for together.
        waitFor(() -> order.status == 4 && shown(R.id.card_cancel_order) && shown(R.id.slide_view_drag_helper));
        assertTrue(order.events.contains("DRIVER_STARTING_POINT"));
    }

    /** Back does not leave a trip; a passenger's cancel shows the notice there and status 8 goes back to the panel. */
    @Test
    public void passengerCancelDuringNavigationEndsTheTrip() {
        ActivityController<GpsNaviActivity> navi = acceptWithPhoneNavigation();
        // onBackPressed on its own does not finish the screen during a trip.
        navi.get().onBackPressed();
        assertFalse(navi.get().isFinishing());

        server.call("passenger/cancel", Map.of("order_sn", FIRST));
        Dialog notice = waitForTipsDialog();
        assertEquals("乘客已取消订单，本次行程结束", dialogText(notice, R.id.dialog_content));
        click(notice.findViewById(R.id.dialog_ok));
        // Tapping OK finishes the screen with new_status 8 in the result intent, before
        // MainActivity comes back.
        assertEquals(8, shadowOf(navi.get()).getResultIntent().getIntExtra("new_status", 0));
        returnFrom(navi);
        waitFor(() -> !shown(R.id.slide_view_drag_helper) && !shown(R.id.rl_order_msg));
        assertEquals("用户已取消该订单", toast());
        // On the server, the passenger's cancel sets the order's status to -1.
        assertEquals(-1, server.order(FIRST).status);
    }
}
