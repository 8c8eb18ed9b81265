/*
 * One-method listener that receives an int code and a message.
 */
package com.talrinor.core;

/**
 * 界面回调
 */
public interface UiCallbacks {
    void onCallback(int code, String message);
}
