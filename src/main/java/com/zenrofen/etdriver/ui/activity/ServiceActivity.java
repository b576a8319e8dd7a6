/*
 * Shows a customer-service web page in an embedded AgentWeb view and answers the page's requests
 * for device permissions and file uploads. initWebView builds the page URL from the stored user
 * and an optional order number, then gives AgentWeb a custom WebChromeClient. A file request
 * stores the page's callback in mUploadCallbackAboveL and starts either a video recorder or an
 * image picker that also offers the camera. onActivityResult then sends the chosen Uri, or null,
 * back through that callback and clears it. Activity pause, resume and destroy are passed on to
 * AgentWeb.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ServiceActivity extends BaseActivity {

    /**
     * These request codes tell onActivityResult which capture flow has returned.
     */
    private final static int REQUEST_CODE_IMG = 10011;
    private final static int REQUEST_CODE_VIDEO = 10022;
    @BindView(R.id.service_web)
    LinearLayout mLayout;
    private AgentWeb mAgentWeb;
    @BindView(R.id.service_back)
    View mBackView;
    /**
     * File a camera photo is written to. openCamera sets it, and chooseAbove and updatePhotos read
     * it when the camera returns no data Uri.
     */
    private Uri imageUri;

    /**
     * Pending WebView upload callback. It is answered once per chooser, and every branch that
     * answers it sets it back to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        initWebView();

        mBackView.setOnClickListener((v) -> {
            finish();
        });
    }


    private void initWebView() {
        String orderSN = getIntent().getStringExtra("order_sn");
        UserBean user = SharedPreferencesHelp.getInstance(this).getUser();
        // With no stored user, uid stays empty and the phone part is blank, so the page still
        // loads with empty visitor fields.
        String uid = "";
        if (user != null) {
            uid = String.valueOf(user.getId());
        }
        // A missing or empty order_sn extra becomes an empty groupid value rather than the text
        // null that string concatenation would produce.
        if (orderSN == null || orderSN.isEmpty()) {
            orderSN = "";
        }
        String serviceUrl = "https://kf.driver-support.example/index/index/home?visiter_id=s"+uid+"&visiter_name=司机"+(user != null ? user.getPhone() : "")+"&avatar=&groupid="+orderSN+"&business_id=1";
        // Parsed once so the permission check can compare against the exact host, scheme and port
        // of the loaded page.
        final Uri serviceUri = Uri.parse(serviceUrl);
        WebChromeClient webChromeClient = new WebChromeClient(){
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // All requested resources are granted only when the requesting origin matches the
                // service page; any other origin is denied.
                if (request != null) {
                    Uri origin = request.getOrigin();
                    if (isSameOrigin(origin, serviceUri)) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = valueCallback;
                // Only the first accepted MIME type picks the flow. Returning true tells the
                // WebView this activity will deliver the result through the stored callback.
                String[] types = fileChooserParams.getAcceptTypes();
                if (types.length > 0) {
                    openCamera(types[0]);
                }
                return true;
            }
        };
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,LinearLayoutCompat.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用戶是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(serviceUrl);

    }

    private static boolean isSameOrigin(Uri origin, Uri expected) {
        if (origin == null || expected == null || origin.getHost() == null) {
            return false;
        }
        return origin.getHost().equalsIgnoreCase(expected.getHost())
                && expected.getScheme() != null
                && expected.getScheme().equalsIgnoreCase(origin.getScheme())
                && origin.getPort() == expected.getPort();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_VIDEO){
            if (mUploadCallbackAboveL != null) {
                // A cancelled capture or a missing Intent gives null, which tells the page that no
                // file was chosen.
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                if (result != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                }else{
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                mUploadCallbackAboveL = null;
            }
        }
        else if(requestCode == REQUEST_CODE_IMG){
            // An image result with no pending callback has nowhere to go, so only an error toast
            // is shown.
            if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode,data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A type containing video opens the recorder; anything else opens the image chooser. The photo
     * path is fixed before the chooser opens because the camera writes to EXTRA_OUTPUT and may
     * return no data Uri. The file name is IMG_ plus the current time, and that format uses a
     * 12-hour hour field.
     */
    private void openCamera(String accept) {
        if (accept.contains("video")) {
            // 录制视频
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // EXTRA_VIDEO_QUALITY 1 asks the recorder for high quality, and 0 would ask for low.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, REQUEST_CODE_VIDEO);
        } else {
            // 获取相机文件夹路径
            String filePath = Environment.getExternalStorageDirectory().toString()
                    + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
            // 拼装相机文件夹路径
            filePath += "IMG_" + DateFormat.format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
            imageUri = Uri.fromFile(new File(filePath));
            // 从相册选择图片
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            //打开拍照和本地图片预览路径
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // 创建选择器
            Intent chooser = Intent.createChooser(intent, "Image Chooser");
            // The gallery pick is the chooser's main target, and the camera is added as an extra
            // initial option, so the user sees both.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
            // 启动图片选择器
            startActivityForResult(chooser, REQUEST_CODE_IMG);
        }
    }
    /**
     * On RESULT_OK the gallery scan runs first. Then the Uri picked in data is returned if there
     * is one, otherwise the camera file at imageUri. Any other result code returns null. The
     * callback is cleared at the end in every branch.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            this.updatePhotos();
            // 选择
            Uri[] results = null;
            if (data != null) {
                // 获取图片选择器返回的数据
                Uri result = data.getData();
                if (result != null) {
                    results = new Uri[]{result};
                    for (Uri uri : results) {
                        Log.d(TAG, "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                }else{
                    // A camera app may hand back an intent without data: the photo is at imageUri.
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * 更新相册
     */
    private void updatePhotos() {
        // 通知图库更新
        Intent scannerIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to index the camera file so it shows up in the gallery. This runs
        // even when the result came from the gallery pick.
        scannerIntent.setData(imageUri);
        this.sendBroadcast(scannerIntent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the embedded WebView's lifecycle in step with the activity's.
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view after the activity's own teardown.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
