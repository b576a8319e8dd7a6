package com.zenrofen.etdriver.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Slide-to-confirm track. Its last child (drawn on top) is the slider: it moves only to the right.
 * Released near the right end it reports its original bounds to the listener and goes back there;
 * released earlier it slides back.
 */
public class SlideRightViewDragHelper extends RelativeLayout {
    private final ViewDragHelper dragHelper;
    private OnReleasedListener mListener;
    private boolean touchable;
    private int originLeft, originTop, originRight, originBottom;

    public SlideRightViewDragHelper(Context context) {
        this(context, null);
    }

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return touchable && child == getSlideView();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                originLeft = capturedChild.getLeft();
                originTop = capturedChild.getTop();
                originRight = capturedChild.getRight();
                originBottom = capturedChild.getBottom();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(originLeft, Math.min(left, originLeft + range(child)));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return originTop;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range(child);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Past 80% of the way counts as done.
                if (releasedChild.getLeft() - originLeft >= range(releasedChild) * 0.8f) {
                    if (mListener != null)
                        mListener.onReleased(originLeft, originTop, originRight, originBottom);
                    // Back to the start for the next use, whatever the listener laid out.
                    releasedChild.layout(originLeft, originTop, originRight, originBottom);
                } else {
                    dragHelper.settleCapturedViewAt(originLeft, originTop);
                    invalidate();
                }
            }
        });
    }

    private View getSlideView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * Distance to the right edge; a slider as wide as the track can travel its own width.
     */
    private int range(View child) {
        int range = getWidth() - getPaddingRight() - originRight;
        return range > 0 ? range : child.getWidth();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnReleasedListener(OnReleasedListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchable && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable)
            return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    public interface OnReleasedListener {
        void onReleased(int left, int top, int right, int bottom);
    }
}
