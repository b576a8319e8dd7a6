package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds LoginActivity's phone field and its five click handlers to views found under a source
 * view. unbind() reverses this and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f09014a;

  private View view7f090386;

  private View view7f0903dd;

  private View view7f0903de;

  private View view7f0903df;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if edit_phone is missing or is not an EditText.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    // iv_get_code and tv_help both call tab(), which gets the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_get_code, "method 'tab'");
    view7f09014a = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first one has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'tab'");
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi1, "method 'xieyi'");
    view7f0903dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi2, "method 'xieyi2'");
    view7f0903de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi3, "method 'xieyi3'");
    view7f0903df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi3();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared before anything else, so a second unbind() throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f0903dd.setOnClickListener(null);
    view7f0903dd = null;
    view7f0903de.setOnClickListener(null);
    view7f0903de = null;
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
  }
}
