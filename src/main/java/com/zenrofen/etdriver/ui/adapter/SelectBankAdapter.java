/*
 * Lists bank cards with bank, account and branch names, marking one as selected. The selected
 * index is read once from shared preferences in the constructor, defaulting to 0. A row click
 * writes the tapped position back under the same key, then calls the OnItemClickListener.
 */
package com.zenrofen.etdriver.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.network.bean.BankInfoBean;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectBankAdapter extends CommonAdapter<BankInfoBean> {
    private Context mContext;
    private SelectBankAdapter.OnItemClickListener mListener;
    /**
     * An index into the data list, not a card id, so it points at a different card if the list
     * order changes.
     */
    private int mSelectBankPosition ;
    public SelectBankAdapter(Context context, int layoutId, List<BankInfoBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
        mSelectBankPosition = SharedPreferencesHelp.getInstance(context).getInt("select_bank_position",0);
    }

    @Override
    protected void convert(ViewHolder holder, final BankInfoBean bankInfoBean, final int position) {
        ImageView ivSelect = holder.itemView.findViewById(R.id.iv_select_bank);

        holder.setText(R.id.tv_belong_bank, bankInfoBean.getBelong_bank_name());
        holder.setText(R.id.tv_card, bankInfoBean.getBank_account());
        holder.setText(R.id.tv_bank_name, bankInfoBean.getBank_name());
        // Only the row at the stored index shows the selected icon; a reused row loses it.
        if (position == mSelectBankPosition){
            ivSelect.setImageResource(R.mipmap.icon_bank_select);
        } else {
            ivSelect.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(view -> {
            // Only the preference is updated here; mSelectBankPosition keeps its constructor
            // value. onItemClick receives no position, so the chosen index is available only
            // through the stored key.
            SharedPreferencesHelp.getInstance(mContext).putInt("select_bank_position",position);
            mListener.onItemClick();
        });
    }
    public void setListener(SelectBankAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }



    public interface OnItemClickListener {
        void onItemClick();
    }
}
