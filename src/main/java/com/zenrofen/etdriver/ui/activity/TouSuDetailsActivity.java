/*
 * Loads one complaint record by the id passed in the Intent and shows its order, route, messages
 * and timestamps. The record's status (1, 2 or 3) decides which progress rows are shown and what
 * the action button does. The button handler reads the button's current text to choose between two
 * actions. It either posts the typed reason as an appeal form and then opens ServiceActivity, or
 * opens ServiceActivity directly. After a successful post the record is fetched again, so the
 * status-driven layout refreshes. shenSu offers the same appeal post through a bottom popup that
 * dims the window while it is open.
 */
package com.zenrofen.etdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.IBaseApi;
import com.zenrofen.etdriver.network.base.ApiResult;
import com.zenrofen.etdriver.network.bean.TouSuBean;
import com.zenrofen.etdriver.ui.BaseActivity;
import com.zenrofen.etdriver.ui.view.ShenSuPopWindow;
import com.zenrofen.etdriver.utils.TimeUtils;

import okhttp3.MultipartBody;

public class TouSuDetailsActivity extends BaseActivity {

    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text3)
    TextView textView3;
    @BindView(R.id.tv_order_sn)
    TextView orderSnTv;
    @BindView(R.id.tv_start_end_point)
    TextView startEndPointTv;

    @BindView(R.id.edit_reason)
    EditText reasonEdit;
    @BindView(R.id.btn_service)
    Button serviceBtn;

    @BindView(R.id.tv_result)
    TextView resultTv;
    @BindView(R.id.tv_apply)
    TextView applyTv;
    @BindView(R.id.tv_time1)
    TextView time1Tv;
    @BindView(R.id.tv_appeal)
    TextView appealTv;
    @BindView(R.id.tv_time2)
    TextView time2Tv;
    @BindView(R.id.tv_handle)
    TextView handleTv;
    @BindView(R.id.tv_time3)
    TextView time3Tv;

    /**
     * Created in onCreate before getDetails, which needs it for the first request.
     */
    private IBaseApi iBaseApi;
    private int id;
    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu_details);
        ButterKnife.bind(this);

        iBaseApi = initApi(IBaseApi.class);
        // Falls back to 0 when the Intent has no "id" extra; the value is used both to fetch the
        // record and as complaint_id when posting.
        id = getIntent().getIntExtra("id", 0);
        // Taken from the Intent and passed unchanged to ServiceActivity, separately from the order
        // number shown from the fetched data.
        orderSn = getIntent().getStringExtra("order_sn");
        getDetails();
        initListener();
    }

    private void getDetails() {
        // Only the success path is handled here; the result's data goes straight to setData, which
        // reads its order object without a null check.
        addObserver(iBaseApi.complaintInfo(id), new NetworkObserver<ApiResult<TouSuBean>>() {
            @Override
            public void onSuccess(ApiResult<TouSuBean> touSuBeanApiResult) {
                setData(touSuBeanApiResult.getData());
            }
        });
    }

    /**
     * The status branches each adjust only part of the layout, and a status other than 1, 2 or 3
     * adjusts none of it. The six text fields at the end are filled in every case, including rows
     * hidden in status 2.
     */
    private void setData(TouSuBean data) {
        orderSnTv.setText("快车订单编号: " + data.getOrder().getOrder_sn());
        startEndPointTv.setText(data.getOrder().getStart_address() + "···" + data.getOrder().getEnd_address());

        // The status 1 button label is longer than the exact text the click handler compares
        // against, so a click here posts the typed reason before opening ServiceActivity.
        if (data.getStatus() == 1) {
            imageView1.setImageResource(R.drawable.shape_oval_orange);
            textView1.setTextColor(getResources().getColor(R.color.orange));
            serviceBtn.setText("申诉 联系客服");
        } else if (data.getStatus() == 2) {
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            handleTv.setVisibility(View.GONE);
            time3Tv.setVisibility(View.GONE);
            imageView1.setImageResource(R.drawable.shape_oval_gray);
            textView1.setTextColor(getResources().getColor(R.color.black_3));

            textView3.setTextColor(getResources().getColor(R.color.orange));
            reasonEdit.setText(data.getAppeal_msg());
            serviceBtn.setText("联系客服");
        } else if (data.getStatus() == 3) {
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);

            textView3.setTextColor(getResources().getColor(R.color.orange));
            serviceBtn.setText("已处理");
            serviceBtn.setBackgroundResource(R.drawable.shape_bg_gray_gradient);
            serviceBtn.setEnabled(false);
            reasonEdit.setText(data.getHandle_msg());
            resultTv.setText("处理结果:");
        }

        // Each timestamp goes through TimeUtils.timeToDate before display.
        applyTv.setText("投诉事由：" + data.getApply_msg());
        time1Tv.setText(TimeUtils.timeToDate(data.getApply_time()));
        appealTv.setText("申 诉：" + data.getAppeal_msg());
        time2Tv.setText(TimeUtils.timeToDate(data.getAppeal_time()));
        handleTv.setText("处理结果：" + data.getHandle_msg());
        time3Tv.setText(TimeUtils.timeToDate(data.getHandle_time()));
    }

    private void initListener() {
        serviceBtn.setOnClickListener(v -> {
            String reason = reasonEdit.getText().toString();
            // The empty check comes first, so both branches need text in the box; in status 2 the
            // pre-filled appeal message already satisfies it.
            if (reason.isEmpty()) {
                showToast("请输入申诉理由,再联系客服~");
                return;
            }

            // The button's label, set by setData from the status, selects the branch.
            if (TextUtils.equals(serviceBtn.getText().toString(), "联系客服")) {
                startServiceActivity();
            } else {
                // The form sends complaint_id and message, the same two fields the popup path in
                // shenSu sends.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("complaint_id", String.valueOf(id))
                        .addFormDataPart("message", reason);
                addObserver(iBaseApi.complaint(builder.build()), new NetworkObserver<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        showToast(apiResult.getMsg());
                        // getDetails refreshes the layout while ServiceActivity opens at once; it
                        // does not wait for the refresh.
                        getDetails();
                        startServiceActivity();
                    }
                });
            }
        });
    }

    /**
     * Forwards the order number received in the Intent under the same "order_sn" key.
     */
    private void startServiceActivity() {
        Intent intent = new Intent(this, ServiceActivity.class);
        intent.putExtra("order_sn", orderSn);
        startActivity(intent);
    }

    /**
     * Dims the window to 0.6 before showing the popup at the bottom of R.id.layout; the dismiss
     * listener restores 1.0. Confirming posts the same form as the button path and reloads the
     * record, but it does not open ServiceActivity.
     */
    public void shenSu() {
        setAlpha(0.6f);
        ShenSuPopWindow popWindow = new ShenSuPopWindow(this);
        popWindow.showAtLocation((View) findViewById(R.id.layout),
                Gravity.BOTTOM, 0, 0);
        popWindow.setOnTouSuListener(new ShenSuPopWindow.OnTouSuListener() {
            @Override
            public void confirm(String reason) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("complaint_id", String.valueOf(id))
                        .addFormDataPart("message", reason);
                addObserver(iBaseApi.complaint(builder.build()), new NetworkObserver<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        showToast(apiResult.getMsg());
                        getDetails();
                    }
                });
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Changes the whole window's alpha through its layout params and adds FLAG_DIM_BEHIND on every
     * call; the flag is never cleared.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Closes this screen without any further request.
     */
    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }
}
