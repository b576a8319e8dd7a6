/*
 * Binds open orders for the driver to take: addresses, expected price, a title built from trip
 * type and creation hour, a masked phone, and an order button whose text and outline follow the
 * status. Taps on that button go to the OnGetOrderListener with the bound position.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.OrderBean;
import com.zenrofen.etdriver.utils.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderRvAdapter extends CommonAdapter<OrderBean> {
    private Context context;

    public OrderRvAdapter(Context context, int layoutId, List<OrderBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderBean data, final int position) {
        holder.setText(R.id.tv_start_address, data.getStart_address());
        holder.setText(R.id.tv_end_address, data.getEnd_address());
        holder.setText(R.id.tv_price, data.getExpect_price() + "元");
        // Trip types 1 and 2 pick the two mode titles; any other value leaves tv_title as it was.
        if (data.getTrip_type() == 1) {
            holder.setText(R.id.tv_title, "系统消息：普通模式订单 " + TimeUtils.timeToHour(data.getCreate_time()));
        } else if (data.getTrip_type() == 2) {
            holder.setText(R.id.tv_title, "系统消息：守护模式订单 " + TimeUtils.timeToHour(data.getCreate_time()));
        }
        // An 11-character phone keeps its last four characters, taken after index 7; any other
        // length shows a placeholder.
        if (data.getPhone().length() == 11) {
            holder.setText(R.id.tv_phone,"尾号" + data.getPhone().substring(7));
        } else {
            holder.setText(R.id.tv_phone, "尾号xxxx");
        }
        TextView tv = holder.getView(R.id.tv_get_order);
        // Status 1 offers the take-order action in orange. Status 3 and every other status use the
        // red outline, each with its own text.
        if (data.getStatus() == 1) {
            tv.setText("接单");
            tv.setBackgroundResource(R.drawable.shape_bg_orange_stoke);
        } else if (data.getStatus() == 3) {
            tv.setText("已接单");
            tv.setBackgroundResource(R.drawable.shape_bg_red_stoke);
        } else {
            tv.setText("进行中");
            tv.setBackgroundResource(R.drawable.shape_bg_red_stoke);
        }
        holder.setOnClickListener(R.id.tv_get_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is forwarded whatever the status, so the listener decides whether a
                // taken or running order can be acted on.
                mListener.getOrder(position);
            }
        });
    }

    private OnGetOrderListener mListener;

    public interface OnGetOrderListener {
        void getOrder(int position);
    }

    public void setOnGetOrderListener(OnGetOrderListener listener) {
        this.mListener = listener;
    }
}
