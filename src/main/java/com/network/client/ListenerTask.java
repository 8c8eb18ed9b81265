/*
 * Task that, when executed, loads its request through the dispatcher's NetClient and passes the
 * caller-built MessageResultDispatcher directly as the result callback instead of wrapping a
 * notifier in a new dispatcher.
 */
package com.network.client;

import com.network.client.protocol.Request;
import com.talrinor.core.CallbackTask;
import com.talrinor.core.ResultNotifier;

class ListenerTask extends CallbackTask {

    final NetDispatcher dispatcher;
    final Request request;
    final MessageResultDispatcher listener;

    ListenerTask(NetDispatcher dispatcher, ResultNotifier taskCb, Request request, MessageResultDispatcher listener) {
        super(taskCb);
        this.dispatcher = dispatcher;
        this.request = request;
        this.listener = listener;
    }

    protected void onExecute() {
        dispatcher.client.load(request, listener);
    }
}
