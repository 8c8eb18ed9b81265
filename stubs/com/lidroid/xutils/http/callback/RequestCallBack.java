/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack (see
 * com.lidroid.xutils.HttpUtils): called on the main thread with the answer or the failure.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    /** Called on the caller's thread before the request goes out. */
    public void onStart() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
