// Stand-in for RongCloud IM's message service: the conversations of this app, kept in memory.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatStore {
    private static final Map<String, Conversation> CONVERSATIONS = new LinkedHashMap<>();

    private ChatStore() {
    }

    /** The conversation with this target, made on first use; a newer title replaces the old one. */
    public static synchronized Conversation open(Conversation.ConversationType type, String targetId, String title) {
        String key = type + ":" + targetId;
        Conversation c = CONVERSATIONS.get(key);
        if (c == null) {
            c = new Conversation(type, targetId, title);
            CONVERSATIONS.put(key, c);
        } else if (title != null) {
            c.setTitle(title);
        }
        return c;
    }

    public static synchronized Conversation find(Conversation.ConversationType type, String targetId) {
        return CONVERSATIONS.get(type + ":" + targetId);
    }

    public static synchronized List<Conversation> all() {
        return new ArrayList<>(CONVERSATIONS.values());
    }

    /** Where a message from the other side arrives. */
    public static void receive(Conversation.ConversationType type, String targetId, String text) {
        open(type, targetId, null).add(false, text);
    }

    public static synchronized int totalUnread() {
        int total = 0;
        for (Conversation c : CONVERSATIONS.values()) {
            total += c.getUnreadCount();
        }
        return total;
    }

    public static synchronized void clear() {
        CONVERSATIONS.clear();
    }
}
