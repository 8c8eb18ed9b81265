/*
 * Turns HTTP response text into a MessageResult through the shared codec and passes it to the
 * callback. Empty content and transport failures give code 11, decode exceptions give 13 and
 * cancellation gives 12, so the callback hears back in each of these cases. Subclasses can
 * override handleResult to take over a decoded result and skip the normal callback.
 */
package com.network.client;

import android.os.Message;
import android.text.TextUtils;

import com.network.client.http.AsyncHandler;
import com.network.client.protocol.Request;
import com.talrinor.core.MessageResult;
import com.talrinor.core.Result;
import com.talrinor.support.ClassLoaderHolder;
import com.talrinor.support.ResultCallback;

/**
 * asynch conversion task which can convert a stream to java object and its presentation
 */
public class ResultHandler<DataType, MessageType, ControlType> extends AsyncHandler {

    final Request request;
    final ResultCallback<Result<DataType>> callback;

    public ResultHandler(Request request, ResultCallback<Result<DataType>> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (callback != null) {
            callback.onResult(new MessageResult(12, 1, new Exception("process cancelled")));
        }
    }

    @Override
    protected void processMessage(Message msg) {
        // The context class loader is bound on every message, before the base class handles it.
        ClassLoaderHolder.bindContextClassLoader();
        super.processMessage(msg);
    }

    @Override
    public void onSuccess(String content) {
        // Without a callback the content is not decoded at all.
        if (callback == null) {
            return;
        }
        MessageResult<DataType, MessageType, ControlType> result = null;
        if (TextUtils.isEmpty(content)) {
            result = new MessageResult(11, 1, new Exception("content is null"));
        } else {
            try {
                result = NetClient.codec.decode(request, content);

                // A true return means the override has dealt with the result itself, so the
                // callback is skipped.
                if (handleResult(result)) {
                    return;
                }

            } catch (Exception e) {
                // Exceptions thrown by handleResult are caught here as well and reach the callback
                // as code 13.
                result = new MessageResult<DataType, MessageType, ControlType>(13, 1, e);
            }
        }
        callback.onResult(result);
    }

    protected boolean handleResult(MessageResult<DataType, MessageType, ControlType> result) {
        return false;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        if (callback != null) {
            callback.onResult(new MessageResult(11, 1, error));
        }
    }
}
