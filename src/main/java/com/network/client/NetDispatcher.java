/*
 * Base for request dispatchers. Each dispatch method first checks that the request is cached or
 * that its class is registered in ProtocolRegistry, then wraps the request in a task that, when
 * executed with the stored context, loads it through the owned NetClient. Unsupported requests are
 * dropped without any callback.
 */
package com.network.client;

import android.content.Context;

import com.network.client.protocol.Request;
import com.talrinor.core.CallbackTask;
import com.talrinor.core.MessageNotifier;
import com.talrinor.core.ProtocolRegistry;
import com.talrinor.core.ResultNotifier;

public class NetDispatcher {
    public NetClient client = null;
    protected Context context = null;

    protected NetDispatcher(Context context) {
        this.context = context;
        // Each dispatcher builds its own NetClient, but the HTTP and cache state behind the
        // clients is static and shared.
        client = new NetClient(context);
    }

    public static void init(Context context) {
        NetClient.init(context);
    }

    private boolean isSupported(Request request) {
        return NetClient.isCached(request) || ProtocolRegistry.getInstance().isRegistered(request.getClass().getCanonicalName());
    }

    protected void dispatchListener(Request request, MessageResultDispatcher<?, ?, ?> listener) {
        if (isSupported(request)) {
            // The listener's own notifier serves as the task callback, while the listener itself
            // receives the load result.
            new ListenerTask(this, listener.getCallback(), request, listener).execute(context);
        }
    }

    protected <DataType> void dispatchTask(Request request, ResultNotifier<DataType> callback) {
        if (isSupported(request)) {
            // The same notifier serves as both the task callback and the result callback.
            new DispatchTask(this, callback, request, callback).execute(context);
        }
    }

    protected <DataType, MessageType, ControlType> void dispatchMessage(Request request, MessageNotifier<DataType, MessageType, ControlType> callback) {
        if (isSupported(request)) {
            new MessageTask(this, callback, request, callback).execute(context);
        }
    }

    protected void runTask(CallbackTask task) {
        if (task != null) {
            task.execute(context);
        }
    }
}
