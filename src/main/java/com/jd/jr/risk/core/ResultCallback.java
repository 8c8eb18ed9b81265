/*
 * Receives the final content string from a task, which may be empty.
 */
package com.jd.jr.risk.core;

/**
 * 回调
 */
interface ResultCallback {
    void onResult(String result);
}
