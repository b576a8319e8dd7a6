/*
 * Drives the main driver screen against the test server and checks both what the screen shows and
 * what the server's order records say. Each test either seeds an order through server.order or
 * reads it, then moves the UI forward with click, slide and the navigation controller. The Order
 * objects returned by the server are live records, so the waitFor conditions poll fields that the
 * app's requests change. FIRST and SECOND are two order numbers, and FIRST is offered before
 * SECOND. takenBy makes a second driver accept an order through the same API that the app calls,
 * so the driver on screen loses it.
 */
package com.zenrofen.etdriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenrofen.etdriver.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import io.rong.imkit.conversation.ConversationActivity;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;
import stubserver.State;

public class TripTest extends MainScreenTestBase {
    /**
     * Order numbers used as keys into server state: the offer for FIRST shows the pickup 西湖文化广场
     * and the offer for SECOND shows 黄龙体育中心, which is what the waitForOffer calls expect.
     */
    private static final String FIRST = "HZ7mQp2XvL9aTb3K", SECOND = "HZ4rWc8NdY6sFe1G";

    /** Pickup, waiting, boarding, destination, fare form, payment, back to idle. */
    @Test
    public void tripRunsThroughItsStatuses() {
        startMain();
        // The same record object is read for the rest of the test, so each status assertion sees
        // whatever the app's requests have set on it by then.
        State.Order order = server.order(FIRST);
        waitForOffer("西湖文化广场");
        click(view(R.id.tv_get_order));
        click(waitForTipsDialog().findViewById(R.id.dialog_cancel));
        // Arriving through the navigation screen puts the order into status 4, waiting at the
        // pickup; the server also stamps arrival_start_time, and the waiting clock counts from
        // that stamp.
        arriveWith(openNavigation());
        waitFor(() -> order.status == 4 && shown(R.id.card_cancel_order));
        assertTrue(order.arrival_start_time > 0);
        waitFor(() -> text(R.id.tv_keep_time).startsWith("计时："));
        assertEquals("等待乘客上车", text(R.id.tv_confirm_order));
        // before the passenger is on board the slider only snaps back
        slide(view(R.id.slide_view_drag_helper));
        // Gives the slider time to snap back, so the status check below is not read while a
        // request is still pending.
        settle(500);
        assertEquals(4, order.status);

        // Boarding is posted as the passenger would post it; the button label changes only after
        // that, and the cancel card goes away.
        server.call("passenger/board", Map.of("order_sn", FIRST));
        waitFor(() -> text(R.id.tv_confirm_order).equals("接到乘客"));
        assertFalse(shown(R.id.card_cancel_order));
        slide(view(R.id.slide_view_drag_helper));
        waitFor(() -> order.status == 5);
        ActivityController<?> navi = openNavigation();
        // The second navigation run carries status 5 and the order's destination latitude,
        // compared to within 1e-9.
        assertEquals(5, navi.getIntent().getIntExtra("status", 0));
        assertEquals(order.end_lat, navi.getIntent().getDoubleExtra("end_lat", 0), 1e-9);
        arriveWith((ActivityController) navi);
        waitFor(() -> order.status == 6 && shown(R.id.rl_pay));
        assertEquals("订单编号：" + FIRST, text(R.id.pay_tv_order_sn));

        // the cleaning fee is left empty
        ((EditText) view(R.id.edit_road_price)).setText("5");
        ((EditText) view(R.id.edit_park_fee)).setText("3.5");
        // Sliding the pay panel sends the fees; the empty cleaning-fee field comes back from the
        // server as "0.00", and the road fee 5 and parking fee 3.5 are counted in the 36.20
        // payable.
        slide(view(R.id.slide_view_drag_helper_pay));
        waitFor(() -> shown(R.id.rl_comment));
        assertEquals(10, order.status);
        assertEquals("36.20", order.payable_price);
        assertEquals("0.00", order.clear_fee);
        assertEquals("36.20元", text(R.id.tv_price_comment));
        assertEquals("尾号 0022", text(R.id.tv_comment_phone));

        // The passenger's payment moves the order from 10 to 9 and closes both panels; the events
        // list records the five driver actions in the order they happened.
        server.call("passenger/pay", Map.of("order_sn", FIRST));
        waitFor(() -> !shown(R.id.rl_comment) && !shown(R.id.rl_pay));
        assertEquals(9, order.status);
        assertEquals("[DRIVER_ACCEPT_ORDER, DRIVER_STARTING_POINT, CONFIRM_GET_ON_THE_CAR, ARRIVE, INITIATE_PAYMENT]",
                order.events.toString());
        // Once the driver is idle again, the next pending order, SECOND, is offered.
        waitForOffer("黄龙体育中心");
    }

