/*
 * Abstract callback base: subclasses report whether they are enabled and release their resources,
 * while showMessage forwards to showMessageCode with code 1, which does nothing by default.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

/**
 * 结果回调基类
 */
public abstract class BaseResultCallback {

    public abstract boolean isEnabled();

    public abstract void release();


    public void showMessage(String title) {
        showMessageCode(1, title);
    }


    public void showMessageCode(int code, String title) {

    }



}
