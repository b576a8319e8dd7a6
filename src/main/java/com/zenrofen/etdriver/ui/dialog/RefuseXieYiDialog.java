/*
 * A dialog with exit and next buttons and a content text, which passes button taps to a listener
 * the caller sets.
 */
package com.zenrofen.etdriver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrofen.etdriver.R;

public class RefuseXieYiDialog extends Dialog {
    private OnEventListener mListener;
    private String content;

    public RefuseXieYiDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refuse_xieyi);
        findViewById(R.id.tv_exit).setOnClickListener((View v) -> {
            // setListener must be called before either button can be tapped, as both handlers call
            // mListener with no null check.
            mListener.onExit();
            });
        findViewById(R.id.tv_next).setOnClickListener((View v) -> {
            mListener.onNext();
        });
        // content is copied into the view only here, so setContent must come before the dialog is
        // first shown; later calls don't change the text.
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(OnEventListener listener) {
        mListener = listener;
    }

    public interface OnEventListener {
        void onExit();
        void onNext();
    }

}
