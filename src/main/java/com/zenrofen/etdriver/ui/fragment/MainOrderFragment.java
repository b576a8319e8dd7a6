/*
 * Runs a driver's order screen. A timer polls the server every two seconds: it asks for the open
 * order's details while the details panel shows, and for the pending order list otherwise. A bound
 * WebSocket service sends this driver's position out and brings server pushes back as local
 * broadcasts. getList picks the head of the list, and setDetails applies each details reply,
 * switching panels, map markers, route and clocks by the order's status. Driver actions post form
 * requests, then send a matching WebSocket event and move the screen on. Polling, pushes and
 * clicks share order_sn, order_sn_cancel, status and the isAddRoute flags, and report to the host
 * through OnMainOrderListener.
 */
package com.zenrofen.etdriver.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.PopTip;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.DriverStartPointBean;
import com.zenrofen.etdriver.network.bean.EventCancelOrderBean;
import com.zenrofen.etdriver.network.bean.OrderBean;
import com.zenrofen.etdriver.network.bean.OrderData;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.BaseFragment;
import com.zenrofen.etdriver.ui.activity.GpsNaviActivity;
import com.zenrofen.etdriver.ui.view.CancelOrderDialog;
import com.zenrofen.etdriver.ui.view.GetOrderDialog;
import com.zenrofen.etdriver.ui.view.TipsDialog;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zenrofen.etdriver.utils.SlideRightViewDragHelper;
import com.zenrofen.etdriver.utils.TimeUtils;
import com.zenrofen.etdriver.utils.map.DrivingRouteOverlay;
import com.zenrofen.etdriver.utils.websoket.JWebSocketClient;
import com.zenrofen.etdriver.utils.websoket.JWebSocketClientService;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives fixes from mLocationClient through onLocationChanged and drive route results from
 * mRouteSearch through onDriveRouteSearched; only the drive callback does work, and the ride, walk
 * and bus callbacks stay empty.
 */
public class MainOrderFragment extends BaseFragment implements AMapLocationListener, RouteSearch.OnRouteSearchListener {

    /**
     * Built and started in initLocation, then stopped and destroyed in unBindService during
     * onDestroy; it stays null when its constructor throws, because that exception is only
     * printed.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Page sent by getList. Every caller in this class sets it to 1 first, and a page-1 reply
     * clears orderBeans, so the list holds only the newest reply.
     */
    private int page = 1;

    /**
     * These views are bound by ButterKnife.bind in onCreateView and may be touched only after that
     * call, which is why the poll timer is started at the end of onCreateView.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_distance)
    TextView distanceTv;
    @BindView(R.id.tv_start_address)
    TextView startAddressTv;
    @BindView(R.id.tv_end_address)
    TextView endAddressTv;
    @BindView(R.id.tv_order_sn)
    TextView orderSnTv;
    @BindView(R.id.tv_title2)
    TextView titleTv2;
    @BindView(R.id.tv_price2)
    TextView priceTv2;
    @BindView(R.id.tv_start_address2)
    TextView startAddressTv2;
    @BindView(R.id.tv_end_address2)
    TextView endAddressTv2;
    /**
     * setDetails shows newOrderLl and starts the countdown for a status-1 offer, and shows
     * orderMsgRl with bottomLl2 once the order is taken.
     */
    @BindView(R.id.rl_order_msg)
    RelativeLayout orderMsgRl;
    @BindView(R.id.ll_new_order)
    LinearLayout newOrderLl;
    @BindView(R.id.tv_end_time)
    TextView endTimeTv;
    @BindView(R.id.ll_bottom2)
    LinearLayout bottomLl2;
    @BindView(R.id.tv_keep_time)
    TextView keepTimeTv;
    @BindView(R.id.tv_user_phone)
    TextView userPhoneTv;
    @BindView(R.id.ll_init_page)
    LinearLayout initPageLl;
    /**
     * Its visibility doubles as state: the poll reads it to choose details or list,
     * isDetailsVisible reports it to the host, and a CANCEL_CALL_CAR push closes the card only
     * while it shows.
     */
    @BindView(R.id.rl_details)
    RelativeLayout detailsRl;
    @BindView(R.id.tv_msg_num)
    TextView msgNumTv;
    /**
     * Releasing dragHelperPay always runs payConfirm, while releasing dragHelper runs getOnCar
     * only when status is 8; both move slideBgRl to the released bounds.
     */
    @BindView(R.id.slide_view_drag_helper_pay)
    SlideRightViewDragHelper dragHelperPay;
    @BindView(R.id.rl_slide_view)
    RelativeLayout slideBgRl;
    @BindView(R.id.slide_view_drag_helper)
    SlideRightViewDragHelper dragHelper;
    @BindView(R.id.rl_pay)
    RelativeLayout payLayout;
    @BindView(R.id.pay_tv_order_sn)
    TextView payOrderSn;
    @BindView(R.id.tv_price_comment)
    TextView commentPriceTv;
    @BindView(R.id.edit_road_price)
    EditText roadPriceEdit;
    @BindView(R.id.edit_park_fee)
    EditText parkFeeEdit;
    @BindView(R.id.edit_clean_fee)
    EditText clearFeeEdit;
    @BindView(R.id.tv_start_distance)
    TextView startDistanceTv2;
    @BindView(R.id.tv_distance2)
    TextView distanceTv2;
    @BindView(R.id.iv_search_order)
    ImageView searchOrderIv;
    @BindView(R.id.card_cancel_order)
    CardView cancelOrderCard;
    @BindView(R.id.tv_comment_phone)
    TextView commentPhoneTv;
    @BindView(R.id.rl_comment)
    RelativeLayout commentRl;
    @BindView(R.id.tv_confirm_order)
    TextView dragHelperText;

    /**
     * Copied from each applied details reply in setDetails; click handlers, route searches and map
     * markers read these copies rather than the reply itself.
     */
    private String start_address;//起点
    private String end_address;//终点
    private String phone;//电话
    private int user_id;
    private double start_lat;//起点纬度
    private double start_lng;//起点经度
    private double end_lat;
    private double end_lng;
    /**
     * Set from the reply's arrival_start_time times 1000, so a value of 100 becomes 100000, or to
     * the current time in arrivedPoint; each waiting-clock tick measures elapsed time from it.
     */
    private long await_time;//等待起点时间,毫秒
    private int car_business;

    AMap aMap = null;
    /**
     * Dialled by the call-user button; it stays empty until a details reply has been applied.
     */
    private String private_number = "";//用户联系电话
    private boolean showDriverStartPoint = true;//显示司机距离起点多少公里

