/*
 * Fills five AuthedActivity fields from its layout and routes clicks on two of them to confirm()
 * and startServiceActivity(). unbind, which may run once, nulls all five fields and clears both
 * listeners through view7f09036b and view7f0903b1.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds AuthedActivity's status views. tv_confirm and tv_service are both fields and click targets.
 */
public class AuthedActivity_ViewBinding implements Unbinder {
    private AuthedActivity target;

    private View view7f09036b;

    private View view7f0903b1;

    public AuthedActivity_ViewBinding(AuthedActivity target) {
        // Uses the decor view, so the activity must have set its content view before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AuthedActivity_ViewBinding(final AuthedActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'confirm'");
        // castView types the view found above as a TextView; it fails with the field name if the
        // layout holds another kind of view.
        target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        view7f09036b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        // image, tv_title and tv_content are fields only, so they get no listener and unbind has
        // nothing to clear for them but the field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'serviceTv' and method 'startServiceActivity'");
        target.serviceTv = Utils.castView(view, R.id.tv_service, "field 'serviceTv'", TextView.class);
        view7f0903b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startServiceActivity();
            }
        });
    }

    @Override
    public void unbind() {
        AuthedActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmTv = null;
        target.imageView = null;
        target.titleTv = null;
        target.contentTv = null;
        target.serviceTv = null;

        // Clearing the listeners keeps late clicks from calling confirm() or
        // startServiceActivity() after unbind.
        view7f09036b.setOnClickListener(null);
        view7f09036b = null;
        view7f0903b1.setOnClickListener(null);
        view7f0903b1 = null;
    }
}
