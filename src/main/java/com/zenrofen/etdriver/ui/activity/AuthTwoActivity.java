/*
 * This screen either finishes the full driver registration or, when launched with type 1, submits
 * only three compliance images. In full mode onCreate copies the profile values and six object
 * keys from AuthOneActivity. In both modes image6–image8 are filled by picking a file, which
 * upLoadImg sends to the OBS bucket on a worker thread before storing its key on the UI thread.
 * The confirm buttons then post a multipart form through iBaseApi: setting for the full set, or
 * compliance for the three images alone.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.PutObjectRequest;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.ui.HomeActivity;
import com.zenrofen.etdriver.utils.Constant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MultipartBody;

public class AuthTwoActivity extends BaseActivity {

    @BindView(R.id.image6)
    ImageView imageView6;
    @BindView(R.id.image7)
    ImageView imageView7;
    @BindView(R.id.image8)
    ImageView imageView8;
    private ObsClient obsClient;
    /**
     * face_image, image1–image5 and image9 hold keys from AuthOneActivity, and image6–image8 hold
     * keys uploaded here. All start empty, and in type 1 mode the first group stays empty.
     */
    private String face_image = "";
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    private String image4 = "";
    private String image5 = "";
    private String image6 = "";
    private String image7 = "";
    private String image8 = "";
    private String image9 = "";
    private String seat_num;

    private String name;
    private String car_number;
    private String model;
    private String color;

    private String drive_license;
    private String identity_card;
    private String city;
    private String provinceCode;
    private String cityCode;
    private String avatar;
    private IBaseApi iBaseApi;
    /**
     * A value of 1 selects the compliance-only mode; a missing extra reads as 0, which is the full
     * registration mode.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        type = getIntent().getIntExtra("type", 0);
        if (type != 1) {
            name = getIntent().getStringExtra("name");
            car_number = getIntent().getStringExtra("car_number");
            model = getIntent().getStringExtra("model");
            color = getIntent().getStringExtra("color");
            seat_num = getIntent().getStringExtra("seat_num");

            drive_license = getIntent().getStringExtra("drive_license");
            identity_card = getIntent().getStringExtra("identity_card");
            city = getIntent().getStringExtra("city");
            provinceCode = getIntent().getStringExtra("provinceCode");
            cityCode = getIntent().getStringExtra("cityCode");
            avatar = getIntent().getStringExtra("avatar");
            face_image = getIntent().getStringExtra("face_image");
            image1 = getIntent().getStringExtra("image1");
            image2 = getIntent().getStringExtra("image2");
            image3 = getIntent().getStringExtra("image3");
            image4 = getIntent().getStringExtra("image4");
            image5 = getIntent().getStringExtra("image5");
            // The previous screen's image6 extra lands in image9, which toIdent sends as
            // id_card_back_image. This screen's own image6 field is the slot for its first picker
            // tile.
            image9 = getIntent().getStringExtra("image6");
        }
        initObs();
    }

    private void initObs() {
        String endPoint = Constant.OBS_ENDPOINT;
        String ak = "YOUR_OBS_ACCESS_KEY";
        String sk = "YOUR_OBS_SECRET_KEY";
        obsClient = new ObsClient(ak, sk, endPoint);
    }

    /**
     * In type 1 mode tv_confirm1 just closes the screen. Otherwise it submits the full form once
     * the six keys from the first screen are present, whatever image6–image8 hold, so unpicked
     * slots go out as empty strings. tv_confirm2 needs all three keys from this screen and posts
     * them alone (type 1) or with the full form. A missing key makes either button do nothing.
     */
    @OnClick({R.id.tv_confirm1, R.id.tv_confirm2})
    public void confirm(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm1:
                if (type == 1) {
                    finish();
                    return;
                }
                if (image1.isEmpty() || image2.isEmpty() || image3.isEmpty() || image4.isEmpty() || image5.isEmpty() || image9.isEmpty()) {

                } else {
                    toIdent();
                }
                break;
            case R.id.tv_confirm2:
                if (image6.isEmpty() || image7.isEmpty() || image8.isEmpty()) {

                } else {
                    if (type == 1) {
                        toIdentConfirm();
                    } else {
                        toIdent();
                    }
                }
                break;
        }
    }

    @OnClick(R.id.tv_service)
    public void startServiceActivity() {
        startActivity(new Intent(this, ServiceActivity.class));
    }

    /**
     * Posts only the three compliance image keys as form fields to compliance; on success it shows
     * a toast and closes the screen.
     */
    private void toIdentConfirm() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("com_insur_image", image6)
                .addFormDataPart("net_taxi_license_image", image7)
                .addFormDataPart("net_taxi_tran_image", image8);
        addObserver(iBaseApi.compliance(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                showToast("操作成功");
                finish();
            }
        });
    }

    /**
     * Builds one form from the profile values and all nine image keys and posts it to setting.
     * Some field names differ from the variable names: city goes as namecity, provinceCode as
     * province, cityCode as city, image1 as id_card_image and image9 as id_card_back_image.
     */
    private void toIdent() {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .addFormDataPart("car_number", car_number)
                .addFormDataPart("model", model)
                .addFormDataPart("color", color)
                .addFormDataPart("seat_num", seat_num)

                .addFormDataPart("drive_license", drive_license)
                .addFormDataPart("identity_card", identity_card)
                .addFormDataPart("namecity", city)
                .addFormDataPart("province", provinceCode)
                .addFormDataPart("city", cityCode)
                .addFormDataPart("avatar", avatar)
                .addFormDataPart("face_image", face_image)


                .addFormDataPart("id_card_image", image1)
                .addFormDataPart("id_card_back_image", image9)
                .addFormDataPart("driver_license_image", image2)
                .addFormDataPart("driving_license_image", image3)
                .addFormDataPart("com_tra_ins_image", image4)
                .addFormDataPart("car_image", image5)
                .addFormDataPart("com_insur_image", image6)
                .addFormDataPart("net_taxi_license_image", image7)
                .addFormDataPart("net_taxi_tran_image", image8);
        addObserver(iBaseApi.setting(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                showToast("操作成功");
                Intent intent = new Intent(AuthTwoActivity.this, HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing HomeActivity in
                // the back stack, and finish closes this screen in either case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Each tile opens the picker with the code that upLoadImg maps to the same-numbered field and
     * ImageView.
     */
    @OnClick({R.id.image6, R.id.image7, R.id.image8})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image6:
                selectImg(1006);
                break;
            case R.id.image7:
                selectImg(1007);
                break;
            case R.id.image8:
                selectImg(1008);
                break;


        }
    }


    private void selectImg(int requestCode) {
        ImageSelector.builder()
                .useCamera(true)
                .setCrop(false)
                .setSingle(true)
                .start(this, requestCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // No camera request is made here, so every OK result is read as a picker result. Only its
        // first path is uploaded, on a worker thread because putObject blocks.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                ArrayList<String> images = intent.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        upLoadImg(images.get(0), requestCode);
                    }
                }).start();
            }
        }
    }

    /**
     * Takes a path instead of a File, but otherwise keys and uploads the file as AuthOneActivity
     * does. At 100 percent it stores the key in image6, image7 or image8 for codes 1006–1008; any
     * other code leaves the fields alone.
     */
    public void upLoadImg(final String pictureFile, final int requestCode) {
        String bucketName = "etsptravel";
        Calendar calendar = Calendar.getInstance();
        // Year, month plus one and day are joined without zero-padding, the same scheme as in
        // AuthOneActivity.
        String date = String.valueOf(calendar.get(Calendar.YEAR)) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
        final String objectName = "image/" + date + "/" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest request = new PutObjectRequest(bucketName, objectName);
        request.setFile(new File(pictureFile));
        request.setProgressListener(new ProgressListener() {
            @Override
            public void progressChanged(ProgressStatus progressStatus) {
                // Only the final 100 percent report touches state, and it goes through
                // runOnUiThread so that confirm sees the key on the main thread.
                if (progressStatus.getTransferPercentage() == 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("上传成功");
                            switch (requestCode) {
                                case 1006:
                                    image6 = objectName;
                                    Glide.with(getApplicationContext()).load(new File(pictureFile)).into(imageView6);
                                    break;
                                case 1007:
                                    image7 = objectName;
                                    Glide.with(getApplicationContext()).load(new File(pictureFile)).into(imageView7);
                                    break;
                                case 1008:
                                    image8 = objectName;
                                    Glide.with(getApplicationContext()).load(new File(pictureFile)).into(imageView8);
                                    break;
                            }
                        }
                    });
                }
            }
        });

        // 每上传1MB数据反馈上传进度
        request.setProgressInterval(1024 * 1024L);
        try {
            obsClient.putObject(request);
        } catch (ObsException e) {
            // A failed upload throws on this bare thread; it is reported on the UI thread instead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("上传失败");
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The client is closed on a separate thread, so onDestroy returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 关闭obsClient
                try {
                    obsClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
