/*
 * Task that, when run by its CallbackTask base, hands the stored request to the owner's executor
 * and wraps the listener in a ResultDispatcher. BaseRequester passes the same notifier as both
 * callback and listener.
 */
package com.pay.request;

import com.network.client.protocol.Request;
import com.network.client.ResultDispatcher;
import com.talrinor.core.CallbackTask;
import com.talrinor.core.ResultNotifier;

class ExecuteTask extends CallbackTask
{
	final BaseRequester owner;
	final Request request;
	final ResultNotifier listener;

	ExecuteTask(BaseRequester owner,
			ResultNotifier callback, Request request,
			ResultNotifier listener)
	{
		super(callback);
		this.owner = owner;
		this.request = request;
		this.listener = listener;
	}

	@Override
	protected void execute() {
		this.owner.executor.execute(this.request, new ResultDispatcher(this.listener));
	}
}
