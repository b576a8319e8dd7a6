/*
 * Checks the transaction details page (page 1) and the transaction analysis page (page 2).
 * Expected figures come from calling the same stub endpoints through ask, so no amount is
 * hard-coded except for the seeded records. Records are seeded either through API calls or by
 * adding State.Money entries under the server state's lock. The date wheels are set with pick, and
 * chart values are read from the chart views' private fields through field.
 */
package com.zenrofen.etdriver.ui.user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.UserActivity;
import com.zenrofen.etdriver.ui.fragment.user.TransactionAnalysisFragment;
import com.zenrofen.etdriver.ui.fragment.user.TransactionDetailsFragment;
import com.zenrofen.etdriver.utils.Constant;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.State;

public class TransactionTest extends UserPageTest {
    /**
     * Year and month are sent, plus the day when day is true, all as unpadded strings. For example
     * 2025-06-05 with day becomes year "2025", month "6", day "5". The call returns the reply's
     * data object.
     */
    private JsonObject ask(String path, LocalDate d, boolean day) {
        return server.call(path, day ? Map.of("year", "" + d.getYear(), "month", "" + d.getMonthValue(), "day", "" + d.getDayOfMonth())
                : Map.of("year", "" + d.getYear(), "month", "" + d.getMonthValue()), Constant.token).getAsJsonObject("data");
    }

