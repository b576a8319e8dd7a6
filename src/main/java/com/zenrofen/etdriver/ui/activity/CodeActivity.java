/*
 * Runs SMS-code login for the phone number passed in the intent. onCreate shows the masked number
 * and starts the resend countdown. It also hooks the code input so that entering the full code
 * sends a login request. A successful login persists the user and sets the global token, then
 * replaces the task with a screen chosen by the examine status. The resend label requests a fresh
 * code and restarts the countdown.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.ui.HomeActivity;
import com.zenrofen.etdriver.ui.MainActivity;
import com.zenrofen.etdriver.utils.CodeEditView;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.CountDownTimerUtils;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

public class CodeActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_get_code)
    TextView getCodeTv;

    private IBaseApi iBaseApi;
    /**
     * Read once from the intent's "phone" extra, then reused for display and for both requests.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);

        iBaseApi = initApi(IBaseApi.class);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
        // The extra must be present and at least 7 characters long, or this throws. For example
        // "13812345678" is shown as "138****5678".
        phoneTv.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        ((CodeEditView) findViewById(R.id.edit_code)).setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String s) {
                // input receives the entered code when the code view reports that input has ended,
                // and it goes straight to login.
                toLogin(s);
            }

            @Override
            public void afterTextChanged(String s) {

            }
        });
        // A code is assumed sent before this screen opens, so the resend countdown starts right
        // away.
        countDown();
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        // Sends the full phone number with the "login" sign; only a successful response restarts
        // the countdown and shows the server message.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("send_phone", phone)
                .addFormDataPart("sms_sign", "login");
        addObserver(iBaseApi.getCode(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                countDown();
                showToast(apiResult.getMsg());
            }
        });
    }

    private void countDown() {
        // A new timer is built on each call with 60000 ms and 1000 ms, driving the getCodeTv
        // label.
        new CountDownTimerUtils(this, true, getCodeTv,
                60000L, 1000L).start();
    }

    private void toLogin(String code) {
        // The SMS code travels in the "password" field, with login_way set to "2".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phone", phone)
                .addFormDataPart("password", code)
                .addFormDataPart("login_way", String.valueOf(2));
        addObserver(iBaseApi.login(builder.build()), new NetworkObserver<ApiResult<UserBean>>() {
            @Override
            public void onSuccess(ApiResult<UserBean> userBeanApiResult) {
                initLogin(userBeanApiResult.getData());
            }
        });
    }

    private void initLogin(UserBean data) {
        // The user is saved and the token set before navigation, so the next screen can read both.
        SharedPreferencesHelp.getInstance(BitmapDescriptorFactory.getContext()).putUser(data);
        Constant.token = data.getToken();
        Intent intent;
        // Examine status 1 or 3 opens AuthedActivity, and 2 opens MainActivity. Any other value
        // opens HomeActivity.
        if (data.getExamine_status() == 1) {
            intent = new Intent(this, AuthedActivity.class);
        } else if (data.getExamine_status() == 2) {
            intent = new Intent(this, MainActivity.class);
        } else if (data.getExamine_status() == 3) {
            intent = new Intent(this, AuthedActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to the
        // login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
