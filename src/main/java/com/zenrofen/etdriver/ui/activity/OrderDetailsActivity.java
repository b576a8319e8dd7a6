package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.OrderData;
import com.zenrofen.etdriver.network.bean.SafePhoneBean;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zenrofen.etdriver.utils.TimeUtils;
import com.zenrofen.etdriver.utils.map.DrivingRouteOverlay;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import okhttp3.MultipartBody;

/**
 * Shows one order on a map with start and end markers and a driving route. It also lets the driver
 * call or message the passenger. The order number arrives as the "order_sn" intent extra.
 */
public class OrderDetailsActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.mapView)
    MapView mMapView;
    AMap aMap = null;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_distance)
    TextView distanceTv;
    @BindView(R.id.tv_end_address)
    TextView endAddressTv;
    @BindView(R.id.tv_start_address)
    TextView startAddressTv;
    @BindView(R.id.tv_user_phone)
    TextView userPhoneTv;
    private String start_address;
    private String end_address;
    private double start_lat;
    private double start_lng;
    private double end_lat;
    private double end_lng;
    private String order_sn;
    private int user_id;
    private String phone;
    private IBaseApi iBaseApi;
    private RouteSearch mRouteSearch;
    private String car_phone;
    private String private_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // The MapView must receive onCreate with the saved state before getMap() is used.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // This is only the initial zoom; initMapMarker() later animates the camera to fit both
        // points.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        // A negative bottom margin moves the map logo lower than its default position.
        aMap.getUiSettings().setLogoBottomMargin(-100);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // If RouteSearch cannot be created, mRouteSearch stays null and searchRouteResult() sends
        // no query. The markers are still drawn.
        try {
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // This value is used only for the first request; setDetails() replaces it with the order
        // number from the server.
        order_sn = getIntent().getStringExtra("order_sn");
        // The driver's own phone, sent together with the passenger's when a private number is
        // requested.
        car_phone = SharedPreferencesHelp.getInstance(this).getUser().getPhone();
        getDetails();
    }

    private void getDetails() {
        addObserver(iBaseApi.orderInfo(order_sn), new NetworkObserver<ApiResult<OrderData>>(false) {
            @Override
            public void onSuccess(ApiResult<OrderData> orderDataApiResult) {
                setDetails(orderDataApiResult.getData());
            }
        });
    }

    /**
     * Stores the order fields before calling initMapMarker(), because that method reads the
     * coordinates and addresses.
     */
    private void setDetails(OrderData orderData) {
        start_address = orderData.getStart_address();//起始位置
        end_address = orderData.getEnd_address();//终点位置
        start_lat = orderData.getStart_lat();
        start_lng = orderData.getStart_lng();
        end_lat = orderData.getEnd_lat();
        end_lng = orderData.getEnd_lng();
        order_sn = orderData.getOrder_sn();
        user_id = orderData.getUser_id();
        phone = orderData.getPhone();
        private_number = orderData.getPrivate_number();
        initMapMarker();
        priceTv.setText(orderData.getExpect_driver_price() + "元");
        // Trip types 1 and 2 choose the title prefix; any other type leaves the title as it is.
        if (orderData.getTrip_type() == 1) {
            titleTv.setText("普通快车订单" + " " + TimeUtils.timeToHour(orderData.getCreate_time()));
        } else if (orderData.getTrip_type() == 2) {
            titleTv.setText("守护模式订单" + " " + TimeUtils.timeToHour(orderData.getCreate_time()));
        }
        // Only 11-digit numbers are shown, and only their last four digits: "12345678901" becomes
        // "8901".
        if (orderData.getPhone() != null && orderData.getPhone().length() == 11) {
            userPhoneTv.setText("尾号" + orderData.getPhone().substring(7));
        }
        distanceTv.setText("预计行驶" + orderData.getExpect_distance() / 1000 + "公里  约" + orderData.getExpect_duration() / 60 + "分钟");
        startAddressTv.setText(start_address);
        endAddressTv.setText(end_address);
    }

    /**
     * Calling reuses a non-empty private_number. Otherwise it asks bindPhone for one using the
     * passenger and driver phones, stores it, and then opens the dialer. ACTION_DIAL only fills in
     * the dialer; the user still places the call.
     */
    @OnClick({R.id.tv_call_user, R.id.tv_send_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call_user:
                if (private_number.isEmpty()) {
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    builder.addFormDataPart("user_phone", phone);
                    builder.addFormDataPart("driver_phone", car_phone);
                    addObserver(iBaseApi.bindPhone(builder.build()), new NetworkObserver<ApiResult<SafePhoneBean>>() {
                        @Override
                        public void onSuccess(ApiResult<SafePhoneBean> safePhoneBean) {
                            // Stored so that later taps skip the bind request.
                            private_number = safePhoneBean.getData().getPriver_number();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + safePhoneBean.getData().getPriver_number());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + private_number);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.tv_send_msg:
                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                // The passenger's chat id is "u" plus user_id, so user_id 42 gives "u42". Before
                // the details are in there is no passenger yet; as on the screen, only an 11-digit
                // phone gives its last four digits for the title.
                if (phone == null) {
                    break;
                }
                String targetId = "u" + user_id;
                String title = phone.length() == 11 ? "尾号" + phone.substring(7) : "尾号xxxx";
                RongIM.getInstance().startConversation(OrderDetailsActivity.this, type,
                        targetId, title);
                break;
        }

    }

    //初始化地图上的标记点
    private void initMapMarker() {
        // Clears earlier markers and overlays so that a repeated call does not stack them.
        aMap.clear();
        LatLng start_latLng = new LatLng(start_lat, start_lng);
        LatLng end_latLng = new LatLng(end_lat, end_lng);
        addMarker(start_latLng, start_address, R.mipmap.ic_start_pos);
        addMarker(end_latLng, end_address, R.mipmap.ic_end_pos);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(start_latLng);
        builder.include(end_latLng);
        LatLngBounds build = builder.build();
        // Fits both points with 200 pixels of padding before the route arrives.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(build, 200));
        searchRouteResult();
    }

    /**
     * 自定义Marker图标
     */
    private void addMarker(LatLng latLng, String address, int resId) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);// 设置Marker不可拖动
        // The icon is rendered from an inflated view holding the address and pin image, so the
        // address text appears on the map itself.
        markerOption.icon(BitmapDescriptorFactory.fromView(getInfoWindow(address, resId)));
        // 将Marker设置为贴地显示，可以双指下拉看效果
        markerOption.setFlat(true);
        aMap.addMarker(markerOption);
    }


    public View getInfoWindow(String address, int resId) {
        View view = View.inflate(OrderDetailsActivity.this, R.layout.view_infowindow, null);
        TextView tv_address = view.findViewById(R.id.tv_address);
        ImageView imageView = view.findViewById(R.id.image_view);
        tv_address.setText(address);
        imageView.setImageResource(resId);
        return view;
    }

    public void searchRouteResult() {
        showLoading();
        LatLonPoint mStartPoint = new LatLonPoint(start_lat, start_lng);
        LatLonPoint mEndPoint = new LatLonPoint(end_lat, end_lng);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        if (mRouteSearch != null) {
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Loading is hidden for every result code; non-success codes show nothing else.
        hideLoading();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            OrderDetailsActivity.this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Refits the camera to the whole route, replacing the fit to the two endpoints
                    // done in initMapMarker().
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    showToast("暂无规划路径");
                }
            } else {
                showToast("暂无规划路径");
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

}
