/*
 * Connects MainOrderFragment's view fields and click handlers to the views inside a given root,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the fragment. Views that also take clicks are kept in this
 * object's own fields and given a debouncing listener that forwards to a fragment method. unbind
 * clears the fragment's fields, detaches those listeners and drops every reference, and it may run
 * only once.
 */
package com.zenrofen.etdriver.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.utils.SlideRightViewDragHelper;

public class MainOrderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that it already
     * ran.
     */
    private MainOrderFragment target;

    /**
     * Each of these holds a view that was given a click listener, so unbind can remove that
     * listener later.
     */
    private View view7f09038b;
    private View view7f0902b7;
    private View view7f090179;
    private View view7f09017a;
    private View view7f090185;
    private View view7f09017b;
    private View view7f090383;
    private View view7f090384;
    private View view7f090370;

    /**
     * source is the root holding every id looked up below; values are written straight into the
     * target's fields, so those fields cannot be private.
     */
    public MainOrderFragment_ViewBinding(final MainOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, naming the quoted field in the message, so a layout missing any of these views
        // fails at bind time.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.dragHelper = Utils.findRequiredViewAsType(source, R.id.slide_view_drag_helper, "field 'dragHelper'", SlideRightViewDragHelper.class);
        target.slideBgRl = Utils.findRequiredViewAsType(source, R.id.rl_slide_view, "field 'slideBgRl'", RelativeLayout.class);
        target.searchOrderIv = Utils.findRequiredViewAsType(source, R.id.iv_search_order, "field 'searchOrderIv'", ImageView.class);
        target.initPageLl = Utils.findRequiredViewAsType(source, R.id.ll_init_page, "field 'initPageLl'", LinearLayout.class);
        target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'msgNumTv'", TextView.class);
        target.cancelOrderCard = Utils.findRequiredViewAsType(source, R.id.card_cancel_order, "field 'cancelOrderCard'", CardView.class);
        // This view is both a field and a click target, so it is found once and then cast, and the
        // raw view is kept for unbind.
        view7f09038b = Utils.findRequiredView(source, R.id.tv_keep_time, "field 'keepTimeTv' and method 'cancelOrder'");
        target.keepTimeTv = Utils.castView(view7f09038b, R.id.tv_keep_time, "field 'keepTimeTv'", TextView.class);
        // DebouncingOnClickListener forwards through doClick and ignores taps that arrive before
        // it re-enables itself on the main thread, so a quick double tap reaches cancelOrder once.
        view7f09038b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrder();
            }
        });
        target.payLayout = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'payLayout'", RelativeLayout.class);
        target.payOrderSn = Utils.findRequiredViewAsType(source, R.id.pay_tv_order_sn, "field 'payOrderSn'", TextView.class);
        target.dragHelperPay = Utils.findRequiredViewAsType(source, R.id.slide_view_drag_helper_pay, "field 'dragHelperPay'", SlideRightViewDragHelper.class);
        target.roadPriceEdit = Utils.findRequiredViewAsType(source, R.id.edit_road_price, "field 'roadPriceEdit'", EditText.class);
        target.parkFeeEdit = Utils.findRequiredViewAsType(source, R.id.edit_park_fee, "field 'parkFeeEdit'", EditText.class);
        target.clearFeeEdit = Utils.findRequiredViewAsType(source, R.id.edit_clean_fee, "field 'clearFeeEdit'", EditText.class);
        target.commentRl = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'commentRl'", RelativeLayout.class);
        target.commentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_comment, "field 'commentPriceTv'", TextView.class);
        target.commentPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_phone, "field 'commentPhoneTv'", TextView.class);
        target.detailsRl = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'detailsRl'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
        target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'orderSnTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
        target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'endAddressTv'", TextView.class);
        target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'startAddressTv'", TextView.class);
        target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'userPhoneTv'", TextView.class);
        target.bottomLl2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom2, "field 'bottomLl2'", LinearLayout.class);
        target.dragHelperText = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order, "field 'dragHelperText'", TextView.class);
        target.orderMsgRl = Utils.findRequiredViewAsType(source, R.id.rl_order_msg, "field 'orderMsgRl'", RelativeLayout.class);
        target.newOrderLl = Utils.findRequiredViewAsType(source, R.id.ll_new_order, "field 'newOrderLl'", LinearLayout.class);
        target.titleTv2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'titleTv2'", TextView.class);
        target.priceTv2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'priceTv2'", TextView.class);
        target.distanceTv2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'distanceTv2'", TextView.class);
        target.endAddressTv2 = Utils.findRequiredViewAsType(source, R.id.tv_end_address2, "field 'endAddressTv2'", TextView.class);
        target.startDistanceTv2 = Utils.findRequiredViewAsType(source, R.id.tv_start_distance, "field 'startDistanceTv2'", TextView.class);
        target.startAddressTv2 = Utils.findRequiredViewAsType(source, R.id.tv_start_address2, "field 'startAddressTv2'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTimeTv'", TextView.class);
        // No field is bound for this view, so it is only found, not cast; its taps call
        // detailsBack.
        view7f0902b7 = Utils.findRequiredView(source, R.id.rl_back_details, "method 'detailsBack'");
        view7f0902b7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detailsBack();
            }
        });
        // These four views share one handler, and the tapped view is passed on as p0 so onClick
        // receives which one fired.
        view7f090179 = Utils.findRequiredView(source, R.id.ll_call_police, "method 'onClick'");
        view7f090179.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09017a = Utils.findRequiredView(source, R.id.ll_call_user, "method 'onClick'");
        view7f09017a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090185 = Utils.findRequiredView(source, R.id.ll_send_msg, "method 'onClick'");
        view7f090185.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09017b = Utils.findRequiredView(source, R.id.ll_cancel_order, "method 'onClick'");
        view7f09017b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Taps call getOrder; the next two views route to getOrderNo and continueGo in the same
        // way.
        view7f090383 = Utils.findRequiredView(source, R.id.tv_get_order, "method 'getOrder'");
        view7f090383.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOrder();
            }
        });
        view7f090384 = Utils.findRequiredView(source, R.id.tv_get_order_no, "method 'getOrderNo'");
        view7f090384.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOrderNo();
            }
        });
        view7f090370 = Utils.findRequiredView(source, R.id.tv_continue, "method 'continueGo'");
        view7f090370.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueGo();
            }
        });
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local before the field is cleared, so its view fields can
        // still be reset below.
        MainOrderFragment target = this.target;
        // A second unbind fails here, because the first call sets this.target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the bound views, so the
        // fragment no longer holds on to that view tree.
        target.mMapView = null;
        target.dragHelper = null;
        target.slideBgRl = null;
        target.searchOrderIv = null;
        target.initPageLl = null;
        target.msgNumTv = null;
        target.cancelOrderCard = null;
        target.keepTimeTv = null;
        target.payLayout = null;
        target.payOrderSn = null;
        target.dragHelperPay = null;
        target.roadPriceEdit = null;
        target.parkFeeEdit = null;
        target.clearFeeEdit = null;
        target.commentRl = null;
        target.commentPriceTv = null;
        target.commentPhoneTv = null;
        target.detailsRl = null;
        target.titleTv = null;
        target.priceTv = null;
        target.orderSnTv = null;
        target.distanceTv = null;
        target.endAddressTv = null;
        target.startAddressTv = null;
        target.userPhoneTv = null;
        target.bottomLl2 = null;
        target.dragHelperText = null;
        target.orderMsgRl = null;
        target.newOrderLl = null;
        target.titleTv2 = null;
        target.priceTv2 = null;
        target.distanceTv2 = null;
        target.endAddressTv2 = null;
        target.startDistanceTv2 = null;
        target.startAddressTv2 = null;
        target.endTimeTv = null;

        // Each listener captures the fragment, so it is removed from its view before the reference
        // is dropped; otherwise the view would keep the fragment reachable through the listener.
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        view7f0902b7.setOnClickListener(null);
        view7f0902b7 = null;
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
        view7f09017a.setOnClickListener(null);
        view7f09017a = null;
        view7f090185.setOnClickListener(null);
        view7f090185 = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
        view7f090384.setOnClickListener(null);
        view7f090384 = null;
        view7f090370.setOnClickListener(null);
        view7f090370 = null;
    }
}