    /** Call, message, police; then cancel at fault, and the cancelled order is not offered again. */
    @Test
    public void contactThePassengerThenCancelWithDuty() {
        // SECOND is cancelled first, so FIRST is the only order that can still be offered; the
        // final check then shows that nothing comes back after this driver cancels FIRST.
        server.call("passenger/cancel", Map.of("order_sn", SECOND));
        startMain();
        State.Order order = server.order(FIRST);
        // The balance is held as the server's decimal string, so the 5 deduction below can be
        // checked exactly.
        String balance = server.driver(DRIVER).balance_money;
        waitForOffer("西湖文化广场");
        click(view(R.id.tv_get_order));
        click(waitForTipsDialog().findViewById(R.id.dialog_ok));
        // Choosing dialog_ok in the tips dialog leads to is_car 1 and the contact bar ll_bottom2.
        waitFor(() -> order.is_car == 1 && shown(R.id.ll_bottom2));

        click(view(R.id.ll_call_user));
        // getNextStartedActivity takes recorded intents in start order, so each click is checked
        // against its own intent.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + order.private_number, dial.getDataString());
        assertTrue(order.private_number.startsWith("1709000"));
        click(view(R.id.ll_send_msg));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u22", chat.getStringExtra(ConversationActivity.EXTRA_TARGET));
        assertEquals("尾号0022", ChatStore.find(Conversation.ConversationType.PRIVATE, "u22").getTitle());
        click(view(R.id.ll_call_police));
        assertEquals("tel:110", shadowOf(main).getNextStartedActivity().getDataString());

        click(view(R.id.ll_cancel_order));
        Dialog duty = waitForTipsDialog();
        assertEquals("取消订单", dialogText(duty, R.id.dialog_title));
        // Declining the duty dialog must leave the order accepted (status 3).
        click(duty.findViewById(R.id.dialog_cancel));
        settle(300);
        assertEquals(3, order.status);
        click(view(R.id.ll_cancel_order));
        click(waitForTipsDialog().findViewById(R.id.dialog_ok));
        // A cancel at fault puts the order back to pending (1), adds driver 501 to its cancel list
        // and charges 5; BigDecimal keeps the scale, so for example "100.00" minus 5 gives
        // "95.00".
        waitFor(() -> order.status == 1 && !shown(R.id.rl_details));
        assertTrue(order.driver_cancel_orders.contains(501));
        assertTrue(order.events.contains("DRIVER_CANCEL_CALL_CAR"));
        assertEquals(new java.math.BigDecimal(balance).subtract(java.math.BigDecimal.valueOf(5)).toPlainString(),
                server.driver(DRIVER).balance_money);
        // it is still pending and first in the list, but this driver is in its cancel list
        settle(4500);
        assertFalse(shown(R.id.rl_details));
        assertTrue(shown(R.id.ll_bottom));
    }

    /** After five minutes' wait at the pickup the clock turns into a no-fault cancel (TipsDialog, cancel_type 0). */
    @Test
    public void noFaultCancelAfterFiveMinutesWaiting() {
        // The order is seeded as already accepted by driver 501 and waiting at the pickup, with
        // arrival 400 before State.now(), which is past the five-minute mark; startMain comes
        // afterwards so the screen loads this state.
        State.Order order = server.order(FIRST);
        order.status = 4;
        order.driver_id = 501;
        order.is_car = 2;
        order.arrival_start_time = State.now() - 400;
        String balance = server.driver(DRIVER).balance_money;
        startMain();
        waitFor(() -> text(R.id.tv_keep_time).equals("无责取消"));
        click(view(R.id.tv_keep_time));
        Dialog tips = waitForTipsDialog();
        assertEquals("确定无责取消？", dialogText(tips, R.id.dialog_content));
        click(tips.findViewById(R.id.dialog_ok));
        waitFor(() -> order.status == 1 && !shown(R.id.card_cancel_order));
        // A no-fault cancel leaves the balance unchanged, unlike the 5 charged in the test above.
        assertEquals(balance, server.driver(DRIVER).balance_money);
    }

    /** Another driver takes the shown offer: the lost-order dialog, and the next offer shows; again for a second one. */
    @Test
    public void offerTakenByAnotherDriverShowsTheLostOrderDialog() {
        startMain();
        waitForOffer("西湖文化广场");
        takenBy("13800000003", FIRST);
        Dialog lost = waitForTipsDialog();
        assertEquals("该订单已被其他司机接单", dialogText(lost, R.id.dialog_content));
        click(lost.findViewById(R.id.dialog_ok));
        waitForOffer("黄龙体育中心");
        // The first space-separated word of the title is the order type shown for SECOND.
        assertEquals("守护模式订单", text(R.id.tv_title2).split(" ")[0]);
        takenBy("13800000004", SECOND);
        click(waitForTipsDialog().findViewById(R.id.dialog_ok));
        // With both orders taken there is nothing left to offer, so the details panel closes.
        waitFor(() -> !shown(R.id.rl_details));
    }

    /**
     * examine_status 2 is the passed-review value, and car_business 1 is also set before the other
     * driver accepts; the login token authorises handle_order for that driver, and the reply code
     * must be 200.
     */
    private void takenBy(String phone, String sn) {
        State.Driver other = server.driver(phone);
        other.examine_status = 2;
        other.car_business = 1;
        String token = server.login(phone).get("token").getAsString();
        JsonObject reply = server.call("v1/order/handle_order", Map.of("order_sn", sn, "driver_id", "" + other.id), token);
        assertEquals(200, reply.get("code").getAsInt());
    }
}
