/*
 * Fills SelectBankActivity's four view fields from the layout when bound, and nulls them on
 * unbind. The one-argument constructor searches the activity's whole window decor view. Each
 * lookup throws if its id is missing or the view is not of the expected class, so binding fails
 * fast. unbind copies the target into a local and clears the field first, so a second call throws.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  @UiThread
  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBankActivity_ViewBinding(SelectBankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.addBankLayout = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'addBankLayout'", LinearLayout.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'ruleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addBankLayout = null;
    target.backLayout = null;
    target.ruleTv = null;
  }
}
