/*
 * Exercises the wallet page (page 3). It checks the balance and the last withdrawal's status, then
 * the withdraw screen's input checks and picking a second seeded card. A withdrawal to that card
 * must change the server balance, the page and the stored user, and the records screen's tab and
 * month picker are checked last. The second test adds a card through the form verified by SMS
 * code. Screens are chained with follow, and each child's result goes back to its opener through
 * result, using the intent saved from started right after that follow.
 */
package com.zenrofen.etdriver.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.AddBankActivity;
import com.zenrofen.etdriver.ui.activity.SelectBankActivity;
import com.zenrofen.etdriver.ui.activity.TakeMoneyActivity;
import com.zenrofen.etdriver.ui.activity.TakeMoneyDetailsActivity;
import com.zenrofen.etdriver.ui.activity.UserActivity;
import com.zenrofen.etdriver.ui.fragment.user.MoneyFragment;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import org.junit.Test;

import stubserver.State;

public class WalletTest extends UserPageTest {
    @Test
    public void withdrawToAPickedCardAndSeeTheProgress() {
        // A second card for driver 501, ending 5678, is seeded; its remaining text fields are all
        // "x".
        State.Card card = new State.Card();
        card.driver_id = 501;
        card.belong_bank_name = "招商银行";
        card.bank_account = "6225880112345678";
        card.real_name = card.bank_name = card.bank_phone = card.identity_card = "x";
        synchronized (server.state) {
            server.state.cards.add(card);
        }
        UserActivity a = openPage(3);
        View page = page(a, MoneyFragment.class);
        // The latest withdrawal in the seed was refused.
        waitFor(() -> text(page, R.id.tv_take_fail_text).equals("提现失败：银行卡信息有误"));
        // This is the seed's balance, which the failed withdrawal above did not reduce.
        assertEquals("1288.50", text(page, R.id.tv_money));

        click(page.findViewById(R.id.tv_take_money));
        TakeMoneyActivity take = follow(a, TakeMoneyActivity.class);
        Intent takeIntent = started;
        // The withdraw screen defaults to the seed's card ending 4567.
        waitFor(() -> text(take, R.id.tv_bank_card).equals("提现至: 中国工商银行(尾号4567)"));
        click(take.findViewById(R.id.tv_take_money));
        // An empty amount is refused locally with a toast.
        assertEquals("请输入提现金额", toast());
        // The field takes no more characters than the balance has; the server refuses more than the balance.
        type(take, R.id.ed_take_money, "99999999");
        // "1288.50" has seven characters, so eight nines are cut to seven. 9999999 is still above
        // the balance, so only the server can refuse it, and the balance stays unchanged.
        assertEquals("9999999", text(take, R.id.ed_take_money));
        click(take.findViewById(R.id.tv_take_money));
        waitFor(() -> "可提现金额不足".equals(toast()));
        assertEquals("1288.50", server.driver(DRIVER).balance_money);

        click(take.findViewById(R.id.ll_has_bank));
        SelectBankActivity select = follow(take, SelectBankActivity.class);
        // Kept because the follow calls later in this test would overwrite started.
        Intent selectIntent = started;
        RecyclerView cards = select.findViewById(R.id.recycleview);
        // Two cards are listed: the seed's card and the one added above.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        settle(100);
        // The marked row, reused for the other card as a scrolled list does, loses the mark.
        RecyclerView.ViewHolder marked = cards.findViewHolderForAdapterPosition(0);
        ImageView mark = marked.itemView.findViewById(R.id.iv_select_bank);
        assertNotNull(mark.getDrawable());
        // The holder at position 0 shows the mark. Binding it to row 1 must clear the drawable,
        // and binding it back to row 0 restores the mark before the real click.
        cards.getAdapter().bindViewHolder(marked, 1);
        assertNull(mark.getDrawable());
        cards.getAdapter().bindViewHolder(marked, 0);
        click(cards.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(true, select.isFinishing());
        result(take, selectIntent, select);
        waitFor(() -> text(take, R.id.tv_bank_card).equals("提现至: 招商银行(尾号5678)"));

        // 1288.50 - 100 gives the expected balance of 1188.50.
        type(take, R.id.ed_take_money, "100");
        click(take.findViewById(R.id.tv_take_money));
        waitFor(take::isFinishing);
        assertEquals("1188.50", server.driver(DRIVER).balance_money);
        // The newest money record is this withdrawal, and it must carry the picked card's account.
        assertEquals(card.bank_account, server.state.money.get(server.state.money.size() - 1).bank_account);
        result(a, takeIntent, take);
        // The submitted amount is shown with two decimals, and the earlier failure line is hidden.
        waitFor(() -> text(page, R.id.tv_take_create_text).equals("提现申请已提交 100.00元"));
        assertEquals("1188.50", text(page, R.id.tv_money));
        assertEquals(View.GONE, page.findViewById(R.id.tv_take_fail_text).getVisibility());
        // The wallet stores the user it fetches again, so the withdraw screen reads the new balance.
        waitFor(() -> SharedPreferencesHelp.getInstance(a).getUser().getBalance_money().equals("1188.50"));
        click(page.findViewById(R.id.tv_take_money));
        TakeMoneyActivity again = follow(a, TakeMoneyActivity.class);
        assertEquals("可提现金额: 1188.50", text(again, R.id.tv_usable_money));

        // The records screen: its tabs and its month picker.
        click(again.findViewById(R.id.tv_details));
        TakeMoneyDetailsActivity records = follow(again, TakeMoneyDetailsActivity.class);
        // The second tab shows its indicator image2 and hides image1.
        click(records.findViewById(R.id.layout2));
        assertEquals(View.VISIBLE, records.findViewById(R.id.image2).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.image1).getVisibility());
        click(records.findViewById(R.id.tv_mouth));
        pick(2025, 3);
        // The month picker writes year-month with the month padded, so 2025 and 3 become
        // "2025-03".
        assertEquals("2025-03", text(records, R.id.tv_mouth));
    }

