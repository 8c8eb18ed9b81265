/*
 * Delivers the outcome of a background HTTP request to the main thread. Worker threads call the
 * package-private send methods, which queue a Message on a main-Looper Handler. processMessage
 * then turns each message back into an onSuccess, onFailure or onCancel call for subclasses to
 * override.
 */
package com.network.client.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.UnsupportedEncodingException;

/**
 * HTTP 结果的接收者: 结果经主线程的 Handler 投递, 在主线程回调
 */
public class AsyncHandler {
    static final int MSG_SUCCESS = 0;
    static final int MSG_FAILURE = 1;
    static final int MSG_CANCEL = 2;

    private final Handler handler;

    public AsyncHandler() {
        // Bound to the main Looper, so every callback runs on the UI thread whatever thread sent
        // it.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                processMessage(msg);
            }
        };
    }

    void sendSuccess(byte[] body) {
        handler.sendMessage(handler.obtainMessage(MSG_SUCCESS, body));
    }

    void sendFailure(Throwable error, String content) {
        // Packs the throwable and the text into one array; processMessage unpacks index 0 and then
        // index 1.
        handler.sendMessage(handler.obtainMessage(MSG_FAILURE, new Object[]{error, content}));
    }

    void sendCancel() {
        handler.sendMessage(handler.obtainMessage(MSG_CANCEL));
    }

    protected void processMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUCCESS:
                onSuccess((byte[]) msg.obj);
                break;
            case MSG_FAILURE:
                Object[] failure = (Object[]) msg.obj;
                onFailure((Throwable) failure[0], (String) failure[1]);
                break;
            case MSG_CANCEL:
                onCancel();
                break;
        }
    }

    public void onSuccess(byte[] body) {
        try {
            // A null body stays null; otherwise the bytes are decoded as UTF-8 and passed to the
            // String overload.
            onSuccess(body == null ? null : new String(body, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            onFailure(e, null);
        }
    }

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error, String content) {
    }

    public void onCancel() {
    }
}
