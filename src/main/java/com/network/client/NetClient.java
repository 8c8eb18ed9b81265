/*
 * Issues requests and loads images. load chooses between mock dispatch, a cache-aware path and a
 * plain NetRequest; execute runs a request synchronously; loadBitmap serves images from memory,
 * then disk, then the network. The codec, both HTTP clients and both caches are static and shared
 * by every instance, and are set up in the static block and by init. Cacheable loads start a disk
 * cache read alongside the network call and join the two through a CountDownLatch, so a successful
 * response without data can fall back to the cached value.
 */
package com.network.client;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.network.client.mock.MockDispatcher;
import com.network.client.mock.MockProtocol;
import com.network.client.mock.MockRegistry;
import com.network.client.mock.MockRequest;
import com.network.client.http.HttpCallback;
import com.network.client.http.HttpClient;
import com.network.client.protocol.CacheEntry;
import com.network.client.protocol.CacheableRequest;
import com.network.client.protocol.EncodedRequest;
import com.network.client.protocol.EventBus;
import com.network.client.protocol.EventSubscriber;
import com.network.client.protocol.Request;
import com.network.client.util.DigestUtil;
import com.talrinor.core.MessageResult;
import com.talrinor.core.Result;
import com.talrinor.core.app.AppContextHolder;
import com.talrinor.core.cache.DiskCache;
import com.talrinor.core.cache.MemoryCache;
import com.talrinor.support.ResultCallback;
import com.talrinor.support.TraceUncaughtHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class NetClient {

    protected Context context = null;
    /**
     * Shared codec that turns requests into URLs and params and turns response text into results;
     * registerSubscriber synchronizes on it.
     */
    protected static final EventBus codec = new EventBus();
    /**
     * Client used for bitmap downloads, kept separate from the general request client.
     */
    private static final HttpClient imageClient = new HttpClient(10, 8, 2);

    /**
     * Client for encoded requests, also reached by NetRequest through package access.
     */
    protected static HttpClient httpClient = new HttpClient();
    protected static MemoryCache memoryCache = null;
    /**
     * Stays null if reading the cache directory throws in the static block.
     */
    static DiskCache diskCache = null;

    /**
     * 统一mock总开与关，true为开，默认是false关
     */
    public static boolean mockEnabled = false;

    public NetClient() {
        this(AppContextHolder.context);
    }

    public NetClient(Context context) {
        this.context = context;
        // The mock request is installed on both static clients, so creating any instance with
        // mocking on affects every instance.
        if (mockEnabled) {
            try {
                MockRequest mockRequest = new MockRequest(AppContextHolder.context);
                httpClient.setMockRequest(mockRequest);
                imageClient.setMockRequest(mockRequest);
            } catch (Exception e) {
                // A failure while setting up mocking is reported, and construction still
                // completes.
                new TraceUncaughtHandler().reportException(e);
            }
        }
    }

    static {
        // Runs once at class load; AppContextHolder.context is read here, and any exception falls
        // back to the defaults below.
        if (memoryCache == null) {
            // Default memory class in megabytes, used when the ActivityManager lookup throws.
            int memClass = 16;
            try {
                memClass = ((ActivityManager) AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            } catch (Exception e) {
            }
            // A quarter of the memory class in bytes, e.g. a class of 64 gives 1024*1024*64/4 =
            // 16,777,216 bytes.
            memoryCache = new MemoryCache(1024 * 1024 * memClass / 4);
        }
        if (diskCache == null) {
            try {
                String path = AppContextHolder.context.getCacheDir().toString();
                diskCache = new DiskCache(path);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lets a subscriber attach itself to the shared codec; the lock keeps registrations from
     * running at the same time.
     */
    public static void registerSubscriber(EventSubscriber subscriber) {
        synchronized (codec) {
            subscriber.onRegister(codec);
        }
    }

    /**
     * create and send an Request
     */
    public <DataType, MessageType, ControlType> void load(final Request request, ResultCallback<Result<DataType>> callback) {
        // Cacheable requests go to the mock dispatcher when mocking is on, or else through the
        // cache path; other requests become a NetRequest, whose send checks the mock flag itself.
        if (request instanceof CacheableRequest) {
            if (mockEnabled) {
                MockDispatcher.getInstance().dispatch(request, callback);
            } else {
                loadWithCache((CacheableRequest) request, callback);
            }
        } else {
            new NetRequest<DataType, MessageType, ControlType>(context, request, callback).send();
        }
    }

    private <DataType> void loadWithCache(CacheableRequest cacheRequest, ResultCallback<Result<DataType>> callback) {
        // The cache id combines the request class name with its cache key, so the same key used by
        // two request classes gives two ids.
        String cacheId = DigestUtil.digest(cacheRequest.getClass().getName() + "" + cacheRequest.getCacheKey());
        // A known modification date is set on the request before it is sent, so the encoded
        // request can carry it.
        Date lastDate = diskCache.getLastModified(cacheId);
        if (lastDate != null) {
            cacheRequest.lastModified = new SimpleDateFormat("").format(lastDate);
        }

        // The latch opens once LatchCallback receives the disk value, which lets AwaitingCallback
        // wait for cached data when it needs it.
        CountDownLatch mLatch = new CountDownLatch(1);
        Result<DataType> cacheResult = new Result<DataType>();
        ResultCallback<DataType> cacheCallback = new LatchCallback(cacheResult, mLatch);
        // The disk read is started before the network request is sent.
        diskCache.load(cacheId, cacheCallback);
        AwaitingCallback orignalCallback = new AwaitingCallback(mLatch, cacheResult, callback, cacheId);
        // The wrapped callback passes the response on and writes fresh data back under the same
        // cache id.
        new NetRequest<>(context, cacheRequest, orignalCallback).send();
    }

    /**
     * 添加mock协议
     * 注意：只有开启了mock开关(mockEnabled==true)，此方法才会使用
     *
     * @param protocol   mock请求的协议
     * @param base64Data 构造好的响应数据
     */
    public static void addMockProtocol(String protocol, MockProtocol base64Data, EventSubscriber codec) {
        // Mock protocols can only be registered while mocking is on; otherwise this throws.
        if (mockEnabled) {
            MockRegistry.register(protocol, base64Data, codec);
        } else {
            throw new RuntimeException("NetClient.mock is false and don't support addMockProtocol");
        }
    }

    /**
     * Initialises both shared HTTP clients with the given context.
     */
    public static void init(Context c) {
        httpClient.init(c);
        imageClient.init(c);
    }

    /**
     * A request counts as cached only when the codec has an entry for it that is flagged
     * cacheable.
     */
    public static boolean isCached(Request r) {
        CacheEntry entry = EventBus.getEntry(r);
        return entry != null && entry.cacheable;
    }

    /**
     * synch called method which maybe blocks
     */
    public <DataType, MessageType, ControlType> MessageResult<DataType, MessageType, ControlType> execute(final Request request) {
        // Blocks the calling thread; with mocking on, the mock dispatcher answers instead of the
        // network.
        if (mockEnabled) {
            return MockDispatcher.getInstance().execute(request);
        }
        String result = null;
        try {
            EncodedRequest encoded = codec.encode(request);
            result = httpClient.execute(context, encoded.url, encoded.params);
            // Empty text is turned into an exception so that it takes the same error path as a
            // failed call.
            if (TextUtils.isEmpty(result)) {
                throw new Exception("content is null");
            }
        } catch (Exception e) {
            // Encoding and transport failures come back as a result with code 11 instead of being
            // thrown; decode failures below use 13.
            return new MessageResult<DataType, MessageType, ControlType>(11, 1, e);
        }

        try {
            // The unchecked cast relies on the codec producing a MessageResult for this request.
            return (MessageResult<DataType, MessageType, ControlType>) codec.decode(request, result);
        } catch (Exception e) {
            return new MessageResult<DataType, MessageType, ControlType>(13, 1, e);
        }
    }

    public void loadBitmap(String url, ResultCallback<Result<Bitmap>> callback) {
        Result<Bitmap> result = new Result<Bitmap>();
        // An empty url is answered at once with code 11, on the calling thread.
        if (TextUtils.isEmpty(url)) {
            result.setError(11, "");
            callback.onResult(result);
            return;
        }
        if (!url.startsWith("http")) {
            url = "" + url;
        }

        // The memory cache is checked first, and a hit is delivered synchronously with code 0.
        Bitmap cache = memoryCache.get(url);
        if (cache != null) {
            result.resultCode = 0;
            result.data = cache;
            callback.onResult(result);
            return;
        }

        // The local name shadows the static field, hence the qualified NetClient.diskCache; disk
        // hits are copied into memory so later calls stop at the first check.
        Bitmap diskCache = NetClient.diskCache.getBitmap(url);
        if (diskCache != null) {
            memoryCache.put(url, diskCache);
            result.resultCode = 0;
            result.data = diskCache;
            callback.onResult(result);
            return;
        }
        try {
            // Only a throw while starting the download is caught here; download outcomes arrive
            // through BitmapLoadCallback.
            fetchBitmap(url, result, callback);
        } catch (Exception e) {
            result.setError(11, "");
            callback.onResult(result);
        }
    }

    private void fetchBitmap(String url, final Result<Bitmap> result, final ResultCallback<Result<Bitmap>> callback) {
        imageClient.download(context, url, new BitmapLoadCallback(url, result, callback));
    }

    /**
     * Network-side callback for cacheable loads: it passes the response on, fills an empty
     * successful response from the disk cache, and writes non-empty successful data back to disk.
     */
    private static final class AwaitingCallback implements ResultCallback {
        private final CountDownLatch mLatch;
        private final Result<?> mCacheResult;
        private final String mCacheKey;
        private final ResultCallback mCallback;

        public AwaitingCallback(CountDownLatch latch, Result<?> cacheResult, ResultCallback callback, String cacheKey) {
            mLatch = latch;
            mCacheResult = cacheResult;
            mCallback = callback;
            mCacheKey = cacheKey;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResult(Object obj) {
            // A null response is replaced by an error result so the caller still receives a
            // callback.
            if (obj == null) {
                obj = new Result<Object>(11, 1, "");
            }
            Object cacheValue = null;
            if (obj instanceof Result) {
                // Only successful responses consult the cache; error results pass straight to the
                // caller.
                if (((Result<?>) obj).resultCode == 0) {
                    try {
                        // a successful response without data takes the cached value
                        if (((Result<?>) obj).data == null) {
                            // The wait has no timeout, so it lasts until LatchCallback has stored
                            // the disk value in mCacheResult.
                            mLatch.await();
                            ((Result) obj).data = mCacheResult.data;
                        } else {
                            cacheValue = ((Result<?>) obj).data;
                        }
                    } catch (Exception e) {
                        // An interrupted wait turns the response into an error result with code
                        // 11.
                        obj = new Result<Object>(11, 1, e);
                    }
                }
                // Only Result objects reach the caller; objects of other types are not forwarded.
                if (mCallback != null) {
                    mCallback.onResult(obj);
                }
            }
            // The write-back happens after the caller has been notified, and only for successful
            // responses that carried their own data.
            if (cacheValue != null) {
                diskCache.put(mCacheKey, cacheValue);
            }
        }
    }

    /**
     * Receives the disk cache value, stores whatever arrives, null included, in the shared result,
     * and then opens the latch.
     */
    final class LatchCallback implements ResultCallback {
        private final CountDownLatch mLatch;
        private final Result mResult;

        public LatchCallback(Result result, CountDownLatch latch) {
            mResult = result;
            mLatch = latch;
        }

        @Override
        public void onResult(Object obj) {
            // The data is set before countDown, so a thread that returns from await sees it.
            mResult.data = obj;
            mLatch.countDown();
        }
    }

    /**
     * Download callback that maps cancel to code 12, failures and decode exceptions to 13, and
     * success to code 0 with the bitmap stored in both caches.
     */
    private final class BitmapLoadCallback extends HttpCallback {

        private final ResultCallback<Result<Bitmap>> mCallback;
        private final String mUrl;
        private final Result<Bitmap> mResult;

        public BitmapLoadCallback(String url, final Result<Bitmap> result, final ResultCallback<Result<Bitmap>> callback) {
            mCallback = callback;
            mUrl = url;
            mResult = result;
        }

        @Override
        public void onCancel() {
            super.onCancel();
            mResult.setError(12, "");
            mCallback.onResult(mResult);
        }

        @Override
        public void onFailure(Throwable t, String message) {
            super.onFailure(t, message);
            mResult.setError(13, t);
            mCallback.onResult(mResult);
        }

        @Override
        public void onSuccess(byte[] responseBody) {
            try {
                // A null body throws here and is reported below as code 13.
                Bitmap bm = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                // Stored under the same url that loadBitmap uses for its cache lookups.
                diskCache.put(mUrl, bm);
                memoryCache.put(mUrl, bm);
                mResult.resultCode = 0;
                mResult.data = bm;
            } catch (Exception e) {
                mResult.setError(13, e);
            }
            // The caller is notified once, whether decoding succeeded or threw.
            mCallback.onResult(mResult);
        }
    }
}
