/*
 * Shows the first account-cancellation screen. It loads the user profile to display the avatar and
 * a masked phone number. Its button opens the second cancellation screen.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.BaseActivity;

public class CancelActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView mHeadIv;
    @BindView(R.id.tv_number)
    TextView mNumberTv;
    @BindView(R.id.btn_cancel)
    Button mCancelBtn;

    private IBaseApi mIBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);
        ButterKnife.bind(this);

        mIBaseApi = initApi(IBaseApi.class);
        initData();
        initListener();
    }

    private void initData() {
        addObserver(mIBaseApi.userData(), new NetworkObserver<ApiResult<UserBean>>() {
            @Override
            public void onSuccess(ApiResult<UserBean> userBeanApiResult) {
                UserBean userBean = userBeanApiResult.getData();
                Glide.with(CancelActivity.this).load(userBean.getAvatar()).into(mHeadIv);
                // Keeps the first three and last four digits of the phone number. For example
                // "13812345678" becomes "138****5678". The number needs at least 7 characters, or
                // substring throws.
                mNumberTv.setText("将" + userBean.getPhone().substring(0, 3) + "****" + userBean.getPhone().substring(7) + "所绑定的账号注销");
            }
        });
    }

    private void initListener() {
        // Starts CancelTwoActivity without finishing this one, so back returns here.
        mCancelBtn.setOnClickListener(view -> startActivity(new Intent(CancelActivity.this, CancelTwoActivity.class)));
    }
}
