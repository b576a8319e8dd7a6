/*
 * Runs turn-by-turn GPS navigation between a start and an end coordinate taken from the launching
 * intent. The screen also shows the driver's profile, today's statistics and a slide control that
 * advances the order status. onCreate sets up the navi view, gets the shared AMapNavi and
 * registers this activity as its listener. The SDK then calls onInitNaviSuccess, which calculates
 * a drive route; onCalculateRouteSuccess(int[]) starts navigation, and onNaviInfoUpdate refreshes
 * the guidance views and checks speed against the camera limit kept by updateCameraInfo. The
 * activity returns result code 1025 with a "new_status" extra when the slide is released or an
 * order cancel is confirmed.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialogx.dialogs.PopTip;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.databinding.ActivityGpsNaviBinding;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.EventCancelOrderBean;
import com.zenrofen.etdriver.network.bean.OpenStatusData;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.ui.view.CancelOrderDialog;
import com.zenrofen.etdriver.utils.PriceUtils;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zenrofen.etdriver.utils.SlideRightViewDragHelper;
import com.zenrofen.etdriver.utils.navi.NaviUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GpsNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener, ParallelRoadListener {
    /**
     * Stays null when AMapNavi.getInstance throws; the listener registration, route calculation,
     * navigation start and teardown below all check for that.
     */
    protected AMapNavi mAMapNavi;
    //导航页面
    protected AMapNaviView mAMapNaviView;
    private TextToSpeech mTextToSpeech;
    private ActivityGpsNaviBinding mBinding;
    private IBaseApi iBaseApi;
    /**
     * Speed limit of the last type-0 camera, or 0 when none is reported; written by
     * updateCameraInfo and read by onNaviInfoUpdate.
     */
    private int mCameraSpeed;
    /**
     * Order status from the "status" extra (0 if absent); it picks the label in initStatus and the
     * new_status sent when the slide is released.
     */
    private int mStatus;


    /**
     * These start and end defaults are replaced in onCreate by the intent coordinates before being
     * added to sList and eList.
     */
    protected NaviLatLng mStartLatlng = new NaviLatLng(39.825934, 116.342972);
    protected NaviLatLng mEndLatlng = new NaviLatLng(40.084894, 116.603039);
    NaviLatLng mMiddleLatlng = new NaviLatLng(39.831135, 116.360560);

    //传入地图的起点List
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    //传入地图的终点List
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    //传入地图的途经点list
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕常明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The binding must exist before initUser, getOpenStatus and initStatus, because they all
        // write into its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gps_navi);
        // Needed for showCancelDialog to receive EventCancelOrderBean events; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        iBaseApi = initApi(IBaseApi.class);
        initUser();
        getOpenStatus();
        //获取地图控件引用
        mAMapNaviView = mBinding.naviView;
        // The navi view gets the saved state here and is driven through onResume, onPause and
        // onDestroy below, so those forwards must stay.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        // Missing extras default to 0, so an intent without coordinates makes a route request to
        // or from (0, 0).
        double lat_start = getIntent().getDoubleExtra("start_lat", 0);
        double lng_start = getIntent().getDoubleExtra("start_lng", 0);
        double lat_end = getIntent().getDoubleExtra("end_lat", 0);
        double lng_end = getIntent().getDoubleExtra("end_lng", 0);
        mStatus = getIntent().getIntExtra("status",0);
        mStartLatlng = new NaviLatLng(lat_start, lng_start);
        mEndLatlng = new NaviLatLng(lat_end, lng_end);
        AMapNaviViewOptions viewOptions = mAMapNaviView.getViewOptions();
        viewOptions.setLayoutVisible(false);//设置是否展示底部的layout
        viewOptions.setAutoLockCar(true);//设置是否自动锁车，在用户一段时间没有操作地图的情况下地图会自动回到锁车的状态
        viewOptions.setAfterRouteAutoGray(true);//设置全览态后锁车状态下是否将自车位置置灰
        viewOptions.setModeCrossDisplayShow(true);//设置路口大图和模型图是否展示
        viewOptions.setRealCrossDisplayShow(true);//设置实景图是否展示
        viewOptions.setCrossLocation(new Rect(0, 30, 260, 300), new Rect(60, 10, 320, 200));
        mAMapNaviView.setViewOptions(viewOptions);

        //将控件交给SDK进行管理
        mAMapNaviView.setLazyZoomInIntersectionView(mBinding.myZoomInIntersectionView);
        mAMapNaviView.setLazyDriveWayView(mBinding.myDriveWayView);

        //初始化navi
        try {
            //单例模式
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // If getInstance failed, no listener is registered, so onInitNaviSuccess never fires and
        // no route is calculated.
        if (mAMapNavi != null) {
            //添加监听器
            mAMapNavi.addAMapNaviListener(this);
            //添加平行路监听器
            mAMapNavi.addParallelRoadListener(this);

            //开启内部的语音播报
            mAMapNavi.setUseInnerVoice(true, true);
            //不由导航SDK控制屏幕常亮
            mAMapNavi.getNaviSetting().setScreenAlwaysBright(false);

            //设置模拟导航的行车速度
            mAMapNavi.setEmulatorNaviSpeed(75);
        }

        //起点,终点
        sList.add(mStartLatlng);//起点
        // Each list holds exactly one point; onInitNaviSuccess reads both lists later when it
        // calculates the route.
        eList.add(mEndLatlng);//终点

        //地图加载完成回调
        mAMapNaviView.getMap().setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

            }
        });

        // The speech engine is used only for the overspeed warning in onNaviInfoUpdate.
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
            }
        });
        // Must run after mStatus is read from the intent, since the label depends on it.
        initStatus();
        mBinding.gpsNaviDragHelper.setTouchable(true);
        mBinding.gpsNaviDragHelper.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased(int l, int t, int r, int b) {
                // The launching intent is reused as the result, so the caller gets its original
                // extras back along with new_status.
                Intent intent = getIntent();
                // Status 1 or 3 becomes 4 and status 5 becomes 6. Any other status sets no result
                // and leaves the activity open.
                switch (mStatus){
                    case 1:
                    case 3:
                        intent.putExtra("new_status",4);
                        setResult(1025,intent);
                        GpsNaviActivity.this.finishAfterTransition();
                        break;
                    case 5:
                        intent.putExtra("new_status",6);
                        setResult(1025,intent);
                        GpsNaviActivity.this.finishAfterTransition();
                        break;
                }
                // Puts the slide view back at the released bounds; this runs for every status,
                // including the ones that just finished the activity.
                mBinding.gpsNaviSlideView.layout(l, t, r, b);

            }
        });
    }
    /**
     * Statuses 1 (order accepted, not departed) and 3 (departed, no passenger yet) show the pickup
     * label; every other value, including the default 0, shows the destination label.
     */
    private void initStatus(){
        switch (mStatus){
            case 1://已经接单 未出发
            case 3://已出发 未载人
                mBinding.gpsNaviTv.setText("到达上车地点");
                break;
            default:
                mBinding.gpsNaviTv.setText("到达目的地");
                break;
        }

    }

    /**
     * Fills today's stats from the server. A business_time of "35分钟" shows the unit 分钟 and the
     * number "35"; "2小时" shows 小时 and "2". The last two characters are dropped as the unit, and a
     * string of two characters or fewer leaves the online-time text unchanged.
     */
    private void getOpenStatus() {
        addObserver(iBaseApi.openStatus(), new NetworkObserver<ApiResult<OpenStatusData>>(false) {
            @Override
            public void onSuccess(ApiResult<OpenStatusData> apiResult) {
                String string = apiResult.getData().getBusiness_time();
                if (string.contains("分钟")) {
                    mBinding.gpsNaviHour.setText("分钟");
                } else {
                    mBinding.gpsNaviHour.setText("小时");
                }
                if (string.length() > 2) {
                    String time = string.substring(0, string.length() - 2);
                    mBinding.gpsNaviOnlineTime.setText(time);
                }
                double money = apiResult.getData().getMoney();
                mBinding.gpsNaviTodayMoney.setText("" + PriceUtils.roundDown2("" + money));
                mBinding.gpsNaviOrderNum.setText(""+apiResult.getData().getComplete_order_num());
                mBinding.gpsNaviOrderRatio.setText(""+apiResult.getData().getAction_score());
            }
        });
    }

    /**
     * Reads the stored user and fills the header views, then wires the message and more buttons to
     * MessageActivity and UserActivity.
     */
    private void initUser() {
        UserBean userBean = SharedPreferencesHelp.getInstance(this).getUser();
        Glide.with(this).load(userBean.getAvatar()).apply(new RequestOptions().error(R.drawable.ic_head_default)).into(mBinding.gpsNaviHead);
        mBinding.gpsNaviCarNum.setText(userBean.getCar_number());
        mBinding.gpsNaviCarType.setText(userBean.getModel() + " · " + userBean.getColor());
        String s = userBean.getName();
        // Keeps only the first character of the name, so "李四" with score 4.8 and num 120 shows
        // "李师傅 4.8 120单"; an empty name stays empty.
        if (s.length() > 0) {
            s = s.substring(0, 1);
        }
        mBinding.gpsNaviDriverName.setText(s + "师傅 " + userBean.getScore() + " " + userBean.getNum() + "单");
        mBinding.gpsNaviRatingBar.setRating((float) userBean.getScore());
        mBinding.gpsNaviNotice.setText(SharedPreferencesHelp.getInstance(this).getString("noticeContent"));

        mBinding.gpsNaviRlMsg.setOnClickListener(v->{
            startActivity(new Intent(this,MessageActivity.class));
        });
        mBinding.gpsNaviLlMore.setOnClickListener(v->{
            startActivity(new Intent(this,UserActivity.class));
        });
    }

    /**
     * The back key only shows a tip. The screen is left through the slide, the cancel dialog or
     * onNaviCancel.
     */
    @Override
    public void onBackPressed() {
        PopTip.show("行程中");
    }

    /**
     * 显示取消订单弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCancelDialog(EventCancelOrderBean bean) {
        // Runs on the main thread for each cancel event. Confirming returns new_status 8 with
        // result code 1025.
        CancelOrderDialog dialog = new CancelOrderDialog();
        dialog.create(this, 0).show();
        dialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                Intent intent = getIntent();
                intent.putExtra("new_status",8);
                setResult(1025,intent);
                GpsNaviActivity.this.finishAfterTransition();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

        mAMapNaviView.onPause();


    }

    @Override
    public void onDestroy() {
        // Shuts down the speech engine, stops navigation and releases the shared AMapNavi instance
        // obtained in onCreate.
        super.onDestroy();
        /**
         * 导航对象销毁
         */
        mAMapNaviView.onDestroy();
        mTextToSpeech.shutdown();
        if (mAMapNavi != null) {
            //要在activity销毁时停止导航
            mAMapNavi.stopNavi();
            AMapNavi.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitNaviFailure() {
        // Shown when the navigation engine fails to start; no route is calculated in that case.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
        //算路参数配置，如避让、高速优先等
        if (mAMapNavi != null) {
            // Stays 0 if strategyConvert throws. Only the first flag is set, and all the others
            // are false.
            int strategy = 0;
            try {

                strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
            } catch (Exception e) {

                e.printStackTrace();
            }
            AMapCarInfo carInfo = new AMapCarInfo();
            // The car number comes from the stored user, the same source initUser uses for the
            // header.
            carInfo.setCarNumber(SharedPreferencesHelp.getInstance(this).getUser().getCar_number());
            mAMapNavi.setCarInfo(carInfo);
            // Routes from the single start point to the single end point with an empty waypoint
            // list; success arrives in onCalculateRouteSuccess.
            mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
        }
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // The traffic bar needs both the total route length and the remaining distance to place
        // its progress.
        if (mAMapNavi != null) {
            //路线总长度
            int totalLength = mAMapNavi.getNaviPath().getAllLength();
            List<AMapTrafficStatus> amapStatusList = mAMapNavi.getTrafficStatuses(0, 0);
            //传入控件
            mBinding.myTrafficBar.update(totalLength, naviInfo.getPathRetainDistance(), amapStatusList);
        }
        //引导转向
        mBinding.iconNextTurnTip.setIconType(naviInfo.getIconType());
        //下一个路口名称
        mBinding.textNextRoadName.setText(naviInfo.getNextRoadName());
        //距离下一个路口的距离
        mBinding.textNextRoadDistance.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        //剩余距离和预计时间
        mBinding.tvDistanceTime.setText("剩余" + NaviUtil.formatKM(naviInfo.getPathRetainDistance()) + " 预计" + naviInfo.getPathRetainTime() / 60 + "分钟");
        //当前行车速度
        int curSpeed = naviInfo.getCurrentSpeed();
        // The raw integer speed from NaviInfo is shown without a unit or formatting.
        mBinding.tvSpeed.setText("" + curSpeed);
        // Zero means no type-0 camera is reported now, so no overspeed check runs. The
        // warning repeats on each update while over the limit, and QUEUE_FLUSH replaces any
        // warning still queued.
        if (mCameraSpeed != 0) {
            if (curSpeed > mCameraSpeed) {
                mTextToSpeech.speak("您已超速", TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Navigation starts from this overload with type 1; the AMapCalcRouteResult overload below
        // does nothing.
        if (mAMapNavi != null) {

            //开始GPS导航
            mAMapNavi.startNavi(1);
        }
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        // Only cameras of type 0 update the limit, and the last one in the array wins. The limit
        // is cleared first, so it goes once the engine no longer reports that camera.
        mCameraSpeed = 0;
        // An empty array leaves the limit at 0, so the overspeed check in onNaviInfoUpdate stops
        // until a type-0 camera is reported again.
        for (int i = 0; i < aMapNaviCameraInfos.length; i++) {
            if (aMapNaviCameraInfos[i].getCameraType() == 0) {
                mCameraSpeed = aMapNaviCameraInfos[i].getCameraSpeed();
            }
        }
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult calcRouteResult) {
        // Logs the error code and description, then shows the error detail and description in a
        // long toast. The activity stays open without a route.
        Log.e("dm", "--------------------------------------------");
        Log.i("dm", "路线计算失败：错误码=" + calcRouteResult.getErrorCode() + ",Error Message= " + calcRouteResult.getErrorDescription());
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");

        Toast.makeText(this, "errorInfo：" + calcRouteResult.getErrorDetail() + ", Message：" + calcRouteResult.getErrorDescription(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {


        // Elevated and parallel-road flags are checked on their own, so one call can show two
        // toasts; values other than 1 and 2 show nothing.
        if (status.getmElevatedRoadStatusFlag() == 1) {
            Toast.makeText(this, "当前在高架上", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在高架上");
        } else if (status.getmElevatedRoadStatusFlag() == 2) {

            Toast.makeText(this, "当前在高架下", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在高架下");
        }
        if (status.getmParallelRoadStatusFlag() == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();

            Log.d("wlx", "当前在主路");
        } else if (status.getmParallelRoadStatusFlag() == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在辅路");
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    //实现 AMapNaviListener 必须重写的方法
    //如果不想实现某个方法，方法体留空即可


    //AMapNavi定位回调信息
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }
    //AMapNaviView返回按钮回调

    @Override
    public boolean onNaviBackClick() {
        return false;
    }
    //导航取消回调

    @Override
    public void onNaviCancel() {
        // Finishes without setResult, so the caller receives no new_status, unlike the slide and
        // cancel paths.
        finish();
    }
    //AMapNaviView地图模式回调

    @Override
    public void onNaviMapMode(int i) {

    }
    //AMapNaviView视图模式回调

    @Override
    public void onNaviViewShowMode(int i) {

    }
    //AMapNaviView更多按钮回调

    @Override
    public void onNaviSetting() {

    }
    //AMapNaviView转弯视图回调

    @Override
    public void onNaviTurnClick() {

    }
    //AMapNaviView下一个道路显示视图回调

    @Override
    public void onNextRoadClick() {

    }
    //AMapNaviView扫描按钮回调

    @Override
    public void onScanViewButtonClick() {

    }
    //AMapNaviView锁地图回调

    @Override
    public void onLockMap(boolean b) {

    }
    //设施信息回调

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }
    //已到途经点回调

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewLoaded() {

        // Only logs; no setup depends on the view having loaded.
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }
}
