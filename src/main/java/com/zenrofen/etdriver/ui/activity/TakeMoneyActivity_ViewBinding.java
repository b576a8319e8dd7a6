/*
 * Connects TakeMoneyActivity's fields and click handlers to its layout, and disconnects them on
 * unbind. The two card rows are stored as fields and routed to details, the details link also goes
 * to details, and the submit and back views call takeMoney and back. Each clickable view is kept
 * in its own field only so unbind can remove its listener. Every lookup is required, so a missing
 * id or a wrong view class throws during binding.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class TakeMoneyActivity_ViewBinding implements Unbinder {
  private TakeMoneyActivity target;

  private View view7f090176;

  private View view7f09017d;

  private View view7f0903c5;

  private View view7f090372;

  private View view7f090175;

  @UiThread
  public TakeMoneyActivity_ViewBinding(TakeMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeMoneyActivity_ViewBinding(final TakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The card row is found once as a plain View, then cast for the field and reused for the
    // listener, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'bankLl' and method 'details'");
    target.bankLl = Utils.castView(view, R.id.ll_bank, "field 'bankLl'", LinearLayout.class);
    view7f090176 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. This keeps a double tap from opening two screens or sending two withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.details(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_has_bank, "field 'hasBankLl' and method 'details'");
    target.hasBankLl = Utils.castView(view, R.id.ll_has_bank, "field 'hasBankLl'", LinearLayout.class);
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.details(p0);
      }
    });
    target.bankCardTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'bankCardTv'", TextView.class);
    target.usableMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_usable_money, "field 'usableMoneyTv'", TextView.class);
    target.takeMoneyEdit = Utils.findRequiredViewAsType(source, R.id.ed_take_money, "field 'takeMoneyEdit'", EditText.class);
    // Submit, details and back have no fields in the activity; they are bound only as click
    // targets.
    view = Utils.findRequiredView(source, R.id.tv_take_money, "method 'takeMoney'");
    view7f0903c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'details'");
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.details(p0);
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
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else, so a repeated
    // unbind hits the exception instead of touching views.
    TakeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankLl = null;
    target.hasBankLl = null;
    target.bankCardTv = null;
    target.usableMoneyTv = null;
    target.takeMoneyEdit = null;

    // Removing the listeners means the views no longer hold handlers that call back into the
    // activity.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f0903c5.setOnClickListener(null);
    view7f0903c5 = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
