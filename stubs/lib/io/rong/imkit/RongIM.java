// Stand-in for RongCloud IM's RongIM: opens a conversation screen over the in-memory ChatStore.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.conversation.ConversationActivity;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;

/**
 * All state lives only in ChatStore's memory; logout here erases every conversation, where
 * RongIM's logout only disconnects.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        ChatStore.open(type, targetId, title);
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra(ConversationActivity.EXTRA_TYPE, type.name())
                .putExtra(ConversationActivity.EXTRA_TARGET, targetId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void logout() {
        ChatStore.clear();
    }
}
