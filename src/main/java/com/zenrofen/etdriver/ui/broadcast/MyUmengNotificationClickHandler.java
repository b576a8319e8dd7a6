/*
 * Reacts to a tap on a push notification. The base launch handling runs first. It then reads the
 * title and text from a JSON body nested in the raw message. When the title matches a fixed
 * string, it shows a reminder dialog whose button opens UserActivity. Any parse failure is printed
 * and otherwise ignored.
 */
package com.zenrofen.etdriver.ui.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zenrofen.etdriver.R;
import com.zenrofen.etdriver.ui.activity.UserActivity;

import org.json.JSONObject;

public class MyUmengNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(final Context context, UMessage uMessage) {
        // Base handling runs first, so the steps below only add to the default launch behaviour.
        super.launchApp(context,uMessage);
        try {
            // The raw message's body field is itself JSON: optString returns its text, which is
            // parsed a second time; if body is missing, that second parse throws and the catch
            // below swallows it.
            String json = new JSONObject(uMessage.getRaw().toString()).optString("body");
            JSONObject jsonObject = new JSONObject(json);
            final String title = jsonObject.optString("title");
            String text = jsonObject.optString("text");
            // Only a title equal to this fixed string shows the dialog; any other notification is
            // just logged.
            if (TextUtils.equals(title, "投诉")) {
                CustomDialog.build().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_remind) {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView textView = v.findViewById(R.id.dialog_remind_text);
                        Button button = v.findViewById(R.id.dialog_remind_check);
                        textView.setText("您有一个顾客投诉订单\n请前往投诉页面查看。");
                        button.setOnClickListener((View v1) -> {
                            Intent intent = new Intent(context, UserActivity.class);
                            intent.putExtra("currentItem",4);
                            // The context passed in need not be an Activity, and starting an
                            // activity from a non-Activity context requires this flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            dialog.dismiss();
                        });
                    }
                }).show();
            }
            Log.d("TAG", "launchApp: "+text+" ,title: "+title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
