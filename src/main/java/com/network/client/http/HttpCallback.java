package com.network.client.http;

/**
 * 下载(字节内容)的接收者
 */
public class HttpCallback extends AsyncHandler {
}