    @Test
    public void detailsOfTodayThenOfAPickedDay() {
        loginAs(DRIVER);
        // Two withdrawal requests made as the driver add today's 50 and 30 withdrawals, which are
        // not yet received.
        for (String money : new String[]{"50", "30"})
            server.call("v1/user/withdrawal", Map.of("money", money, "bank_account", "6222021202001234567"), Constant.token);
        LocalDate today = LocalDate.now();
        // A fare not received yet, with cents as money has.
        State.Money fare = new State.Money();
        fare.id = 950;
        fare.driver_id = 501;
        fare.type_of = 1;
        fare.money = "12.50";
        fare.year = today.getYear();
        fare.month = today.getMonthValue();
        fare.day = today.getDayOfMonth();
        fare.create_time = State.now() - 60;
        // Additions take the state's lock because the same state backs the server that answers the
        // app's requests.
        synchronized (server.state) {
            server.state.money.add(fare);
        }
        UserActivity a = openPage(1);
        View page = page(a, TransactionDetailsFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        JsonObject day = ask("v1/user/moneyLog", today, true);
        // The list is full once it holds as many rows as the server's "lists" for today.
        waitFor(() -> list.getAdapter().getItemCount() == day.getAsJsonArray("lists").size());
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(page, R.id.tv_transaction_time));
        assertEquals(day.get("sum").getAsString(), text(page, R.id.tv_today_money));
        assertEquals("￥" + day.get("car_fee").getAsString() + "元", text(page, R.id.tv_base_money));
        assertEquals("￥" + day.get("nreceived").getAsString() + "元", text(page, R.id.tv_notreceived_money));
        // Row 0 is one of the withdrawals just made, marked as not yet received.
        View withdrawal = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提现", text(withdrawal, R.id.tv_type));
        assertEquals("（未到账）", text(withdrawal, R.id.tv_received));

        // The day of the seeded fine, picked on the date wheels.
        LocalDate fineDay = State.date(server.state.money.stream().filter(m -> m.type_of == 3).findFirst().get().create_time);
        click(page.findViewById(R.id.ll_time));
        pick(fineDay.getYear(), fineDay.getMonthValue(), fineDay.getDayOfMonth());
        // That day holds only the fine, so the list shrinks to one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle(100);
        assertEquals(String.format("%02d月%02d日", fineDay.getMonthValue(), fineDay.getDayOfMonth()), text(page, R.id.tv_transaction_time));
        assertEquals("罚款", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_type));
        // The fine's amount is shown with two decimals followed by 元.
        assertEquals("5.00元", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_money));
    }

    /**
     * Each element of the line chart's "datas" list holds an Integer "value", one per point, in
     * list order.
     */
    private static List<Integer> line(View page) {
        List<Integer> values = new ArrayList<>();
        for (Object d : (List<?>) field(page.findViewById(R.id.lineChartView), "datas")) values.add((Integer) field(d, "value"));
        return values;
    }

    @SuppressWarnings("unchecked")
    private static List<Float> pie(View page) {
        // The pie view's "fractions" are its slice shares in slice order, compared below with
        // amount divided by sum.
        return (List<Float>) field(page.findViewById(R.id.pieView), "fractions");
    }

    @Test
    public void analysisOfThisMonthThenOfAPickedMonth() {
        UserActivity a = openPage(2);
        View page = page(a, TransactionAnalysisFragment.class);
        LocalDate now = LocalDate.now();
        JsonObject month = ask("v1/user/m_analysis", now, false);
        // The total only shows once the month's figures have arrived, and the other labels are
        // filled in the same pass.
        waitFor(() -> text(page, R.id.tv_total_money).equals("￥" + month.get("sum").getAsString()));
        assertEquals(now.getMonthValue() + "月总流水", text(page, R.id.tv_year));
        assertEquals("共" + month.get("record_count").getAsInt() + "单", text(page, R.id.tv_total_count));
        assertEquals("基础车费￥" + month.get("car_fee").getAsString(), text(page, R.id.tv_base_money));
        assertEquals("罚款-" + month.get("fine").getAsString(), text(page, R.id.tv_fine_money));

        // Last month: one point per day with income, and the pie's shares of the month's sum.
        LocalDate last = now.minusMonths(1);
        JsonObject before = ask("v1/user/m_analysis", last, false);
        click(page.findViewById(R.id.ll_time));
        pick(last.getYear(), last.getMonthValue());
        waitFor(() -> text(page, R.id.tv_total_money).equals("￥" + before.get("sum").getAsString()));
        // The trend title pads the month to two digits, for example March becomes "03月流水趋势".
        assertEquals(String.format("%02d月流水趋势", last.getMonthValue()), text(page, R.id.tv_transaction_trend));
        List<Integer> days = new ArrayList<>();
        for (com.google.gson.JsonElement d : before.getAsJsonArray("daymoney_list"))
            days.add((int) Double.parseDouble(d.getAsJsonObject().get("total_money").getAsString()));
        assertEquals(days, line(page));
        double sum = before.get("sum").getAsDouble();
        // Slice 0 is the car fee's share of the sum and slice 1 the promotion rewards' share, each
        // checked to within 1e-4.
        assertEquals(before.get("car_fee").getAsDouble() / sum, pie(page).get(0), 1e-4);
        assertEquals(before.get("prom_rewards").getAsDouble() / sum, pie(page).get(1), 1e-4);
    }

    /** Each slice keeps its colour (fares, rewards, fines) when an amount before it is zero. */
    @Test
    public void aMonthWithoutFaresKeepsTheSlicesColours() {
        synchronized (server.state) {
            // June 2025 gets a type 5 record of 40.00 and a type 3 record of 5.00, with ids 905
            // and 903 and no fare of type 1.
            for (int type : new int[]{5, 3}) {
                State.Money m = new State.Money();
                m.id = 900 + type;
                m.driver_id = 501;
                m.type_of = type;
                m.status = 1;
                m.money = type == 5 ? "40.00" : "5.00";
                m.year = 2025;
                m.month = 6;
                m.day = 10;
                server.state.money.add(m);
            }
        }
        UserActivity a = openPage(2);
        View page = page(a, TransactionAnalysisFragment.class);
        // The first month's load is awaited so that its reply cannot overwrite the picked month's
        // figures.
        waitFor(() -> !text(page, R.id.tv_total_money).isEmpty());
        click(page.findViewById(R.id.ll_time));
        pick(2025, 6);
        // 40.00 + 5.00 gives a total of 45.00.
        waitFor(() -> text(page, R.id.tv_total_money).equals("￥45.00"));
        // The fare slice stays at 0 in first place. Rewards come next at 40/45 ≈ 0.889 and fines
        // last at 5/45 ≈ 0.111, in line with the labels checked next.
        assertEquals(Arrays.asList(0f, 40f / 45, 5f / 45), pie(page));
        assertEquals(Arrays.asList("基础车费", "推广奖励", "罚款"), field(page.findViewById(R.id.pieView), "labels"));
    }
}
