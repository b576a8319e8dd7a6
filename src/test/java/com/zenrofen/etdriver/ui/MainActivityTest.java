/*
 * Covers MainActivity for the certified driver in one pass: header from the stored user, day
 * figures checked against the server's own dispatch reply, and the notice cached in shared
 * preferences. It also checks the unread chat count picked up by polling, going on duty (server
 * car_business 1 and an offer appears) and off again, tab switching between the "order" and "msg"
 * fragments, and two taps that start MessageActivity and UserActivity.
 */
package com.zenrofen.etdriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.MessageActivity;
import com.zenrofen.etdriver.ui.activity.UserActivity;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import org.junit.Test;

import java.util.Map;

import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;

public class MainActivityTest extends MainScreenTestBase {
    /** Header and day figures, off and on duty (an offer then comes in), tabs, unread count, notice. */
    @Test
    public void mainScreenShowsTheDriverAndGoesOnAndOffDuty() {
        // Setting car_business to 0 makes the screen start off duty, showing 出车, whatever the seed
        // holds.
        server.driver(DRIVER).car_business = 0;
        startMain();
        // The day figures are fetched with the same token, so the assertions follow the server's
        // data instead of fixed numbers.
        JsonObject day = server.call("v1/user/dispatch", Map.of(), Constant.token).getAsJsonObject("data");
        waitFor(() -> text(R.id.tv_order_num).equals(day.get("complete_order_num").getAsString()));
        assertEquals("张师傅 4.9 1286单", text(R.id.tv_driver_name));
        assertEquals("浙A8K2M6", text(R.id.tv_car_num));
        assertEquals("比亚迪秦PLUS · 白色", text(R.id.tv_car_type));
        // Money is shown with two decimals, e.g. 12.5 becomes "12.50".
        assertEquals(String.format("%.2f", day.get("money").getAsDouble()), text(R.id.tv_today_money));
        assertEquals(day.get("action_score").getAsString(), text(R.id.tv_order_ratio));
        // The screen shows only a leading part of business_time, hence startsWith.
        assertTrue(day.get("business_time").getAsString().startsWith(text(R.id.tv_online_time)));
        String notice = "平台将于本周日凌晨2:00-4:00进行系统升级，期间暂停派单。";
        waitFor(() -> text(R.id.tv_notice).equals(notice));
        assertEquals(notice, SharedPreferencesHelp.getInstance(main).getString("noticeContent"));
        assertEquals("出车", text(R.id.tv_open));
        assertTrue(shown(R.id.ll_init_page));
        // the idle screen polls; an unread chat message shows on the next poll
        ChatStore.receive(Conversation.ConversationType.PRIVATE, "u22", "师傅您到哪了？");
        waitFor(() -> shown(R.id.tv_msg_num) && text(R.id.tv_msg_num).equals("1"));

        click(view(R.id.tv_open));
        waitFor(() -> text(R.id.tv_open).equals("收车"));
        assertEquals(1, server.driver(DRIVER).car_business);
        // Going on duty makes the server offer the seeded order, which fills the new-order card.
        waitFor(() -> shown(R.id.ll_new_order));
        assertEquals("西湖文化广场", text(R.id.tv_start_address2));
        click(view(R.id.tv_open));
        waitFor(() -> text(R.id.tv_open).equals("出车"));
        assertEquals(0, server.driver(DRIVER).car_business);

        click(view(R.id.tv_tab2));
        // Tabs show and hide fragments by tag, so the order fragment survives and is only hidden.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("msg").isVisible());
        assertFalse(fragment().isVisible());
        click(view(R.id.tv_tab1));
        waitFor(() -> fragment().isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("msg").isHidden());

        click(view(R.id.rl_msg));
        assertEquals(MessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(view(R.id.ll_more));
        assertEquals(UserActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
