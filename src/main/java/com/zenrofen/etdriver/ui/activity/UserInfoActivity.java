/*
 * Shows the driver's profile (avatar, name, vehicle and ID details) and lets the driver change the
 * avatar or start compliance verification. The profile is fetched again on every onResume, so
 * returning from the image picker or the verification screen refreshes it. Changing the avatar
 * takes two requests: the picked file is uploaded, and the server path it returns is then
 * submitted as the new avatar before the profile is reloaded. compliance_status from the last load
 * decides whether the verification row is shown and what tapping it does.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.HeadImgData;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功能：个人信息
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_car_num)
    TextView carNumTv;
    @BindView(R.id.tv_car_type)
    TextView carTypeTv;
    @BindView(R.id.tv_car_color)
    TextView carColorTv;
    @BindView(R.id.tv_drive_license)
    TextView driveLicenseTv;
    @BindView(R.id.tv_card)
    TextView cardTv;
    @BindView(R.id.rl_ident)
    RelativeLayout identRl;

    /**
     * Created in onCreate, before any request is made.
     */
    private IBaseApi iBaseApi;
    /**
     * Stays 0 until the first load succeeds. A value of 1 means a review is pending, and 2 hides
     * the verification row.
     */
    private int compliance_status;
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // Opens a single-image picker, with camera and without cropping, under request code 1024.
        // The result arrives in onActivityResult.
        headIv.setOnClickListener(v -> ImageSelector.builder().useCamera(true).setCrop(false).setSingle(true).start(this, 1024));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // Only the success path is handled here; the screen does nothing of its own on failure.
        addObserver(iBaseApi.userData(), new NetworkObserver<ApiResult<UserBean>>() {
            @Override
            public void onSuccess(ApiResult<UserBean> apiResult) {
                initData(apiResult.getData());
            }
        });
    }

    /**
     * Fills every field from one response. Glide falls back to the default head drawable both
     * while loading and on error.
     */
    private void initData(UserBean data) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_head_default)
                .placeholder(R.drawable.ic_head_default);
        Glide.with(this).load(data.getAvatar()).apply(options).into(headIv);
        name = data.getName();
        nameTv.setText(name);
        carNumTv.setText(data.getCar_number());
        driveLicenseTv.setText(data.getDrive_license());
        cardTv.setText(data.getIdentity_card());
        carTypeTv.setText(data.getModel());
        carColorTv.setText(data.getColor());
        compliance_status = data.getCompliance_status();
        // Status 2 hides the row, so ident cannot be tapped from that state. Any other value,
        // including the initial 0, shows it.
        if (compliance_status == 2) {
            identRl.setVisibility(View.GONE);
        } else {
            identRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status 1 only shows a "compliance review in progress" toast. Any other status opens
     * AuthTwoActivity with type 1.
     */
    @OnClick({R.id.rl_ident})
    public void ident() {
        if (compliance_status == 1) {
            showToast("合规审核中...");
        } else {
            Intent intent = new Intent(this, AuthTwoActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * On RESULT_OK with data, the first path under "select_result" is uploaded. The picker was
     * opened in single mode, so one path is expected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> resultPaths = data.getStringArrayListExtra("select_result");
                upLoadImg(new File(resultPaths.get(0)));
            }

        }
    }

    /**
     * First step of the avatar change: posts a multipart form with type "avatar" and the file as
     * an image part.
     */
    private void upLoadImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "avatar");
        builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        addObserver(iBaseApi.uploadHead(builder.build()), new NetworkObserver<ApiResult<HeadImgData>>() {
            @Override
            public void onSuccess(ApiResult<HeadImgData> apiResult) {
                // The server's stored path for the image is passed on to the second step.
                setHead(apiResult.getData().getPath());
            }
        });
    }

    /**
     * Second step: submits the uploaded path as the avatar. On success it shows an "upload
     * succeeded" toast and calls getData, so Glide loads the new avatar.
     */
    private void setHead(String avatar) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", avatar);
        addObserver(iBaseApi.nameAvatar(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                showToast("上传成功");
                getData();
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void back() {
        finish();

    }
}
