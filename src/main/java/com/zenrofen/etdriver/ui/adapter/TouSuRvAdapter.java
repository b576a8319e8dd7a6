/*
 * Lists complaints with the linked order's number, addresses and mode title, the complaint reason,
 * the appeal text and a colored status. convert reads the nested order only after a null check,
 * and sets the status text, color and appeal visibility together.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.TouSuBean;
import com.zenrofen.etdriver.utils.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TouSuRvAdapter extends CommonAdapter<TouSuBean> {
    private Context context;

    public TouSuRvAdapter(Context context, int layoutId, List<TouSuBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final TouSuBean data, final int position) {
        // Order fields are filled only when the complaint has an order attached. Otherwise those
        // views are cleared, so a reused row shows no other complaint's order.
        if (data.getOrder() != null) {
            holder.setText(R.id.tv_order_sn, "订单编号：" + data.getOrder().getOrder_sn());
            holder.setText(R.id.tv_start_address, data.getOrder().getStart_address());
            holder.setText(R.id.tv_end_address, data.getOrder().getEnd_address());
            // Only trip types 1 and 2 set a title; other values leave tv_title as it was.
            if (data.getOrder().getTrip_type() == 1) {
                holder.setText(R.id.tv_title, "系统消息：普通模式订单 " + TimeUtils.timeToHour(data.getOrder().getCreate_time()));
            } else if (data.getOrder().getTrip_type() == 2) {
                holder.setText(R.id.tv_title, "系统消息：守护模式订单 " + TimeUtils.timeToHour(data.getOrder().getCreate_time()));
            }
        } else {
            holder.setText(R.id.tv_order_sn, "");
            holder.setText(R.id.tv_start_address, "");
            holder.setText(R.id.tv_end_address, "");
            holder.setText(R.id.tv_title, "");
        }
        holder.setText(R.id.tv_tousu, "投诉事由：" + data.getApply_msg());
        // Set for every row; the status branch below decides whether it is seen.
        holder.setText(R.id.tv_shensu, "申        诉：" + data.getAppeal_msg());

        // Status 1 hides the appeal line, while 2 and 3 show it, each with its own label and
        // color. Any other status changes none of these views, so a reused row keeps its previous
        // status text, color and appeal visibility.
        if (data.getStatus() == 1) {
            holder.setText(R.id.tv_status, "投诉中");
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.blue));
            holder.setVisible(R.id.tv_shensu, false);
        } else if (data.getStatus() == 2) {
            holder.setText(R.id.tv_status, "申诉处理中");
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.orange));
            holder.setVisible(R.id.tv_shensu, true);
        } else if (data.getStatus() == 3) {
            holder.setText(R.id.tv_status, "已处理");
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.black_3));
            holder.setVisible(R.id.tv_shensu, true);
        }
    }
}