    @Test
    public void aCardIsAddedWithTheSmsCodeSentToItsPhone() {
        UserActivity a = openPage(3);
        click(page(a, MoneyFragment.class).findViewById(R.id.ll_take_setting));
        SelectBankActivity select = follow(a, SelectBankActivity.class);
        RecyclerView cards = select.findViewById(R.id.recycleview);
        // The seed gives this driver one card to start with.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        click(select.findViewById(R.id.ll_bank));
        AddBankActivity add = follow(select, AddBankActivity.class);
        Intent addIntent = started;
        // A ten-digit phone is refused locally before any code request.
        type(add, R.id.edit_phone, "1390000111");
        click(add.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号", toast());
        type(add, R.id.edit_phone, "13900001111");
        click(add.findViewById(R.id.tv_get_code));
        waitFor(() -> "验证码已发送".equals(toast()));
        click(add.findViewById(R.id.tv_add));
        // All other fields are still empty, and the bank name is the first one checked.
        assertEquals("请输入银行卡所属银行", toast());
        type(add, R.id.edit_belong_bank, "招商银行");
        type(add, R.id.edit_name, "张建国");
        type(add, R.id.edit_id_card, "330106198203154512");
        type(add, R.id.edit_bank_num, "6225880112345678");
        type(add, R.id.edit_bank_name, "杭州分行");
        String code = server.smsCode("13900001111", "bank");
        // The wrong code is 111111 when the real code is 000000 and 000000 otherwise, so it always
        // differs from the real one.
        type(add, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(add.findViewById(R.id.tv_add));
        waitFor(() -> "验证码错误".equals(toast()));
        type(add, R.id.edit_code, code);
        click(add.findViewById(R.id.tv_add));
        waitFor(add::isFinishing);
        // Only the correct code adds a card, leaving exactly two for driver 501.
        assertEquals(2, server.state.cards.stream().filter(c -> c.driver_id == 501).count());
        result(select, addIntent, add);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
    }
}
