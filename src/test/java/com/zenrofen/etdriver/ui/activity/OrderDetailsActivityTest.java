/*
 * Robolectric tests of OrderDetailsActivity against the test server: the first opens an order from
 * the My orders list of UserActivity and checks its texts, map markers and route line against the
 * server's record, then the call and message buttons; the second opens an order number the server
 * does not know and expects the message button to start nothing. Map markers and polylines are
 * read through the field helper by field name.
 */
package com.zenrofen.etdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.ConversationActivity;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;
import stubserver.State;

public class OrderDetailsActivityTest extends AppTestBase {
    @After
    public void clearChats() {
        // Runs after each test because the message button adds a conversation to the shared
        // ChatStore.
        ChatStore.clear();
    }

    /** A row of My orders opens the order on a map: markers, route, figures, phone tail, call and message. */
    @Test
    public void myOrdersRowOpensTheOrderOnAMap() throws Exception {
        loginAs(DRIVER);
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        RecyclerView rows = user.findViewById(R.id.recycler_view);
        // Waiting for more than one row makes sure row 1 exists; the short idle lets it be laid
        // out so its view holder is not null.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = nextStarted(user);
        // The clicked row's order_sn names the order, and its server record supplies every
        // expected value below.
        State.Order order = server.order(started.getStringExtra("order_sn"));

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, started).setup().get();
        waitFor(() -> !text(details, R.id.tv_start_address).isEmpty());
        // The title prefix follows trip_type: 2 gives the guardian-mode title, any other value the
        // ordinary express title.
        assertTrue(text(details, R.id.tv_title).startsWith(order.trip_type == 2 ? "守护模式订单 " : "普通快车订单 "));
        assertEquals(order.start_address, text(details, R.id.tv_start_address));
        assertEquals(order.end_address, text(details, R.id.tv_end_address));
        assertEquals(order.expect_driver_price + "元", text(details, R.id.tv_price));
        // Only the last four digits show: substring(7) of an 11-digit phone such as 13912345678 is
        // 5678.
        assertEquals("尾号" + order.phone.substring(7), text(details, R.id.tv_user_phone));
        // Distance is divided by 1000 into kilometres and duration by 60 into minutes, with two
        // spaces between the parts.
        assertEquals("预计行驶" + order.expect_distance / 1000 + "公里  约" + order.expect_duration / 60 + "分钟",
                text(details, R.id.tv_distance));
        // Positions are compared as latitude,longitude strings, built the same way at builds them
        // from a LatLng.
        String start = order.start_lat + "," + order.start_lng, end = order.end_lat + "," + order.end_lng;
        Object map = ((MapView) details.findViewById(R.id.mapView)).getMap();
        // Markers and route points are read only after at least one polyline has been added to the
        // map.
        waitFor(() -> !((List<?>) field(map, "polylines")).isEmpty());
        List<String> pins = new ArrayList<>();
        for (Object marker : (List<?>) field(map, "markers")) pins.add(at(field(field(marker, "options"), "position")));
        assertTrue(pins.contains(start) && pins.contains(end));
        // The first polyline must run from pickup to drop-off; only its two ends are checked.
        List<?> line = (List<?>) field(field(((List<?>) field(map, "polylines")).get(0), "options"), "points");
        assertEquals(start, at(line.get(0)));
        assertEquals(end, at(line.get(line.size() - 1)));

        // a finished order has no private number left: one is bound for the call
        click(details.findViewById(R.id.tv_call_user));
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent dial = nextStarted(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only fills the dialer; the number must be 1709000 followed by any four
        // digits.
        assertTrue(dial.getDataString().matches("tel:1709000\\d{4}"));
        click(details.findViewById(R.id.tv_send_msg));
        Intent chat = nextStarted(details);
        // The chat target is u plus the passenger's user id, and the conversation takes the same
        // phone tail as its title.
        assertEquals("u" + order.user_id, chat.getStringExtra(ConversationActivity.EXTRA_TARGET));
        assertEquals("尾号" + order.phone.substring(7),
                ChatStore.find(Conversation.ConversationType.PRIVATE, "u" + order.user_id).getTitle());
    }

    /** A tap on message while the order is not in starts no chat. */
    @Test
    public void messageBeforeTheOrderIsInStartsNoChat() {
        loginAs(DRIVER);
        // HZ0000000000none names no order known to the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_sn", "HZ0000000000none");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Lets the details request return before the tap.
        settle(300);
        click(details.findViewById(R.id.tv_send_msg));
        assertNull(nextStarted(details));
    }

    /**
     * Formats a LatLng as latitude,longitude for comparison with the order's coordinates.
     */
    private static String at(Object latLng) {
        return ((LatLng) latLng).latitude + "," + ((LatLng) latLng).longitude;
    }

    private static String text(OrderDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
