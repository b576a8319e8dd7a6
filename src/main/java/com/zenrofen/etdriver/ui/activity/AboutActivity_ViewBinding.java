/*
 * Connects AboutActivity to its layout: tv_version goes into versionTv, and a click on ll_back
 * calls back() through DebouncingOnClickListener, which collapses rapid repeat taps. unbind undoes
 * both and works once; view7f090175 keeps the back view only so its listener can be removed.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds AboutActivity's version text and its back button.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View view7f090175;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        view7f090175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind fails here instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionTv = null;

        view7f090175.setOnClickListener(null);
        view7f090175 = null;
    }
}
