package com.zenrofen.etdriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.GpsNaviActivity;
import com.zenrofen.etdriver.ui.fragment.MainOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.State;

public class OrderOfferTest extends MainScreenTestBase {
    private static final String FIRST = "HZ7mQp2XvL9aTb3K", SECOND = "HZ4rWc8NdY6sFe1G";

    /** The seed's offers are turned down one by one; a passenger's new order comes in; accepted, phone navigation. */
    @Test
    public void offerComesInAndIsAcceptedWithPhoneNavigation() {
        startMain();
        waitForOffer("西湖文化广场");
        waitFor(() -> Integer.parseInt(text(R.id.tv_end_time)) < 59 && text(R.id.tv_start_distance).equals("您距离起点约1.0km"));
        click(view(R.id.tv_get_order_no));
        assertFalse(shown(R.id.rl_details));
        waitFor(() -> server.order(FIRST).driver_reject_orders.contains(501));
        waitForOffer("黄龙体育中心");
        waitFor(() -> text(R.id.tv_start_distance).equals("您距离起点约2.3km"));
        click(view(R.id.tv_get_order_no));
        waitFor(() -> server.order(SECOND).driver_reject_orders.contains(501));
        settle(2500);
        assertFalse(shown(R.id.rl_details));

        State.Order order = passengerOrder(Map.of("start_lat", "30.2745", "start_lng", "120.1560", "start_address", "凤起路口",
                "end_address", "杭州东站", "end_lat", "30.2906", "end_lng", "120.2133", "phone", "13912345678"));
        waitForOffer("凤起路口");
        // the socket's CALL_A_CAR is announced
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList()
                .contains("您有新的订单，从凤起路口到杭州东站"));
        assertEquals("杭州东站", text(R.id.tv_end_address2));
        assertEquals("¥ " + order.expect_driver_price + "元", text(R.id.tv_price2));
        click(view(R.id.tv_get_order));
        waitFor(() -> order.status == 3 && order.events.contains("DRIVER_ACCEPT_ORDER"));
        assertEquals(501, order.driver_id);
        Dialog choice = waitForTipsDialog();
        assertEquals("请选择导航方式", ((TextView) choice.findViewById(R.id.dialog_content)).getText().toString());
        click(choice.findViewById(R.id.dialog_cancel));
        waitFor(() -> order.is_car == 2 && shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult navi = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GpsNaviActivity.class.getName(), navi.intent.getComponent().getClassName());
        assertEquals(1024, navi.requestCode);
        assertEquals(1, navi.intent.getIntExtra("status", 0));
        assertEquals(order.start_lat, navi.intent.getDoubleExtra("end_lat", 0), 1e-9);
        assertEquals(30.2741, navi.intent.getDoubleExtra("start_lat", 0), 1e-9);
        assertTrue(shown(R.id.rl_order_msg));
        assertEquals("尾号5678", text(R.id.tv_user_phone));
    }

    /** 不接 while the offer's details reply is on its way: the late reply neither brings the offer back nor keeps the
     *  next one off the card, and 接单 takes the order shown. */
    @Test
    public void lateDetailsOfARejectedOfferAreIgnored() throws Exception {
        startMain();
        waitForOffer("西湖文化广场");
        waitForReplies();
        // the 2 s poll asks for the offer's details; its reply is held on the main looper until after 不接
        waitFor(() -> requests.get() > 0);
        for (int i = 0; requests.get() > 0 && i < 500; i++) Thread.sleep(20);
        click(view(R.id.tv_get_order_no));
        waitForOffer("黄龙体育中心");
        click(view(R.id.tv_get_order));
        waitFor(() -> server.order(SECOND).status == 3);
        assertEquals(501, server.order(SECOND).driver_id);
        assertEquals(1, server.order(FIRST).status);
    }

    /** Running out of time closes the offer locally (nothing reaches the server) and polling does not bring it back. */
    @Test
    public void offerRunningOutOfTimeIsNotOfferedAgain() throws Exception {
        startMain();
        waitForOffer("西湖文化广场");
        // the countdown ticks on a real timer once a second: start it near its end instead of waiting a minute
        Field seconds = MainOrderFragment.class.getDeclaredField("timerSecond");
        seconds.setAccessible(true);
        seconds.setInt(fragment(), 2);
        waitFor(() -> !shown(R.id.rl_details));
        assertTrue(shown(R.id.ll_bottom));
        settle(4500);
        assertFalse(shown(R.id.rl_details));
        assertEquals(1, server.order(FIRST).status);
        assertTrue(server.order(FIRST).driver_reject_orders.isEmpty());
    }

    /** The socket's CANCEL_CALL_CAR closes the shown offer (frames with another code are ignored); the next offer
     *  taken with the car's own navigation opens no navigation screen. */
    @Test
    public void passengerCancelClosesTheOffer() {
        startMain();
        waitForOffer("西湖文化广场");
        Intent frame = new Intent("com.xch.servicecallback.content").setPackage(main.getPackageName())
                .putExtra("message", "{\"event\":\"CANCEL_CALL_CAR\",\"code\":500,\"data\":{\"order_sn\":\"" + FIRST + "\"}}");
        main.sendBroadcast(frame);
        settle(500);
        assertTrue(shown(R.id.ll_new_order));

        // no details poll on its way, which would see the cancel first and close the offer without the socket's toast
        waitForReplies();
        server.call("passenger/cancel", Map.of("order_sn", FIRST));
        waitFor(() -> "用户已取消该订单".equals(toast()));
        waitForOffer("黄龙体育中心");
        click(view(R.id.tv_get_order));
        click(waitForTipsDialog().findViewById(R.id.dialog_ok));
        waitFor(() -> server.order(SECOND).is_car == 1);
        settle(2500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shown(R.id.rl_top_bar));
        assertTrue(shown(R.id.rl_order_msg));
        assertEquals(3, server.order(SECOND).status);
    }
}
