package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds MessageActivity's pager, tab texts, underline views and badge. It also wires the three tab
 * rows to tab() and the back row to back().
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view7f0902cb;

  private View view7f0902cc;

  private View view7f0902cd;

  private View view7f090175;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if its view is missing or has the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'textView3'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'msgNumTv'", TextView.class);
    // All three tab rows share tab(), which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'tab'");
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "method 'tab'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab3, "method 'tab'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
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
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind() throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are nulled so the activity no longer holds the views after unbinding.
    target.viewPager = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.msgNumTv = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity.
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
