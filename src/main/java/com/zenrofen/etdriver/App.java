package com.zenrofen.etdriver;

import android.app.Application;

import com.kongzue.dialogx.DialogX;
import com.umeng.message.PushAgent;
import com.zenrofen.etdriver.network.bean.UserBean;
import com.zenrofen.etdriver.ui.broadcast.MyUmengNotificationClickHandler;
import com.zenrofen.etdriver.utils.Constant;
import com.zenrofen.etdriver.utils.SharedPreferencesHelp;

/**
 * Sets up the app once per process: server addresses, the stored session, dialogs and the push
 * tap handler. Nothing here talks to a server (no push registration: there is no push app key).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Constant.init(this);
        // after a restart, requests carry the stored user's token again
        UserBean user = SharedPreferencesHelp.getInstance(this).getUser();
        if (user != null && user.getToken() != null) {
            Constant.token = user.getToken();
        } else {
            Constant.token = "";
        }
        DialogX.init(this);
        PushAgent.getInstance(this).setNotificationClickHandler(new MyUmengNotificationClickHandler());
    }
}
