/*
 * Handles one touch gesture at a time. Down resets the drag flag and records the finger's raw
 * position and the view's position. Move becomes a drag once the finger has travelled past the
 * touch slop, then places the view at its start position plus the finger's travel. Up clicks only
 * if no drag happened.
 */
package com.zenrofen.etdriver.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating button that follows the finger inside its parent. A touch that does not move past the
 * touch slop is a plain click.
 */
public class DragFloatActionButton extends AppCompatImageView {
    /**
     * downX/downY are raw screen coordinates at touch-down; startX/startY are the view's x/y then.
     * Each move adds the total travel to the start, so moves do not build on one another.
     */
    private float downX, downY, startX, startY;
    private boolean isDrag;
    private final int touchSlop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Device-scaled distance, in pixels, that a finger may wander before the touch counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                setPressed(true);
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Straight-line distance from the down point: with a slop of 8, dx 6 and dy 6 give
                // about 8.5, which starts the drag.
                if (!isDrag && Math.hypot(dx, dy) > touchSlop) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    // Kept inside the parent's bounds.
                    View parent = (View) getParent();
                    // Example: parent 1080 wide, button 150 wide, start 1000, dx 200 gives
                    // min(1200, 930) = 930.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDrag)
                    performClick();
                return true;
            // Cancel neither clicks nor moves the view back.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
