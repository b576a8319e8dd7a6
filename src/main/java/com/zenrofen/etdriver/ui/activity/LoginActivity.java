/*
 * Takes a phone number and requests an SMS login code, then opens CodeActivity with that number.
 * Three text links open WebActivity with an agreement URL and title. ButterKnife binds the phone
 * field and click handlers in onCreate, after setContentView.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.utils.Constant;

import okhttp3.MultipartBody;

public class LoginActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it is not usable before that call.
     */
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
    }

    @OnClick({R.id.iv_get_code, R.id.btn_get_code})
    public void tab(View view) {
        if (view.getId() == R.id.iv_get_code) {
            String phone = phoneEdit.getText().toString();
            // Only the length is checked, so exactly 11 characters of any kind pass, and a
            // 10-character entry shows the prompt.
            if (phone.length() == 11) {
                getMsgCode(phone);
            } else {
                showToast("请输入手机号");
            }
        }
    }

    private void getMsgCode(String phone) {
        // Sends a multipart form with the phone number and the sign "login" as the code purpose.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("send_phone", phone)
                .addFormDataPart("sms_sign", "login");
        //获取验证码
        addObserver(iBaseApi.getCode(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                showToast(apiResult.getMsg());
                // CodeActivity opens only after the code request succeeds, and it receives the
                // phone number as the "phone" extra.
                Intent intent = new Intent(LoginActivity.this, CodeActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.tv_xieyi)
    public void xieyi() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", Constant.XIEYI_WEB_URL);
        intent.putExtra("title", "注册协议");
        startActivity(intent);
    }

    @OnClick(R.id.tv_xieyi2)
    public void xieyi2() {
        Intent intent = new Intent(this, WebActivity.class);
        // The privacy and travel links load the same URL and differ only in the page title.
        intent.putExtra("url", Constant.WEB_URL + "code=driver_agreement");
        intent.putExtra("title", "隐私协议");
        startActivity(intent);
    }

    @OnClick(R.id.tv_xieyi3)
    public void xieyi3() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", Constant.WEB_URL + "code=driver_agreement");
        intent.putExtra("title", "出行协议");
        startActivity(intent);
    }
}
