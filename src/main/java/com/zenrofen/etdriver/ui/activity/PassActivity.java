package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.ui.MainActivity;

/**
 * Review passed: the driver acknowledges and goes on to the order screen.
 */
public class PassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        ButterKnife.bind(this);
    }

    /**
     * Opens MainActivity as the only screen of the task, as a login with a passed review does.
     */
    @OnClick(R.id.activity_pass_btn)
    public void onClickKnow() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
