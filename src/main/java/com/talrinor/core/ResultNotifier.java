/*
 * Request callback base in which each public final deliver method forwards to one protected hook.
 * Dispatchers outside this package get a fixed entry point, and subclasses override only the hooks
 * they need. Every hook is a no-op by default except three.
 */
package com.talrinor.core;

/**
 * 请求回调: onStart 返回 false 时请求不发出; 结果在主线程回调
 */
public abstract class ResultNotifier<DataType> implements CompletionNotifier {

    // 钩子为 protected, 其他包的分发器(com.network.client)经下面的 deliver* 调用它们
    public final boolean deliverStart() {
        return onStart();
    }

    public final void deliverSuccess(DataType data, String message) {
        onSuccess(data, message);
    }

    public final void deliverPrompt(DataType data, String message) {
        onSuccessPrompt(data, message);
    }

    public final void deliverNotice(String message) {
        onNotice(message);
    }

    public final void deliverFailure(int code, String message) {
        onFailure(code, message);
    }

    public final void deliverError(String message) {
        onError(message);
    }

    public final void deliverCancel() {
        onCancel();
    }

    public final void deliverStatusError(int code, String message) {
        onStatusError(code, message);
    }

    public final void deliverFinish() {
        onFinish();
    }

    protected boolean onStart() {
        // By default every request is allowed to start.
        return true;
    }

    protected void onSuccess(DataType data, String message) {
    }

    protected void onSuccessPrompt(DataType data, String message) {
        // By default a prompted success is handled as a plain success, so overriding onSuccess
        // alone covers both.
        onSuccess(data, message);
    }

    protected void onNotice(String message) {
    }

    /**
     * 服务端返回的错误码
     */
    protected void onFailure(int code, String message) {
    }

    /**
     * 网络或解析错误
     */
    protected void onError(String message) {
    }

    protected void onCancel() {
    }

    protected void onStatusError(int code, String message) {
        // By default a status error goes to onFailure with the same code and message.
        onFailure(code, message);
    }

    protected void onFinish() {
    }
}
