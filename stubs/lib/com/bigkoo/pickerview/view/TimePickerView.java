// Stand-in for Android-PickerView's TimePickerView: a dialog of number wheels for the date parts, kept within a range.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final int[] start;
    private final int[] end;
    private final int[] initial;
    private final int submitColor;
    private final int cancelColor;
    private final String[] labels;
    private final int[] values = new int[6];
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start,
                          Calendar end, Calendar date, int submitColor, int cancelColor, String[] labels) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = start == null ? null : parts(start);
        this.end = end == null ? null : parts(end);
        this.initial = parts(date != null ? date : Calendar.getInstance());
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        this.labels = labels;
    }

    public void show() {
        System.arraycopy(initial, 0, values, 0, 6);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            final int index = i;
            final String label = labels[i] == null ? "" : labels[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(false);
            picker.setFormatter(v -> (index == 0 ? String.valueOf(v) : String.format("%02d", v)) + label);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                values[index] = newVal;
                normalize();
            });
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, -2, 1));
        }
        normalize();
        final AlertDialog[] dialog = new AlertDialog[1];
        // The wheels are system NumberPickers in a centred AlertDialog, unlike Android-PickerView,
        // which slides its own wheel views up from the bottom of the screen.
        dialog[0] = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    for (int i = 0; i < 6; i++) {
                        if (pickers[i] != null) {
                            values[i] = pickers[i].getValue();
                        }
                    }
                    normalize();
                    listener.onTimeSelect(toCalendar(6).getTime(), dialog[0].getButton(which));
                })
                .show();
        // The buttons can only be coloured here, after show(), because before that the dialog has
        // no button views and getButton gives null.
        dialog[0].getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
    }

    /** Clamps every part into the range (given the parts above it) and updates the wheels' limits. */
    private void normalize() {
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            Calendar c = toCalendar(i);
            int min = c.getActualMinimum(FIELDS[i]) + (i == 1 ? 1 : 0);
            int max = c.getActualMaximum(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (i == 0) {
                min = 1900;
                max = 2100;
            }
            if (atStart) {
                min = Math.max(min, start[i]);
            }
            if (atEnd) {
                max = Math.min(max, end[i]);
            }
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
            NumberPicker picker = pickers[i];
            if (picker != null) {
                picker.setMinValue(min);
                picker.setMaxValue(max);
                picker.setValue(values[i]);
            }
        }
    }

    /** The chosen parts above index {@code count}, the parts from there on at their least. */
    private Calendar toCalendar(int count) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], count > 1 ? values[1] - 1 : 0, 1);
        for (int i = 2; i < count; i++) {
            c.set(FIELDS[i], values[i]);
        }
        return c;
    }

    /** Year, month (1-12), day, hour, minute, second. */
    private static int[] parts(Calendar c) {
        int[] p = new int[6];
        for (int i = 0; i < 6; i++) {
            p[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return p;
    }
}
