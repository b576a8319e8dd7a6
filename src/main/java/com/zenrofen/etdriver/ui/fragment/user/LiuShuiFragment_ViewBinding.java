/*
 * Finds LiuShuiFragment's refresh layout, list, income and cash texts and month text in the root
 * view, and assigns them to the fragment. A tap on the month text then calls time(). unbind()
 * clears those fields and that listener, and it may run only once.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.etdriver.R;

/**
 * Binds LiuShuiFragment's list and totals. The month text is also the click target of time().
 */
public class LiuShuiFragment_ViewBinding implements Unbinder {
    private LiuShuiFragment target;

    /**
     * Holds the month text view so unbind() can remove its click listener after the fragment's
     * field has been nulled.
     */
    private View view7f090391;

    public LiuShuiFragment_ViewBinding(final LiuShuiFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.incomeTv = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'incomeTv'", TextView.class);
        target.cashTv = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'cashTv'", TextView.class);
        // The same view serves as the monthTv field and as the click target, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_mouth, "field 'monthTv' and method 'time'");
        target.monthTv = Utils.castView(view, R.id.tv_mouth, "field 'monthTv'", TextView.class);
        view7f090391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time();
            }
        });
    }

    @Override
    public void unbind() {
        LiuShuiFragment target = this.target;
        // Guards against unbinding twice, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.incomeTv = null;
        target.cashTv = null;
        target.monthTv = null;

        view7f090391.setOnClickListener(null);
        view7f090391 = null;
    }
}
