/*
 * Stores the context, then runs onExecute only when there is no callback or deliverStart returns
 * true; a false return skips the work entirely.
 */
package com.talrinor.core;

import android.content.Context;

/**
 * 带回调的任务: 回调的 onStart 同意后才执行 onExecute
 */
public abstract class CallbackTask {
    protected final ResultNotifier<?> callback;
    protected Context context;

    public CallbackTask(ResultNotifier<?> callback) {
        this.callback = callback;
    }

    public void execute(Context context) {
        this.context = context;
        if (callback == null || callback.deliverStart()) {
            onExecute();
        }
    }

    protected abstract void onExecute();
}
