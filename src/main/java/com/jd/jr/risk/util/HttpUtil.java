/*
 * Network helpers: a connectivity check through ConnectivityManager, and a blocking HTTP POST that
 * sends a UTF-8 body and returns the response bytes. post opens the connection, writes the body
 * and reads the reply only on status 200. The finally block disconnects on every path once the
 * connection is open.
 */
package com.jd.jr.risk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 风控上报的网络工具: POST 请求体, 返回应答字节
 */
public class HttpUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network info counts as no network, so false is returned rather than throwing.
        return info != null && info.isConnected();
    }

    public static byte[] post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            OutputStream out = connection.getOutputStream();
            // A null body is sent as an empty request body.
            out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
            out.close();
            // Any status other than 200, including 204 or 206, returns null instead of throwing,
            // so callers must handle null as well as IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
