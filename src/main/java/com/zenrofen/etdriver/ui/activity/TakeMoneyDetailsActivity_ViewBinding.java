/*
 * Connects TakeMoneyDetailsActivity to its layout by finding each required view by id, storing it
 * in the activity's fields, and attaching click handlers. The tab, month and back areas use
 * ButterKnife's DebouncingOnClickListener, so a burst of fast taps is delivered as a single call.
 * Each click forwards to the matching activity method: time, tab or back. Views that carry
 * listeners are also kept in this object, so unbind can detach them later. unbind must run at most
 * once; it clears the activity's fields and these references.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class TakeMoneyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null and refuses to run again.
   */
  private TakeMoneyDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View monthTvView;

  private View layout1View;

  private View layout2View;

  private View layout3View;

  private View backView;

  public TakeMoneyDetailsActivity_ViewBinding(TakeMoneyDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TakeMoneyDetailsActivity_ViewBinding(final TakeMoneyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'textView3'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'imageView3'", ImageView.class);
    // A single lookup serves both the monthTv field and the time() click handler, so the cast
    // happens after the listener view is stored.
    view = Utils.findRequiredView(source, R.id.tv_mouth, "field 'monthTv' and method 'time'");
    target.monthTv = Utils.castView(view, R.id.tv_mouth, "field 'monthTv'", TextView.class);
    monthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    // All three tab areas call the same tab method and pass the clicked view, so tab can switch on
    // its id.
    view = Utils.findRequiredView(source, R.id.layout1, "method 'tab'");
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "method 'tab'");
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "method 'tab'");
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    // The back area has no matching field in the activity; it is looked up only to attach the
    // click that calls back().
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TakeMoneyDetailsActivity target = this.target;
    // A second call fails here instead of dereferencing the listener views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.monthTv = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the anonymous handlers.
    monthTvView.setOnClickListener(null);
    monthTvView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
