/*
 * Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException (see HttpUtils): a failed
 * request, with the HTTP status (0 when no answer came).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(String.valueOf(cause.getMessage()), cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
