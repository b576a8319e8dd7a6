// Stand-in for RongCloud IM's conversation screen: title, the messages and a send box, all kept in memory.
package io.rong.imkit.conversation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;

/**
 * Unlike the library's screen, messages exist only in memory: sending just appends to the
 * Conversation, no reply comes unless ChatStore.receive is called, and the list redraws only on
 * resume or send, each time marking everything read.
 */
public class ConversationActivity extends Activity {
    public static final String EXTRA_TYPE = "conversation_type";
    public static final String EXTRA_TARGET = "target_id";
    private Conversation conversation;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversation = ChatStore.open(Conversation.ConversationType.valueOf(getIntent().getStringExtra(EXTRA_TYPE)),
                getIntent().getStringExtra(EXTRA_TARGET), null);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(conversation.getTitle());
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout sendRow = new LinearLayout(this);
        EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                conversation.add(true, text);
                input.setText("");
                refresh();
            }
        });
        sendRow.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        sendRow.addView(send);
        root.addView(sendRow);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        adapter.clear();
        for (Conversation.Message m : conversation.getMessages()) {
            adapter.add((m.mine ? "我：" : "对方：") + m.text);
        }
        conversation.markRead();
    }
}
