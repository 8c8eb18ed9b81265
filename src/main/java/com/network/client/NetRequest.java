/*
 * Runs one asynchronous request. The constructor builds its ResultHandler through the overridable
 * createHandler, and send either hands the request to the mock dispatcher or encodes it and queues
 * it on the shared HTTP client with that handler. Encoding failures are reported to the callback
 * at once as code 11 instead of being thrown.
 */
package com.network.client;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import com.network.client.mock.MockDispatcher;
import com.network.client.protocol.EncodedRequest;
import com.network.client.protocol.Request;
import com.talrinor.core.MessageResult;
import com.talrinor.core.Result;
import com.talrinor.support.ResultCallback;

/**
 * full-control NetClient.load. it can be extends to enable and custom request
 */
public class NetRequest<DataType, MessageType, ControlType> {
    final Context context;
    protected final Request request;
    protected final ResultCallback<Result<DataType>> callback;
    final ResultHandler<DataType, MessageType, ControlType> handler;

    public NetRequest(Context context, Request request, ResultCallback<Result<DataType>> callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
        // createHandler runs inside the constructor, so an override sees request and callback
        // already assigned but any subclass fields still unset.
        this.handler = createHandler();
    }

    public void send() {
        if (NetClient.mockEnabled) {
            MockDispatcher.getInstance().dispatch(request, callback);
        } else {
            try {
                EncodedRequest encoded = encodeRequest();
                NetClient.httpClient.enqueue(context, encoded.url, encoded.params, handler);
            } catch (Exception e) {
                if (callback != null) {
                    // Only exceptions from encoding or enqueueing land here; response outcomes
                    // arrive through the handler.
                    callback.onResult(new MessageResult(11, 1, e));
                }
            }
        }
    }

    EncodedRequest encodeRequest() throws UnsupportedEncodingException {
        return NetClient.codec.encode(request);
    }

    protected ResultHandler<DataType, MessageType, ControlType> createHandler() {
        return new ResultHandler<DataType, MessageType, ControlType>(request, callback);
    }
}
