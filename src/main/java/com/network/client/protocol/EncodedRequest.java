/*
 * Immutable pair of the target URL and the encoded parameter string that EventBus.encode returns.
 */
package com.network.client.protocol;

/**
 * 编码后的请求: 地址和参数串
 */
public class EncodedRequest {
    public final String url;
    public final String params;

    public EncodedRequest(String url, String params) {
        this.url = url;
        this.params = params;
    }
}
