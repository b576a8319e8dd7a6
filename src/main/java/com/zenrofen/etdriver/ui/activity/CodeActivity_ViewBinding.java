/*
 * Fills CodeActivity's phoneTv and getCodeTv from its layout and routes debounced tv_get_code
 * clicks to getCode(). unbind may run once; it nulls both fields and removes the listener from the
 * view kept in view7f090382.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds CodeActivity's phone text and the get-code button (a field and a click target). The code
 * input is looked up by the activity itself.
 */
public class CodeActivity_ViewBinding implements Unbinder {
    private CodeActivity target;

    private View view7f090382;

    public CodeActivity_ViewBinding(CodeActivity target) {
        // Searches the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public CodeActivity_ViewBinding(final CodeActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'getCode'");
        // The tv_get_code view found just above is reused for the field, so it is looked up only
        // once.
        target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
        view7f090382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
    }

    @Override
    public void unbind() {
        CodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeat unbind throws here.
        this.target = null;

        target.phoneTv = null;
        target.getCodeTv = null;

        view7f090382.setOnClickListener(null);
        view7f090382 = null;
    }
}
