/*
 * Lists the entries of one transaction detail: order number, a type label chosen from a numeric
 * code, the amount with a currency suffix, and whether the amount has arrived.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.TransactionDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TransactionDetailAdapter extends CommonAdapter<TransactionDetailBean.DetailBean> {

    public TransactionDetailAdapter(Context context, int layoutId, List<TransactionDetailBean.DetailBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TransactionDetailBean.DetailBean bean, int position) {

        // The view with id tv_time holds the order number here.
        holder.setText(R.id.tv_time, "订单编号: " + bean.getOrder_sn());
        // Codes 0 to 5 each map to a fixed label. Any other code sets the label to empty, so a
        // reused row shows no stale type.
        switch (bean.getType_of()) {
            case 0:
                holder.setText(R.id.tv_type, "其它");
                break;
            case 1:
                holder.setText(R.id.tv_type, "基础车费");
                break;
            case 2:
                holder.setText(R.id.tv_type, "提现");
                break;
            case 3:
                holder.setText(R.id.tv_type, "罚款");
                break;
            case 4:
                holder.setText(R.id.tv_type, "提现驳回");
                break;
            case 5:
                holder.setText(R.id.tv_type, "推荐佣金");
                break;
            default:
                holder.setText(R.id.tv_type, "");
                break;
        }
        holder.setText(R.id.tv_money, bean.getMoney() + "元");

        // Only status 1 counts as received; every other value, including 0, shows the not-received
        // label.
        if (bean.getStatus() == 1) {
            holder.setText(R.id.tv_received, "（已到账）");
        } else {
            holder.setText(R.id.tv_received, "（未到账）");
        }
    }
}
