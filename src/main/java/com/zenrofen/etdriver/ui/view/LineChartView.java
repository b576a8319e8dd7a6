/*
 * Draws a line chart of integer values in list order. setData copies the list and redraws. onDraw
 * draws two axes, labels the top with the largest value and the bottom with 0, and spreads the
 * points evenly across the width. setCubePoint toggles a square marker at each point. The values
 * are held in the view's own list, so later changes to the caller's list do not show until setData
 * is called again.
 */
package com.zenrofen.etdriver.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of whole values in list order, scaled to the largest value, with the maximum and the
 * count as axis labels.
 */
public class LineChartView extends View {
    /**
     * Filled only through setData, which replaces the whole contents. It is never null.
     */
    private final List<Data> datas = new ArrayList<>();
    private boolean cubePoint;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#FF8C00"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * density);
        pointPaint.setColor(Color.parseColor("#FF8C00"));
    }

    public void setData(List<Data> list) {
        // A null list leaves the chart empty, with only the axes and the 0 labels.
        datas.clear();
        if (list != null)
            datas.addAll(list);
        invalidate();
    }

    /**
     * Marks each value with a small square.
     */
    public void setCubePoint(boolean cubePoint) {
        this.cubePoint = cubePoint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float left = 28 * density, top = 12 * density;
        float right = getWidth() - 8 * density, bottom = getHeight() - 16 * density;
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawLine(left, top, left, bottom, axisPaint);
        // max starts at 0, so negative values never lower the scale. If every value is zero or
        // negative, max stays 0.
        int max = 0;
        for (Data d : datas)
            max = Math.max(max, d.value);
        canvas.drawText(String.valueOf(max), 2 * density, top + 4 * density, textPaint);
        canvas.drawText("0", 2 * density, bottom, textPaint);
        if (datas.isEmpty())
            return;
        canvas.drawText(String.valueOf(datas.size()), right - 12 * density, getHeight() - 4 * density, textPaint);
        // Example: a width of 328 px at density 1 gives left 28 and right 320. Five values then
        // get a step of 292 / 4 = 73, so x runs 28, 101, 174, 247, 320. A single value gets step 0
        // and sits on the left axis.
        float step = datas.size() > 1 ? (right - left) / (datas.size() - 1) : 0;
        Path path = new Path();
        float half = 3 * density;
        for (int i = 0; i < datas.size(); i++) {
            float x = left + step * i;
            // Negative values are clamped to the bottom, and when max is 0 every point lies on the
            // bottom axis, which avoids dividing by zero. Example: a height of 128 at density 1
            // puts bottom at 112 and top at 12, so value 50 of max 100 gives y = 112 - 100 * 50 /
            // 100 = 62.
            float y = max == 0 ? bottom : bottom - (bottom - top) * Math.max(0, datas.get(i).value) / max;
            if (i == 0)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
            if (cubePoint)
                canvas.drawRect(x - half, y - half, x + half, y + half, pointPaint);
        }
        // The path is stroked only after the loop, so the line is drawn over the square markers.
        canvas.drawPath(path, linePaint);
    }

    public static class Data {
        final int value;

        public Data(int value) {
            this.value = value;
        }
    }
}
