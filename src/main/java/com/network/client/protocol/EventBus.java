/*
 * Maps request classes to their CacheEntry and converts between requests and wire strings.
 * register fills a static table shared by every instance and also records the class name in
 * ProtocolRegistry. encode and decode look up the entry by class, unwrapping ParamsRequest first.
 * encode serializes the request with Gson and passes the result through the request's own encode
 * hook. decode runs the request's decode hook before parsing the JSON object into a MessageResult
 * typed by the entry.
 */
package com.network.client.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrinor.core.MessageResult;
import com.talrinor.core.ProtocolRegistry;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求的编解码: 请求类型 -> 登记项(地址和响应类型);
 * 请求编码为 JSON 参数串, 响应为 {"code", "message", "data", "control"}
 */
public class EventBus {
    private static final Map<Class<?>, CacheEntry> entries = new HashMap<Class<?>, CacheEntry>();
    private static final Gson gson = new Gson();

    public static void register(Class<?> requestClass, CacheEntry entry) {
        synchronized (entries) {
            entries.put(requestClass, entry);
        }
        ProtocolRegistry.getInstance().register(requestClass.getCanonicalName());
    }

    /**
     * 按请求的类(及其父类)找登记项
     */
    public static CacheEntry getEntry(Request request) {
        // A wrapper has no entry of its own, so the wrapped request's class decides.
        if (request instanceof ParamsRequest) {
            request = ((ParamsRequest) request).request;
        }
        if (request == null) {
            return null;
        }
        synchronized (entries) {
            // Walks up the class hierarchy, so a subclass of a registered class inherits that
            // entry unless it has its own.
            for (Class<?> c = request.getClass(); c != null; c = c.getSuperclass()) {
                CacheEntry entry = entries.get(c);
                if (entry != null) {
                    return entry;
                }
            }
        }
        return null;
    }

    public EncodedRequest encode(Request request) throws UnsupportedEncodingException {
        CacheEntry entry = getEntry(request);
        if (entry == null) {
            throw new UnsupportedEncodingException("unregistered request " + request.getClass().getName());
        }
        Request body = request instanceof ParamsRequest ? ((ParamsRequest) request).request : request;
        // The JSON comes from the unwrapped request, but the encode hook is called on the original
        // request, which a ParamsRequest forwards to the wrapped one.
        return new EncodedRequest(entry.url, request.encode(gson.toJson(body)));
    }

    public <DataType, MessageType, ControlType> MessageResult<DataType, MessageType, ControlType> decode(Request request, String content) {
        CacheEntry entry = getEntry(request);
        JsonObject json = new JsonParser().parse(request.decode(content)).getAsJsonObject();
        MessageResult<DataType, MessageType, ControlType> result = new MessageResult<DataType, MessageType, ControlType>();
        // A missing code reads as 1. A primitive message keeps its text, while an object or array
        // message is kept as its JSON text.
        result.resultCode = json.has("code") ? json.get("code").getAsInt() : 1;
        JsonElement message = json.get("message");
        result.message = message == null || message.isJsonNull() ? null
                : message.isJsonPrimitive() ? message.getAsString() : message.toString();
        // Without an entry only code and message are filled; data, messageInfo and controlInfo
        // stay null.
        if (entry != null) {
            result.data = (DataType) parse(json.get("data"), entry.type(0));
            Class<?> messageType = entry.type(1);
            // When the message type is String, the text already extracted above is reused instead
            // of being parsed again.
            result.messageInfo = (MessageType) (String.class.equals(messageType) ? result.message : parse(message, messageType));
            result.controlInfo = (ControlType) parse(json.get("control"), entry.type(2));
        }
        return result;
    }

    private static Object parse(JsonElement element, Class<?> type) {
        // A null or Void type marks the field as unused. A String type takes a primitive's text
        // directly, and any other type goes through Gson.
        if (element == null || element.isJsonNull() || type == null || Void.class.equals(type)) {
            return null;
        }
        if (String.class.equals(type) && element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return gson.fromJson(element, type);
    }
}
