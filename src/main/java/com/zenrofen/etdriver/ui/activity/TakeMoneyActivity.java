/*
 * Runs the withdrawal screen: it shows the stored balance, loads the driver's bank cards and
 * submits a withdrawal to the selected card. onCreate binds views, creates the API client and
 * fills in the balance from the stored user, then fetches cards. Each fetch reads the saved card
 * index from preferences again. Both card-related taps open another screen with request 1024, and
 * any return for that code refetches. A successful withdrawal returns the new balance to the
 * caller under driver_blance with result 1025 and closes the screen.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.BankInfoBean;
import com.zenrofen.etdriver.network.bean.TakeMoneyBean;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class TakeMoneyActivity extends BaseActivity {

    @BindView(R.id.tv_bank_card)
    TextView bankCardTv;
    @BindView(R.id.tv_usable_money)
    TextView usableMoneyTv;
    @BindView(R.id.ed_take_money)
    EditText takeMoneyEdit;
    @BindView(R.id.ll_bank)
    LinearLayout bankLl;
    @BindView(R.id.ll_has_bank)
    LinearLayout hasBankLl;
    /**
     * Position in mBankInfoBeanList of the card to pay to. Each card load reads it from the
     * select_bank_position preference, with 0 as the default.
     */
    private int mSelectBankPosition;
    private IBaseApi iBaseApi;

    private List<BankInfoBean> mBankInfoBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_money);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        initData();
        getBankInfo();
    }

    private void initData() {
        UserBean userBean = SharedPreferencesHelp.getInstance(this).
                getUser();
        usableMoneyTv.setText("可提现金额: " + userBean.getBalance_money());
        // Caps the number of characters in the input at the length of the balance string. For
        // example, a balance of "120.50" allows at most 6 characters. The numeric value itself is
        // not limited.
        takeMoneyEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(userBean.getBalance_money().length())});


    }

    private void getBankInfo() {
        mSelectBankPosition = SharedPreferencesHelp.getInstance(this).getInt("select_bank_position",0);
        addObserver(iBaseApi.bankCardInfo(), new NetworkObserver<ApiResult<List<BankInfoBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<BankInfoBean>> infoBeanApiResult) {
                mBankInfoBeanList = infoBeanApiResult.getData();
                if (mBankInfoBeanList.size() > 0) {
                    hasBankLl.setVisibility(View.VISIBLE);
                    bankLl.setVisibility(View.GONE);
                    // Shows the selected card's bank name and the last four characters of its
                    // account. For example, account 12345678 gives 5678.
                    bankCardTv.setText("提现至: " + mBankInfoBeanList.get(mSelectBankPosition).getBelong_bank_name() + "(尾号" + mBankInfoBeanList.get(mSelectBankPosition).getBank_account().substring(mBankInfoBeanList.get(mSelectBankPosition).getBank_account().length() - 4) + ")");
                } else {
                    hasBankLl.setVisibility(View.GONE);
                    bankLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * One handler for three views. The no-card row opens AddBankActivity and the card row opens
     * SelectBankActivity, both with request 1024 so onActivityResult reloads the cards. The
     * details link opens the history screen without waiting for a result.
     */
    @OnClick({R.id.ll_bank, R.id.ll_has_bank, R.id.tv_details})
    public void details(View view) {
        switch (view.getId()) {
            case R.id.ll_bank:
                startActivityForResult(new Intent(this, AddBankActivity.class), 1024);
                break;
            case R.id.ll_has_bank:
                startActivityForResult(new Intent(this, SelectBankActivity.class), 1024);
                break;
            case R.id.tv_details:
                startActivity(new Intent(TakeMoneyActivity.this, TakeMoneyDetailsActivity.class));
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_take_money)
    public void takeMoney() {
        // The text is sent exactly as entered. Apart from needing to be non-empty, it is bounded
        // only by the length filter.
        String moneyValue = takeMoneyEdit.getText().toString();
        if (moneyValue.isEmpty()) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty card list stops here, before any card is read by position.
        if (mBankInfoBeanList.isEmpty()) {
            Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
            return;
        }
        BankInfoBean bankInfoBean = mBankInfoBeanList.get(mSelectBankPosition);
        // Card details come from the currently selected card, and every field is sent as a
        // multipart form text part.
        MultipartBody.Builder builder = new
                MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("money",moneyValue)
                .addFormDataPart("real_name", bankInfoBean.getReal_name())
                .addFormDataPart("bank_account", bankInfoBean.getBank_account())
                .addFormDataPart("bank_name", bankInfoBean.getBank_name())
                .addFormDataPart("bank_phone", bankInfoBean.getBank_phone())
                .addFormDataPart("identity_card", bankInfoBean.getIdentity_card());
        addObserver(iBaseApi.takeMoney(builder.build()), new NetworkObserver<ApiResult<TakeMoneyBean>>() {
            @Override
            public void onSuccess(ApiResult<TakeMoneyBean> apiResult) {
                // The new balance is shown on screen and also put on the launching Intent, so the
                // caller can read it from the result.
                usableMoneyTv.setText("可提现金额: " + apiResult.getData().getDriver_blance());
                Toast.makeText(TakeMoneyActivity.this, "提现发起成功", Toast.LENGTH_SHORT).show();
                Intent intent = getIntent();
                intent.putExtra("driver_blance",apiResult.getData().getDriver_blance());
                setResult(1025,intent);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetching reads both the card list and the saved card index again.
        if (requestCode == 1024) {
            getBankInfo();
        }
    }

}
