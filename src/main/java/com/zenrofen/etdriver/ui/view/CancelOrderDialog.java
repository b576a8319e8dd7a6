package com.zenrofen.etdriver.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenrofen.etdriver.R;

/**
 * Order cancel notices. Type 0: the passenger cancelled during navigation; 3: another driver took
 * the order; 4 (and any other): the driver asks to cancel, which counts against the driver.
 * 0 and 3 only inform and close through their one button; 4 can be backed out of.
 */
public class CancelOrderDialog {
    private OnConfirmListener mListener;

    public Dialog create(Context context, int type) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tips);
        TextView titleTv = dialog.findViewById(R.id.dialog_title);
        TextView contentTv = dialog.findViewById(R.id.dialog_content);
        TextView cancelTv = dialog.findViewById(R.id.dialog_cancel);
        TextView okTv = dialog.findViewById(R.id.dialog_ok);
        if (type == 0 || type == 3) {
            dialog.setCancelable(false);
            titleTv.setText(type == 0 ? "订单已取消" : "抢单失败");
            contentTv.setText(type == 0 ? "乘客已取消订单，本次行程结束" : "该订单已被其他司机接单");
            cancelTv.setVisibility(View.GONE);
            okTv.setText("我知道了");
        } else {
            titleTv.setText("取消订单");
            contentTv.setText("现在取消订单属于有责取消，将影响您的服务分，确定取消吗？");
            cancelTv.setText("再想想");
            okTv.setText("确定取消");
        }
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        // The listener is read at click time: callers set it after show().
        okTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null)
                mListener.confirm();
        });
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
    }

    public interface OnConfirmListener {
        void confirm();
    }
}
