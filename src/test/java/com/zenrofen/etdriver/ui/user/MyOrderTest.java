/*
 * Drives the order list on page 0 of the user centre against the stub server, using driver 501's
 * finished orders (status 9 or 10). It checks the row text and the payment reminder button on a
 * paid row and on an unpaid row. On the unpaid row it also checks the dial, call and chat actions,
 * then opens its details screen. Expected values come from the server's own records and replies,
 * so the app and the test see the same data.
 */
package com.zenrofen.etdriver.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.OrderDetailsActivity;
import com.zenrofen.etdriver.ui.activity.UserActivity;
import com.zenrofen.etdriver.ui.fragment.user.MyOrderFragment;
import com.zenrofen.etdriver.utils.Constant;

import io.rong.imkit.conversation.ConversationActivity;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;

import org.junit.Test;

import java.util.Map;

import stubserver.State.Order;

public class MyOrderTest extends UserPageTest {
    @Test
    public void completedOrdersDialChatAndOpenTheirDetails() {
        UserActivity a = openPage(0);
        RecyclerView list = page(a, MyOrderFragment.class).findViewById(R.id.recycler_view);
        // The count comes from the server's state, so the wait ends only once every finished order
        // is bound. Positions 0 and 1 can then be read without a null holder.
        long done = server.orders().stream().filter(o -> o.driver_id == 501 && (o.status == 9 || o.status == 10)).count();
        waitFor(() -> list.getAdapter().getItemCount() == done);
        // Newest first: a paid order, then the one still waiting for the passenger's payment (status 10).
        View paid = list.findViewHolderForAdapterPosition(0).itemView, unpaid = list.findViewHolderForAdapterPosition(1).itemView;
        Order o = server.order("HZ9pLx3CsM6yRa7E");
        assertEquals("系统消息：订单编号: " + o.order_sn, text(unpaid, R.id.tv_title));
        assertEquals("尾号0032", text(unpaid, R.id.tv_phone));
        assertEquals("已收款", text(paid, R.id.tv_cui));
        assertEquals("催款", text(unpaid, R.id.tv_cui));
        click(paid.findViewById(R.id.tv_cui));
        // A paid order's reminder starts no activity, so nextStarted returns null.
        assertNull(nextStarted(a));

        // The reminder dials the passenger through a virtual number bound for the pair.
        click(unpaid.findViewById(R.id.tv_cui));
        // The dial starts only after the app's binding request returns, so the test waits for a
        // started activity before it asks for the number itself.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The same phone pair is bound again through the server. The test expects the virtual
        // number, read from "priver_number", to match the one the app dialled.
        String number = server.call("v1/private/binding", Map.of("user_phone", o.phone, "driver_phone", DRIVER),
                Constant.token).getAsJsonObject("data").get("priver_number").getAsString();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
        // The arrow expands the row to show rl_call, whose call button dials the same bound
        // number.
        click(unpaid.findViewById(R.id.iv_up_down));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.rl_call).getVisibility());
        click(unpaid.findViewById(R.id.tv_call));
        assertEquals("tel:" + number, nextStarted(a).getDataString());

        click(unpaid.findViewById(R.id.tv_message));
        Intent chat = nextStarted(a);
        // The chat target is the passenger's user id with a "u" prefix. ChatStore keeps the masked
        // phone tail as that conversation's title.
        assertEquals("u" + o.user_id, chat.getStringExtra(ConversationActivity.EXTRA_TARGET));
        assertEquals("尾号0032", ChatStore.find(Conversation.ConversationType.PRIVATE, "u" + o.user_id).getTitle());

        click(unpaid);
        OrderDetailsActivity details = follow(a, OrderDetailsActivity.class);
        assertEquals(o.order_sn, started.getStringExtra("order_sn"));
        // The details screen loads the order by its number asynchronously, so the price is waited
        // on; the address is then already filled.
        waitFor(() -> text(details, R.id.tv_price).equals(o.expect_driver_price + "元"));
        assertEquals(o.end_address, text(details, R.id.tv_end_address));
    }
}
