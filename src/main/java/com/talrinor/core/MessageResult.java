/*
 * Result with typed messageInfo and controlInfo, which EventBus.decode fills from the entry's
 * second and third types. The error constructors pass straight through to Result.
 */
package com.talrinor.core;

/**
 * 带提示信息(messageInfo)和控制信息(controlInfo)的请求结果
 */
public class MessageResult<DataType, MessageType, ControlType> extends Result<DataType> {
    public MessageType messageInfo;
    public ControlType controlInfo;

    public MessageResult() {
    }

    public MessageResult(int errorCode, int resultCode, Throwable error) {
        super(errorCode, resultCode, error);
    }

    public MessageResult(int errorCode, int resultCode, String message) {
        super(errorCode, resultCode, message);
    }
}
