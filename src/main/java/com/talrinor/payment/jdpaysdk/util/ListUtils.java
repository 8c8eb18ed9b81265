/*
 * Treats a null collection the same as an empty one, so callers need no separate null check.
 */
package com.talrinor.payment.jdpaysdk.util;

import java.util.Collection;

/**
 * 列表判空
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
