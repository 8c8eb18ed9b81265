/*
 * Outcome of a request: data and message from the server, plus a local error code where 0 means no
 * error. The Throwable constructor copies the error's message into message, while setError(int,
 * Throwable) leaves message unchanged.
 */
package com.talrinor.core;

/**
 * 请求结果: resultCode 为服务端返回码, errorCode 为本地错误码
 * (11 网络, 12 取消, 13 解析, 14 状态, 15 轮询超时)
 */
public class Result<DataType> {
    public DataType data;
    public String message;
    public int resultCode;
    private int errorCode;
    private Throwable error;

    public Result() {
    }

    public Result(int errorCode, int resultCode, Throwable error) {
        this.errorCode = errorCode;
        this.resultCode = resultCode;
        this.error = error;
        // A null error leaves message null; new Result(11, 1, (Throwable) null) has an error code
        // but no message.
        if (error != null) {
            this.message = error.getMessage();
        }
    }

    public Result(int errorCode, int resultCode, String message) {
        this.errorCode = errorCode;
        this.resultCode = resultCode;
        this.message = message;
    }

    public void setError(int errorCode, Throwable error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public void setError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Only the local code counts; a failing server resultCode on its own does not make hasError
     * true.
     */
    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getError() {
        return error;
    }
}
