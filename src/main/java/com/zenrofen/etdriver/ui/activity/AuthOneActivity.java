/*
 * Collects the first set of verification photos, a camera face shot and six picked images, and
 * uploads each one to an OBS bucket before the next screen. onCreate copies the profile extras it
 * is handed and builds the client that every upload shares. Tapping image0 goes through the
 * permission check to takePhoto, and the other tiles open the picker with request codes 1001–1006.
 * onActivityResult hands the returned file to upLoadImg on a worker thread, which stores the
 * object key and shows the image on the UI thread. confirm forwards the profile extras and the
 * seven keys to AuthTwoActivity.
 */
package com.zenrofen.etdriver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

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
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.ui.view.FaceImgDialog;
import com.zenrofen.etdriver.utils.Constant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AuthOneActivity extends BaseActivity {


    @BindView(R.id.image0)
    ImageView imageView0;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    @BindView(R.id.image4)
    ImageView imageView4;
    @BindView(R.id.image5)
    ImageView imageView5;
    @BindView(R.id.image6)
    ImageView imageView6;
    private IBaseApi iBaseApi;
    /**
     * Object keys of uploaded images, empty until an upload reports 100 percent. face_image
     * belongs to the camera shot (request 10010) and image1–image6 to picker codes 1001–1006.
     */
    private String face_image = "";
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    private String image4 = "";
    private String image5 = "";
    private String image6 = "";
    /**
     * Profile values are read from the launching intent in onCreate and passed on unchanged to
     * AuthTwoActivity; an absent extra leaves its field null.
     */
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

    /**
     * Checked before the face photo. mPermissionList is refilled on each check, and only its size
     * decides whether to ask.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Shared by every upload thread and closed in onDestroy; onCreate creates it before any tile
     * can be tapped.
     */
    private ObsClient obsClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_one);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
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

        initObs();
    }

    private void initObs() {
        String endPoint = Constant.OBS_ENDPOINT;
        String ak = "YOUR_OBS_ACCESS_KEY";
        String sk = "YOUR_OBS_SECRET_KEY";
        obsClient = new ObsClient(ak, sk, endPoint);
    }

    /**
     * Continues only when all seven uploads have stored a key; any empty key makes it return
     * silently.
     */
    @OnClick(R.id.tv_confirm)
    public void confirm() {
        if (face_image.isEmpty()) {
            return;
        }
        if (image1.isEmpty()) {
            return;
        }
        if (image2.isEmpty()) {
            return;
        }
        if (image3.isEmpty()) {
            return;
        }
        if (image4.isEmpty()) {
            return;
        }
        if (image5.isEmpty()) {
            return;
        }
        if (image6.isEmpty()) {
            return;
        }
        // Profile extras are forwarded under the names they arrived with, so AuthTwoActivity reads
        // them back with the same keys.
        Intent intent = new Intent(AuthOneActivity.this, AuthTwoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("car_number", car_number);
        intent.putExtra("model", model);
        intent.putExtra("color", color);
        intent.putExtra("seat_num", seat_num);

        intent.putExtra("drive_license", drive_license);
        intent.putExtra("identity_card", identity_card);
        intent.putExtra("city", city);
        intent.putExtra("provinceCode", provinceCode);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("avatar", avatar);

        intent.putExtra("face_image", face_image);
        intent.putExtra("image1", image1);
        intent.putExtra("image2", image2);
        intent.putExtra("image3", image3);
        intent.putExtra("image4", image4);
        intent.putExtra("image5", image5);
        intent.putExtra("image6", image6);
        startActivity(intent);
    }

    @OnClick(R.id.tv_service)
    public void startServiceActivity() {
        startActivity(new Intent(this, ServiceActivity.class));
    }

    /**
     * Each request code identifies the slot, so onActivityResult and upLoadImg can route the
     * result to the right field and view. image6 here uses 1006, the same code AuthTwoActivity
     * gives its own image6 tile.
     */
    @OnClick({R.id.image0, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image0:
                initPermission();
                break;
            case R.id.image1:
                selectImg(1001);
                break;
            case R.id.image2:
                selectImg(1002);
                break;
            case R.id.image3:
                selectImg(1003);
                break;
            case R.id.image4:
                selectImg(1004);
                break;
            case R.id.image5:
                selectImg(1005);
                break;
            case R.id.image6:
                selectImg(1006);
                break;
        }
    }

    /**
     * If any permission is missing, it requests the whole array with code 1001, and
     * onRequestPermissionsResult resumes with takePhoto; otherwise the camera starts at once. Code
     * 1001 has the same value as the first picker request, but it arrives through a different
     * callback.
     */
    private void initPermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions, 1001);
        } else {
            takePhoto();
        }
    }

    /**
     * Single-select picker with its camera entry on and cropping off; the chosen path comes back
     * in onActivityResult under requestCode.
     */
    private void selectImg(int requestCode) {
        ImageSelector.builder()
                .useCamera(true)
                .setCrop(false)
                .setSingle(true)
                .start(this, requestCode);
    }

    /**
     * Target of the latest capture, set by takePhoto and read in onActivityResult; each new
     * capture replaces it.
     */
    private File pictureFile = null;

    private void takePhoto() {
        String dirPath = getExternalFilesDir(null).toString() + "/quxiangyue/image/";

        // 判断外部存储是否已挂载
        if (Objects.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            File file = new File(dirPath);
            // 级联创建文件夹
            if (!file.exists()) {
                try {
                    file.mkdirs();
                    Log.e("TAG", "mkdir success");
                } catch (Exception e) {
                    Log.e("TAG", "exception->$e");
                    return;
                }
            }

        }

        // The current time in milliseconds gives each capture a new file name instead of
        // overwriting the last one.
        String fileName = System.currentTimeMillis() + ".jpg";
        pictureFile = new File(dirPath, fileName);
        Intent intent;
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //大于7.0
            //第二个参数 和 config中的 authorities属性值一致
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "com.zenrofen.etdriver" + ".fileprovider", pictureFile);
        } else {
            //小于7.0
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            uri = Uri.fromFile(pictureFile);
        }
        // With EXTRA_OUTPUT the camera writes the image into pictureFile, so onActivityResult uses
        // that file rather than the result intent. Request code 10010 routes the result to the
        // face slot.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(intent, 10010);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The camera result is handled before any RESULT_OK check, so the RESULT_CANCELED test
        // below is what stops a cancelled capture.
        if (requestCode == 10010) {
            if (resultCode == RESULT_CANCELED) return; // 取消拍照
            if (pictureFile == null) return;
            final FaceImgDialog dialog = new FaceImgDialog();
            FaceImgDialog.create(this, pictureFile).show();
            dialog.setOnFaceListener(new FaceImgDialog.OnFaceListener() {
                @Override
                public void takePhoto() {
                    AuthOneActivity.this.takePhoto();
                }

                @Override
                public void confirm() {
                    // The upload runs off the main thread because putObject blocks until the
                    // transfer ends; requestCode is 10010 here, which upLoadImg maps to
                    // face_image.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upLoadImg(pictureFile, requestCode);
                        }
                    }).start();
                }
            });
        } else if (resultCode == RESULT_OK) {
            // Any other OK result is treated as a picker result; in single mode the list holds one
            // path, at index 0.
            if (intent != null) {
                ArrayList<String> images = intent.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        upLoadImg(new File(images.get(0)), requestCode);
                    }
                }).start();
            }
        }
    }

    /**
     * Runs on a worker thread because putObject blocks. Once progress reaches 100 percent, it
     * posts to the UI thread to store the new key in the field chosen by requestCode and load the
     * local file into the matching ImageView. Because the field is written on the UI thread,
     * confirm sees it there. An ObsException only shows a toast and leaves every field as it was.
     */
    public void upLoadImg(final File file, final int requestCode) {
        String bucketName = "etsptravel";
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. The parts are not zero-padded, so month 3
        // and day 5 append "35" after the four-digit year.
        String date = String.valueOf(calendar.get(Calendar.YEAR)) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
        // Keys take the form image/<date>/<millis>.jpg, and the millisecond suffix separates
        // uploads made on the same day.
        final String objectName = "image/" + date + "/" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest request = new PutObjectRequest(bucketName, objectName);
        request.setFile(file);
        request.setProgressListener(new ProgressListener() {
            @Override
            public void progressChanged(ProgressStatus progressStatus) {
                // Only the 100 percent report changes state; the reports at each megabyte are
                // ignored.
                if (progressStatus.getTransferPercentage() == 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("上传成功");
                            // An unknown requestCode only shows the toast and leaves every field
                            // unchanged.
                            switch (requestCode) {
                                case 10010:
                                    face_image = objectName;
                                    Glide.with(getApplicationContext()).load(file).into(imageView0);
                                    break;
                                case 1001:
                                    image1 = objectName;
                                    Glide.with(getApplicationContext()).load(file).into(imageView1);
                                    break;
                                case 1002:
                                    image2 = objectName;
                                    Glide.with(getApplicationContext()).load(file).into(imageView2);
                                    break;
                                case 1003:
                                    image3 = objectName;
                                    Glide.with(getApplicationContext()).load(file).into(imageView3);
                                    break;
                                case 1004:
                                    image4 = objectName;
                                    Glide.with(getApplicationContext()).load(file).into(imageView4);
                                    break;
                                case 1005:
                                    image5 = objectName;
                                    Glide.with(getApplicationContext()).load(file).into(imageView5);
                                    break;
                                case 1006:
                                    image6 = objectName;
                                    Glide.with(getApplicationContext()).load(file).into(imageView6);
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
        // The client is closed on its own thread, so onDestroy does not wait for it.
        super.onDestroy();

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


    /**
     * Only code 1001 from initPermission is handled. A single denied entry shows a toast and skips
     * the camera, otherwise takePhoto runs. An empty grantResults array counts as all granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001: {
                boolean hasPermissionDismiss = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasPermissionDismiss = true;
                        break;
                    }
                }
                //如果有权限没有被允许
                if (hasPermissionDismiss) {
                    showToast("权限申请未通过");
                } else {
                    //全部权限通过，可以进行下一步操作。。。
                    takePhoto();
                }
                break;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
