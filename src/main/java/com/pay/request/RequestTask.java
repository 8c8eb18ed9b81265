/*
 * Encodes one request through the shared EventBus into a URL and parameters, then sends them with
 * the shared HttpClient. The DataTask created in the constructor is given as the response handler.
 * Any exception during encoding or sending goes to the callback as a code 11 result instead of
 * being thrown.
 */
package com.pay.request;

import android.content.Context;

import com.network.client.protocol.EncodedRequest;
import com.network.client.protocol.Request;
import com.talrinor.core.MessageResult;
import com.talrinor.core.Result;
import com.talrinor.support.ResultCallback;

import java.io.UnsupportedEncodingException;

public class RequestTask<DataType, MessageType, ControlType> {
	protected Context context;
	protected final Request request;
	protected final ResultCallback<Result<DataType>> callback;
	protected final DataTask<DataType, MessageType, ControlType> dataTask;

	public RequestTask(Context context, Request request, ResultCallback<Result<DataType>> callback) {
		this.context = context;
		this.request = request;
		this.callback = callback;
		// createDataTask is called from the constructor, so an override runs before a subclass's
		// own fields are initialized.
		this.dataTask = this.createDataTask();
	}

	public void run() {
		try {
			EncodedRequest content = buildRequest();
			RequestExecutor.sharedExecutor.send(this.context, content.url,
					content.params, this.dataTask);
		} catch (Exception e) {
			if (this.callback != null) {
				MessageResult<DataType, MessageType, ControlType> result = new MessageResult<DataType, MessageType, ControlType>(11, 1,
						e);
				this.callback.onResult(result);
			}
		}

	}

	protected EncodedRequest buildRequest()
			throws UnsupportedEncodingException {
		return RequestExecutor.helper.encode(this.request);
	}

	protected DataTask<DataType, MessageType, ControlType> createDataTask() {
		return new DataTask<DataType, MessageType, ControlType>(
				this.request, this.callback);
	}
}
