package com.talrinor.payment.jdpaysdk;

/**
 * 页面视图的基接口：由 presenter 把自己设置进来。
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
