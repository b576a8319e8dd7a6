/*
 * Binds CancelActivity's avatar, phone text and cancel button to its fields, and unbind clears
 * them again. It takes the activity's window decor view as the root unless another root is given.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class CancelActivity_ViewBinding implements Unbinder {
    private CancelActivity target;

    public CancelActivity_ViewBinding(CancelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancelActivity_ViewBinding(CancelActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch fails at bind time.
        target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHeadIv'", ImageView.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumberTv'", TextView.class);
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mCancelBtn'", Button.class);
    }

    @Override
    public void unbind() {
        CancelActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadIv = null;
        target.mNumberTv = null;
        target.mCancelBtn = null;
    }
}
