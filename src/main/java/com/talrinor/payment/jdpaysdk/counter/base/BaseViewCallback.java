/*
 * Callback base with empty default hooks for events, data and results. showMessage is routed
 * through showMessageWithData with null data, which then calls showMessageCode with code 1, so
 * subclasses can override at either level.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import java.io.Serializable;

/**
 * 标准功能回调
 */
public abstract class BaseViewCallback extends BaseResultCallback {

    public void onEventDetail(int resultCode, String message, String errorCode) {
    }

    /**
     * 返回数据处理
     */
    public void onData(Object data, Serializable message) {
    }


    @Override
    public void showMessage(String title) {
        showMessageWithData(title, null);
    }

    /**
     * 输出信息
     */
    public void showMessageWithData(String title, Object data) {
        showMessageCode(1, title);
    }


    /**
     * 返回事件通知处理
     */
    public void onEventWithData(String event, String message, Object data) {
    }

    public void onResult(Object data, Serializable callback) {
    }


}
