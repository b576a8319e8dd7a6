// Stand-in for SmartRefreshLayout 1.x: a FrameLayout whose content can be pulled down to refresh and up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, no header or footer is drawn and nothing animates: the first child only
 * slides at half the finger's pace during a pull and snaps back on release, and a listener fires
 * once the pull reaches a fixed 60 dp.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pullDirection; // 1 = down (refresh), -1 = up (load more), 0 = none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only the flag is cleared; the library also animates its header closed, which has no
        // counterpart here, and finishLoadMore likewise only clears its flag.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullDirection = direction(ev.getY() - downY);
                return pullDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pullDirection == 0) {
                    pullDirection = direction(dy);
                }
                if (content != null && pullDirection != 0) {
                    // The content follows the finger at half speed, only in the pull's direction.
                    content.setTranslationY(pullDirection * Math.max(0f, pullDirection * dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = (ev.getY() - downY) * pullDirection;
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                    if (pullDirection == 1 && refreshListener != null && !refreshing) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else if (pullDirection == -1 && loadMoreListener != null && !loading) {
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                pullDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 when the move is no pull. */
    private int direction(float dy) {
        if (dy > touchSlop && !canScroll(content(), -1) && refreshListener != null && !refreshing) {
            return 1;
        }
        if (dy < -touchSlop && !canScroll(content(), 1) && loadMoreListener != null && !loading) {
            return -1;
        }
        return 0;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** True when the view, or a visible view inside it, can still scroll in the given direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
