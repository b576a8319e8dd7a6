/*
 * Gathers a driver's identity and vehicle details, a city from a province/city picker and an
 * optional avatar photo, then forwards them as extras to AuthOneActivity. Tapping the avatar row
 * checks storage and camera permissions, opens the camera onto a fixed file, and onActivityResult
 * uploads that file to OBS on a background thread, keeping the object key in objectName. confirm
 * reads city, the two codes and objectName, so the picker and the upload must finish first for
 * their values to be sent. The OBS client lives from onCreate until onDestroy closes it.
 */
package com.zenrofen.etdriver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.PutObjectRequest;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.PictureUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AuthMsgActivity extends BaseActivity {
    @BindView(R.id.edit_id_card)
    EditText idCardEdit;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_car_num)
    EditText carNumEdit;
    @BindView(R.id.edit_model)
    EditText modelEdit;
    @BindView(R.id.edit_color)
    EditText colorEdit;
    @BindView(R.id.edit_drive_license)
    EditText driveLicenseEdit;
    @BindView(R.id.edit_seat_num)
    EditText seatNumEdit;
    @BindView(R.id.iv_head)
    ImageView headIv;

    @BindView(R.id.activity_auth_msg_city)
    TextView mCityText;

    /**
     * Object key of the last started avatar upload; it stays empty until an upload begins, and
     * confirm sends it as the avatar extra either way.
     */
    private String objectName = "";
    /**
     * Display text built by the picker listener; confirm refuses to continue while it is empty,
     * i.e. before any city has been picked.
     */
    private String city = "";
    /**
     * Province and city codes from the picker, empty until the first pick; mCityCode keeps its
     * previous value if a later pick comes with no city.
     */
    private String mProvinceCode = "";
    private String mCityCode = "";
    private IBaseApi iBaseApi;
    private ObsClient obsClient;
    private AddressPicker mAddressPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_msg);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);

        initObs();

        initCitySelect();
    }

    private void initCitySelect() {
        mAddressPicker = new AddressPicker(this);
        // 显示省市级
        mAddressPicker.setAddressMode(1);
        mAddressPicker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String provinceStr = province.getName();
                mProvinceCode = province.getCode();

                // cityStr stays empty when no city entity comes back, so city then equals the
                // province name alone.
                String cityStr = "";
                if (city != null) {
                    cityStr = city.getName();
                    mCityCode = city.getCode();
                }

                // A province name ending in 市 is used alone, otherwise the city name is appended:
                // province "A市" with city "B区" gives "A市", while "A省" with "B市" gives "A省B市".
                if (TextUtils.equals(provinceStr.substring(provinceStr.length() - 1), "市")) {
                    AuthMsgActivity.this.city = provinceStr;
                } else {
                    AuthMsgActivity.this.city = provinceStr + cityStr;
                }

                mCityText.setText(AuthMsgActivity.this.city);
            }
        });
    }

    @OnClick(R.id.activity_auth_msg_select_city)
    public void selectCity() {
        mAddressPicker.show();
    }

    /**
     * Built from the access key pair and Constant.OBS_ENDPOINT; one client serves every upload and
     * is closed in onDestroy.
     */
    private void initObs() {
        obsClient = new ObsClient("YOUR_OBS_ACCESS_KEY",
                "YOUR_OBS_SECRET_KEY",
                Constant.OBS_ENDPOINT);
    }

    /**
     * Validates the fields in screen order, stopping at the first empty one with a toast; the seat
     * count is checked only for emptiness, not for being a number.
     */
    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String name = nameEdit.getText().toString();
        String idCard = idCardEdit.getText().toString();
        String carNum = carNumEdit.getText().toString();
        String model = modelEdit.getText().toString();
        String color = colorEdit.getText().toString();
        String driveLicense = driveLicenseEdit.getText().toString();
        String seatNum = seatNumEdit.getText().toString();

        if (name.isEmpty()) {
            showToast("请填写姓名");
            return;
        }
        if (idCard.isEmpty()) {
            showToast("请填写身份证号码");
            return;
        }
        if (carNum.isEmpty()) {
            showToast("请填写车牌号");
            return;
        }
        if (model.isEmpty()) {
            showToast("请填写车辆型号");
            return;
        }
        if (color.isEmpty()) {
            showToast("请填写车辆颜色");
            return;
        }
        if (driveLicense.isEmpty()) {
            showToast("请填写行驶证号");
            return;
        }
        if (seatNum.isEmpty()) {
            showToast("请填写座位数");
            return;
        }
        if (city.isEmpty()) {
            showToast("请选择所在城市");
            return;
        }

        // Every field tested here was already checked above, so the intent is always built; the
        // screen is not finished, so going back from AuthOneActivity returns here.
        if (!name.isEmpty() && !idCard.isEmpty() && !carNum.isEmpty() && !model.isEmpty()
                && !color.isEmpty() && !driveLicense.isEmpty()) {
            Intent intent = new Intent(this, AuthOneActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("car_number", carNum);
            intent.putExtra("model", model);
            intent.putExtra("color", color);
            intent.putExtra("seat_num", seatNum);
            intent.putExtra("drive_license", driveLicense);
            intent.putExtra("identity_card", idCard);
            intent.putExtra("city", city);
            intent.putExtra("provinceCode", mProvinceCode);
            intent.putExtra("cityCode", mCityCode);
            // avatar carries objectName, the OBS object key, not image data; it is empty when no
            // upload has begun.
            intent.putExtra("avatar", objectName);

            startActivity(intent);
        }
    }

    /**
     * Rebuilds the list of missing permissions on each tap; if any is missing it requests all
     * three with code 1001 and returns without opening the camera in this call, otherwise it opens
     * the camera at once.
     */
    @OnClick(R.id.rl_head)
    public void head() {
        mPermissionList.clear();
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, 1001);
        } else {
            //说明权限都已经通过，可以做你想做的事情了
            getCameraPhoto();
        }
    }

    /**
     * Fixed name shared with onActivityResult, so each capture overwrites the previous file and
     * the result handler finds it without the returned intent.
     */
    private String IMAGE_FILE_NAME = "user_head_icon.jpg";

    /**
     * 去拍照
     */
    private void getCameraPhoto() {
        // The directory is created first so the camera app has somewhere to write the output file.
        PictureUtil.mkdirPictureDirectory();
        File file = new File(PictureUtil.getPictureDirectory(), IMAGE_FILE_NAME);
        Uri fileUri;
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置7.0中共享文件
            fileUri = FileProvider.getUriForFile(AuthMsgActivity.this,
                    "com.zenrofen.etdriver.fileprovider", file);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            fileUri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT the camera writes the full image to the file, so the result intent's
        // data is not needed later.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 1001);
    }


    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Scratch list reused by head(); it is cleared at the start of each tap so earlier results do
     * not linger.
     */
    List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, leaving any earlier avatar in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //当requestCode等于1001时，说明是调用相机拍照并返回的数据
                case 1001:
                    //拍照保存的文件
                    final File pictureFile = new File(PictureUtil.getPictureDirectory(), IMAGE_FILE_NAME);
                    // 上传文件
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImg(pictureFile);
                        }
                    }).start();
                    break;
            }
        }
    }

    /**
     * Runs off the UI thread, so every view change is posted through runOnUiThread; it blocks
     * until putObject returns or throws.
     */
    public void uploadImg(final File localFile) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
        // The date part joins unpadded year, 1-based month and day, e.g. month 3 and day 7 add the
        // digits 37 after the year.
        Calendar calendar = Calendar.getInstance();
        String date = String.valueOf(calendar.get(Calendar.YEAR)) +
                (calendar.get(Calendar.MONTH) + 1) +
                calendar.get(Calendar.DAY_OF_MONTH);

        objectName = "avatar/" + date + "/" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest request = new PutObjectRequest("etsptravel", objectName);
        request.setFile(localFile);
        //通过ProgressListener回调获取上传进度
        request.setProgressListener(new ProgressListener() {
            @Override
            public void progressChanged(ProgressStatus status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                //获取上传进度百分比
                if (status.getTransferPercentage() == 100) {//上传成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("上传成功");
                            Glide.with(getApplicationContext())
                                    .load(localFile)
                                    .into(headIv);
                        }
                    });
                }
            }
        });
        //每上传1MB数据反馈上传进度
        request.setProgressInterval(1024 * 1024L);
        try {
            obsClient.putObject(request);
        } catch (ObsException e) {
            // A failed upload throws on this bare thread; it is reported on the UI thread instead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    showToast("上传失败");
                }
            });
        }
    }

    /**
     * Compresses at JPEG quality 40 and returns Base64 with DEFAULT flags, which break the output
     * into lines.
     */
    public String bitmapToBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * close() is run on a new thread, keeping it off the main thread; an IOException is only
     * printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
