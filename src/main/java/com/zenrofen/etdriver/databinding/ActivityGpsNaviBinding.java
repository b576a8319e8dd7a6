/*
 * Builds the view-holder object for the navigation screen layout. DataBindingUtil.inflate or bind
 * asks DataBinderMapperImpl for this layout id, and that mapper calls the constructor. The
 * constructor then looks up each view by id once, keeps it in a final field and tags the root with
 * the binding. The layout has no variables, so the binding overrides do nothing, and callers write
 * to the views directly through the fields.
 */
package com.zenrofen.etdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.utils.SlideRightViewDragHelper;

/**
 * Stands in for the class the data binding compiler generates from layout activity_gps_navi: one
 * field per id, no variables, no expressions.
 */
public class ActivityGpsNaviBinding extends ViewDataBinding {
    @NonNull
    public final AMapNaviView naviView;

    @NonNull
    public final ZoomInIntersectionView myZoomInIntersectionView;

    @NonNull
    public final DriveWayView myDriveWayView;

    @NonNull
    public final TrafficProgressBar myTrafficBar;

    @NonNull
    public final NextTurnTipView iconNextTurnTip;

    @NonNull
    public final TextView textNextRoadName;

    @NonNull
    public final TextView textNextRoadDistance;

    @NonNull
    public final TextView tvDistanceTime;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final SlideRightViewDragHelper gpsNaviDragHelper;

    /**
     * This field and the two msg/more fields are typed as plain View, so callers get only View
     * methods unless they cast.
     */
    @NonNull
    public final View gpsNaviSlideView;

    @NonNull
    public final TextView gpsNaviTv;

    @NonNull
    public final TextView gpsNaviHour;

    @NonNull
    public final TextView gpsNaviOnlineTime;

    @NonNull
    public final TextView gpsNaviTodayMoney;

    @NonNull
    public final TextView gpsNaviOrderNum;

    @NonNull
    public final TextView gpsNaviOrderRatio;

    @NonNull
    public final ImageView gpsNaviHead;

    @NonNull
    public final TextView gpsNaviCarNum;

    @NonNull
    public final TextView gpsNaviCarType;

    @NonNull
    public final TextView gpsNaviDriverName;

    @NonNull
    public final RatingBar gpsNaviRatingBar;

    @NonNull
    public final TextView gpsNaviNotice;

    @NonNull
    public final View gpsNaviRlMsg;

    @NonNull
    public final View gpsNaviLlMore;

    public ActivityGpsNaviBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 means no observable fields are tracked, so no listeners are registered and
        // onFieldChange has nothing to serve.
        super(component, root, 0);
        // Each lookup searches the whole subtree under root, so a view can sit at any depth, and
        // the order of these lookups does not matter.
        naviView = root.findViewById(R.id.navi_view);
        myZoomInIntersectionView = root.findViewById(R.id.my_zoom_in_intersection_view);
        myDriveWayView = root.findViewById(R.id.my_drive_way_view);
        myTrafficBar = root.findViewById(R.id.my_traffic_bar);
        iconNextTurnTip = root.findViewById(R.id.icon_next_turn_tip);
        textNextRoadName = root.findViewById(R.id.text_next_road_name);
        textNextRoadDistance = root.findViewById(R.id.text_next_road_distance);
        tvDistanceTime = root.findViewById(R.id.tv_distance_time);
        tvSpeed = root.findViewById(R.id.tv_speed);
        gpsNaviDragHelper = root.findViewById(R.id.gps_navi_drag_helper);
        gpsNaviSlideView = root.findViewById(R.id.gps_navi_slide_view);
        gpsNaviTv = root.findViewById(R.id.gps_navi_tv);
        gpsNaviHour = root.findViewById(R.id.gps_navi_hour);
        gpsNaviOnlineTime = root.findViewById(R.id.gps_navi_online_time);
        gpsNaviTodayMoney = root.findViewById(R.id.gps_navi_today_money);
        gpsNaviOrderNum = root.findViewById(R.id.gps_navi_order_num);
        gpsNaviOrderRatio = root.findViewById(R.id.gps_navi_order_ratio);
        gpsNaviHead = root.findViewById(R.id.gps_navi_head);
        gpsNaviCarNum = root.findViewById(R.id.gps_navi_car_num);
        gpsNaviCarType = root.findViewById(R.id.gps_navi_car_type);
        gpsNaviDriverName = root.findViewById(R.id.gps_navi_driver_name);
        gpsNaviRatingBar = root.findViewById(R.id.gps_navi_rating_bar);
        gpsNaviNotice = root.findViewById(R.id.gps_navi_notice);
        gpsNaviRlMsg = root.findViewById(R.id.gps_navi_rl_msg);
        gpsNaviLlMore = root.findViewById(R.id.gps_navi_ll_more);
        // Stores the binding on the root, so DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
    }

    /**
     * The result is cast to this type at runtime from whatever the mapper returns for this layout
     * id. With attach true the view is added to parent, so parent must then be non-null.
     */
    @NonNull
    public static ActivityGpsNaviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_gps_navi, parent, attach);
    }

    /**
     * The view's tag must be layout/activity_gps_navi_0, which DataBinderMapperImpl.getLayoutId
     * maps to this layout; any other tag maps to 0.
     */
    @NonNull
    public static ActivityGpsNaviBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    /**
     * No observable objects are registered, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returning false tells the caller there is no variable with that id, so every set is rejected
     * and no value is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    /**
     * Nothing to apply: the views keep whatever values callers set directly through the fields.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // This schedules a pass of executeBindings, which is empty, so invalidating changes no
        // view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a pending-bindings check finds nothing to run.
        return false;
    }
}
