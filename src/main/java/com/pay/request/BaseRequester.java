/*
 * Base for request senders: it holds a context and its own executor. It starts an ExecuteTask for
 * a request only when canSend passes, that is when the request's registered entry is valid or the
 * protocol registry allows its canonical class name.
 */
package com.pay.request;

import android.content.Context;

import com.network.client.protocol.Request;
import com.talrinor.core.ProtocolRegistry;
import com.talrinor.core.ResultNotifier;

public class BaseRequester
{
	protected RequestExecutor executor = null;
	protected Context context = null;

	public BaseRequester(Context context)
	{
		this.context = context;
		this.executor = new RequestExecutor(context);
	}

	private static boolean canSend(Request request) {
		if (RequestExecutor.isValid(request))
			return true;
		return ProtocolRegistry.getInstance().isAllowed(
				request.getClass().getCanonicalName());
	}

	protected <DataType> void sendRequest(final Request request,
			final ResultNotifier<DataType> callback) {
		// A request that fails canSend is dropped without the callback ever being called.
		if (BaseRequester.canSend(request))
			new ExecuteTask(this, callback, request, callback).start(this.context);
	}
}
