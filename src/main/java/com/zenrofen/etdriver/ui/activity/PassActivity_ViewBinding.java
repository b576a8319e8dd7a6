/*
 * Wires the pass screen's one button to PassActivity.onClickKnow when the binding is created, and
 * undoes that on unbind. The button is kept in view7f09004d only so unbind can remove its
 * listener. Calling unbind a second time throws because target is already null.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class PassActivity_ViewBinding implements Unbinder {
  private PassActivity target;

  private View view7f09004d;

  @UiThread
  public PassActivity_ViewBinding(PassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassActivity_ViewBinding(final PassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no activity_pass_btn, so a bad layout fails at
    // bind time instead of on the first click.
    view = Utils.findRequiredView(source, R.id.activity_pass_btn, "method 'onClickKnow'");
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKnow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
  }
}
