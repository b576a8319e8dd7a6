/*
 * Drives HomeActivity for drivers who are not yet certified, logged in through loginAs and started
 * with the same flags as after a login. The first test waits for the guide list, question list and
 * notice to load from the server, then taps each one and checks the started intent. It ends with
 * logout, which clears the token and the stored user and leads to an empty login screen. The
 * second test removes the notice articles and uses a driver whose review is pending; the review
 * screen opens without a tap and the notice row hides.
 */
package com.zenrofen.etdriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.AuthTipsActivity;
import com.zenrofen.etdriver.ui.activity.AuthedActivity;
import com.zenrofen.etdriver.ui.activity.LoginActivity;
import com.zenrofen.etdriver.ui.activity.ServiceActivity;
import com.zenrofen.etdriver.ui.activity.WebActivity;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen of a driver who is not certified yet. */
public class HomeActivityTest extends AppTestBase {

    /** Started as CodeActivity starts it after the login. */
    private HomeActivity home(String phone) {
        loginAs(phone);
        // NEW_TASK and CLEAR_TASK match the flags used after a login; the logout intent is checked
        // for the same flags at 443.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // setup() runs through onResume, which is where the screen's load requests start.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * The row must already be laid out; for an unbound position the holder is null and this throws
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v) {
        return ((TextView) v.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void homeShowsGuidesQuestionsAndNoticeThenLogsOut() {
        HomeActivity home = home("13800000002");
        RecyclerView guides = home.findViewById(R.id.recycler_view);
        RecyclerView questions = home.findViewById(R.id.recycler_view_question);
        TextView notice = home.findViewById(R.id.tv_new_msg);
        // The adapters are set only when their replies arrive, so all three conditions are waited
        // for before any item count is read.
        waitFor(() -> guides.getAdapter() != null && questions.getAdapter() != null && notice.length() > 0);
        assertEquals(4, guides.getAdapter().getItemCount());
        assertEquals(3, questions.getAdapter().getItemCount());
        // Driver 13800000002 starts no screen on load, unlike the pending driver in the second
        // test.
        assertNull(nextStarted(home));

        assertEquals("认证需要准备哪些资料", text(row(guides, 1)));
        click(row(guides, 1));
        Intent web = nextStarted(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The guide's URL carries the test server's own address, so it comes from the server's
        // reply.
        assertEquals(server.httpUrl() + "web/ad/2", web.getStringExtra("url"));
        assertEquals("认证需要准备哪些资料", web.getStringExtra("title"));

        click(row(questions, 2));
        assertEquals(ServiceActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        assertEquals("关于节假日期间平台服务安排的通知", notice.getText().toString());
        click(home.findViewById(R.id.ll_new_msg));
        web = nextStarted(home);
        // The notice opens Constant.WEB_URL plus its article id, whereas a guide carries a full
        // URL.
        assertEquals(Constant.WEB_URL + "id=6", web.getStringExtra("url"));
        assertEquals("关于节假日期间平台服务安排的通知", web.getStringExtra("title"));

        click(home.findViewById(R.id.tv_auth));
        // Unlike the earlier taps, tv_auth starts its screen only after a reply, so it is waited
        // for.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(AuthTipsActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        click(home.findViewById(R.id.tv_login_out));
        Intent login = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", Constant.token);
        assertNull(SharedPreferencesHelp.getInstance(home).getUser());
        // Building LoginActivity from the logout intent shows that no phone number is filled in
        // after logging out.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_phone)).getText().toString());
    }

    @Test
    public void aDriverInReviewIsSentOnAndNoNoticeHidesItsRow() {
        // Dropping every "normal" article leaves the screen no notice, so ll_new_msg is set to
        // GONE.
        server.state.articles.removeIf(a -> a.cate.equals("normal"));
        HomeActivity home = home("13800000003");
        // Both the automatic start and the hidden row come from replies, so one wait covers both.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null
                && home.findViewById(R.id.ll_new_msg).getVisibility() == View.GONE);
        // no tap needed: status 1 opens the review screen on load
        assertEquals(AuthedActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
