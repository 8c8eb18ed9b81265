package com.jx.activity.FileDownLoad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into destination on OkHttp's own thread. The response body is wrapped in a
 * ProgressResponseBody, so the listener hears the length first and then every read, done on the
 * last one. download(startPoint) asks for the bytes from startPoint on and writes them at that
 * offset of the file, or at 0 when the server ignores the range and sends the whole file, so 0
 * downloads the whole file.
 */
public class ProgressDownloader {
    private final String url;
    private final File destination;
    private final ProgressResponseBody.ProgressListener progressListener;
    private final OkHttpClient client;

    public ProgressDownloader(String url, File destination, ProgressResponseBody.ProgressListener progressListener) {
        this.url = url;
        this.destination = destination;
        this.progressListener = progressListener;
        this.client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), ProgressDownloader.this.progressListener))
                        .build();
            }
        }).build();
    }

    public void download(final long startPoint) {
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + startPoint + "-")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                save(response, response.code() == HttpURLConnection.HTTP_PARTIAL ? startPoint : 0);
            }
        });
    }

    final void save(Response response, long startPoint) throws IOException {
        File dir = destination.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = response.body().byteStream();
        RandomAccessFile out = null;
        try {
            out = new RandomAccessFile(destination, "rw");
            out.seek(startPoint);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // a broken download leaves no file, which the list would show as downloaded
            destination.delete();
            throw e;
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
