/*
 * Task that, when executed, loads its request through the dispatcher's NetClient, wrapping the
 * message callback in a new MessageResultDispatcher so results arrive with their message and
 * control info.
 */
package com.network.client;

import com.network.client.protocol.Request;
import com.talrinor.core.CallbackTask;
import com.talrinor.core.MessageNotifier;
import com.talrinor.core.ResultNotifier;

class MessageTask extends CallbackTask {

    final NetDispatcher dispatcher;
    final Request request;
    final MessageNotifier messageCallback;

    MessageTask(NetDispatcher dispatcher, ResultNotifier taskCb, Request request, MessageNotifier messageCallback) {
        super(taskCb);
        this.dispatcher = dispatcher;
        this.request = request;
        this.messageCallback = messageCallback;
    }

    protected void onExecute() {
        dispatcher.client.load(request, new MessageResultDispatcher(messageCallback));
    }
}
