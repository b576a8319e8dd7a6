/*
 * Connects MainActivity to its layout: the constructor finds every bound view under a root, stores
 * it in the activity's fields and attaches debouncing click listeners that forward to open,
 * cardIdent, tab1, tab2 and user. Seven views get listeners, and each is also kept in a field of
 * this object so unbind can detach it later. unbind clears the target, nulls each activity field
 * and then removes each listener; it may run only once.
 */
package com.zenrofen.etdriver.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.utils.DragFloatActionButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each of these holds a view that receives a click listener below, kept so unbind can remove
     * it; views bound only as fields need no such reference.
     */
    private View view7f09039c;
    private View view7f0900c6;
    private View view7f0903bb;
    private View view7f0903bc;
    private View view7f09038c;
    private View view7f090181;
    private View view7f0902c1;

    /**
     * Looks views up from the window's decor view, so setContentView must have run first.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // tv_open is both a field and a click target. Its click passes the clicked view to open,
        // and tv_link_car below calls the same method, so only the view argument differs between
        // the two.
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'openTv' and method 'open'");
        target.openTv = Utils.castView(view, R.id.tv_open, "field 'openTv'", TextView.class);
        view7f09039c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open(p0);
            }
        });
        target.carNumTv = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'carNumTv'", TextView.class);
        target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'carTypeTv'", TextView.class);
        target.driverNameTv = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'driverNameTv'", TextView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        // The view is cast to DragFloatActionButton; if the view with this id has another type,
        // the cast fails here with the quoted field name.
        view = Utils.findRequiredView(source, R.id.drag_ident, "field 'dragFloatActionButton' and method 'cardIdent'");
        target.dragFloatActionButton = Utils.castView(view, R.id.drag_ident, "field 'dragFloatActionButton'", DragFloatActionButton.class);
        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardIdent();
            }
        });
        target.onlineTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'onlineTimeTv'", TextView.class);
        target.todayMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'todayMoneyTv'", TextView.class);
        target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'orderNumTv'", TextView.class);
        target.orderRatioTv = Utils.findRequiredViewAsType(source, R.id.tv_order_ratio, "field 'orderRatioTv'", TextView.class);
        // Bound to the id text2 even though the field is named onlineTimeUnitTv, so renaming
        // either one means changing this line too.
        target.onlineTimeUnitTv = Utils.findRequiredViewAsType(source, R.id.text2, "field 'onlineTimeUnitTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tab1Tv' and method 'tab1'");
        target.tab1Tv = Utils.castView(view, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
        view7f0903bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tab1();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tab2Tv' and method 'tab2'");
        target.tab2Tv = Utils.castView(view, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
        view7f0903bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tab2();
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'topBarLayout'", LinearLayout.class);
        target.noticeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'noticeTv'", TextView.class);
        target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'msgNumTv'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLayout'", LinearLayout.class);
        // A click-only binding with no field; it calls the same open method as tv_open.
        view = Utils.findRequiredView(source, R.id.tv_link_car, "method 'open'");
        view7f09038c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open(p0);
            }
        });
        // ll_more and rl_msg both forward to user, each passing itself as the view argument.
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'user'");
        view7f090181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.user(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_msg, "method 'user'");
        view7f0902c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.user(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind, which would otherwise call methods on listener views
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, nineteen in all, so the activity holds no
        // bound view after unbinding.
        target.openTv = null;
        target.carNumTv = null;
        target.carTypeTv = null;
        target.driverNameTv = null;
        target.headIv = null;
        target.ratingBar = null;
        target.dragFloatActionButton = null;
        target.onlineTimeTv = null;
        target.todayMoneyTv = null;
        target.orderNumTv = null;
        target.orderRatioTv = null;
        target.onlineTimeUnitTv = null;
        target.tab1Tv = null;
        target.tab2Tv = null;
        target.frameLayout = null;
        target.topBarLayout = null;
        target.noticeTv = null;
        target.msgNumTv = null;
        target.bottomLayout = null;

        // Removes the listeners from the same seven views that received them and drops each
        // reference, so a later click no longer reaches the activity through these listeners.
        view7f09039c.setOnClickListener(null);
        view7f09039c = null;
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        view7f0903bb.setOnClickListener(null);
        view7f0903bb = null;
        view7f0903bc.setOnClickListener(null);
        view7f0903bc = null;
        view7f09038c.setOnClickListener(null);
        view7f09038c = null;
        view7f090181.setOnClickListener(null);
        view7f090181 = null;
        view7f0902c1.setOnClickListener(null);
        view7f0902c1 = null;
    }
}
