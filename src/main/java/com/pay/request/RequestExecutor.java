/*
 * Owns one EventBus and one HttpClient shared by every instance. Subscribers register against that
 * bus while holding its lock. isValid reports whether a request has a valid registered entry.
 * execute prepares the request for sending, then builds and runs a RequestTask with this
 * executor's context.
 */
package com.pay.request;

import android.content.Context;

import com.network.client.http.HttpClient;
import com.network.client.protocol.CacheEntry;
import com.network.client.protocol.EventBus;
import com.network.client.protocol.EventSubscriber;
import com.network.client.protocol.Request;
import com.talrinor.core.app.AppContextHolder;
import com.talrinor.core.Result;
import com.talrinor.support.ResultCallback;

public class RequestExecutor
{
	protected static EventBus helper = new EventBus();
	protected static HttpClient sharedExecutor = new HttpClient();
	protected Context context = null;

	public RequestExecutor()
	{
		// Falls back to the application context kept by AppContextHolder.
		this(AppContextHolder.context);
	}

	public RequestExecutor(Context context)
	{
		this.context = context;
	}

	public static void register(EventSubscriber handler)
	{
		synchronized (helper)
		{
			handler.onRegister(helper);
			return;
		}
	}

	public static boolean isValid(Request request)
	{
		CacheEntry cache = EventBus.getEntry(request);
		// A request with no registered entry counts as not valid.
		if (cache != null && cache.valid)
			return true;
		return false;
	}

	public <DataType, MessageType, ControlType> void execute(final Request request,
			final ResultCallback<Result<DataType>> callback)
	{
		if (request != null)
		{
			// 发送前处理请求
			request.prepareForSend();
		}
		new RequestTask<DataType, MessageType, ControlType>(this.context, request, callback).run();
	}
}
