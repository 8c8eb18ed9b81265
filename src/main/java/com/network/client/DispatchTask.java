/*
 * Task that, when executed, loads its request through the dispatcher's NetClient and routes the
 * outcome to the result callback wrapped in a new ResultDispatcher; the task callback is handed to
 * the base class.
 */
package com.network.client;

import com.network.client.protocol.Request;
import com.talrinor.core.CallbackTask;
import com.talrinor.core.ResultNotifier;

class DispatchTask extends CallbackTask {

    final NetDispatcher dispatcher;
    final Request request;
    final ResultNotifier callback;

    DispatchTask(NetDispatcher dispatcher, ResultNotifier taskCb, Request request, ResultNotifier callback) {
        super(taskCb);
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
    }

    protected void onExecute() {
        dispatcher.client.load(request, new ResultDispatcher(callback));
    }
}
