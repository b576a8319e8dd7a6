/*
 * Lists money-flow records, each row showing the remark, the formatted creation time, a signed
 * amount and a status label, all set in convert as CommonAdapter binds each position.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.MoneyData;
import com.zenrofen.etdriver.utils.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LiuShuiRvAdapter extends CommonAdapter<MoneyData.ListsBean> {
    private Context context;

    public LiuShuiRvAdapter(Context context, int layoutId, List<MoneyData.ListsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final MoneyData.ListsBean data, final int position) {
        holder.setText(R.id.tv_title, data.getRemark());
        holder.setText(R.id.tv_time, TimeUtils.timeToDate(data.getCreate_time()));
        // Status 1 is shown with a plus sign and the credited label, so money 20 shows as "+20".
        // Every other status gets a minus sign, and the status label is set to empty so a reused
        // row keeps no old label.
        if (data.getStatus() == 1) {
            holder.setText(R.id.tv_money, "+" + data.getMoney());
            holder.setText(R.id.tv_status, "已到账");
        } else {
            holder.setText(R.id.tv_money, "-" + data.getMoney());
            holder.setText(R.id.tv_status, "");
        }

    }
}
