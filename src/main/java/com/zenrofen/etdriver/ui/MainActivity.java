package com.zenrofen.etdriver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.MessageData;
import com.zenrofen.etdriver.network.bean.OpenStatusData;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.activity.AuthTwoActivity;
import com.zenrofen.etdriver.ui.activity.MessageActivity;
import com.zenrofen.etdriver.ui.activity.UserActivity;
import com.zenrofen.etdriver.ui.fragment.MainMsgFragment;
import com.zenrofen.etdriver.ui.fragment.MainOrderFragment;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.DragFloatActionButton;
import com.zenrofen.etdriver.utils.PriceUtils;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

import io.rong.imlib.RongIMClient;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Driver home after a passed review: driver header and today's figures, the order map (tab 1)
 * and messages (tab 2), going on and off duty, and the notice line.
 */
public class MainActivity extends BaseActivity implements MainOrderFragment.OnMainOrderListener {

    @BindView(R.id.tv_open)
    TextView openTv;
    @BindView(R.id.tv_car_num)
    TextView carNumTv;
    @BindView(R.id.tv_car_type)
    TextView carTypeTv;
    @BindView(R.id.tv_driver_name)
    TextView driverNameTv;
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.drag_ident)
    DragFloatActionButton dragFloatActionButton;
    @BindView(R.id.tv_online_time)
    TextView onlineTimeTv;
    @BindView(R.id.tv_today_money)
    TextView todayMoneyTv;
    @BindView(R.id.tv_order_num)
    TextView orderNumTv;
    @BindView(R.id.tv_order_ratio)
    TextView orderRatioTv;
    @BindView(R.id.text2)
    TextView onlineTimeUnitTv;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.rl_top_bar)
    LinearLayout topBarLayout;
    @BindView(R.id.tv_notice)
    TextView noticeTv;
    @BindView(R.id.tv_msg_num)
    TextView msgNumTv;
    @BindView(R.id.ll_bottom)
    LinearLayout bottomLayout;

    private IBaseApi iBaseApi;
    private MainOrderFragment orderFragment;
    private MainMsgFragment msgFragment;
    /**
     * 1 = on duty (taking orders), 0 = off duty, as the server last reported.
     */
    private int car_business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        initUser();
        getOpenStatus(true);
        getNotice();

        // A recreated activity gets its fragments back from the fragment manager.
        orderFragment = (MainOrderFragment) getSupportFragmentManager().findFragmentByTag("order");
        msgFragment = (MainMsgFragment) getSupportFragmentManager().findFragmentByTag("msg");
        if (orderFragment == null) {
            orderFragment = MainOrderFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, orderFragment, "order").commit();
        }
        // Must be set before the fragment's view exists: its first poll tick calls refresh() at once.
        orderFragment.setOnMainOrderListener(this);
        setBusiness(0);
        tab1();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnReadMsgCount();
    }

    private void initUser() {
        UserBean userBean = SharedPreferencesHelp.getInstance(this).getUser();
        Glide.with(this).load(userBean.getAvatar()).apply(new RequestOptions().error(R.drawable.ic_head_default)).into(headIv);
        carNumTv.setText(userBean.getCar_number());
        carTypeTv.setText(userBean.getModel() + " · " + userBean.getColor());
        String s = userBean.getName();
        if (s.length() > 0) {
            s = s.substring(0, 1);
        }
        driverNameTv.setText(s + "师傅 " + userBean.getScore() + " " + userBean.getNum() + "单");
        ratingBar.setRating((float) userBean.getScore());
        // Compliance done: the floating compliance button is not needed.
        if (userBean.getCompliance_status() == 2)
            dragFloatActionButton.setVisibility(View.GONE);
    }

    /**
     * Today's online time, income, orders and score, as on the navigation screen, and whether the
     * driver is on duty.
     */
    private void getOpenStatus(boolean showLoading) {
        addObserver(iBaseApi.openStatus(), new NetworkObserver<ApiResult<OpenStatusData>>(showLoading) {
            @Override
            public void onSuccess(ApiResult<OpenStatusData> apiResult) {
                String businessTime = apiResult.getData().getBusiness_time();
                // "30分钟" shows 30 with the unit 分钟; anything else is in hours.
                onlineTimeUnitTv.setText(businessTime.contains("分钟") ? "分钟" : "小时");
                if (businessTime.length() > 2) {
                    onlineTimeTv.setText(businessTime.substring(0, businessTime.length() - 2));
                }
                todayMoneyTv.setText(PriceUtils.roundDown2("" + apiResult.getData().getMoney()));
                orderNumTv.setText("" + apiResult.getData().getComplete_order_num());
                orderRatioTv.setText("" + apiResult.getData().getAction_score());
                setBusiness(apiResult.getData().getCar_business());
            }
        });
    }

    /**
     * The newest system notice; it is also kept for the navigation screen ("noticeContent").
     */
    private void getNotice() {
        addObserver(iBaseApi.userNotice(Constant.lat, Constant.lng, 1), new NetworkObserver<ApiResult<MessageData>>(false) {
            @Override
            public void onSuccess(ApiResult<MessageData> apiResult) {
                List<MessageData.ListBean> lists = apiResult.getData().getLists();
                String content = lists.size() > 0 ? lists.get(0).getContent() : "";
                noticeTv.setText(content);
                SharedPreferencesHelp.getInstance(MainActivity.this).putString("noticeContent", content);
            }
        });
    }

    private void getUnReadMsgCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                if (unReadCount == 0) {
                    msgNumTv.setText("0");
                    msgNumTv.setVisibility(View.GONE);
                } else {
                    msgNumTv.setVisibility(View.VISIBLE);
                    msgNumTv.setText(unReadCount.toString());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * tv_open goes on duty when off and off duty when on; tv_link_car (car unit) only goes on duty.
     * The screen changes once the server agrees.
     */
    @OnClick({R.id.tv_open, R.id.tv_link_car})
    public void open(View view) {
        final int business = view.getId() == R.id.tv_link_car || car_business == 0 ? 1 : 0;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("car_business", String.valueOf(business));
        addObserver(iBaseApi.open(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult bean) {
                getOpenStatus(false);
            }
        });
    }

    private void setBusiness(int business) {
        car_business = business;
        openTv.setText(business == 1 ? "收车" : "出车");
        orderFragment.setCarBusiness(business);
        // On duty shows the searching page, off duty the idle page; an open order stays as it is.
        if (orderFragment.getView() != null && !orderFragment.isDetailsVisible())
            orderFragment.initPage(business == 1 ? 1 : 0);
    }

    /**
     * Compliance photos: in review only tells so; otherwise the upload screen opens.
     */
    @OnClick(R.id.drag_ident)
    public void cardIdent() {
        addObserver(iBaseApi.userData(), new NetworkObserver<ApiResult<UserBean>>() {
            @Override
            public void onSuccess(ApiResult<UserBean> apiResult) {
                int status = apiResult.getData().getCompliance_status();
                if (status == 1) {
                    showToast("合规审核中...");
                } else if (status == 2) {
                    dragFloatActionButton.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(MainActivity.this, AuthTwoActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.tv_tab1)
    public void tab1() {
        tab1Tv.setSelected(true);
        tab2Tv.setSelected(false);
        showFragment(orderFragment, msgFragment);
    }

    @OnClick(R.id.tv_tab2)
    public void tab2() {
        tab1Tv.setSelected(false);
        tab2Tv.setSelected(true);
        // The message tab is built on its first visit.
        if (msgFragment == null) {
            msgFragment = MainMsgFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, msgFragment, "msg").commit();
        }
        showFragment(msgFragment, orderFragment);
    }

    // Only the shown tab is resumed, so a tab coming back is resumed again (both reload then).
    private void showFragment(Fragment show, Fragment hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .show(show).setMaxLifecycle(show, Lifecycle.State.RESUMED);
        if (hide != null)
            transaction.hide(hide).setMaxLifecycle(hide, Lifecycle.State.STARTED);
        transaction.commit();
    }

    @OnClick({R.id.ll_more, R.id.rl_msg})
    public void user(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                startActivity(new Intent(this, UserActivity.class));
                break;
            case R.id.rl_msg:
                startActivity(new Intent(this, MessageActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order fragment starts navigation (request 1024) through this activity.
        if (requestCode == 1024)
            orderFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open order panel; an accepted order keeps it open.
        if (keyCode == KeyEvent.KEYCODE_BACK && orderFragment.getView() != null && orderFragment.isDetailsVisible()) {
            if (orderFragment.isGetOrder()) {
                showToast("订单进行中");
            } else {
                orderFragment.onKeyDown();
                backHome();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An order panel opened: it needs the bottom of the screen.
     */
    @Override
    public void orderDetails() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Called every 2 s while no order is shown, so it makes no loading indicator.
     */
    @Override
    public void refresh() {
        getOpenStatus(false);
        getUnReadMsgCount();
    }

    @Override
    public void backHome() {
        topBarLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Phone navigation shows the driver header on the navigation screen, so it is hidden here;
     * car-unit navigation keeps it.
     */
    @Override
    public void selectCanOrPhoneNavi(boolean isCar) {
        topBarLayout.setVisibility(isCar ? View.VISIBLE : View.GONE);
    }
}
