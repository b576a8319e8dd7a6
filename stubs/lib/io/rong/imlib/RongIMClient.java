// Stand-in for RongCloud IM's RongIMClient: answers queries from the in-memory ChatStore.
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    /** The in-memory store never fails, so no code is ever handed out. */
    public enum ErrorCode {
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Messages from the other side not yet seen, over all conversations. */
    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        callback.onSuccess(ChatStore.totalUnread());
    }
}
