/*
 * Response handler for one sent request that turns each outcome into a MessageResult for the
 * callback. A successful parse passes on the parsed content. Cancellation gives an error result
 * with code 12, and empty content or a transport error gives code 11. A parse exception gives code
 * 13. A subclass can override shouldStop to keep a parsed result from the callback, and nothing is
 * reported when the callback is null.
 */
package com.pay.request;

import android.os.Message;
import android.text.TextUtils;

import com.network.client.http.AsyncHandler;
import com.network.client.protocol.Request;
import com.talrinor.core.MessageResult;
import com.talrinor.core.Result;
import com.talrinor.support.ClassLoaderHolder;
import com.talrinor.support.ResultCallback;

public class DataTask<DataType, MessageType, ControlType> extends AsyncHandler {
	protected final Request request;
	protected final ResultCallback<Result<DataType>> callback;

	public DataTask(Request request, ResultCallback<Result<DataType>> callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void onCancel() {
		super.onCancel();
		if (this.callback != null) {
			MessageResult<DataType, MessageType, ControlType> exception = new MessageResult<DataType, MessageType, ControlType>(12, 1, new Exception(
					"process cancelled"));
			this.callback.onResult(exception);
		}

	}

	@Override
	public void onMessage(Message message) {
		// ClassLoaderHolder.bindContextClassLoader runs before the base class dispatches the
		// message, so it precedes every handler call made from that dispatch.
		ClassLoaderHolder.bindContextClassLoader();
		super.onMessage(message);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(final String content) {
		if (this.callback != null) {
			MessageResult<DataType, MessageType, ControlType> result = null;
			if (TextUtils.isEmpty(content)) {
				result = new MessageResult<DataType, MessageType, ControlType>(11, 1, new Exception("content is null"));
			} else {
				try {
					// The shared EventBus from RequestExecutor parses the content against the
					// original request, so the request type decides the result type.
					result = ((MessageResult<DataType, MessageType, ControlType>) RequestExecutor.helper.parse(
							this.request, content));
					// When shouldStop returns true, the callback is skipped for this response; the
					// base version always returns false.
					if (this.shouldStop(result)) {
						return;
					}
				} catch (Exception exception) {
					result = new MessageResult<DataType, MessageType, ControlType>(13, 1, exception);
				}
			}
			this.callback.onResult(result);
		}
	}

	@Override
	public void onError(Throwable exception, String content) {
		super.onError(exception, content);
		if (this.callback != null) {
			// The error content is passed to the base handler but not included in the result; only
			// the throwable is.
			MessageResult<DataType, MessageType, ControlType> result = new MessageResult<DataType, MessageType, ControlType>(11, 1, exception);
			this.callback.onResult(result);
		}
	}

	protected boolean shouldStop(
			final MessageResult<DataType, MessageType, ControlType> result) {
		return false;
	}
}
