/*
 * Binds each MessageData.ListBean to one RecyclerView row by putting its title in the view with id
 * text. CommonAdapter inflates the given layout and calls convert for every bound position.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.MessageData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeQuestionRvAdapter extends CommonAdapter<MessageData.ListBean> {
    private Context context;

    public HomeQuestionRvAdapter(Context context, int layoutId, List<MessageData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MessageData.ListBean data, final int position) {
        // The layout passed to the constructor must hold a TextView with id text.
        TextView tv = holder.getView(R.id.text);
        tv.setText(data.getTitle());
    }
}
