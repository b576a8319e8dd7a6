/*
 * Binds the driver's own orders: addresses, driver price, order number, a masked phone, a
 * collect-payment button, and a call panel that an arrow opens and closes. Clicks on the payment,
 * call and message buttons go to the OnOrderListener set through setOnOrderListener, each with the
 * row's bound position, so the host looks the order up in its own list.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.OrderBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyOrderRvAdapter extends CommonAdapter<OrderBean> {
    private Context context;

    public MyOrderRvAdapter(Context context, int layoutId, List<OrderBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder holder, final OrderBean data, final int position) {
        holder.setText(R.id.tv_start_address, data.getStart_address());
        holder.setText(R.id.tv_end_address, data.getEnd_address());
        holder.setText(R.id.tv_price, data.getExpect_driver_price() + "元");
        holder.setText(R.id.tv_title, "系统消息：订单编号: " + data.getOrder_sn());
        // Only an 11-character phone is cut to the characters after index 7, so "12345678901"
        // shows "8901". Any other length shows a fixed placeholder, and getPhone must not return
        // null here.
        if (data.getPhone().length() == 11) {
            holder.setText(R.id.tv_phone,"尾号" + data.getPhone().substring(7));
        } else {
            holder.setText(R.id.tv_phone, "尾号xxxx");
        }

        TextView tv = holder.getView(R.id.tv_cui);
        // Status 10 is the only state that offers the collect action with an orange outline; every
        // other status shows the collected label with a gray outline.
        if (data.getStatus() == 10) {
            tv.setText("催款");
            tv.setBackgroundResource(R.drawable.shape_bg_orange_stoke);
        } else {
            tv.setText("已收款");
            tv.setBackgroundResource(R.drawable.shape_bg_gray_stoke);
        }
        holder.setOnClickListener(R.id.tv_cui,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at click time, so tapping the gray collected button
                // does nothing.
                if (data.getStatus() == 10) {
                    mListener.cuikuan(position);
                }
            }
        });

        // The call panel starts hidden, with the down arrow, on every bind, including reused rows.
        // The arrow button then toggles it and swaps the icon.
        holder.setVisible(R.id.rl_call, false);
        holder.setImageResource(R.id.iv_up_down, R.mipmap.ic_down_order);
        // Captured by the arrow listener, which reads the panel's current visibility on each click
        // to decide which way to toggle.
        RelativeLayout rl = holder.getView(R.id.rl_call);
        holder.setOnClickListener(R.id.iv_up_down, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rl.getVisibility() == View.VISIBLE) {
                    rl.setVisibility(View.GONE);
                    holder.setImageResource(R.id.iv_up_down, R.mipmap.ic_down_order);
                } else {
                    rl.setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.iv_up_down, R.mipmap.ic_up_order);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_call, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.call(position);
            }
        });

        holder.setOnClickListener(R.id.tv_message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.message(position);
            }
        });
    }

    /**
     * The row click handlers call this directly, so it must be set before the user taps any row
     * button.
     */
    private OnOrderListener mListener;

    /**
     * Each method receives the adapter position as it was when the row was bound.
     */
    public interface OnOrderListener {
        void call(int position);
        void message(int position);
        void cuikuan(int position);
    }

    public void setOnOrderListener(OnOrderListener listener) {
        this.mListener = listener;
    }
}
