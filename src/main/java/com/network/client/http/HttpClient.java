/*
 * Runs HTTP requests on a shared thread pool and hands the bytes back through an AsyncHandler.
 * enqueue and download wrap the private request method in pool tasks, and execute calls it
 * directly on the calling thread. enqueue also records its task in ActivityStack under the
 * caller's Context so it can be cancelled. request posts the string as a JSON body when params is
 * non-null, rejects any status outside 200-299 and reads the whole body into memory. When an
 * SSLSocketFactory is set, https connections get their sockets through the ApacheSocketFactory
 * adapter.
 */
package com.network.client.http;

import android.content.Context;

import com.network.client.mock.MockRequest;
import com.talrinor.core.ActivityStack;

import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP 客户端: 请求在线程池里执行, 结果交给 AsyncHandler; https 连接使用设置的 SSLSocketFactory
 */
public class HttpClient {
    private final ExecutorService executor;
    private final int timeoutMs;
    private Context context;
    private MockRequest mockRequest;
    private SSLSocketFactory sslSocketFactory;

    public HttpClient() {
        // Defaults are four threads at most, four core threads, and a 30 second connect and read
        // timeout, which becomes 30000 ms.
        this(4, 4, 30);
    }

    /**
     * @param maxThreads  最多线程数
     * @param coreThreads 常驻线程数
     * @param timeoutSec  连接和读取超时(秒)
     */
    public HttpClient(int maxThreads, int coreThreads, int timeoutSec) {
        // The core size is clamped to the maximum, so (max 2, core 5) gives two core threads.
        // allowCoreThreadTimeOut lets idle threads, core ones included, end after 30 seconds, so
        // an unused pool shrinks to none.
        executor = new ThreadPoolExecutor(Math.min(coreThreads, maxThreads), maxThreads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        timeoutMs = timeoutSec * 1000;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setMockRequest(MockRequest mockRequest) {
        this.mockRequest = mockRequest;
    }

    public void setSslSocketFactory(SSLSocketFactory factory) {
        this.sslSocketFactory = factory;
    }

    /**
     * 同步 POST, 返回响应内容
     */
    public String execute(Context context, String url, String params) throws IOException {
        // Blocks the caller for the whole request; a non-2xx status surfaces as an
        // HttpResponseException.
        return new String(request(url, params), "UTF-8");
    }

    /**
     * 异步 POST
     */
    public void enqueue(final Context context, final String url, final String params, final AsyncHandler handler) {
        // 按 context 记下, ActivityStack.cancel(context) 取消后回调 onCancel
        FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] body = request(url, params);
                    // ActivityStack.cancel calls cancel(true), which interrupts this thread. The
                    // send is skipped when the thread is interrupted, leaving done() to post
                    // onCancel instead.
                    if (!Thread.currentThread().isInterrupted()) {
                        handler.sendSuccess(body);
                    }
                } catch (Throwable e) {
                    if (!Thread.currentThread().isInterrupted()) {
                        handler.sendFailure(e, e.getMessage());
                    }
                }
            }
        }, null) {
            @Override
            protected void done() {
                // done() runs once the task finishes, throws or is cancelled, even if it never
                // started, so the stack entry is dropped here in each case.
                ActivityStack.remove(context, this);
                if (isCancelled()) {
                    handler.sendCancel();
                }
            }
        };
        // Registered before submission, so a cancel for this Context that arrives while the task
        // waits in the queue still reaches it.
        ActivityStack.add(context, task);
        executor.execute(task);
    }

    /**
     * 异步 GET 下载
     */
    public void download(Context context, final String url, final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // There is no ActivityStack registration here, so downloads cannot be
                    // cancelled by Context and never call onCancel.
                    callback.sendSuccess(request(url, null));
                } catch (Throwable e) {
                    callback.sendFailure(e, e.getMessage());
                }
            }
        });
    }

    private byte[] request(String url, String params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only https connections with a configured factory get the adapter; other connections
            // keep the platform default.
            if (conn instanceof HttpsURLConnection && sslSocketFactory != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(new ApacheSocketFactory(sslSocketFactory));
            }
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            // A non-null params makes this a POST with a UTF-8 JSON body; a null params leaves the
            // connection's default method, GET.
            if (params != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // Any status outside 200-299, such as 404 or 304, becomes an HttpResponseException
            // carrying the code and the reason phrase.
            if (code < 200 || code >= 300) {
                throw new HttpResponseException(code, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns 0 or -1, appending each chunk so the whole body ends up in
            // one array.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toByteArray();
        } finally {
            // Runs both on success and after any exception, so the connection is released either
            // way.
            conn.disconnect();
        }
    }

    /**
     * 把 Apache 的 SSLSocketFactory 接到 HttpsURLConnection 上
     */
    private static final class ApacheSocketFactory extends javax.net.ssl.SSLSocketFactory {
        /**
         * The Apache factory that layers TLS; every createSocket below delegates to it.
         */
        private final SSLSocketFactory factory;

        ApacheSocketFactory(SSLSocketFactory factory) {
            this.factory = factory;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return new String[0];
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return new String[0];
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            // Layers TLS over an already connected socket. The other overloads open a plain socket
            // first and pass autoClose true, so closing the TLS socket also closes the plain one.
            return factory.createSocket(s, host, port, autoClose);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return factory.createSocket(new Socket(host, port), host, port, true);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return factory.createSocket(new Socket(host, port, localHost, localPort), host, port, true);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            // Passes the address's host name because the Apache layering call takes a host string.
            return factory.createSocket(new Socket(host, port), host.getHostName(), port, true);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return factory.createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
        }
    }
}
