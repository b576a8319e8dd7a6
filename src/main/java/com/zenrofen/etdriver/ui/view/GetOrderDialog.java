package com.zenrofen.etdriver.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zenrofen.etdriver.R;

/**
 * Shown after an order is accepted: navigate on this phone or on the car unit. It closes only
 * through one of the two choices.
 */
public class GetOrderDialog {
    private GetOrderDialogListener mListener;

    public Dialog create(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tips);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText("接单成功");
        ((TextView) dialog.findViewById(R.id.dialog_content)).setText("请选择导航方式");
        TextView phoneTv = dialog.findViewById(R.id.dialog_cancel);
        phoneTv.setText("手机导航");
        phoneTv.setTextColor(context.getResources().getColor(R.color.orange));
        // The listener is read at click time: the caller sets it after show().
        phoneTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null)
                mListener.onPhoneNavi();
        });
        TextView carTv = dialog.findViewById(R.id.dialog_ok);
        carTv.setText("车机导航");
        carTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null)
                mListener.onCarNavi();
        });
        return dialog;
    }

    public void setListener(GetOrderDialogListener listener) {
        this.mListener = listener;
    }

    public interface GetOrderDialogListener {
        void onPhoneNavi();

        void onCarNavi();
    }
}
