/*
 * Displays the installed version name read through VersionUtils after a fixed label, and closes
 * itself when the back row is tapped.
 */
package com.zenrofen.etdriver.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.utils.VersionUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView, since the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        versionTv.setText("当前版本：v" + VersionUtils.getVersionName(this));
    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }
}
