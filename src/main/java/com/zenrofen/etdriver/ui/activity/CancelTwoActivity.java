/*
 * Shows the second account-cancellation screen with three numbered notices and an agreement
 * checkbox. onCreate binds the views and builds the API client. It then fills each notice with a
 * highlighted span and wires the back and OK buttons.
 */
package com.zenrofen.etdriver.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.ui.BaseActivity;

public class CancelTwoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.cb_select)
    CheckBox mSelectCb;
    @BindView(R.id.btn_ok)
    Button mOkBtn;
    @BindView(R.id.tv_text1)
    TextView mText1Tv;
    @BindView(R.id.tv_text2)
    TextView mText2Tv;
    @BindView(R.id.tv_text3)
    TextView mText3Tv;

    private IBaseApi mIBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_two);
        ButterKnife.bind(this);

        mIBaseApi = initApi(IBaseApi.class);
        initText1Data();
        initText2Data();
        initText3Data();
        initListener();
    }

    private void initText1Data() {
        // The notice text is colored #ED9951 from character index 41 to its end.
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not take the
        // color.
        SpannableString spannableString = new SpannableString("1.如您使用ETSP平台服务的过程中，存在违反法律法规、平台协议、平台规则等情形，您的违法、违约记录及相应的平台信用记录，将被永久保存。");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ED9951")), 41, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mText1Tv.setText(spannableString);
    }

    private void initText2Data() {
        SpannableString spannableString = new SpannableString("2.如您注销账号后又重新注册账号，违法、违约记录及相应的平台信用记录(如低于初始状态的服务分、运力分、评价星级以及被平台暂停服务的状态等)将会恢复。除此以外，其他信息将被清空无法找回。");
        // Highlights the 40 characters from index 34 up to, but not including, index 74.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ED9951")), 34, 74,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mText2Tv.setText(spannableString);
    }

    private void initText3Data() {
        SpannableString spannableString = new SpannableString("3.当您自主注销账号之后我们将停止为您提供服务，并根据法律法规规定及平台隐私政策约定的期限分区加密保存您的个人信息。在保存期限内，我们将不再对您的个人信息进行商业化使用。保存期限届满后我们将对您的个人信息进行匿名化处理。");
        // Starts at index 2, just after the "3." prefix at indices 0 and 1, and colors 21
        // characters up to index 23.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ED9951")), 2, 23,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mText3Tv.setText(spannableString);
    }

    private void initListener() {
        mBackIv.setOnClickListener(view -> finish());
        mOkBtn.setOnClickListener(view -> {
            // With the checkbox unchecked, the OK button only shows a toast asking the user to
            // read and agree.
            if (!mSelectCb.isChecked()) {
                showToast("请阅读并同意");
            }
        });
    }
}
