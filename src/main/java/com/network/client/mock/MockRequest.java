/*
 * Holds one Context, fixed at construction, for HttpClient.setMockRequest.
 */
package com.network.client.mock;

import android.content.Context;

/**
 * mock 模式下交给 HttpClient 的请求环境
 */
public class MockRequest {
    public final Context context;

    public MockRequest(Context context) {
        this.context = context;
    }
}
