/*
 * Robolectric tests of the complaints page, page 4 of UserActivity, and of TouSuDetailsActivity,
 * using helpers and the started intent inherited from UserPageTest. openComplaint opens the list,
 * waits for three rows and follows a row's click to the details screen. The tests check that
 * rebinding a row clears an order left by an earlier binding, that an open complaint takes an
 * appeal and then opens customer service, and that a handled one shows its result with its button
 * disabled.
 */
package com.zenrofen.etdriver.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.ServiceActivity;
import com.zenrofen.etdriver.ui.activity.TouSuDetailsActivity;
import com.zenrofen.etdriver.ui.activity.UserActivity;
import com.zenrofen.etdriver.ui.fragment.user.TouSuFragment;

import org.junit.Test;

import stubserver.State;
import stubserver.State.Complaint;

public class ComplaintTest extends UserPageTest {
    private TouSuDetailsActivity openComplaint(int row) {
        UserActivity a = openPage(4);
        RecyclerView list = page(a, TouSuFragment.class).findViewById(R.id.recycler_view);
        // The server holds three complaints for this driver; the short settle lets rows lay out so
        // their view holders exist.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        settle(100);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // Row 0 is expected in progress and row 1 handled, so the row index also picks the status
        // label.
        assertEquals(new String[]{"投诉中", "已处理"}[row], text(item, R.id.tv_status));
        click(item);
        return follow(a, TouSuDetailsActivity.class);
    }

    /** A complaint without an order, in a row that showed another complaint's order, shows no order. */
    @Test
    public void aComplaintWithoutAnOrderShowsNoOtherOrder() {
        // A complaint for driver 501 with an empty order_sn, added while holding the state's lock
        // as other code touching server.state does here.
        Complaint c = new Complaint();
        c.id = 14;
        c.driver_id = 501;
        c.order_sn = "";
        c.apply_msg = "服务态度差";
        c.apply_time = State.now();
        synchronized (server.state) {
            server.state.complaints.add(c);
        }
        UserActivity a = openPage(4);
        RecyclerView list = page(a, TouSuFragment.class).findViewById(R.id.recycler_view);
        // The added complaint raises the count from three to four.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        settle(100);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // Row 1 shows an order number first, so its holder carries another complaint's order text.
        assertTrue(text(row.itemView, R.id.tv_order_sn).startsWith("订单编号：HZ"));
        // Rebinding that holder to position 0, the new complaint, must set the order and start
        // address to empty text rather than leave the old ones.
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("投诉事由：服务态度差", text(row.itemView, R.id.tv_tousu));
        assertEquals("", text(row.itemView, R.id.tv_order_sn));
        assertEquals("", text(row.itemView, R.id.tv_start_address));
    }

    /**
     * Depth-first search for the first WebView in a view tree, null if none; a matching child is
     * searched twice, once to test and once to return.
     */
    static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (web(((ViewGroup) v).getChildAt(i)) != null) return web(((ViewGroup) v).getChildAt(i));
        return null;
    }

    @Test
    public void appealAComplaintThenContactService() {
        TouSuDetailsActivity details = openComplaint(0);
        Complaint c = server.state.complaints.get(0);
        // The details screen gets the complaint's id as the int extra id.
        assertEquals(c.id, started.getIntExtra("id", 0));
        waitFor(() -> text(details, R.id.tv_apply).equals("投诉事由：" + c.apply_msg));
        assertEquals("快车订单编号: " + c.order_sn, text(details, R.id.tv_order_sn));
        // layout2 holds the appeal and stays hidden until one is filed.
        assertEquals(View.GONE, details.findViewById(R.id.layout2).getVisibility());
        click(details.findViewById(R.id.btn_service));
        // With an empty reason, the button only shows a prompt.
        assertEquals("请输入申诉理由,再联系客服~", toast());

        type(details, R.id.edit_reason, "路线是乘客要求的");
        click(details.findViewById(R.id.btn_service));
        // Submitting is asynchronous; once service starts, the server record must hold status 2
        // and the typed reason.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(2, c.status);
        assertEquals("路线是乘客要求的", c.appeal_msg);
        assertEquals("申诉已提交", toast());
        ServiceActivity service = follow(details, ServiceActivity.class);
        // Service is opened with the complaint's order number.
        assertEquals(c.order_sn, started.getStringExtra("order_sn"));
        String url = shadowOf(web(service.getWindow().getDecorView())).getLastLoadedUrl();
        // The service URL carries visitor id s501, from driver 501, and the order number as group
        // id.
        assertTrue(url, url.contains("visiter_id=s501") && url.contains("groupid=" + c.order_sn));

        // Reloaded as appealed: the button now only contacts service.
        waitFor(() -> text(details, R.id.btn_service).equals("联系客服"));
        // The appeal is shown in layout2 under the spaced label 申 诉.
        assertEquals("申 诉：路线是乘客要求的", text(details, R.id.tv_appeal));
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout2).getVisibility());
        click(details.findViewById(R.id.btn_service));
        follow(details, ServiceActivity.class);
        // The second tap only opens service; the stored appeal is unchanged.
        assertEquals("路线是乘客要求的", c.appeal_msg);
    }

    @Test
    public void aHandledComplaintShowsTheResultAndTakesNoAppeal() {
        TouSuDetailsActivity details = openComplaint(1);
        // A handled complaint's button reads 已处理 and is disabled, while layout3 shows the handling
        // result.
        waitFor(() -> text(details, R.id.btn_service).equals("已处理"));
        assertFalse(details.findViewById(R.id.btn_service).isEnabled());
        assertEquals("处理结果：经核实，投诉不成立，不影响司机服务分", text(details, R.id.tv_handle));
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout3).getVisibility());
    }
}
