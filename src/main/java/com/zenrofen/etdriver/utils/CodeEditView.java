package com.zenrofen.etdriver.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * SMS code input: an EditText that draws one box per digit instead of its own text. Typing and
 * setText both go through the text watcher, which reports every change and the full code.
 */
public class CodeEditView extends AppCompatEditText {
    // Number of digits the server sends in a code.
    public static final int CODE_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private inputEndListener mListener;

    public CodeEditView(Context context) {
        this(context, null);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        setFocusableInTouchMode(true);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * density);
        textPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read at each change, so a listener set after inflation still gets every event.
                if (mListener == null)
                    return;
                mListener.afterTextChanged(s.toString());
                if (s.length() == CODE_LENGTH)
                    mListener.input(s.toString());
            }
        });
    }

    public void setOnInputEndCallBack(inputEndListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square boxes: the height follows the width given by the layout.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
            width = (int) (CODE_LENGTH * 52 * density);
        int box = (int) ((width - (CODE_LENGTH - 1) * 8 * density) / CODE_LENGTH);
        setMeasuredDimension(width, resolveSize(box, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float box = (getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        float size = Math.min(box, getHeight());
        String code = getText() == null ? "" : getText().toString();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (box + gap);
            rect.set(left + density, (getHeight() - size) / 2 + density, left + box - density, (getHeight() + size) / 2 - density);
            // The box for the next digit is highlighted.
            boxPaint.setColor(i == code.length() ? Color.parseColor("#FF8C00") : Color.GRAY);
            canvas.drawRoundRect(rect, 4 * density, 4 * density, boxPaint);
            if (i < code.length())
                canvas.drawText(code.substring(i, i + 1), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays at the end, so digits are added and removed from the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    public interface inputEndListener {
        void input(String s);

        void afterTextChanged(String s);
    }
}
