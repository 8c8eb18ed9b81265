/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (see com.lidroid.xutils.HttpUtils):
 * a successful answer; result is the body.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final int statusCode;
    public T result;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
