// Stand-in for RongCloud IM's Conversation: one chat kept in memory (target, title, messages, what is not yet seen).
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }

    /** One message; mine = sent from this app. */
    public static class Message {
        public final boolean mine;
        public final String text;

        Message(boolean mine, String text) {
            this.mine = mine;
            this.text = text;
        }
    }

    private final ConversationType type;
    private final String targetId;
    private String title;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    public Conversation(ConversationType type, String targetId, String title) {
        this.type = type;
        this.targetId = targetId;
        this.title = title;
    }

    public ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public synchronized String getTitle() {
        return title != null ? title : targetId;
    }

    public synchronized void setTitle(String title) {
        this.title = title;
    }

    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadCount() {
        return unread;
    }

    /** Adds a message; one from the other side stays unread until markRead. */
    public synchronized void add(boolean mine, String text) {
        messages.add(new Message(mine, text));
        if (!mine) {
            unread++;
        }
    }

    public synchronized void markRead() {
        unread = 0;
    }
}
