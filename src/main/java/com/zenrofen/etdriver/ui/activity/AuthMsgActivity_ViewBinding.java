/*
 * Links AuthMsgActivity to its layout by filling its seven inputs, the avatar image and the city
 * label, and wiring four clickable views to selectCity, confirm, head and back. The clickable
 * views are held in fields only so unbind can remove their listeners; unbind nulls every filled
 * field and may run once per binding.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class AuthMsgActivity_ViewBinding implements Unbinder {
  private AuthMsgActivity target;

  private View view7f09004b;

  private View view7f09036b;

  private View view7f0902bf;

  private View view7f0902b6;

  @UiThread
  public AuthMsgActivity_ViewBinding(AuthMsgActivity target) {
    // Takes the decor view as root, so setContentView must have run first; each required lookup
    // below throws if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthMsgActivity_ViewBinding(final AuthMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type, so a layout that turns one of these inputs into
    // another widget fails at bind time.
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'idCardEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.carNumEdit = Utils.findRequiredViewAsType(source, R.id.edit_car_num, "field 'carNumEdit'", EditText.class);
    target.modelEdit = Utils.findRequiredViewAsType(source, R.id.edit_model, "field 'modelEdit'", EditText.class);
    target.colorEdit = Utils.findRequiredViewAsType(source, R.id.edit_color, "field 'colorEdit'", EditText.class);
    target.driveLicenseEdit = Utils.findRequiredViewAsType(source, R.id.edit_drive_license, "field 'driveLicenseEdit'", EditText.class);
    target.seatNumEdit = Utils.findRequiredViewAsType(source, R.id.edit_seat_num, "field 'seatNumEdit'", EditText.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.mCityText = Utils.findRequiredViewAsType(source, R.id.activity_auth_msg_city, "field 'mCityText'", TextView.class);
    // These four views are only wired for clicks, not stored in the activity, so the view fields
    // here are the sole handles to them.
    view = Utils.findRequiredView(source, R.id.activity_auth_msg_select_city, "method 'selectCity'");
    view7f09004b = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on confirm or head starts
    // one screen or one permission check, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'head'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f0902b6 = view;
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
    AuthMsgActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardEdit = null;
    target.nameEdit = null;
    target.carNumEdit = null;
    target.modelEdit = null;
    target.colorEdit = null;
    target.driveLicenseEdit = null;
    target.seatNumEdit = null;
    target.headIv = null;
    target.mCityText = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
  }
}
