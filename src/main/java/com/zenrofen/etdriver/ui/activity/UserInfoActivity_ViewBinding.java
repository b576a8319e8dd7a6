/*
 * Connects UserInfoActivity's annotated fields and its ident and back click handlers to layout
 * views, and disconnects them again. Each lookup is by id and is required. The ident and back
 * views are kept so that unbind can remove their debouncing listeners. unbind also nulls every
 * field and may be called only once.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View identClickView;

  private View backClickView;

  /**
   * Uses the activity's decor view as the root for all lookups.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed view throws during construction, naming the field or method in the
   * message.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.carNumTv = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'carNumTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'carTypeTv'", TextView.class);
    target.carColorTv = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'carColorTv'", TextView.class);
    target.driveLicenseTv = Utils.findRequiredViewAsType(source, R.id.tv_drive_license, "field 'driveLicenseTv'", TextView.class);
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'cardTv'", TextView.class);
    // Only a field is bound for the head image. Its click listener is set in the activity's
    // onCreate.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    View view;
    // One lookup gives both the identRl field and the view whose clicks call ident.
    view = Utils.findRequiredView(source, R.id.rl_ident, "field 'identRl' and method 'ident'");
    target.identRl = Utils.castView(view, R.id.rl_ident, "field 'identRl'", RelativeLayout.class);
    identClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ident();
      }
    });
    // The back view gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * A second call throws, because target is already null. The listeners are detached so the views
   * no longer refer to the activity.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.carNumTv = null;
    target.carTypeTv = null;
    target.carColorTv = null;
    target.driveLicenseTv = null;
    target.cardTv = null;
    target.headIv = null;
    target.identRl = null;

    identClickView.setOnClickListener(null);
    identClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
