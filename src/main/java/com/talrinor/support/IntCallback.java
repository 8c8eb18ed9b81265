/*
 * Callback that receives a single primitive int value from its caller.
 */
package com.talrinor.support;

public interface IntCallback {
    void onValue(int value);
}
