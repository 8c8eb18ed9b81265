/*
 * Single-method contract; BaseView supplies the matching setPresenter side.
 */
package com.talrinor.payment.jdpaysdk;

/**
 * 页面逻辑的基接口：视图准备好后调用 start()。
 */
public interface BasePresenter {
    void start();
}
