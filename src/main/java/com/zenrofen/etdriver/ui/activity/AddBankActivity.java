/*
 * Collects the details needed to add a bank card, requests an SMS verification code for the
 * entered phone number and submits the card to the server through IBaseApi. The code request and
 * the submission are separate form posts, and the submission sends whatever code the user typed. A
 * successful submission hands a result back to the launching screen before closing.
 */
package com.zenrofen.etdriver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.utils.CountDownTimerUtils;

import okhttp3.MultipartBody;

/**
 * 添加银行卡
 */
public class AddBankActivity extends BaseActivity {
    @BindView(R.id.tv_get_code)
    TextView getCodeTv;
    @BindView(R.id.edit_belong_bank)
    EditText belongBankEdit;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_id_card)
    EditText idCardEdit;
    @BindView(R.id.edit_bank_num)
    EditText bankNumEdit;
    @BindView(R.id.edit_bank_name)
    EditText bankNameEdit;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_code)
    EditText codeEdit;

    /**
     * API object created by initApi in onCreate; both network calls go through it, so neither may
     * run before onCreate.
     */
    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);

        iBaseApi = initApi(IBaseApi.class);
    }

    /**
     * Only tv_get_code is routed here; the phone must be exactly 11 characters, with no check that
     * they are digits.
     */
    @OnClick({R.id.tv_get_code})
    public void tab(View v) {
        if (v.getId() == R.id.tv_get_code) {
            //获取验证码
            String phone = phoneEdit.getText().toString();

            if (phone.length() == 11) {
                getMsgCode(phone);
            } else {
                showToast("请输入手机号");
            }
        }
    }

    /**
     * Posts the phone and the sign value "bank" as a multipart form; only on success does it start
     * a 60-second countdown on the get-code label, ticking every second, and show the server's
     * message.
     */
    private void getMsgCode(final String phone) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("send_phone", phone)
                .addFormDataPart("sms_sign", "bank");

        addObserver(iBaseApi.getCode(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                new CountDownTimerUtils(AddBankActivity.this, false,
                        getCodeTv, 60000L, 1000L).start();

                showToast(apiResult.getMsg());
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a matching toast, so
     * one problem is reported per tap; values are sent untrimmed and are checked only for
     * emptiness.
     */
    @OnClick(R.id.tv_add)
    public void add() {
        String belongBank = belongBankEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String idCard = idCardEdit.getText().toString();
        String bankNum = bankNumEdit.getText().toString();
        String bankName = bankNameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();

        if (belongBank.isEmpty()) {
            showToast("请输入银行卡所属银行");
            return;
        }

        if (name.isEmpty()) {
            showToast("请输入真实姓名");
            return;
        }

        if (idCard.isEmpty()) {
            showToast("请输入真实身份证号码");
            return;
        }

        if (bankNum.isEmpty()) {
            showToast("请输入银行卡号");
            return;
        }

        if (bankName.isEmpty()) {
            showToast("请输入银行卡开户行名称");
            return;
        }

        if (phone.isEmpty()) {
            showToast("请输入账号注册手机号");
            return;
        }

        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }

        // Form field names are the server's keys; each carries one input, e.g. the registered
        // phone goes out as bank_phone.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("belong_bank_name", belongBank)
                .addFormDataPart("real_name", name)
                .addFormDataPart("identity_card", idCard)
                .addFormDataPart("bank_account", bankNum)
                .addFormDataPart("bank_name", bankName)
                .addFormDataPart("bank_phone", phone)
                .addFormDataPart("sms_code", code);

        addObserver(iBaseApi.addBankCard(builder.build()), new NetworkObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                showToast(apiResult.getMsg());

                // Result code 1025 with the launching intent as data tells the caller a card was
                // added; finish must follow so the caller's onActivityResult receives it.
                setResult(1025, getIntent());
                finish();
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }
}
