/*
 * Base for mock handlers. Subclasses decide for each request whether to answer, and buildResponse
 * assembles the JSON object that EventBus.decode expects.
 */
package com.network.client.mock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.network.client.protocol.Request;

/**
 * mock 协议: 按请求构造响应内容(与服务端相同的 {"code", "message", "data", "control"})
 */
public abstract class MockProtocol {
    private static final Gson gson = new Gson();

    /**
     * @return 响应内容, 不处理该请求时返回 null
     */
    public abstract String mockResponse(Request request);

    public String buildResponse(int code, String message, Object data) {
        return buildResponse(code, message, data, null);
    }

    public String buildResponse(int code, String message, Object data, Object control) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        // Null data or control leaves that key out. For example, buildResponse(0, "ok", null)
        // yields {"code":0,"message":"ok"}, which decode reads with null data.
        if (data != null) {
            json.add("data", gson.toJsonTree(data));
        }
        if (control != null) {
            json.add("control", gson.toJsonTree(control));
        }
        return json.toString();
    }
}
