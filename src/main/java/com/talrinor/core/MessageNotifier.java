/*
 * Callback for results that carry message and control info alongside data. Callers use the final
 * deliver methods, and each forwards to an overridable hook. Every hook does nothing by default
 * except onConfirm, which falls through to onSuccess, so a subclass that ignores confirmation
 * treats it as success.
 */
package com.talrinor.core;

/**
 * 带提示信息和控制信息的请求回调
 */
public abstract class MessageNotifier<DataType, MessageType, ControlType> extends ResultNotifier<DataType> {

    public final void deliverSuccess(DataType data, MessageType message, ControlType control) {
        onSuccess(data, message, control);
    }

    public final void deliverConfirm(DataType data, MessageType message, ControlType control) {
        onConfirm(data, message, control);
    }

    public final void deliverVerifyFailure(MessageType message, ControlType control) {
        onVerifyFailure(message, control);
    }

    public final void deliverFailure(int code, MessageType message, ControlType control) {
        onFailure(code, message, control);
    }

    protected void onSuccess(DataType data, MessageType message, ControlType control) {
    }

    protected void onConfirm(DataType data, MessageType message, ControlType control) {
        onSuccess(data, message, control);
    }

    protected void onVerifyFailure(MessageType message, ControlType control) {
    }

    protected void onFailure(int code, MessageType message, ControlType control) {
    }
}
