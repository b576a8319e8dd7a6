/*
 * Wires TransactionAnalysisFragment's annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind. The constructor runs when ButterKnife.bind is called on
 * the fragment; unbind nulls every field it set and may be called only once.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.view.LineChartView;
import com.zenrofen.etdriver.ui.view.PieChartView;

public class TransactionAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; set to null on the first unbind.
   */
  private TransactionAnalysisFragment target;

  public TransactionAnalysisFragment_ViewBinding(TransactionAnalysisFragment target,
      View source) {
    this.target = target;

    // Each lookup must find a view with that id and type, otherwise ButterKnife throws with the
    // quoted field name in the message.
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'mLineChartView'", LineChartView.class);
    target.mPieChartView = Utils.findRequiredViewAsType(source, R.id.pieView, "field 'mPieChartView'", PieChartView.class);
    target.mTransactionAnalysisTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_transaction_analysis_time, "field 'mTransactionAnalysisTimeTv'", TextView.class);
    target.mSelectTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mSelectTimeLayout'", LinearLayout.class);
    target.mTransactionTrendTv = Utils.findRequiredViewAsType(source, R.id.tv_transaction_trend, "field 'mTransactionTrendTv'", TextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTv'", TextView.class);
    target.mYearTrendTv = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mYearTrendTv'", TextView.class);
    target.mTotalCountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTotalCountTv'", TextView.class);
    target.mBaseMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_base_money, "field 'mBaseMoneyTv'", TextView.class);
    target.mFineMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_fine_money, "field 'mFineMoneyTv'", TextView.class);
    // The id is spelled tv_prom_moeny, matching the annotation in the fragment.
    target.mPromMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_prom_moeny, "field 'mPromMoneyTv'", TextView.class);
    target.mPromCountTv = Utils.findRequiredViewAsType(source, R.id.tv_prom_count, "field 'mPromCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionAnalysisFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twelve fields the constructor set, so the fragment holds no reference to the
    // old view tree.
    target.mLineChartView = null;
    target.mPieChartView = null;
    target.mTransactionAnalysisTimeTv = null;
    target.mSelectTimeLayout = null;
    target.mTransactionTrendTv = null;
    target.mTotalMoneyTv = null;
    target.mYearTrendTv = null;
    target.mTotalCountTv = null;
    target.mBaseMoneyTv = null;
    target.mFineMoneyTv = null;
    target.mPromMoneyTv = null;
    target.mPromCountTv = null;
  }
}
