/*
 * Builds tracking event strings by joining a type prefix and the given values with '|' separators;
 * a null value becomes an empty field.
 */
package com.evtelin.event;

/**
 * 埋点事件名: 由事件类型和参数拼成, 交给 Tracker 记录
 */
public class EventFactory {

    private static String join(String type, String... values) {
        StringBuilder event = new StringBuilder(type);
        for (String value : values) {
            // For example, join("click", "a", null) gives "click|a|", and buildEvent(null) gives
            // "event|" because the single null becomes a one-element array.
            event.append('|').append(value == null ? "" : value);
        }
        return event.toString();
    }

    public static String create(String... values) {
        return join("event", values);
    }

    public static String buildEvent(String value) {
        return join("event", value);
    }

    public static String buildClickEvent(String value) {
        return join("click", value);
    }

    public static String createDetail(String value) {
        return join("detail", value);
    }

    public static String createCouponOpenEvent(String value) {
        return join("coupon_open", value);
    }

    public static String createCouponSelectEvent(String value) {
        return join("coupon_select", value);
    }
}
