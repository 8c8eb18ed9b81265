/*
 * Answers requests in mock mode without HTTP. MockRegistry supplies a response string, and the
 * same EventBus decoding used for real responses turns it into a MessageResult. dispatch posts
 * that work to the main thread.
 */
package com.network.client.mock;

import android.os.Handler;
import android.os.Looper;

import com.network.client.protocol.EventBus;
import com.network.client.protocol.Request;
import com.talrinor.core.MessageResult;
import com.talrinor.core.Result;
import com.talrinor.support.ResultCallback;

/**
 * mock 模式: 请求不走 HTTP, 由登记的 MockProtocol 构造响应, 经同一编解码器解析
 */
public class MockDispatcher {
    private static final MockDispatcher instance = new MockDispatcher();
    private final EventBus codec = new EventBus();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MockDispatcher getInstance() {
        return instance;
    }

    public <DataType, MessageType, ControlType> MessageResult<DataType, MessageType, ControlType> execute(Request request) {
        String response = MockRegistry.respond(request);
        if (response == null) {
            // No mock answered, so the result carries local error 11 with result code 1.
            return new MessageResult<DataType, MessageType, ControlType>(11, 1, new Exception("no mock response"));
        }
        try {
            return codec.decode(request, response);
        } catch (Exception e) {
            // Decoding failures, such as a body that is not a JSON object, become local error 13.
            return new MessageResult<DataType, MessageType, ControlType>(13, 1, e);
        }
    }

    /**
     * 异步: 结果在主线程交给回调
     */
    public void dispatch(final Request request, final ResultCallback callback) {
        // The lookup and the decoding both run on the main thread; a null callback discards the
        // result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Result result = execute(request);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
