package com.zenrofen.etdriver.utils.websoket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zenrofen.etdriver.utils.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

/**
 * Keeps the socket to the server open while the app runs. Every text frame is handed on, on the
 * main thread, as an in-app broadcast "com.xch.servicecallback.content" with the frame in extra
 * "message". After a close it connects again (with the token current then) until destroyed.
 */
public class JWebSocketClientService extends Service {
    private static final String ACTION = "com.xch.servicecallback.content";
    private static final long RECONNECT_DELAY = 5000;

    public JWebSocketClient client;
    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reconnect = this::connect;
    // read on the socket's thread
    private volatile boolean destroyed;

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void connect() {
        if (destroyed) {
            return;
        }
        client = new JWebSocketClient(URI.create(Constant.SOCKET_URL + "?token=" + encode(Constant.token))) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                handler.post(() -> {
                    Intent intent = new Intent(ACTION);
                    intent.putExtra("message", message);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                });
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // also called when connecting failed
                if (!destroyed) {
                    handler.postDelayed(reconnect, RECONNECT_DELAY);
                }
            }
        };
        client.connect();
    }

    // sends only while the socket is open; otherwise the message is dropped
    public void sendMsg(String msg) {
        if (client != null && client.isOpen()) {
            client.send(msg);
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (client != null) {
            client.close();
        }
        super.onDestroy();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
