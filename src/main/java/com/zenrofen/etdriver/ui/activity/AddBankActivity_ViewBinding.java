/*
 * Connects AddBankActivity to its layout: it fills the activity's seven inputs and the get-code
 * label from the view tree, attaches click listeners that forward to tab, add and back, and later
 * detaches everything in unbind. The views holding listeners are kept in fields so unbind can
 * clear them, and unbind may run only once.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  private View view7f090382;

  private View view7f090350;

  private View view7f090175;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops an input fails here at bind time rather than later.
    target.belongBankEdit = Utils.findRequiredViewAsType(source, R.id.edit_belong_bank, "field 'belongBankEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'idCardEdit'", EditText.class);
    target.bankNumEdit = Utils.findRequiredViewAsType(source, R.id.edit_bank_num, "field 'bankNumEdit'", EditText.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'bankNameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'codeEdit'", EditText.class);
    // tv_get_code is both stored as getCodeTv and wired to tab, hence the single lookup followed
    // by a cast.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'tab'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    view7f090382 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'add'");
    view7f090350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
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
    AddBankActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.belongBankEdit = null;
    target.nameEdit = null;
    target.idCardEdit = null;
    target.bankNumEdit = null;
    target.bankNameEdit = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.getCodeTv = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity.
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
