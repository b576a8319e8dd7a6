/*
 * Lists notices or messages, each with its content and an hour-formatted time. The type passed to
 * the constructor fixes one category label for every row of this adapter instance.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.MessageData;
import com.zenrofen.etdriver.utils.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageRvAdapter extends CommonAdapter<MessageData.ListBean> {
    private Context context;
    /**
     * 0 selects the announcement label and 1 the message label. With any other value convert never
     * sets tv_type, so it keeps whatever text the layout gives it.
     */
    private int type;

    public MessageRvAdapter(Context context, int layoutId, List<MessageData.ListBean> datas,int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, MessageData.ListBean data, final int position) {
        holder.setText(R.id.tv_content, data.getContent());
        holder.setText(R.id.tv_time, TimeUtils.timeToHour(data.getCreate_time()));
        if (type == 0) {
            holder.setText(R.id.tv_type, "系统公告");
        } else if (type == 1) {
            holder.setText(R.id.tv_type, "系统消息");
        }
    }
}
