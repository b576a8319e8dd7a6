/*
 * Shows a driver's monthly earnings: totals, a per-day trend line and a pie split of fare,
 * promotion rewards and fines. onCreateView binds the views, sets year and month to the current
 * month and requests that month's data, then builds a month picker that reruns the same request
 * for whichever month is picked. Each successful response replaces mBean and mTotalMoney, then
 * refreshes the text fields, the pie chart and the line chart in that order. mYear and mMonth are
 * the state shared between the picker callback, the header labels and the request.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.TransactionAnalysisBean;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.view.LineChartView;
import com.zenrofen.etdriver.ui.view.PieChartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 交易分析
 * 主要有折线图和饼状图
 */

public class TransactionAnalysisFragment extends BaseFragment {

    @BindView(R.id.lineChartView)
    LineChartView mLineChartView;   //折线图

    @BindView(R.id.pieView)
    PieChartView mPieChartView;     //饼状图

    @BindView(R.id.tv_transaction_analysis_time)
    TextView mTransactionAnalysisTimeTv;//交易分析月份
    @BindView(R.id.ll_time)
    LinearLayout mSelectTimeLayout;

    @BindView(R.id.tv_transaction_trend)
    TextView mTransactionTrendTv;   //交易趋势月份

    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyTv;     //总金额

    @BindView(R.id.tv_year)
    TextView mYearTrendTv;

    @BindView(R.id.tv_total_count)
    TextView mTotalCountTv;

    @BindView(R.id.tv_base_money)
    TextView mBaseMoneyTv;

    @BindView(R.id.tv_fine_money)
    TextView mFineMoneyTv;

    @BindView(R.id.tv_prom_moeny)
    TextView mPromMoneyTv;

    @BindView(R.id.tv_prom_count)
    TextView mPromCountTv;


    /**
     * Built once in initTimePickerView; the click listener only shows it if it already exists.
     */
    private TimePickerView mPickerView;
    /**
     * Sent as strings; at startup the month is unpadded (March is "3"), but after a pick it is
     * zero-padded ("03").
     */
    private String mYear;
    private String mMonth;

    //饼状图颜色
    private int yellowColor = Color.argb(255, 253, 197, 53);
    private int greenColor = Color.argb(255, 0, 230, 0);
    private int redColor = Color.argb(255, 231, 0, 18);
    private int blueColor = Color.argb(255, 76, 139, 245);

    private IBaseApi mIBaseApi;
    private TransactionAnalysisBean mBean;

