/*
 * Shows each AdData.ListsBean title in a tile whose background drawable depends on the row
 * position, cycling through four drawables over the first twelve rows. CommonAdapter inflates the
 * layout and calls convert for each position.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.AdData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeRvAdapter extends CommonAdapter<AdData.ListsBean> {
    private Context context;

    public HomeRvAdapter(Context context, int layoutId, List<AdData.ListsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, AdData.ListsBean data, final int position) {
        TextView tv = holder.getView(R.id.text);
        tv.setText(data.getTitle());
        // Positions 0 to 11 map by position modulo 4 to ad1 through ad4, so position 6 gives ad3.
        // From position 12 on, the else branch gives ad1 every time, so the cycle does not
        // continue.
        if (position == 0 || position == 4 || position == 8) {
            tv.setBackgroundResource(R.drawable.bg_home_ad1);
        } else if (position == 1 || position == 5 || position == 9) {
            tv.setBackgroundResource(R.drawable.bg_home_ad2);
        } else if (position == 2 || position == 6 || position == 10) {
            tv.setBackgroundResource(R.drawable.bg_home_ad3);
        } else if (position == 3 || position == 7 || position == 11) {
            tv.setBackgroundResource(R.drawable.bg_home_ad4);
        } else {
            tv.setBackgroundResource(R.drawable.bg_home_ad1);
        }
    }
}
