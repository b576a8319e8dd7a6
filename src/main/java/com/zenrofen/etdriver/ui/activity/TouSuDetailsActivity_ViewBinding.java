/*
 * Connects TouSuDetailsActivity to its layout by finding each required view by id and storing it
 * in the matching activity field. The status rows, texts, reason box and action button are bound
 * as fields only. Their behaviour is wired inside the activity itself, so no listener is attached
 * to them here. The only listener attached here is a debounced click on the back area, which calls
 * back(). unbind may run once; it nulls every bound field and detaches that listener.
 */
package com.zenrofen.etdriver.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

public class TouSuDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to refuse a second call.
   */
  private TouSuDetailsActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View backView;

  public TouSuDetailsActivity_ViewBinding(TouSuDetailsActivity target) {
    // Searches from the window's decor view, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TouSuDetailsActivity_ViewBinding(final TouSuDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    // The field's type is plain View, so this lookup is not cast to a subtype.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'textView3'", TextView.class);
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'orderSnTv'", TextView.class);
    target.startEndPointTv = Utils.findRequiredViewAsType(source, R.id.tv_start_end_point, "field 'startEndPointTv'", TextView.class);
    target.reasonEdit = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'reasonEdit'", EditText.class);
    target.serviceBtn = Utils.findRequiredViewAsType(source, R.id.btn_service, "field 'serviceBtn'", Button.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultTv'", TextView.class);
    target.applyTv = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'applyTv'", TextView.class);
    target.time1Tv = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'time1Tv'", TextView.class);
    target.appealTv = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'appealTv'", TextView.class);
    target.time2Tv = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'time2Tv'", TextView.class);
    target.handleTv = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'handleTv'", TextView.class);
    target.time3Tv = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'time3Tv'", TextView.class);
    // The back area is not bound to a field; it is looked up only to attach the click that calls
    // back().
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    // The debouncing listener turns a burst of fast taps into one call, so finish() is not
    // requested repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TouSuDetailsActivity target = this.target;
    // Throws instead of touching the cleared fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout2 = null;
    target.layout3 = null;
    target.line1 = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.textView3 = null;
    target.orderSnTv = null;
    target.startEndPointTv = null;
    target.reasonEdit = null;
    target.serviceBtn = null;
    target.resultTv = null;
    target.applyTv = null;
    target.time1Tv = null;
    target.appealTv = null;
    target.time2Tv = null;
    target.handleTv = null;
    target.time3Tv = null;

    // Detaching the listener drops the anonymous handler's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