    private WebSocketReceiver webSocketReceiver;

    /**
     * Filled by getList replies; only its first element is read, and a PENDING_ORDER push empties
     * it.
     */
    private List<OrderBean> orderBeans = new ArrayList<>();
    /**
     * Non-null while the lost-order dialog is open, which keeps onRobOrderFailDialog from opening
     * a second one; the dialog's confirm sets it back to null.
     */
    private CancelOrderDialog mRobOrderFailDialog;

    private OnMainOrderListener mListener;
    /**
     * Static copies set in onServiceConnected. Every send in this class checks jWebSClientService
     * for null first, so events raised before the service binds are not sent.
     */
    public static JWebSocketClient client;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    public static JWebSocketClientService jWebSClientService;

    /**
     * Started in onPollingStatus and cancelled in onDestroy, so no further polls are scheduled
     * once the fragment is destroyed.
     */
    private Timer pollingTimer;

    /**
     * Factory with an empty argument Bundle; nothing in this class reads the arguments.
     */
    public static MainOrderFragment newInstance() {
        Bundle args = new Bundle();
        MainOrderFragment fragment = new MainOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each time the fragment resumes, this reloads page 1 of the list with the loading indicator
     * and refreshes the unread chat badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getList(true);
        getUnReadMsgCount();
    }

    /**
     * The order of steps matters. Views are bound before any use, and iBaseApi is created before
     * the first request. MapView.onCreate runs before getMap, and aMap exists before initLocation
     * styles it. Polling starts last, because its first tick runs at once and touches views, the
     * API and mListener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_order, container, false);
        ButterKnife.bind(this, view);
        iBaseApi = initApi(IBaseApi.class);
        // The stored user's id serves until the userData request returns.
        driver_id = SharedPreferencesHelp.getInstance(getContext()).getUser().getId();
        getDriverData();
        // Speech engine used for the new-order, arrival, pickup and destination announcements; its
        // init status is ignored, and it is shut down in onDestroy.
        tts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // If the RouteSearch constructor throws, mRouteSearch stays null and searchRouteResult
        // skips the query.
        try {
            mRouteSearch = new RouteSearch(getContext());
            mRouteSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        initLocation();
        initService();

        dragHelper.setTouchable(true);
        dragHelper.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased(final int left, final int top, final int right, final int bottom) {
                // Only at status 8 does the pickup slider post the boarding request; at any other
                // status the release only moves the background.
                if (status == 8)
                    getOnCar();
                slideBgRl.layout(left, top, right, bottom);
            }
        });
        dragHelperPay.setTouchable(true);
        dragHelperPay.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased(final int left, final int top, final int right, final int bottom) {
                // payConfirm runs on every release, with whatever the three fee fields hold at
                // that moment.
                payConfirm();
                slideBgRl.layout(left, top, right, bottom);
            }
        });
        onPollingStatus();
        // Glide plays the animated search image in searchOrderIv, which initPage and getDetails
        // show or hide.
        Glide.with(this).load(R.mipmap.gif_search_order).into(searchOrderIv);
        return view;
    }

    /**
     * Starts as the stored user's id and is replaced by the userData reply; getList and setDetails
     * compare it with the cancel and reject lists, and with the order's driver id.
     */
    private int driver_id;

    /**
     * On success replaces driver_id with the id the server returns for this user; until then the
     * stored id is used.
     */
    private void getDriverData() {
        addObserver(iBaseApi.userData(), new NetworkObserver<ApiResult<UserBean>>() {
            @Override
            public void onSuccess(ApiResult<UserBean> bean) {
                driver_id = bean.getData().getId();
            }
        });
    }


