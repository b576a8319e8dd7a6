/*
 * Binds ServiceActivity's back button and its web container LinearLayout, both required, and
 * clears them on unbind. No click listeners are set here; ServiceActivity sets its own back
 * handler after binding. A second unbind throws because the target reference is already gone.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredView(source, R.id.service_back, "field 'mBackView'");
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.service_web, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mLayout = null;
  }
}
