/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (see
 * com.lidroid.xutils.HttpUtils): only its method names are used.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST, PUT, DELETE;
    }
}
