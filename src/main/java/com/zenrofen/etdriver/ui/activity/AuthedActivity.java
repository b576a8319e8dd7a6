/*
 * Shows the review state of the driver's submitted identity and routes the driver onward from it.
 * onCreate binds the views, builds the API client and requests the examine info. When it arrives,
 * setData stores its status and fills the title, message, image, button style and service-link
 * visibility. The confirm button reads that stored status to choose the next screen.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.ExamineInfo;
import com.zenrofen.etdriver.ui.BaseActivity;

public class AuthedActivity extends BaseActivity {

    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.tv_service)
    TextView serviceTv;

    private IBaseApi iBaseApi;
    /**
     * Written by setData and read by confirm; it stays 0 until the examine info response arrives.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authed);
        ButterKnife.bind(this);

        iBaseApi = initApi(IBaseApi.class);

        getData();
    }

    private void getData() {
        // On success the response's data goes straight to setData; other outcomes are left to
        // NetworkObserver.
        addObserver(iBaseApi.examineInfo(), new NetworkObserver<ApiResult<ExamineInfo>>() {
            @Override
            public void onSuccess(ApiResult<ExamineInfo> examineInfoApiResult) {
                setData(examineInfoApiResult.getData());
            }
        });
    }

    /**
     * Status 1 means review in progress, 2 means approved, and -1 means rejected; any other value
     * leaves the layout's default texts and images in place.
     */
    private void setData(ExamineInfo data) {
        status = data.getStatus();
        if (status == 1) {
            confirmTv.setText("我知道了");
            titleTv.setText("审核中");
            contentTv.setText("申请已提交，请耐心等待审核结果");
            imageView.setImageResource(R.mipmap.bg_identing);
            confirmTv.setBackgroundResource(R.drawable.shape_bg_ident2);
            serviceTv.setVisibility(View.GONE);
        } else if (status == 2) {
            confirmTv.setText("下载车机端开启接单");
            titleTv.setText("恭喜，审核通过啦！");
            contentTv.setText("恭喜成为E.T车主，在此我们感谢您的加入及支持，请点击继续，开始接单赚钱吧！");
            imageView.setImageResource(R.mipmap.bg_idented);
            confirmTv.setBackgroundResource(R.drawable.shape_bg_ident1);
            serviceTv.setVisibility(View.GONE);
        } else if (status == -1) {
            confirmTv.setText("重新上传");
            titleTv.setText("审核失败了");
            // For a rejection the server's remark is shown as the message, and the service link is
            // made visible so the driver can reach support.
            contentTv.setText(data.getRemark());
            imageView.setImageResource(R.mipmap.bg_ident_no);
            confirmTv.setBackgroundResource(R.drawable.shape_bg_ident2);
            serviceTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        if (status == 1) {
            finish();
        } else if (status == 2) {
            startActivity(new Intent(this, PassActivity.class));
            finish();
        } else if (status == 3) {
            startActivity(new Intent(this, AuthTipsActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, AuthTipsActivity.class));
            finish();
        }
    }

    @OnClick(R.id.tv_service)
    public void startServiceActivity() {
        startActivity(new Intent(this, ServiceActivity.class));
    }
}
