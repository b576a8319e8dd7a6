/*
 * Looks up eight views of TransactionDetailsFragment and writes them to the fragment's fields:
 * five money texts, the time row and its text, and the list. No click handlers are attached.
 * unbind() nulls the same eight fields and can run once per binding.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrofen.etdriver.R;

/**
 * Binds each annotated view field of TransactionDetailsFragment to the view with the matching id
 * inside source.
 */
public class TransactionDetailsFragment_ViewBinding implements Unbinder {
    private TransactionDetailsFragment target;

    public TransactionDetailsFragment_ViewBinding(final TransactionDetailsFragment target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of another class stops the binding
        // with an error naming the field.
        target.mTodayMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'mTodayMoneyTv'", TextView.class);
        target.mBaseMoney = Utils.findRequiredViewAsType(source, R.id.tv_base_money, "field 'mBaseMoney'", TextView.class);
        target.mRewardMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'mRewardMoneyTv'", TextView.class);
        target.mNotReceivedMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_notreceived_money, "field 'mNotReceivedMoneyTv'", TextView.class);
        target.mOtherMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'mOtherMoneyTv'", TextView.class);
        target.mSelectTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mSelectTimeLayout'", LinearLayout.class);
        target.mTransactionTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'mTransactionTimeTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TransactionDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared first, a second unbind() hits the null check above and throws
        // instead of nulling the fields again.
        this.target = null;

        // The fragment must not use these fields after unbind(), since each one becomes null.
        target.mTodayMoneyTv = null;
        target.mBaseMoney = null;
        target.mRewardMoneyTv = null;
        target.mNotReceivedMoneyTv = null;
        target.mOtherMoneyTv = null;
        target.mSelectTimeLayout = null;
        target.mTransactionTimeTv = null;
        target.mRecyclerView = null;
    }
}
