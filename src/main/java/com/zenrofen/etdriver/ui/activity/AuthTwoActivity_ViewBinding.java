/*
 * Binds the views of the second identity-verification screen to an AuthTwoActivity and routes
 * their clicks to its methods. The constructor looks up seven views by id under a root view. It
 * stores three image views in the activity's fields, attaches a debouncing click listener to each
 * of the seven views, and keeps a reference to each so it can be released later. unbind must be
 * called once, after binding, to null the activity's fields and detach every listener.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class AuthTwoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind clears it first, so a second unbind call
     * hits the guard and throws.
     */
    private AuthTwoActivity target;

    /**
     * These views are held only so that unbind can remove the click listeners it installed on
     * them.
     */
    private View view7f09012d;
    private View view7f09012e;
    private View view7f09012f;
    private View view7f09036c;
    private View view7f09036d;
    private View view7f0903b1;
    private View view7f0902b6;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole activity
     * window.
     */
    public AuthTwoActivity_ViewBinding(AuthTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthTwoActivity_ViewBinding(final AuthTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent, and castView throws
        // if the view is not an ImageView, so a layout mismatch fails at bind time rather than on
        // first click.
        view = Utils.findRequiredView(source, R.id.image6, "field 'imageView6' and method 'onClick'");
        target.imageView6 = Utils.castView(view, R.id.image6, "field 'imageView6'", ImageView.class);
        view7f09012d = view;
        // ButterKnife's debouncing listener drops a click that follows another too closely, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image7, "field 'imageView7' and method 'onClick'");
        target.imageView7 = Utils.castView(view, R.id.image7, "field 'imageView7'", ImageView.class);
        view7f09012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image8, "field 'imageView8' and method 'onClick'");
        target.imageView8 = Utils.castView(view, R.id.image8, "field 'imageView8'", ImageView.class);
        view7f09012f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both confirm views share one handler and get no field; the clicked view is passed so
        // confirm can tell them apart.
        view = Utils.findRequiredView(source, R.id.tv_confirm1, "method 'confirm'");
        view7f09036c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm2, "method 'confirm'");
        view7f09036d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'startServiceActivity'");
        view7f0903b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // startServiceActivity and back take no arguments, so the clicked view is dropped
                // here.
                target.startServiceActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        view7f0902b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        AuthTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView6 = null;
        target.imageView7 = null;
        target.imageView8 = null;

        // Detaching each listener breaks the view-to-activity reference held by the anonymous
        // classes.
        view7f09012d.setOnClickListener(null);
        view7f09012d = null;
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
        view7f09012f.setOnClickListener(null);
        view7f09012f = null;
        view7f09036c.setOnClickListener(null);
        view7f09036c = null;
        view7f09036d.setOnClickListener(null);
        view7f09036d = null;
        view7f0903b1.setOnClickListener(null);
        view7f0903b1 = null;
        view7f0902b6.setOnClickListener(null);
        view7f0902b6 = null;
    }
}
