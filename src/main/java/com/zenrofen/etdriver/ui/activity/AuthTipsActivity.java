/*
 * A plain step screen whose confirm button opens AuthMsgActivity and whose back button closes it;
 * onCreate only inflates the layout, binds views and sets up the bar.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.BaseActivity;

public class AuthTipsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_tips);
        ButterKnife.bind(this);
        initBar();
    }

    @OnClick(R.id.tv_confirm)
    public void next() {
        startActivity(new Intent(AuthTipsActivity.this,AuthMsgActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
