/*
 * Connects AuthOneActivity to its layout and tears that down again. The constructor finds image0
 * to image6, stores each in its imageView field and routes its clicks to onClick with the tapped
 * view. It then wires tv_confirm, tv_service and iv_back to confirm, startServiceActivity and
 * back. Each click target is also kept in a field of this class. unbind nulls the activity fields,
 * removes every listener through those kept views, and may run only once.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds AuthOneActivity's seven photo slots (each a field and a click target) and its three
 * buttons.
 */
public class AuthOneActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private AuthOneActivity target;

    private View image0View;

    private View image1View;

    private View image2View;

    private View image3View;

    private View image4View;

    private View image5View;

    /**
     * Holds the image6 view; unbind clears its listener like those of image0 to image5.
     */
    private View view7f09012d;

    private View view7f09036b;

    private View view7f0903b1;

    private View backView;

    public AuthOneActivity_ViewBinding(AuthOneActivity target) {
        // Looks the views up from the window's decor view, so setContentView must have run before
        // this.
        this(target, target.getWindow().getDecorView());
    }

    public AuthOneActivity_ViewBinding(final AuthOneActivity target, View source) {
        this.target = target;

        View view;
        // The photo slots share onClick, which tells them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.image0, "field 'imageView0' and method 'onClick'");
        // castView reuses the view already found, so each slot is looked up once and serves as
        // both field and click target. A view of another type fails here, with the field name in
        // the message.
        target.imageView0 = Utils.castView(view, R.id.image0, "field 'imageView0'", ImageView.class);
        image0View = view;
        // DebouncingOnClickListener lets one click through and drops further clicks until the main
        // thread has re-enabled it, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'onClick'");
        target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
        image1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image2, "field 'imageView2' and method 'onClick'");
        target.imageView2 = Utils.castView(view, R.id.image2, "field 'imageView2'", ImageView.class);
        image2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image3, "field 'imageView3' and method 'onClick'");
        target.imageView3 = Utils.castView(view, R.id.image3, "field 'imageView3'", ImageView.class);
        image3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image4, "field 'imageView4' and method 'onClick'");
        target.imageView4 = Utils.castView(view, R.id.image4, "field 'imageView4'", ImageView.class);
        image4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image5, "field 'imageView5' and method 'onClick'");
        target.imageView5 = Utils.castView(view, R.id.image5, "field 'imageView5'", ImageView.class);
        image5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image6, "field 'imageView6' and method 'onClick'");
        target.imageView6 = Utils.castView(view, R.id.image6, "field 'imageView6'", ImageView.class);
        view7f09012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three buttons are click targets only, with no activity field, so unbind only clears
        // their listeners.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        view7f09036b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'startServiceActivity'");
        view7f0903b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startServiceActivity();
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
        AuthOneActivity target = this.target;
        // A second unbind throws here, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's image fields are null, so code in the activity that runs after
        // unbind must not use them.
        target.imageView0 = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
        target.imageView5 = null;
        target.imageView6 = null;

        // Clearing each listener means a late click can no longer call into the activity.
        image0View.setOnClickListener(null);
        image0View = null;
        image1View.setOnClickListener(null);
        image1View = null;
        image2View.setOnClickListener(null);
        image2View = null;
        image3View.setOnClickListener(null);
        image3View = null;
        image4View.setOnClickListener(null);
        image4View = null;
        image5View.setOnClickListener(null);
        image5View = null;
        view7f09012d.setOnClickListener(null);
        view7f09012d = null;
        view7f09036b.setOnClickListener(null);
        view7f09036b = null;
        view7f0903b1.setOnClickListener(null);
        view7f0903b1 = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
