/*
 * Shows one day's transactions: day totals in text fields and a list of detail rows. onCreateView
 * binds the views, builds the list adapter and a date picker, then requests today's data. Each
 * successful response replaces mBean and the contents of mDetailBeans, fills the totals and
 * redraws the list. Picking a date stores its year, month and day and repeats the request, so
 * mYear, mMonth and mDay are the state shared between the picker, the date label and the request.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.TransactionDetailBean;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.adapter.TransactionDetailAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransactionDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_today_money) TextView mTodayMoneyTv;
    @BindView(R.id.tv_base_money) TextView mBaseMoney;
    @BindView(R.id.tv_reward_money) TextView mRewardMoneyTv;
    @BindView(R.id.tv_notreceived_money) TextView mNotReceivedMoneyTv;
    @BindView(R.id.tv_other_money) TextView mOtherMoneyTv;
    @BindView(R.id.ll_time) LinearLayout mSelectTimeLayout;
    @BindView(R.id.tv_transaction_time) TextView mTransactionTimeTv;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Passed to the adapter by reference, so it is only cleared and refilled, never reassigned.
     */
    private List<TransactionDetailBean.DetailBean> mDetailBeans = new ArrayList<>();
    private TransactionDetailAdapter mAdapter;
    private Context mContext;
    private IBaseApi mIBaseApi;
    /**
     * Starts as an empty object and is replaced by each response's data.
     */
    private TransactionDetailBean mBean;
    private TimePickerView mPickerView;
    private String mYear;
    private String mMonth;
    /**
     * Like mMonth, unpadded when set at startup ("5") but two digits after a pick ("05").
     */
    private String mDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_details,container,false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        mIBaseApi = initApi(IBaseApi.class);
        mBean=new TransactionDetailBean();
        // The adapter is created before initCurrentDayMonth sends the first request, because
        // onSuccess calls mAdapter.notifyDataSetChanged.
        initAdapter();
        initTimePickerView();
        setListener();
        // Runs last, after the views it writes and the adapter it refreshes are ready.
        initCurrentDayMonth();

        return view;
    }

    private void initCurrentDayMonth() {
        Calendar calendar = Calendar.getInstance();
        mYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the plus one.
        mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        mTransactionTimeTv.setText(mMonth+"月"+mDay+"日");
        getTransactionDetailBean();
    }

    private void getTransactionDetailBean() {

        addObserver(mIBaseApi.transactionDetail(mYear,mMonth,mDay), new NetworkObserver<ApiResult<TransactionDetailBean>>() {
            @Override
            public void onSuccess(ApiResult<TransactionDetailBean> result) {
                // Each response replaces the whole list, so switching days never mixes rows from
                // two dates.
                mDetailBeans.clear();
                mBean = result.getData();
                mDetailBeans.addAll(mBean.getLists());
                // The day total is shown as returned, without the currency sign and unit added to
                // the other amounts.
                mTodayMoneyTv.setText(mBean.getSum());
                mBaseMoney.setText("￥"+mBean.getCar_fee()+"元");
                mRewardMoneyTv.setText("￥"+mBean.getProm_rewards()+"元");
                mNotReceivedMoneyTv.setText("￥"+mBean.getNreceived()+"元");
                mOtherMoneyTv.setText("￥"+mBean.getOther()+"元");
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    private void setListener() {
        mSelectTimeLayout.setOnClickListener(view -> {
            if (mPickerView != null) {
                mPickerView.show();
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TransactionDetailAdapter(mContext,R.layout.layout_transaction_detail_item,mDetailBeans);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTimePickerView() {
        Calendar startCalendar = Calendar.getInstance();//可选时间范围的开始时间
        // Calendar.set months are zero-based, so month 0 is January; the earliest pickable day is
        // January 1 of 2020.
        startCalendar.set(2020, 0, 1);
        Calendar endCalendar = Calendar.getInstance();//可选时间范围的结束时间
        // Reapplies today's date to itself, so the picker ends at today and opens on it.
        endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        mPickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String sign = "-";
                // The pattern joins year, two-digit month and two-digit day with dashes, so the
                // split below always gives three parts.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + sign + "MM"+sign+"dd");          String time = sdf.format(date);
                String[] parts = time.split(sign);
                mYear = parts[0];
                mMonth = parts[1];
                mDay = parts[2];
                mTransactionTimeTv.setText(mMonth+"月"+mDay+"日");
                getTransactionDetailBean();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startCalendar, endCalendar)
                .setDate(endCalendar)
                .setSubmitColor(getResources().getColor(R.color.orange))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("", "", "", "", "", "")
                .build();
    }
}
