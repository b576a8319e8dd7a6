package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenrofen.etdriver.R;

/**
 * Binds OrderDetailsActivity's map and text views, and wires the call, message and back handlers.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  private View view7f090361;

  private View view7f0903b0;

  private View view7f090175;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the decor view as the root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if mapView is missing or is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'endAddressTv'", TextView.class);
    target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'startAddressTv'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'userPhoneTv'", TextView.class);
    // tv_call_user and tv_send_msg both go to onClick(), which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_call_user, "method 'onClick'");
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "method 'onClick'");
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    OrderDetailsActivity target = this.target;
    // The target is nulled right after this check, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are cleared here; the MapView's own lifecycle calls are not made.
    target.mMapView = null;
    target.titleTv = null;
    target.priceTv = null;
    target.distanceTv = null;
    target.endAddressTv = null;
    target.startAddressTv = null;
    target.userPhoneTv = null;

    // Removing the listeners drops the anonymous listeners, which each hold the activity.
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
