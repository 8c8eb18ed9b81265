/*
 * Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (the library is served only repackaged, as
 * an AAR that is not on the build's repositories). A small working replacement with the members
 * the app calls: send() does the real HTTP request (java.net.HttpURLConnection, form-encoded body
 * for POST, query string for GET) on a background thread and calls the callback back on the main
 * thread with the body as a String, or with an HttpException (HTTP status or I/O failure).
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int retryCount = 3;
    private int timeout = 15 * 1000;

    public HttpUtils() {
    }

    /** How often a request that failed with an I/O error is tried again. */
    public HttpUtils configRequestRetryCount(int count) {
        retryCount = Math.max(0, count);
        return this;
    }

    /** Connect and read timeout, in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /** Expiry of cached GET answers; this replacement keeps no cache. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpException failure = null;
                String body = null;
                int status = 0;
                for (int attempt = 0; attempt <= retryCount; attempt++) {
                    failure = null;
                    try {
                        HttpURLConnection connection = open(method, url, params);
                        status = connection.getResponseCode();
                        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                        body = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
                        connection.disconnect();
                        if (status >= 300) {
                            failure = new HttpException(status, body);
                        }
                        break;
                    } catch (IOException e) {
                        failure = new HttpException(e);
                    }
                }
                final HttpException error = failure;
                final ResponseInfo<T> info = error == null ? new ResponseInfo<T>(status, (T) body) : null;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        if (error != null) {
                            callBack.onFailure(error, error.getMessage());
                        } else {
                            callBack.onSuccess(info);
                        }
                    }
                });
            }
        });
    }

    private HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
        String form = params == null ? "" : params.encodedBody();
        boolean body = method != HttpRequest.HttpMethod.GET && method != HttpRequest.HttpMethod.DELETE;
        String target = !body && form.length() > 0 ? url + (url.contains("?") ? "&" : "?") + form : url;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod(method.toString());
        if (body) {
            byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
        }
        return connection;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
