/*
 * Shows a paged list of money records for one chosen month, with the two totals from
 * getIncome_total_money and getExpend_total_money shown above it. onCreateView binds the views,
 * sets up the adapter and the month picker, seeds year and month from today's date, and then loads
 * page 1. getList requests the current year, month and page. On success it replaces the shared
 * moneyBeans list when the reply is for page 1 and appends to it otherwise, then refreshes the
 * adapter that wraps that same list. Picking a month, pulling to refresh and loading more each set
 * page, and the picker also sets year and month, before calling getList.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.MoneyData;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.adapter.LiuShuiRvAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own refresh and load-more listener. Both callbacks are registered on
 * refreshLayout in onCreateView.
 */
public class LiuShuiFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_income)
    TextView incomeTv;

    @BindView(R.id.tv_cash)
    TextView cashTv;

    @BindView(R.id.tv_mouth)
    TextView monthTv;

    /**
     * This is the 1-based page sent to moneyList. Refreshing or choosing a month resets it to 1,
     * and load more increments it.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so getList edits it in place and only calls
     * notifyDataSetChanged. Assigning a new list to the field would leave the adapter showing the
     * old one.
     */
    private List<MoneyData.ListsBean> moneyBeans = new ArrayList<>();
    private LiuShuiRvAdapter adapter;

    /**
     * These are sent to moneyList. Once set, month is always two digits, such as "03", both from
     * the padding in onCreateView and from the yyyy-MM format in the picker.
     */
    private String year;
    private String month;

    private IBaseApi iBaseApi;

    public static LiuShuiFragment newInstance() {
        Bundle args = new Bundle();
        LiuShuiFragment fragment = new LiuShuiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_liushui, container, false);
        ButterKnife.bind(this, root);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initAdapter();
        initTimePickerView();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. For example, March gives 2 + 1
        // = 3, which is padded below to "03".
        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        // The label uses the same year-month form that the picker writes with yyyy-MM.
        monthTv.setText(year + "-" + month);
        // The first load runs only after year and month are set, because getList reads them.
        getList();
        return root;
    }

    private void getList() {
        // The page this request asks for; page may have moved on when the reply comes.
        final int requestPage = page;
        addObserver(iBaseApi.moneyList(year, month, page), new NetworkObserver<ApiResult<MoneyData>>() {
            @Override
            public void onSuccess(ApiResult<MoneyData> data) {
                if (requestPage == 1) {
                    moneyBeans.clear();
                }
                // Both totals are overwritten by every successful reply, so they show whichever
                // page answered last.
                incomeTv.setText("收入 " + data.getData().getIncome_total_money());
                cashTv.setText("提现 " + data.getData().getExpend_total_money());
                // getLists must not be null here, since addAll throws on a null collection.
                moneyBeans.addAll(data.getData().getLists());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiuShuiRvAdapter(getContext(), R.layout.item_rv_liushui, moneyBeans);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the month picker. pickerView is built during onCreateView, so the null check only
     * matters for a click that arrives before that.
     */
    @OnClick(R.id.tv_mouth)
    public void time() {
        if (pickerView != null) {
            pickerView.show();
        }
    }

    private TimePickerView pickerView;

    private void initTimePickerView() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Sets endDate to today's year, month and day, which it already holds. The time of day is
        // left as it is.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // The builder shows only the year and month columns (the first two setType flags), blanks
        // every label, and limits the choice to the span from startDate to endDate.
        pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The yyyy-MM pattern always gives a four-digit year and a two-digit month, so
                // splitting on "-" yields exactly those two parts.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                String time = dateFormat.format(date);
                String[] splitTime = time.split("-");
                year = splitTime[0];
                month = splitTime[1];
                monthTv.setText(time);
                // Page goes back to 1 before the request, so the reply clears the previous month's
                // rows instead of appending to them.
                page = 1;
                getList();
            }
        })

                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.orange))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("", "", "", "", "", "")
                .build();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the reply replace the list. finishRefresh runs right after the
        // request is issued, so the spinner stops before the data arrives.
        page = 1;
        getList();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page, whose reply is appended because its requestPage is above 1.
        // finishLoadMore likewise runs without waiting for the reply.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
