/*
 * Draws a pie of fractions with a legend to its right. setDatas copies the fractions, colours and
 * labels and clears any selection. onDraw fills a light grey disc, then draws each fraction as a
 * slice of 360 times its value, going clockwise from 12 o'clock and pushing the selected slice
 * outward. When click animation is on, onTouchEvent maps a tap inside the disc to a slice by the
 * same angles and toggles its selection. Fractions are not normalised, so a total below 1 leaves
 * grey showing and a total above 1 overlaps past 12 o'clock.
 */
package com.zenrofen.etdriver.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie of fractions of a whole (0.25 = a quarter), drawn clockwise from 12 o'clock, with a legend of
 * the labels. The three lists may differ in size: a slice without a colour is grey, and a label
 * without a colour is listed in grey.
 */
public class PieChartView extends View {
    private final List<Float> fractions = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private boolean canClickAnimation;
    /**
     * Index of the slice pulled out of the pie, or -1 for none. It is reset whenever the data or
     * the click setting changes.
     */
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set in onDraw and read by onTouchEvent, so taps are tested against the pie as it was last
     * drawn. Before the first draw it is empty.
     */
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    /**
     * When true, a tap on a slice pulls it out of the pie; a second tap puts it back.
     */
    public void setCanClickAnimation(boolean canClickAnimation) {
        this.canClickAnimation = canClickAnimation;
        selected = -1;
        invalidate();
    }

    public void setDatas(List<Float> datas, List<Integer> colorList, List<String> labelList) {
        fractions.clear();
        colors.clear();
        labels.clear();
        if (datas != null)
            fractions.addAll(datas);
        if (colorList != null)
            colors.addAll(colorList);
        if (labelList != null)
            labels.addAll(labelList);
        selected = -1;
        invalidate();
    }

    private int colorAt(int i) {
        return i < colors.size() ? colors.get(i) : Color.GRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // The pie uses at most 60% of the width, leaving the rest for the legend. Example: 500 x
        // 200 px at density 1 gives min(300, 200) / 2 - 8 = 92, centred at x 100.
        float radius = Math.min(getWidth() * 0.6f, getHeight()) / 2 - 8 * density;
        // A view too small for a positive radius draws nothing, and oval keeps its last bounds.
        if (radius <= 0)
            return;
        float cx = 8 * density + radius, cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The part of the whole not covered by any slice stays light grey.
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawOval(oval, paint);
        float start = -90;
        for (int i = 0; i < fractions.size(); i++) {
            // A negative fraction becomes a zero-width slice, but it still uses its index for
            // colour and selection.
            float sweep = 360 * Math.max(0, fractions.get(i));
            paint.setColor(colorAt(i));
            if (i == selected) {
                // mid is the slice's middle angle, and moving 6 dp along it pushes the slice
                // outward from the centre. Canvas angles run clockwise from 3 o'clock, so the
                // starting -90 is 12 o'clock.
                double mid = Math.toRadians(start + sweep / 2);
                float off = 6 * density;
                canvas.save();
                canvas.translate((float) Math.cos(mid) * off, (float) Math.sin(mid) * off);
                canvas.drawArc(oval, start, sweep, true, paint);
                canvas.restore();
            } else {
                canvas.drawArc(oval, start, sweep, true, paint);
            }
            start += sweep;
        }
        float x = cx + radius + 16 * density, line = 20 * density;
        // The legend is centred vertically. With three labels and 20 px lines, the first baseline
        // is at cy - 20.
        float y = cy - line * (labels.size() - 1) / 2;
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colorAt(i));
            canvas.drawRect(x, y - 10 * density, x + 10 * density, y, paint);
            canvas.drawText(labels.get(i), x + 16 * density, y, textPaint);
            y += line;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without click animation or data, touches are handled as a plain View handles them.
        if (!canClickAnimation || fractions.isEmpty())
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - oval.centerX(), dy = event.getY() - oval.centerY();
            if (Math.hypot(dx, dy) <= oval.width() / 2) {
                // Angle clockwise from 12 o'clock, as the slices are drawn.
                double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
                // Starts at 0 because the angle is already measured from 12 o'clock, matching the
                // -90 start in onDraw.
                float start = 0;
                for (int i = 0; i < fractions.size(); i++) {
                    float sweep = 360 * Math.max(0, fractions.get(i));
                    if (angle >= start && angle < start + sweep) {
                        // Tapping the selected slice again clears the selection. A tap on the grey
                        // remainder, or outside the disc, changes nothing.
                        selected = selected == i ? -1 : i;
                        invalidate();
                        break;
                    }
                    start += sweep;
                }
            }
        }
        // Every touch is consumed while clicks are enabled. Returning false for ACTION_DOWN would
        // stop the later ACTION_UP of the tap from reaching this view.
        return true;
    }
}
