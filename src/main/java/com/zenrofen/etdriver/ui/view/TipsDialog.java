package com.zenrofen.etdriver.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenrofen.etdriver.R;

/**
 * Yes/no question. The ok button calls the listener; the cancel button only closes.
 */
public class TipsDialog {
    private OnTipsListener mListener;

    /**
     * showCancel false leaves only the ok button.
     */
    public Dialog create(Context context, String content, String okText, String cancelText, boolean showCancel) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tips);
        dialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.dialog_content)).setText(content);
        TextView cancelTv = dialog.findViewById(R.id.dialog_cancel);
        cancelTv.setText(cancelText);
        cancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        TextView okTv = dialog.findViewById(R.id.dialog_ok);
        okTv.setText(okText);
        // The listener is read at click time: callers set it after show().
        okTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null)
                mListener.accept();
        });
        return dialog;
    }

    public void setOnTipsListener(OnTipsListener listener) {
        this.mListener = listener;
    }

    public interface OnTipsListener {
        void accept();
    }
}