    /**
     * Parsed from the response's sum and used as the denominator for every pie slice.
     */
    private Double mTotalMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_analysis, container, false);
        ButterKnife.bind(this, view);
        mIBaseApi = initApi(IBaseApi.class);
        // Fires the first request before the picker is built; the views it writes to are already
        // bound by this point.
        initCurrentMonthYear();
        initListener();
        initTimePickerView();
        return view;
    }

    private void getTransactionAnalysisBean() {

        addObserver(mIBaseApi.transactionAnalysis(mYear, mMonth), new NetworkObserver<ApiResult<TransactionAnalysisBean>>() {
            @Override
            public void onSuccess(ApiResult<TransactionAnalysisBean> result) {
                mBean = result.getData();
                // Double.valueOf throws NumberFormatException if sum is not numeric text, which
                // would stop the charts below from being refreshed.
                mTotalMoney = Double.valueOf(mBean.getSum());
                // The pie must run after mTotalMoney is set above, since it divides by it.
                initData();
                initPieDatas();
                initNewBarDatas();
            }
        });
    }

    private void initCurrentMonthYear() {
        Calendar calendar = Calendar.getInstance();
        mYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so one is added to get the usual 1 to 12 month number.
        mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        mTransactionAnalysisTimeTv.setText(mMonth + "月");
        mTransactionTrendTv.setText(mMonth + "月流水趋势");
        mYearTrendTv.setText(mMonth + "月总流水");
        getTransactionAnalysisBean();
    }

    private void initData() {
        mTotalMoneyTv.setText("￥" + mBean.getSum());
        mTotalCountTv.setText("共" + mBean.getRecord_count() + "单");
        mBaseMoneyTv.setText("基础车费￥" + mBean.getCar_fee());
        mFineMoneyTv.setText("罚款-" + mBean.getFine());
        mPromMoneyTv.setText("推广奖励￥" + mBean.getProm_rewards());
        mPromCountTv.setText("已推广数：" + mBean.getTotal_count() + "人 乘客：" + mBean.getUser_count() + "人 司机：" + mBean.getDriver_count() + "人");

    }

    private void initListener() {

        mSelectTimeLayout.setOnClickListener(view -> {
            if (mPickerView != null) {
                mPickerView.show();
            }
        });
    }

    private void initTimePickerView() {
        Calendar startCalendar = Calendar.getInstance();//可选时间范围的开始时间
        // Months are 0-based in Calendar.set, so this is January 1 of 2020, the earliest
        // selectable month.
        startCalendar.set(2020, 0, 1);
        Calendar endCalendar = Calendar.getInstance();//可选时间范围的结束时间
        // Rewrites today's year, month and day onto itself, leaving the picker's upper bound and
        // default selection at today.
        endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        mPickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String sign = "-";
                // Formats the picked date as year, dash, two-digit month, so a March pick gives
                // text like "yyyy-03".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + sign + "MM");
                String time = sdf.format(date);
                // split takes a regex, but a lone dash matches literally, so parts holds exactly
                // year and month.
                String[] parts = time.split(sign);
                mYear = parts[0];
                mMonth = parts[1];
                mTransactionAnalysisTimeTv.setText(mMonth + "月");
                mTransactionTrendTv.setText(mMonth + "月流水趋势");
                mYearTrendTv.setText(mMonth + "月总流水");
                getTransactionAnalysisBean();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startCalendar, endCalendar)
                .setDate(endCalendar)
                .setSubmitColor(getResources().getColor(R.color.orange))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("", "", "", "", "", "")
                .build();
    }


    /**
     * Builds one line-chart point per entry of the day list, in list order.
     */
    private void initNewBarDatas() {
        List<LineChartView.Data> datas = new ArrayList<>();
        for (int i = 0; i < mBean.getDaymoney_list().size(); i++) {
            // Each day's total_money text is parsed, then truncated when cast to int, so "12.8"
            // plots as 12.
            double val = Double.parseDouble(mBean.getDaymoney_list().get(i).getTotal_money());
            datas.add(new LineChartView.Data((int) val));
        }
        //添加数据
        mLineChartView.setData(datas);
        mLineChartView.setCubePoint(true);
    }

    /**
     * Slice values are each amount's share of the month total, for example fare 80, rewards 15 and
     * fine 5 with sum 100 give 0.8, 0.15 and 0.05.
     */
    private void initPieDatas() {
        //按集合顺序填充不同颜色
        List<Float> datas = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // A zero amount adds an empty slice, so each slice keeps its colour and label below.
        if (Double.valueOf(mBean.getCar_fee()) != 0) {
            datas.add((float) (Double.valueOf(mBean.getCar_fee()) / mTotalMoney));
        } else datas.add(0f);
        if (Double.valueOf(mBean.getProm_rewards()) != 0) {
            datas.add((float) (Double.valueOf(mBean.getProm_rewards()) / mTotalMoney));
        } else datas.add(0f);
        if (Double.valueOf(mBean.getFine()) != 0) {
            datas.add((float) (Double.valueOf(mBean.getFine()) / mTotalMoney));
        } else datas.add(0f);

        // Colours and labels are added in the same order as the three values above, so index 0 is
        // always fare, 1 rewards, 2 fines.
        colors.add(blueColor);
        colors.add(greenColor);
        colors.add(redColor);
        labels.add("基础车费");
        labels.add("推广奖励");
        labels.add("罚款");

        mPieChartView.setCanClickAnimation(false);
        mPieChartView.setDatas(datas, colors, labels);

    }

}
