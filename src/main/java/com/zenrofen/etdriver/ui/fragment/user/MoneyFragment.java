/*
 * Shows the driver's wallet: the balance, a timeline of the latest withdrawal, and buttons that
 * open the withdrawal and bank card screens. onCreateView binds the views and creates the API,
 * shows the stored balance, and then requests the fresh balance and the withdrawal status. When
 * the withdrawal screen returns 1025, the returned balance is shown and both requests run again.
 */
package com.zenrofen.etdriver.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.network.bean.WithdrawalStatusBean;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.activity.SelectBankActivity;
import com.zenrofen.etdriver.ui.activity.TakeMoneyActivity;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zenrofen.etdriver.utils.TimeUtils;

/**
 * Wallet page: the balance, the progress of the latest withdrawal, and the ways to withdraw and
 * to manage bank cards.
 */
public class MoneyFragment extends BaseFragment {

    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_take_create_time)
    TextView takeCreateTime;
    @BindView(R.id.tv_take_handle_time)
    TextView takeHandleTime;
    @BindView(R.id.tv_take_complete_time)
    TextView takeCompleteTime;
    @BindView(R.id.tv_take_create_text)
    TextView takeCreateText;
    @BindView(R.id.tv_take_handle_text)
    TextView takeHandleText;
    @BindView(R.id.tv_take_complete_text)
    TextView takeCompleteText;
    @BindView(R.id.tv_take_fail_time)
    TextView takeFailTime;
    @BindView(R.id.tv_take_fail_text)
    TextView takeFailText;

    private IBaseApi iBaseApi;

    public static MoneyFragment newInstance() {
        Bundle args = new Bundle();
        MoneyFragment fragment = new MoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money, container, false);
        ButterKnife.bind(this, view);
        // This must come before getBalance() and getWithdrawalStatus(), which both call through
        // iBaseApi.
        iBaseApi = initApi(IBaseApi.class);
        // The stored balance shows at once; the server's replaces it when it arrives.
        moneyTv.setText(SharedPreferencesHelp.getInstance(getContext()).getUser().getBalance_money());
        getBalance();
        getWithdrawalStatus();
        return view;
    }

    private void getBalance() {
        // Only onSuccess is handled here, so after a failed request the stored balance set in
        // onCreateView stays on screen.
        addObserver(iBaseApi.userData(), new NetworkObserver<ApiResult<UserBean>>(false) {
            @Override
            public void onSuccess(ApiResult<UserBean> apiResult) {
                moneyTv.setText(apiResult.getData().getBalance_money());
                // TakeMoneyActivity reads the balance from the stored user.
                SharedPreferencesHelp.getInstance(getContext()).putUser(apiResult.getData());
            }
        });
    }

    /**
     * Steps of the latest withdrawal; a step not reached has no time and is grey. The failure row
     * shows only for a failed withdrawal. No withdrawal yet leaves the layout as it is.
     */
    private void getWithdrawalStatus() {
        addObserver(iBaseApi.withdrawalStatus(), new NetworkObserver<ApiResult<WithdrawalStatusBean>>(false) {
            @Override
            public void onSuccess(ApiResult<WithdrawalStatusBean> apiResult) {
                WithdrawalStatusBean data = apiResult.getData();
                // A missing result, or a create time of zero or less, means there is nothing to
                // show, so the default layout stays. Times are ints, and a positive value marks a
                // step as reached.
                if (data == null || data.getCreate_time() <= 0)
                    return;
                setStep(takeCreateTime, takeCreateText, data.getCreate_time(), "提现申请已提交 " + data.getMoney() + "元");
                setStep(takeHandleTime, takeHandleText, data.getHandle_time(), "平台处理中");
                setStep(takeCompleteTime, takeCompleteText, data.getComplete_time(), "提现成功，已到账");
                setStep(takeFailTime, takeFailText, data.getFail_time(), "提现失败：" + data.getRemark());
                // Example: a fail_time of 0 hides both failure views, while any positive fail_time
                // shows them with the remark after the failure text.
                int failVisibility = data.getFail_time() > 0 ? View.VISIBLE : View.GONE;
                takeFailTime.setVisibility(failVisibility);
                takeFailText.setVisibility(failVisibility);
            }
        });
    }

    /**
     * The time is passed to TimeUtils.timeToHour as is, including 0, so what an unreached step
     * shows as its time depends on that method. The label colour is black_3 for a positive time
     * and black_9 otherwise.
     */
    private void setStep(TextView timeTv, TextView textTv, int time, String text) {
        timeTv.setText(TimeUtils.timeToHour(time));
        textTv.setText(text);
        textTv.setTextColor(getResources().getColor(time > 0 ? R.color.black_3 : R.color.black_9));
    }

    @OnClick(R.id.tv_take_money)
    public void takeMoney() {
        // Request code 1024 is matched in onActivityResult together with result code 1025.
        startActivityForResult(new Intent(getContext(), TakeMoneyActivity.class), 1024);
    }

    @OnClick(R.id.ll_take_setting)
    public void bankSetting() {
        startActivity(new Intent(getContext(), SelectBankActivity.class));
    }

    /**
     * A finished withdrawal returns 1025 with the new balance in "driver_blance".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, or a missing intent, leaves the screen unchanged.
        if (requestCode == 1024 && resultCode == 1025 && data != null) {
            // The returned balance shows at once. getBalance() then replaces it with the server's
            // value and stores the user again, and the status is reloaded to show the new
            // withdrawal.
            moneyTv.setText(data.getStringExtra("driver_blance"));
            getBalance();
            getWithdrawalStatus();
        }
    }
}
