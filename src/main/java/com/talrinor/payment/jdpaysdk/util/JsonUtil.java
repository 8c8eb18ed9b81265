/*
 * Converts objects to and from JSON through one shared Gson; toJson serialises by the given type,
 * not the runtime class.
 */
package com.talrinor.payment.jdpaysdk.util;

import com.google.gson.Gson;

/**
 * JSON 转换(Gson)
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj, Class<?> type) {
        return gson.toJson(obj, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
