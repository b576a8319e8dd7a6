/*
 * WebSocket client that speaks the standard protocol and only logs the socket's open, message,
 * close and error events under one tag. Subclasses add behaviour by overriding these callbacks.
 */
package com.zenrofen.etdriver.utils.websoket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The app's socket connection. It only logs; JWebSocketClientService overrides what it needs.
 */
public class JWebSocketClient extends WebSocketClient {
    private static final String TAG = "JWebSocketClient";

    /**
     * Draft_6455 fixes the handshake and framing to RFC 6455.
     */
    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d(TAG, "onOpen " + getURI());
    }

    @Override
    public void onMessage(String message) {
        Log.d(TAG, "onMessage " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d(TAG, "onClose " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        // Errors are logged at error level; the other events at debug.
        Log.e(TAG, "onError " + ex);
    }
}
