/*
 * Robolectric test of MessageActivity: a ViewPager of three pages, notices, the driver's messages
 * and chats, whose header tabs follow the selected page, with an unread badge fed by RongIM chats.
 * Chats are started and answered through RongIM before the activity is built, so the chat page and
 * badge find them at setup; the after-method logs out after each test.
 */
package com.zenrofen.etdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationActivity;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The message centre, opened from the main screen's message button. */
public class MessageActivityTest extends AppTestBase {

    @After
    public void clearChats() {
        RongIM.getInstance().logout();
    }

    /**
     * Gets a page's fragment from the adapter and returns its root view, which is null until that
     * fragment has created it.
     */
    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Reads a row through its view holder, which exists only for rows laid out on screen, so
     * callers use positions near the top.
     */
    private static String rowText(View page, int position, int id) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Exactly the selected header is marked selected and shows its underline; the other two
     * underlines must be GONE, not INVISIBLE.
     */
    private static void assertHeader(MessageActivity activity, int selected) {
        int[] texts = {R.id.text1, R.id.text2, R.id.text3}, lines = {R.id.line1, R.id.line2, R.id.line3};
        for (int i = 0; i < 3; i++) {
            assertEquals(i == selected, activity.findViewById(texts[i]).isSelected());
            assertEquals(i == selected ? View.VISIBLE : View.GONE, activity.findViewById(lines[i]).getVisibility());
        }
    }

    @Test
    public void threePagesFollowTheHeadersAndAChatRowOpensItsConversation() {
        loginAs(DRIVER);
        Application app = RuntimeEnvironment.getApplication();
        // the driver wrote to two passengers from their orders; one of them answered
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, "u1001", "尾号5678");
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, "u1002", "尾号4321");
        // One incoming message in the u1001 chat makes the unread count 1.
        ChatStore.receive(Conversation.ConversationType.PRIVATE, "u1001", "师傅我在门口");

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent(app, MessageActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView unread = activity.findViewById(R.id.tv_msg_num);
        assertEquals("1", unread.getText().toString());
        assertTrue(unread.isShown());

        // page 0: notices, newest first
        waitFor(() -> ((RecyclerView) page(pager, 0).findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        // Row 0 is the newest notice, so this is its content and type label.
        assertEquals("平台将于本周日凌晨2:00-4:00进行系统升级，期间暂停派单。", rowText(page(pager, 0), 0, R.id.tv_content));
        assertEquals("系统公告", rowText(page(pager, 0), 0, R.id.tv_type));
        assertHeader(activity, 0);

        // a swipe to page 1: my messages
        pager.setCurrentItem(1);
        assertHeader(activity, 1);
        waitFor(() -> ((RecyclerView) page(pager, 1).findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 4);
        assertEquals("您有一条新的投诉，请及时处理", rowText(page(pager, 1), 1, R.id.tv_content));

        // the third header: the chat list
        click(activity.findViewById(R.id.rl_tab3));
        assertEquals(2, pager.getCurrentItem());
        assertHeader(activity, 2);
        // The chat page's list is the first child of that page's root view.
        ListView chats = (ListView) ((ViewGroup) page(pager, 2)).getChildAt(0);
        assertEquals(2, chats.getCount());
        // A chat row reads title, unread count in full-width brackets, a line break, then the last
        // message.
        assertEquals("尾号5678（1）\n师傅我在门口", chats.getItemAtPosition(0));
        // Clicking row 0 starts the conversation screen for that row's target id.
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Intent chat = nextStarted(activity);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1001", chat.getStringExtra(ConversationActivity.EXTRA_TARGET));

        // The back area finishes the activity instead of starting another.
        click(activity.findViewById(R.id.ll_back));
        assertTrue(activity.isFinishing());
    }
}
