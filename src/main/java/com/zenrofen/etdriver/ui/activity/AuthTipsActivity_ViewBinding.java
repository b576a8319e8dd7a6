/*
 * Routes AuthTipsActivity's tv_confirm clicks to next() and iv_back clicks to back(), each through
 * a debouncing listener; no activity field is set. unbind, allowed once, removes both listeners.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds AuthTipsActivity's two click targets. The views are kept only so unbind can clear them.
 */
public class AuthTipsActivity_ViewBinding implements Unbinder {
    private AuthTipsActivity target;

    private View view7f09036b;

    private View backView;

    public AuthTipsActivity_ViewBinding(AuthTipsActivity target) {
        // Views are found under the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public AuthTipsActivity_ViewBinding(final AuthTipsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the layout lacks the id, naming the method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'next'");
        view7f09036b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        AuthTipsActivity target = this.target;
        // target doubles as the bound flag, so a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f09036b.setOnClickListener(null);
        view7f09036b = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
