/*
 * Looks up MainMsgFragment's refresh layout, two lists and two images inside the given root view,
 * stores them in the fragment's fields, and routes taps on the images to image1() and image2().
 * The constructor does all the binding at once. unbind() reverses it by clearing the fragment's
 * fields and the two click listeners, and it may run only once per binding.
 */
package com.zenrofen.etdriver.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.etdriver.R;

/**
 * Binds MainMsgFragment's lists and its two advert images, which are also click targets.
 */
public class MainMsgFragment_ViewBinding implements Unbinder {
    private MainMsgFragment target;

    /**
     * Kept only so unbind() can detach the click listener from the first image, because the
     * fragment's own imageView1 field is cleared separately.
     */
    private View imageView1View;

    private View imageView2View;

    public MainMsgFragment_ViewBinding(final MainMsgFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
        // The description string names both the field and the click method, so a missing image1
        // view is reported against both uses.
        view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'image1'");
        target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
        imageView1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image1();
            }
        });
        // The second image is bound the same way: it is found once, cast for the field, then given
        // the listener that calls image2().
        view = Utils.findRequiredView(source, R.id.image2, "field 'imageView2' and method 'image2'");
        target.imageView2 = Utils.castView(view, R.id.image2, "field 'imageView2'", ImageView.class);
        imageView2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image2();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainMsgFragment target = this.target;
        // A second unbind() fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView2 = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.recyclerView = null;

        imageView1View.setOnClickListener(null);
        imageView1View = null;
        imageView2View.setOnClickListener(null);
        imageView2View = null;
    }
}
