/*
 * Connects a MoneyFragment to its layout. The constructor finds nine required TextViews and stores
 * them in the fragment's fields, then attaches debounced click listeners that call takeMoney and
 * bankSetting. unbind reverses this by nulling those fields and detaching both listeners. unbind
 * may run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class MoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a null value marks the binding as already released.
   */
  private MoneyFragment target;

  /**
   * The views that received click listeners are kept so that unbind can detach them.
   */
  private View view7f0903c5;

  private View view7f090186;

  public MoneyFragment_ViewBinding(final MoneyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the required view is missing. The quoted string names the field or
    // method in that failure's message.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.takeCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_take_create_time, "field 'takeCreateTime'", TextView.class);
    target.takeHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_take_handle_time, "field 'takeHandleTime'", TextView.class);
    target.takeCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_take_complete_time, "field 'takeCompleteTime'", TextView.class);
    target.takeCreateText = Utils.findRequiredViewAsType(source, R.id.tv_take_create_text, "field 'takeCreateText'", TextView.class);
    target.takeHandleText = Utils.findRequiredViewAsType(source, R.id.tv_take_handle_text, "field 'takeHandleText'", TextView.class);
    target.takeCompleteText = Utils.findRequiredViewAsType(source, R.id.tv_take_complete_text, "field 'takeCompleteText'", TextView.class);
    target.takeFailTime = Utils.findRequiredViewAsType(source, R.id.tv_take_fail_time, "field 'takeFailTime'", TextView.class);
    target.takeFailText = Utils.findRequiredViewAsType(source, R.id.tv_take_fail_text, "field 'takeFailText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_money, "method 'takeMoney'");
    view7f0903c5 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards them to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_setting, "method 'bankSetting'");
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankSetting();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the fragment's fields can still
    // be nulled below.
    MoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.takeCreateTime = null;
    target.takeHandleTime = null;
    target.takeCompleteTime = null;
    target.takeCreateText = null;
    target.takeHandleText = null;
    target.takeCompleteText = null;
    target.takeFailTime = null;
    target.takeFailText = null;

    view7f0903c5.setOnClickListener(null);
    view7f0903c5 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
  }
}
