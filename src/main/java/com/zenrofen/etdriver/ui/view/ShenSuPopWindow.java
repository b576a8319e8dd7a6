/*
 * Builds a full-width, content-height popup from dialog_shen_su that takes focus, so its text
 * field can be typed into. The cancel button closes it. The ok button trims the typed text. Empty
 * text shows a toast and keeps the popup open; other text closes the popup and is passed to the
 * listener set with setOnTouSuListener.
 */
package com.zenrofen.etdriver.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zenrofen.etdriver.R;

/**
 * Bottom popup where the driver types an appeal. Submitting a non-empty text hands it to the
 * listener and closes.
 */
public class ShenSuPopWindow extends PopupWindow {
    /**
     * Optional; read at click time, so it can be set after construction. While it is null, a valid
     * reason just closes the popup.
     */
    private OnTouSuListener mListener;

    public ShenSuPopWindow(Activity activity) {
        super(View.inflate(activity, R.layout.dialog_shen_su, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        View view = getContentView();
        EditText editText = view.findViewById(R.id.dialog_edit);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        // Whitespace-only input counts as empty: "   " trims to "" and the popup stays open.
        view.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            String reason = editText.getText().toString().trim();
            if (reason.isEmpty()) {
                Toast.makeText(activity, "请输入申诉理由", Toast.LENGTH_SHORT).show();
                return;
            }
            // The popup is closed before the listener is called, so the listener runs with this
            // popup already dismissed.
            dismiss();
            if (mListener != null)
                mListener.confirm(reason);
        });
    }

    public void setOnTouSuListener(OnTouSuListener listener) {
        this.mListener = listener;
    }

    public interface OnTouSuListener {
        void confirm(String reason);
    }
}
