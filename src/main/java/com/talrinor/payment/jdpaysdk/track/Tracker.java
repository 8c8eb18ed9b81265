/*
 * Static tracking state: the current module and an event counter. Every tracking method funnels
 * into the synchronized onEvent, and the event argument is never stored. flush zeroes the count,
 * and clear also replaces the module with a fresh ModuleInfo.
 */
package com.talrinor.payment.jdpaysdk.track;

import com.talrinor.core.module.ModuleInfo;

/**
 * 埋点: 记录当前模块; 事件名在代码里为空串, 只在启用时计数
 */
public class Tracker {
    private static ModuleInfo module = new ModuleInfo();
    private static boolean enabled = true;
    private static int eventCount = 0;

    public static void register(ModuleInfo info) {
        setModule(info);
    }

    public static ModuleInfo getModule() {
        return module;
    }

    public static void setModule(ModuleInfo info) {
        // A null module is replaced by an empty ModuleInfo, so getModule never returns null.
        module = info == null ? new ModuleInfo() : info;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static synchronized void onEvent(String event) {
        if (enabled) {
            eventCount++;
        }
    }

    public static void record(String event) {
        onEvent(event);
    }

    public static void track(String event) {
        onEvent(event);
    }

    public static void trackEvent(String event) {
        onEvent(event);
    }

    public static void log(String event) {
        onEvent(event);
    }

    public static void onPay(String event) {
        onEvent(event);
    }

    public static void onDialogDismiss(String event) {
        onEvent(event);
    }

    public static synchronized void flush() {
        eventCount = 0;
    }

    public static void clear() {
        flush();
        module = new ModuleInfo();
    }
}
