/*
 * Connects UserActivity's annotated fields and click handlers to views in its layout, and
 * disconnects them again. The constructor looks up each view by id, stores it in the activity's
 * field, and installs debouncing click listeners that call the activity's bar or back method. The
 * clicked views are also kept here so that unbind can remove their listeners and clear every
 * reference. unbind may be called only once.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private UserActivity target;

  /**
   * The click views are held separately from the activity's fields so that unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View bar1ClickView;

  private View bar2ClickView;

  private View bar3ClickView;

  private View bar4ClickView;

  private View bar5ClickView;

  private View bar6ClickView;

  private View backClickView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's hierarchy can be
   * found.
   */
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": a missing id or a view of the wrong type throws right away, naming
   * the field or method in the message.
   */
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'barLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler. The same view object then goes to
    // castView and into bar1ClickView.
    view = Utils.findRequiredView(source, R.id.tv_bar1, "field 'tvBar1' and method 'bar'");
    target.tvBar1 = Utils.castView(view, R.id.tv_bar1, "field 'tvBar1'", TextView.class);
    bar1ClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling bar with the clicked
    // view. bar then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar2, "field 'tvBar2' and method 'bar'");
    target.tvBar2 = Utils.castView(view, R.id.tv_bar2, "field 'tvBar2'", TextView.class);
    bar2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar3, "field 'tvBar3' and method 'bar'");
    target.tvBar3 = Utils.castView(view, R.id.tv_bar3, "field 'tvBar3'", TextView.class);
    bar3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar4, "field 'tvBar4' and method 'bar'");
    target.tvBar4 = Utils.castView(view, R.id.tv_bar4, "field 'tvBar4'", TextView.class);
    bar4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar5, "field 'tvBar5' and method 'bar'");
    target.tvBar5 = Utils.castView(view, R.id.tv_bar5, "field 'tvBar5'", TextView.class);
    bar5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar6, "field 'tvBar6' and method 'bar'");
    target.tvBar6 = Utils.castView(view, R.id.tv_bar6, "field 'tvBar6'", TextView.class);
    bar6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar(p0);
      }
    });
    // The back control gets only a click handler. No activity field refers to it.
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
   * Calling unbind a second time throws, because the first call has already nulled target.
   */
  @Override
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.barLayout = null;
    target.tvBar1 = null;
    target.tvBar2 = null;
    target.tvBar3 = null;
    target.tvBar4 = null;
    target.tvBar5 = null;
    target.tvBar6 = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    bar1ClickView.setOnClickListener(null);
    bar1ClickView = null;
    bar2ClickView.setOnClickListener(null);
    bar2ClickView = null;
    bar3ClickView.setOnClickListener(null);
    bar3ClickView = null;
    bar4ClickView.setOnClickListener(null);
    bar4ClickView = null;
    bar5ClickView.setOnClickListener(null);
    bar5ClickView = null;
    bar6ClickView.setOnClickListener(null);
    bar6ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