    /**
     * Asks the Rong IM client for the total unread count. Zero hides the badge, any other count is
     * shown, and an error leaves the badge as it was.
     */
    private void getUnReadMsgCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer == 0) {
                    msgNumTv.setText("0");
                    msgNumTv.setVisibility(View.GONE);
                } else {
                    msgNumTv.setVisibility(View.VISIBLE);
                    msgNumTv.setText(integer.toString());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Public switch for the host: 0 shows only initPageLl, 1 shows the search animation, and 2
     * shows the animation and the details panel; any other value changes nothing.
     */
    public void initPage(int status) {
        if (status == 0) {
            initPageLl.setVisibility(View.VISIBLE);
            searchOrderIv.setVisibility(View.GONE);
            detailsRl.setVisibility(View.GONE);
        } else if (status == 1) {
            initPageLl.setVisibility(View.GONE);
            searchOrderIv.setVisibility(View.VISIBLE);
            detailsRl.setVisibility(View.GONE);
        } else if (status == 2) {
            initPageLl.setVisibility(View.GONE);
            searchOrderIv.setVisibility(View.VISIBLE);
            detailsRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The TimerTask runs on the timer's thread every 2000 ms from the start, so each tick is
     * handed to the UI thread before views are read. While the details panel shows, the tick
     * refreshes that order quietly without the refresh flag; otherwise it reloads page 1 without
     * the loading indicator and calls mListener.refresh.
     */
    private void onPollingStatus() {
        pollingTimer = new Timer();
        pollingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (detailsRl.getVisibility() == View.VISIBLE) {
                            getDetails(order_sn, false);
                        } else {
                            page = 1;
                            getList(false);
                            mListener.refresh();
                        }
                    }
                });
            }
        }, 0, 2000);

    }

    /**
     * The service is started before it is bound, so it runs apart from this binding; the receiver
     * is registered last to take the service-callback broadcasts that WebSocketReceiver parses.
     */
    private void initService() {
        startJWebSClientService();
        bindService();
        doRegisterReceiver();
    }

    /**
     * Besides releasing the receiver and the binding, this also stops and destroys the location
     * client; it is called only from onDestroy.
     */
    private void unBindService() {
        getActivity().unregisterReceiver(webSocketReceiver);
        getActivity().unbindService(serviceConnection);
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * Casts the binder to the service's binder, then copies the service and its client into the
     * static fields; a disconnect only logs, so both fields keep their last values.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "服务与活动成功断开");
        }
    };

    private void startJWebSClientService() {
        Intent intent = new Intent(getContext(), JWebSocketClientService.class);
        getActivity().startService(intent);
    }

    private void bindService() {
        Intent bindIntent = new Intent(getContext(), JWebSocketClientService.class);
        getActivity().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Registered as not exported, so only broadcasts from this app reach the receiver; the action
     * string must match the one the service sends.
     */
    private void doRegisterReceiver() {
        webSocketReceiver = new WebSocketReceiver();
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        ContextCompat.registerReceiver(getActivity(), webSocketReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Requests with the fixed arguments 2, 0 and 3, the current page and the last known position,
     * and shows the loading indicator only when asked. After the cancel and reject checks, the
     * head order opens only when it differs from order_sn_cancel.
     */
    private void getList(boolean showLoading) {
        addObserver(iBaseApi.orderList(2, 0, 3, page, latitude, longitude), new NetworkObserver<ApiResult<List<OrderBean>>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<List<OrderBean>> bean) {
                if (page == 1)
                    orderBeans.clear();
                orderBeans.addAll(bean.getData());
                if (orderBeans.size() > 0) {
                    // Only the first order in the list is checked. If this driver is in its cancel
                    // or reject list, its number is remembered as skipped and nothing opens.
                    for (int i = 0; i < orderBeans.get(0).getDriver_cancel_orders().size(); i++) {
                        if (orderBeans.get(0).getDriver_cancel_orders().get(i) == driver_id) {
                            order_sn_cancel = orderBeans.get(0).getOrder_sn();
                            return;
                        }
                    }
                    for (int i = 0; i < orderBeans.get(0).getDriver_reject_orders().size(); i++) {
                        if (orderBeans.get(0).getDriver_reject_orders().get(i) == driver_id) {
                            order_sn_cancel = orderBeans.get(0).getOrder_sn();
                            return;
                        }
                    }
                    // Example: with head order A, this driver in neither list and order_sn_cancel
                    // empty, order_sn becomes A, the panel shows and details are fetched with
                    // refresh true. Once A is rejected, order_sn_cancel is A and later polls leave
                    // the screen alone.
                    if (!order_sn_cancel.equals(orderBeans.get(0).getOrder_sn())) {
                        order_sn = orderBeans.get(0).getOrder_sn();
                        detailsRl.setVisibility(View.VISIBLE);
                        getDetails(order_sn, true);
                    }
                }
            }
        });
    }

    /**
     * Shown after a successful accept; the phone choice posts is_car "2" and the car choice posts
     * "1".
     */
    private void showGetOrderDialog() {
        GetOrderDialog dialog = new GetOrderDialog();
        dialog.create(getContext()).show();
        dialog.setListener(new GetOrderDialog.GetOrderDialogListener() {
            @Override
            public void onPhoneNavi() {
                selectNaviMethod("2");
            }

            @Override
            public void onCarNavi() {
                selectNaviMethod("1");
            }
        });
    }

    /**
     * On success the phone choice tells the host false and opens navigation with status 1, while
     * the car choice only tells the host true and opens nothing.
     */
    private void selectNaviMethod(String method) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("order_sn", order_sn)
                .addFormDataPart("is_car", method);
        addObserver(iBaseApi.selectNaviMethod(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult bean) {
                if (TextUtils.equals(method, "2")) {
                    mListener.selectCanOrPhoneNavi(false);
                    startNavi(1);
                } else
                    mListener.selectCanOrPhoneNavi(true);
            }
        });
    }

    /**
     * Keeps repeated poll replies from opening a second navigation screen; onActivityResult clears
     * it only when the result carries data.
     */
    private boolean isStartNavi;

    /**
     * Passes the last fix as start and gpsLat and gpsLng as end, so callers set those first:
     * toGetOrder sets the pickup and getOnCar the destination. onActivityResult matches the result
     * by request code 1024, and titleTv is the shared "title" element of the transition.
     */
    private void startNavi(int status) {
        if (isStartNavi)
            return;
        isStartNavi = true;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), titleTv, "title");
        Intent intent = new Intent(getContext(), GpsNaviActivity.class);
        intent.putExtra("start_lat", latitude);
        intent.putExtra("start_lng", longitude);
        intent.putExtra("end_lat", gpsLat);
        intent.putExtra("end_lng", gpsLng);
        intent.putExtra("status", status);
        intent.putExtra("order_sn", order_sn);
        ActivityCompat.startActivityForResult(getActivity(), intent, 1024, options.toBundle());
    }

    /**
     * Reads new_status, which is 4 when the extra is missing. 4 calls arrivedPoint, 6 calls
     * arrived, and any other value hides the slider and stops the offer countdown. For example, a
     * result without the extra runs arrivedPoint.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && data != null) {
            int newStatus = data.getIntExtra("new_status", 4);
            if (newStatus == 4) {
                dragHelper.setVisibility(View.VISIBLE);
                arrivedPoint();
            } else if (newStatus == 6) {
                dragHelper.setVisibility(View.VISIBLE);
                arrived();
            } else {
                dragHelper.setVisibility(View.GONE);
                resetHandleOrderTime();
            }
            isStartNavi = false;
        }
    }

    /**
     * Cancels the offer countdown and clears isStartTimer so the next startTimer can run; with no
     * timer running it only resets the two fields.
     */
    private void resetHandleOrderTime() {
        isStartTimer = false;
        timerSecond = 60;
        if (handleOrderTimer != null) {
            handleOrderTimer.cancel();
            handleOrderTimer = null;
        }
    }

    /**
     * Stops the waiting clock the same way; clearing isStartAwaitTripTime lets startAwaitTripTime
     * schedule a new timer.
     */
    private void resetAwaitTripTime() {
        isStartAwaitTripTime = false;
        if (awaitTripTimer != null) {
            awaitTripTimer.cancel();
            awaitTripTimer = null;
        }
    }

    private boolean isFirst = true;

    /**
     * Drops fixes with latitude 0 and fixes equal to the last one, so each change sends one
     * update. A new fix updates the shared Constant values and sends DRIVER_POSITION, and also
     * DRIVER_POSITION_USER with order_sn while an order is taken; it is then uploaded when isFirst
     * holds.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getLatitude() == 0) {
            return;
        }
        if (latitude == aMapLocation.getLatitude() && longitude == aMapLocation.getLongitude()) {
            return;
        }
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        Constant.cityCode = aMapLocation.getCityCode();
        Constant.location = aMapLocation.getDescription();
        Constant.lat = latitude;
        Constant.lng = longitude;
        if (jWebSClientService != null) {
            // Example: longitude 116.4 and latitude 39.9 give
            // {"event":"DRIVER_POSITION","data":{"lng":"116.4","lat":"39.9"}}, with both numbers
            // sent as strings.
            String msg = "{\"event\":\"DRIVER_POSITION\",\"data\":{\"lng\":\"" + longitude + "\",\"lat\":\"" + latitude + "\"}}";
            jWebSClientService.sendMsg(msg);
            Log.d(TAG, "onLocationChanged222: 更新了位置");
            if (isGetOrder) {
                msg = "{\"event\":\"DRIVER_POSITION_USER\",\"data\":{\"order_sn\":\"" + order_sn + "\",\"lng\":\"" + longitude + "\",\"lat\":\"" + latitude + "\"}}";
                jWebSClientService.sendMsg(msg);
            }
        }
        if (isFirst) {
            uploadLatLng();
        }
    }

    /**
     * Posts the position as form strings without the loading indicator; the reply is only logged.
     */
    private void uploadLatLng() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("lat", latitude + "");
        builder.addFormDataPart("lng", longitude + "");
        addObserver(iBaseApi.latlng(builder.build()), new NetworkObserver<ApiResult>(false) {
            @Override
            public void onSuccess(ApiResult bean) {
                Log.e(TAG, "onSuccess: ");
            }
        });
    }

    /**
     * Styles the map's own location dot with type 5, a 15000 ms interval, a custom icon and a
     * transparent accuracy circle. It then separately starts mLocationClient, whose fixes reach
     * onLocationChanged. A creation error is printed and leaves mLocationClient null.
     */
    private void initLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(15000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_map));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
        // A negative bottom margin moves the map logo down past the view's bottom edge.
        aMap.getUiSettings().setLogoBottomMargin(-100);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        try {
            mLocationClient = new AMapLocationClient(getContext());
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDetailsVisible() {
        if (detailsRl.getVisibility() == View.VISIBLE)
            return true;
        else
            return false;
    }

    public boolean isGetOrder() {
        return isGetOrder;
    }

    /**
     * Called by the host to close the card without calling backHome, unlike detailsBack; the route
     * flags are cleared so the next order redraws its markers and route.
     */
    public void onKeyDown() {
        isAddMarker = false;
        isAddRoute1 = false;
        isAddRoute2 = false;
        isAddRoute3 = false;
        detailsRl.setVisibility(View.GONE);
        bottomLl2.setVisibility(View.GONE);
    }

    /**
     * While an order is taken, the back button only shows a notice; otherwise it tells the host,
     * hides the card and clears the route flags.
     */
    @OnClick(R.id.rl_back_details)
    public void detailsBack() {
        if (isGetOrder)
            showToast("订单进行中");
        else {
            mListener.backHome();
            detailsRl.setVisibility(View.GONE);
            isAddMarker = false;
            isAddRoute1 = false;
            isAddRoute2 = false;
            isAddRoute3 = false;
            bottomLl2.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_send_msg, R.id.ll_call_user, R.id.ll_cancel_order, R.id.ll_call_police})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The chat target is "u" plus the passenger's user id. The title keeps the phone from
            // index 7, so an 11-character number gives its last four characters; phone must
            // already be filled by a details reply.
            case R.id.ll_send_msg:
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                String targetId = "u" + user_id;// 设置私聊会话，该会话聊天窗口只有一人
                String title = "尾号" + phone.substring(7);// 聊天的标题。会显示在聊天页面的标题栏中，用于显示会话名称
                RongIM.getInstance().startConversation(getContext(), conversationType, targetId, title);
                break;
            case R.id.ll_cancel_order:
                showCancelDialog();
                break;
            case R.id.ll_call_user:
                // ACTION_DIAL only opens the dialer with the number filled in; the driver still
                // places the call.
                intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + private_number);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.ll_call_police:
                intent = new Intent(Intent.ACTION_DIAL);
                data = Uri.parse("tel:" + "110");
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Created in onCreateView from initApi before any request is made.
     */
    private IBaseApi iBaseApi;

    /**
     * On success this marks the order taken and sends DRIVER_ACCEPT_ORDER and the first
     * DRIVER_POSITION_USER. It then refreshes details quietly and points navigation at the pickup
     * before showing the choice dialog, so a phone choice navigates there.
     */
    private void toGetOrder(final String order_sn) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("order_sn", order_sn)
                .addFormDataPart("driver_id", driver_id + "");
        addObserver(iBaseApi.getOrder(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult bean) {
                isGetOrder = true;
                if (jWebSClientService != null) {
                    String msg = "{\"event\":\"DRIVER_ACCEPT_ORDER\",\"data\":{\"order_sn\":\"" + order_sn + "\"}}";
                    jWebSClientService.sendMsg(msg);
                    msg = "{\"event\":\"DRIVER_POSITION_USER\",\"data\":{\"order_sn\":\"" + order_sn + "\",\"lng\":\"" + longitude + "\",\"lat\":\"" + latitude + "\"}}";
                    jWebSClientService.sendMsg(msg);
                }
                getDetails(order_sn, false);
                gpsLat = start_lat;
                gpsLng = start_lng;
                showGetOrderDialog();
            }
        });
    }

    /**
     * showCancelDialog passes true and the five-minute cancel passes false. On success the order
     * is marked not taken, DRIVER_CANCEL_CALL_CAR is sent and the screen is reset.
     */
    private void toCancelOrder(final String order_sn, boolean isHasDuty) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("order_sn", order_sn);
        if (isHasDuty) {
            builder.addFormDataPart("cancel_type", "1");//取消订单类型，0=无责取消，1=有责取消
        } else {
            builder.addFormDataPart("cancel_type", "0");
        }
        addObserver(iBaseApi.orderCancel(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult bean) {
                isGetOrder = false;
                if (jWebSClientService != null) {
                    String msg = "{\"event\":\"DRIVER_CANCEL_CALL_CAR\",\"data\":{\"order_sn\":\"" + order_sn + "\"}}";
                    jWebSClientService.sendMsg(msg);
                }
                cancelOrderLogic();
            }
        });
    }

    /**
     * Records order_sn as cancelled, so list polls and details replies skip it. It resets panels,
     * route flags and the waiting clock, and sets status to 0 so the next reply with a nonzero
     * status is applied. It then reloads page 1.
     */
    private void cancelOrderLogic() {
        order_sn_cancel = order_sn;
        mListener.backHome();
        detailsRl.setVisibility(View.GONE);
        isAddMarker = false;
        isAddRoute1 = false;
        isAddRoute2 = false;
        isAddRoute3 = false;
        bottomLl2.setVisibility(View.GONE);
        dragHelper.setVisibility(View.GONE);
        cancelOrderCard.setVisibility(View.GONE);
        resetAwaitTripTime();
        mListener.selectCanOrPhoneNavi(true);
        status = 0;
        page = 1;
        getList(true);
    }


    /**
     * Confirming cancels the current order with cancel_type 1.
     */
    private void showCancelDialog() {
        CancelOrderDialog dialog = new CancelOrderDialog();
        dialog.create(getContext(), 4).show();
        dialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                toCancelOrder(order_sn, true);
            }
        });
    }

    /**
     * Holds one number, the last order rejected or cancelled here, and is compared in getList,
     * setDetails, CALL_A_CAR and CANCEL_CALL_CAR. A newer value replaces the older one, so only
     * the latest order is skipped.
     */
    private String order_sn_cancel = "";

    /**
     * Clearing order_sn makes getDetails return at once, and hiding the panel turns the next poll
     * back to the list.
     */
    private void onRobOrderFailDialog() {
        // The dialog is set back to null when the driver closes it. So the reset below runs
        // once per lost order, however often polling reports it.
        if (mRobOrderFailDialog == null) {
            mRobOrderFailDialog = new CancelOrderDialog();
            mRobOrderFailDialog.create(getContext(), 3).show();
            mRobOrderFailDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
                @Override
                public void confirm() {
                    mRobOrderFailDialog = null;
                }
            });
            resetHandleOrderTime();
            status = 0;
            order_sn = "";
            mListener.backHome();
            detailsRl.setVisibility(View.GONE);
            bottomLl2.setVisibility(View.GONE);
            isAddMarker = false;
            isAddRoute1 = false;
            isAddRoute2 = false;
            isAddRoute3 = false;
        }
    }

    /**
     * Last fix from onLocationChanged, 0 until the first one; it is sent with list requests, used
     * as the start of routes and passed to navigation.
     */
    private double latitude;
    private double longitude;
    /**
     * Navigation target read by startNavi, set to the pickup or the destination before each call.
     */
    private double gpsLat;
    private double gpsLng;

    /**
     * An empty order_sn means no open order, so nothing is requested. refresh is true only for an
     * order opened from the list: the host is told, and the search and start panels hide.
     */
    private void getDetails(String order_sn, final boolean refresh) {
        if (order_sn.isEmpty()) {
            return;
        }
        addObserver(iBaseApi.orderInfo(order_sn), new NetworkObserver<ApiResult<OrderData>>(false) {
            @Override
            public void onSuccess(ApiResult<OrderData> bean) {
                setDetails(bean.getData());
                if (refresh) {
                    mListener.orderDetails();
                    searchOrderIv.setVisibility(View.GONE);
                    initPageLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Checks run in this order: stale reply, this driver in the cancel list, in the reject list,
     * order taken by another driver, unchanged status. Only after all of them is the reply copied
     * and the screen switched. Example: two polls both return status 1; the first moves status
     * from 0 to 1 and starts the countdown, and the second returns at the equality check.
     */
    private void setDetails(OrderData data) {
        // A late reply for an order no longer on the card (rejected, cancelled or replaced) changes nothing.
        if (!data.getOrder_sn().equals(order_sn) || data.getOrder_sn().equals(order_sn_cancel)) {
            return;
        }
        for (int i = 0; i < data.getDriver_cancel_orders().size(); i++) {
            if (data.getDriver_cancel_orders().get(i) == driver_id) {
                isGetOrder = false;
                cancelOrderLogic();
                PopTip.show("您已取消订单");
                return;
            }
        }
        for (int i = 0; i < data.getDriver_reject_orders().size(); i++) {
            if (data.getDriver_reject_orders().get(i) == driver_id) {
                order_sn_cancel = data.getOrder_sn();
                onRejectOrderLogic();
                return;
            }
        }
        // A status-3 reply naming a different driver opens the lost-order dialog and resets the
        // card.
        if (data.getStatus() == 3 && driver_id != data.getDriver_id()) {
            onRobOrderFailDialog();
            return;
        }
        if (status == data.getStatus()) {
            return;
        }
        status = data.getStatus();
        order_sn = data.getOrder_sn();
        Log.d(TAG, "订单: " + order_sn + " ,status: " + status);
        await_time = data.getArrival_start_time() * 1000L;
        start_address = data.getStart_address();
        end_address = data.getEnd_address();
        start_lat = data.getStart_lat();
        start_lng = data.getStart_lng();
        end_lat = data.getEnd_lat();
        end_lng = data.getEnd_lng();
        user_id = data.getUser_id();
        phone = data.getPhone();
        private_number = data.getPrivate_number();
        // -1 resets through cancelOrderLogic and returns before any text is filled. 1 shows the
        // offer; 3, 4 and 8 draw a route from the current fix to the pickup; 7 and 9 close the
        // order through continueGo; any other status draws a route from the current fix to the
        // destination.
        switch (status) {
            case -1:
                cancelOrderLogic();
                return;
            case 1:
                isGetOrder = false;
                newOrderLl.setVisibility(View.VISIBLE);
                orderMsgRl.setVisibility(View.GONE);
                slideBgRl.setBackgroundColor(getResources().getColor(R.color.orange));
                bottomLl2.setVisibility(View.GONE);
                startTimer();
                // Each isAddRoute flag lets its route be drawn once; reject, cancel, back and
                // continueGo clear them all, so the next order draws again.
                if (!isAddRoute1) {
                    isAddRoute1 = true;
                    initMapMarker();
                    searchRouteResult(start_lat, start_lng, end_lat, end_lng);
                    showDriverStartPoint = true;
                }
                // showDriverStartPoint is set back to true with the route above. So the distance
                // to the pickup is measured once for each offer shown.
                if (showDriverStartPoint) {
                    showDriverStartPoint = false;
                    onMeasureStartPoint();
                }
                break;
            case 3:
            case 4:
            case 8:
                isGetOrder = true;
                if (detailsRl.getVisibility() == View.GONE)
                    detailsRl.setVisibility(View.VISIBLE);
                orderMsgRl.setVisibility(View.VISIBLE);
                newOrderLl.setVisibility(View.GONE);
                bottomLl2.setVisibility(View.VISIBLE);
                if (!isAddRoute2) {
                    isAddRoute2 = true;
                    initMapMarker();
                    searchRouteResult(latitude, longitude, start_lat, start_lng);
                }
                break;
            case 7:
            case 9:
                continueGo();
                break;
            default:
                isGetOrder = true;
                orderMsgRl.setVisibility(View.VISIBLE);
                newOrderLl.setVisibility(View.GONE);
                bottomLl2.setVisibility(View.VISIBLE);
                if (!isAddRoute3) {
                    isAddRoute3 = true;
                    initMapMarker();
                    searchRouteResult(latitude, longitude, end_lat, end_lng);
                }
                break;
        }
        // Text is filled for every applied status except -1. The trip type picks the title, and
        // types other than 1 and 2 leave the old title in place.
        orderSnTv.setText("订单编号：" + data.getOrder_sn());
        priceTv.setText(data.getExpect_driver_price() + "元");
        priceTv2.setText("¥ " + data.getExpect_driver_price() + "元");
        if (data.getTrip_type() == 1) {
            titleTv.setText("普通快车订单 " + TimeUtils.timeToHour(data.getCreate_time()));
            titleTv2.setText("普通快车订单 " + TimeUtils.timeToHour2(data.getCreate_time()));
        } else if (data.getTrip_type() == 2) {
            titleTv.setText("守护模式订单 " + TimeUtils.timeToHour(data.getCreate_time()));
            titleTv2.setText("守护模式订单 " + TimeUtils.timeToHour2(data.getCreate_time()));
        }
        // The tail is shown only for an 11-character phone, whose characters from index 7 are its
        // last four.
        if (data.getPhone() != null && data.getPhone().length() == 11) {
            userPhoneTv.setText("尾号" + data.getPhone().substring(7));
            commentPhoneTv.setText("尾号 " + data.getPhone().substring(7));
        }

        distanceTv.setText("预计行驶" + data.getExpect_distance() / 1000 + "公里  约" + data.getExpect_duration() / 60 + "分钟");
        distanceTv2.setText("预计行驶" + data.getExpect_distance() / 1000 + "公里  约" + data.getExpect_duration() / 60 + "分钟");
        startAddressTv.setText(start_address);
        startAddressTv2.setText(start_address);
        endAddressTv.setText(end_address);
        endAddressTv2.setText(end_address);
        // After each applied status, the order's navigation choice is fetched and its first
        // character parsed as an int. 2 is what selectNaviMethod posts for phone navigation and 1
        // is what it posts for car. status is read when the reply arrives.
        addObserver(iBaseApi.naviType(order_sn), new NetworkObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult bean) {
                int choice = Integer.valueOf(bean.getData().toString().substring(0, 1));
                if (choice == 2) {
                    mListener.selectCanOrPhoneNavi(false);
                    // With phone navigation, status 3 navigates to the pickup and 5 to the
                    // destination; the chain below then sets up the wait at 4, the boarding slider
                    // at 8 or the fare panel at 6.
                    if (status == 3) {
                        gpsLat = start_lat;
                        gpsLng = start_lng;
                        startNavi(3);
                    } else if (status == 5) {
                        gpsLat = end_lat;
                        gpsLng = end_lng;
                        startNavi(5);
                    }
                    if (status == 4) {
                        dragHelper.setVisibility(View.VISIBLE);
                        cancelOrderCard.setVisibility(View.VISIBLE);
                        keepTimeTv.setText("计时5:00");
                        keepTimeTv.setBackgroundColor(getResources().getColor(R.color.orange));
                        isFiveMinutes = false;
                        startAwaitTripTime();
                    } else if (status == 8) {
                        cancelOrderCard.setVisibility(View.GONE);
                        resetAwaitTripTime();
                        dragHelper.setVisibility(View.VISIBLE);
                        dragHelperText.setText("接到乘客");
                        if (!isAddRoute3) {
                            isAddRoute3 = true;
                            initMapMarker();
                            searchRouteResult(latitude, longitude, end_lat, end_lng);
                        }
                    } else if (status == 6) {
                        initArrivedInfo();
                    }
                } else if (choice == 1) {
                    if (status == 3)
                        resetHandleOrderTime();
                    else if (status == 10)
                        continueGo();
                }
            }
        });
    }

    //接单
    @OnClick(R.id.tv_get_order)
    public void getOrder() {
        // Accepting stops the countdown before the request, so it cannot run out while the accept
        // is pending.
        if (timerSecond == 0) {
            showToast("已超过接单时间,请乘客端取消订单");
        } else {
            resetHandleOrderTime();
            toGetOrder(order_sn);
        }
    }

    //不接单
    @OnClick(R.id.tv_get_order_no)
    public void getOrderNo() {
        // The reject request's reply is not awaited: the card closes at once and the reply is
        // ignored.
        addObserver(iBaseApi.rejectOrder(order_sn), new NetworkObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult bean) {
            }
        });
        onRejectOrderLogic();
    }

    /**
     * Records the order as skipped so list polls do not reopen it, then stops the countdown, sets
     * status to 0 and closes the card.
     */
    private void onRejectOrderLogic() {
        resetHandleOrderTime();
        order_sn_cancel = order_sn;
        status = 0;
        mListener.backHome();
        detailsRl.setVisibility(View.GONE);
        isAddMarker = false;
        isAddRoute1 = false;
        isAddRoute2 = false;
        isAddRoute3 = false;
        bottomLl2.setVisibility(View.GONE);
    }

    private boolean isCancelOrder;
    private boolean isGetOrder;
    /**
     * The last order status applied by setDetails, with 0 meaning none; each reply is compared
     * with it, so the screen changes only when the status does.
     */
    private int status;
    private boolean isAddRoute1;//是否添加路线
    private boolean isAddRoute2;//是否添加路线
    private boolean isAddRoute3;//是否添加路线
    private boolean isAddMarker;
    private TextToSpeech tts;
    /**
     * Set back to 60 by resetHandleOrderTime.
     */
    private int timerSecond = 60; //计时器显示秒数

    /**
     * 开始接单倒计时
     */

    private boolean isStartTimer = false;
    /**
     * Runs only while an offer's countdown is active, and is null otherwise.
     */
    private Timer handleOrderTimer;
    /**
     * Created without a Looper, so it runs on the thread that constructs the fragment. The two
     * timers post 1001 for the offer countdown and 1002 for the waiting clock from their own
     * threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // Example: from 60, the immediate first tick shows 59 and the sixtieth tick
                // reaches 0, which resets the countdown to 60 and rejects the offer.
                timerSecond--;
                endTimeTv.setText("" + timerSecond);
                if (timerSecond == 0) {
                    resetHandleOrderTime();
                    onRejectOrderLogic();
                }
            } else if (msg.what == 1002) {
                // Elapsed wait since await_time; while it is not positive the label shows 05:00.
                // From 300000 ms on, the clock stops and the label is set to 无责取消. For example,
                // 301000 ms elapsed meets the check.
                long duTime = System.currentTimeMillis() - await_time;
                if (duTime > 0) {
                    keepTimeTv.setText("计时：" + TimeUtils.timeToMinutes(duTime));
                } else {
                    keepTimeTv.setText("计时：05:00");
                }
                if (duTime >= 5 * 60 * 1000) {
                    isFiveMinutes = true;
                    resetAwaitTripTime();
                    keepTimeTv.setText("无责取消");
                    keepTimeTv.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
            }
        }
    };

    /**
     * Guarded by isStartTimer, so only one countdown runs; the first tick fires with no delay and
     * later ones every second.
     */
    private void startTimer() {
        if (isStartTimer)
            return;
        isStartTimer = true;
        if (timerSecond == -1) {//倒计时已减到-1时归零
            timerSecond = 0;
        }
        handleOrderTimer = new Timer();
        handleOrderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1001;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * 等待起点时间
     */
    private void startAwaitTripTime() {
        // Guarded by isStartAwaitTripTime, so one waiting clock runs; the first tick fires at once
        // and later ones every second.
        if (isStartAwaitTripTime)
            return;
        isStartAwaitTripTime = true;
        awaitTripTimer = new Timer();
        awaitTripTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1002;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    private boolean isFiveMinutes;
    private boolean isStartAwaitTripTime;
    private Timer awaitTripTimer;

    /**
     * 格式化为分:秒
     */
    private String getFormatTime(int time) {
        // Converts seconds to minutes and seconds within the hour: 3725 leaves 125 after the hour
        // is dropped, giving 02:05.
        int min = time % 3600 / 60;
        int sec = time % 60;
        return String.format(Locale.CHINESE, "%02d:%02d", min, sec);
    }

    @OnClick(R.id.tv_keep_time)
    public void cancelOrder() {
        // The click does nothing until five minutes of waiting have passed and isFiveMinutes is
        // set. After that it offers a cancel with cancel_type 0.
        if (isFiveMinutes) {
            TipsDialog tipsDialog = new TipsDialog();
            tipsDialog.create(getContext(), "确定无责取消？", "是", "否", true).show();
            tipsDialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
                @Override
                public void accept() {
                    toCancelOrder(order_sn, false);
                }
            });
        }
    }

    /**
     * aMap.clear first removes every earlier marker and route overlay. The camera then fits the
     * pickup and destination with 500 pixels of padding, and a route drawn later moves it again
     * through zoomToSpan.
     */
    private void initMapMarker() {
        aMap.clear();
        addMarker(new LatLng(start_lat, start_lng), start_address, R.mipmap.ic_start_pos);
        addMarker(new LatLng(end_lat, end_lng), end_address, R.mipmap.ic_end_pos);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(start_lat, start_lng));
        builder.include(new LatLng(end_lat, end_lng));
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 500));
    }

    /**
     * The marker icon is a bitmap of an inflated view, so the address text is drawn into the
     * marker itself; flat markers lie on the map surface.
     */
    private void addMarker(LatLng latLng, String address, int resId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromView(getInfoWindow(address, resId)));
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
    }

    /**
     * Inflates a new view on each call, with no parent, and sets its address text and icon.
     */
    public View getInfoWindow(String address, int resId) {
        View view = View.inflate(getContext(), R.layout.view_infowindow, null);
        TextView mAddressTv = view.findViewById(R.id.tv_address);
        ImageView mImageView = view.findViewById(R.id.image_view);
        mAddressTv.setText(address);
        mImageView.setImageResource(resId);
        return view;
    }

    private RouteSearch mRouteSearch;

    /**
     * Shows the loading indicator, which onDriveRouteSearched hides. The drive query uses mode 0
     * with no waypoints or avoid areas, and its result arrives asynchronously.
     */
    public void searchRouteResult(double start_lat, double start_lng, double end_lat, double end_lng) {
        showLoading();
        LatLonPoint startPoint = new LatLonPoint(start_lat, start_lng);
        LatLonPoint endPoint = new LatLonPoint(end_lat, end_lng);
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery mQuery = new RouteSearch.DriveRouteQuery(mFromAndTo,
                0, null, null, "");
        if (mRouteSearch != null)
            mRouteSearch.calculateDriveRouteAsyn(mQuery);
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        hideLoading();
        // 1000 is the search success code; for any other code only the loading indicator is
        // hidden.
        if (rCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Only the first path is drawn. The new overlay is removed and added, then the
                    // camera zooms to its span.
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(getContext(), aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    showToast("暂无规划路径");
                }
            } else {
                showToast("暂无规划路径");
            }
        }
    }

    /**
     * Required by OnRouteSearchListener; only drive queries are made here.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    /**
     * The order shown on the card; empty means none, which getDetails treats as nothing to fetch.
     */
    private String order_sn = "";

    /**
     * 查询司机距起点的距离
     */
    private void onMeasureStartPoint() {
        // Sends the driver, the pickup and the destination, each as longitude then latitude. The
        // reply's du_distance is divided by 1000 and printed with one decimal, so 2345 shows as
        // 2.3.
        addObserver(iBaseApi.measureStartPoint(String.valueOf(longitude), String.valueOf(latitude),
                String.valueOf(start_lng), String.valueOf(start_lat),
                String.valueOf(end_lng), String.valueOf(end_lat)), new NetworkObserver<ApiResult<DriverStartPointBean>>() {
            @Override
            public void onSuccess(ApiResult<DriverStartPointBean> bean) {
                double du_distance = Double.parseDouble(bean.getData().getDu_distance()) / 1000;
                DecimalFormat df = new DecimalFormat("#.0");
                startDistanceTv2.setText("您距离起点约"+df.format(du_distance) +"km") ;
            }
        });
    }

    /**
     * Called when navigation returns status 4. On success it announces arrival, shows the cancel
     * card, restarts the waiting clock from now and sends DRIVER_STARTING_POINT.
     */
    private void arrivedPoint() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("order_sn", order_sn);
        addObserver(iBaseApi.arrive_riding_point(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult bean) {
                tts.speak("到达乘车点，请等候乘客上车", TextToSpeech.QUEUE_FLUSH, null);
                cancelOrderCard.setVisibility(View.VISIBLE);
                await_time = System.currentTimeMillis();
                keepTimeTv.setText("计时5:00");
                keepTimeTv.setBackgroundColor(getResources().getColor(R.color.orange));
                isFiveMinutes = false;
                isStartAwaitTripTime = false;
                startAwaitTripTime();
                if (jWebSClientService != null) {
                    String msg = "{\"event\":\"DRIVER_STARTING_POINT\",\"data\":{\"order_sn\":\"" + order_sn + "\"}}";
                    jWebSClientService.sendMsg(msg);
                }
            }
        });
    }

    /**
     * Called only from the slider at status 8. On success navigation targets the destination, the
     * waiting clock stops, CONFIRM_GET_ON_THE_CAR is sent and navigation opens with status 5.
     */
    private void getOnCar() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("order_sn", order_sn);
        addObserver(iBaseApi.passengers_on_board(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult bean) {
                tts.speak("接到乘客，现在出发前往目的地", TextToSpeech.QUEUE_FLUSH, null);
                gpsLat = end_lat;
                gpsLng = end_lng;
                resetAwaitTripTime();
                if (jWebSClientService != null) {
                    String msg = "{\"event\":\"CONFIRM_GET_ON_THE_CAR\",\"data\":{\"order_sn\":\"" + order_sn + "\"}}";
                    jWebSClientService.sendMsg(msg);
                }
                startNavi(5);
            }
        });
    }

    /**
     * Called when navigation returns status 6; on success it announces arrival, opens the fare
     * panel and sends ARRIVE.
     */
    private void arrived() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("order_sn", order_sn);
        addObserver(iBaseApi.arrived(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult bean) {
                tts.speak("已到达目的地，请乘客带好随身物品，准备下车", TextToSpeech.QUEUE_FLUSH, null);
                initArrivedInfo();
                if (jWebSClientService != null) {
                    String msg = "{\"event\":\"ARRIVE\",\"data\":{\"order_sn\":\"" + order_sn + "\"}}";
                    jWebSClientService.sendMsg(msg);
                }
            }
        });
    }

    private void initArrivedInfo() {
        payLayout.setVisibility(View.VISIBLE);
        payOrderSn.setText("订单编号：" + order_sn);
    }

    /**
     * The three fees are sent exactly as typed, empty text included, with the road fee as
     * road_price. The reply's payable price fills the comment panel, and INITIATE_PAYMENT is sent
     * after that.
     */
    public void payConfirm() {
        String road_fee = roadPriceEdit.getText().toString();
        String park_fee = parkFeeEdit.getText().toString();
        String clear_fee = clearFeeEdit.getText().toString();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("order_sn", order_sn)
                .addFormDataPart("road_price", road_fee)
                .addFormDataPart("clear_fee", clear_fee)
                .addFormDataPart("park_fee", park_fee);
        addObserver(iBaseApi.payConfirm(builder.build()), new NetworkObserver<ApiResult<OrderBean>>() {
            @Override
            public void onSuccess(ApiResult<OrderBean> bean) {
                commentRl.setVisibility(View.VISIBLE);
                commentPriceTv.setText(bean.getData().getPayable_price() + "元");
                if (jWebSClientService != null) {
                    String msg = "{\"event\":\"INITIATE_PAYMENT\",\"data\":{\"order_sn\":\"" + order_sn + "\"}}";
                    jWebSClientService.sendMsg(msg);
                }
            }
        });

    }

    /**
     * Ends the current order: it clears status, flags and panels and tells the host. It does not
     * reload the list itself; with the details panel hidden, the next poll fetches it.
     */
    @OnClick(R.id.tv_continue)
    public void continueGo() {
        status = 0;
        page = 1;
        isGetOrder = false;
        isAddMarker = false;
        isAddRoute1 = false;
        isAddRoute2 = false;
        isAddRoute3 = false;
        commentRl.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        detailsRl.setVisibility(View.GONE);
        dragHelper.setVisibility(View.GONE);
        mListener.selectCanOrPhoneNavi(true);
        mListener.backHome();
    }

    public void setCarBusiness(int car_business) {
        this.car_business = car_business;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling and the offer and waiting clocks stop before the receiver and service are
        // released, so ticks stop before those go away.
        if (pollingTimer != null)
            pollingTimer.cancel();
        resetHandleOrderTime();
        resetAwaitTripTime();
        unBindService();
        mMapView.onDestroy();
        tts.shutdown();
    }

    /**
     * orderDetails is called when the list opens an order. refresh is called after each quiet list
     * poll and on a user cancel push, and backHome when the card closes. selectCanOrPhoneNavi gets
     * true for car navigation or a reset, and false for phone navigation.
     */
    public interface OnMainOrderListener {
        void orderDetails();

        void refresh();

        void backHome();

        void selectCanOrPhoneNavi(boolean isCar);
    }

    /**
     * The poll and most resets call the listener without a null check, so it is set before polling
     * begins.
     */
    public void setOnMainOrderListener(OnMainOrderListener listener) {
        this.mListener = listener;
    }

    /**
     * Each broadcast carries a JSON string under "message" with event and code, and only code 200
     * is handled. A message that fails to parse or lacks a key is printed and dropped.
     */
    private class WebSocketReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            Log.e(TAG, message);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
                String event = jsonObject.getString("event");
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (event.equals("PENDING_ORDER")) {
                        orderBeans.clear();
                        JSONArray jsonArray = dataObject.getJSONArray("order_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonArray.get(i).toString();
                        }
                    } else if (event.equals("CALL_A_CAR")) {//有新订单
                        // A new-order push is parsed with Gson; unless it is the order just
                        // skipped, it is announced by speech and page 1 is reloaded.
                        OrderBean orderBean = new Gson().fromJson(dataObject.toString(), OrderBean.class);
                        if (!orderBean.getOrder_sn().equals(order_sn_cancel)) {
                            tts.speak("您有新的订单，从" + orderBean.getStart_address() + "到" + orderBean.getEnd_address(), TextToSpeech.QUEUE_FLUSH, null);
                            page = 1;
                            getList(true);
                        }
                    } else if (event.equals("ARRANGE_ORDER")) {
                        page = 1;
                        getList(true);
                    } else if (event.equals("CANCEL_CALL_CAR")) {//订单取消
                        // Every cancel push resets the clocks, the slider, the cancel card and the
                        // navigation choice, and posts EventCancelOrderBean on EventBus to other
                        // subscribers. The card closes only when it shows and the pushed order is
                        // not already skipped. status 0 and a page-1 reload follow in every case.
                        dragHelper.setVisibility(View.GONE);
                        cancelOrderCard.setVisibility(View.GONE);
                        resetHandleOrderTime();
                        resetAwaitTripTime();
                        mListener.selectCanOrPhoneNavi(true);
                        EventBus.getDefault().post(new EventCancelOrderBean());
                        if (detailsRl.getVisibility() == View.VISIBLE) {
                            if (!dataObject.getString("order_sn").equals(order_sn_cancel)) {
                                showToast("用户已取消该订单");
                                detailsRl.setVisibility(View.GONE);
                                mListener.refresh();
                                mListener.backHome();
                                isAddMarker = false;
                                isAddRoute1 = false;
                                isAddRoute2 = false;
                                isAddRoute3 = false;
                            }
                        }
                        status = 0;
                        page = 1;
                        getList(true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
