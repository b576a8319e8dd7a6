// Stand-in for RongCloud IM's conversation list: the stored conversations; a tap opens one.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is rebuilt from ChatStore only in onResume, so unlike the library's list it does not
 * update while shown; each row is plain text of the title, the unread count and the last message.
 */
public class ConversationListFragment extends Fragment {
    private final List<Conversation> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    public ConversationListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation c = shown.get(position);
            RongIM.getInstance().startConversation(requireContext(), c.getConversationType(), c.getTargetId(), c.getTitle());
        });
        empty = new TextView(requireContext());
        empty.setText("暂无会话");
        empty.setGravity(android.view.Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        shown.clear();
        shown.addAll(ChatStore.all());
        adapter.clear();
        for (Conversation c : shown) {
            List<Conversation.Message> messages = c.getMessages();
            String last = messages.isEmpty() ? "" : "\n" + messages.get(messages.size() - 1).text;
            int unread = c.getUnreadCount();
            adapter.add(c.getTitle() + (unread > 0 ? "（" + unread + "）" : "") + last);
        }
        empty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
