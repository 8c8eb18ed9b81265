package com.pay.request;

import com.netkit.protocol.Request;
import com.talrinor.core.CallbackAdapter;
import com.talrinor.core.CallbackTask;
import com.talrinor.core.TaskCallback;

class ExecuteTask extends CallbackTask
{
	final BaseRequester owner;
	final Request request;
	final TaskCallback listener;

	ExecuteTask(BaseRequester owner,
			TaskCallback callback, Request request,
			TaskCallback listener)
	{
		// The base task receives the callback. The listener, which is the same object from
		// BaseRequester, is wrapped for the executor result.
		super(callback);
		this.owner = owner;
		this.request = request;
		this.listener = listener;
	}

	@Override
	protected void execute() {
		this.owner.executor.execute(this.request, new CallbackAdapter(this.listener));
	}
}
