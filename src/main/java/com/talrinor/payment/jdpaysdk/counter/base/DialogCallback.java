package com.talrinor.payment.jdpaysdk.counter.base;

/**
 * 弹框事件回调
 */
public interface DialogCallback {


    /**
     * 显示到界面
     */
    void onShown();

    /**
     * 执行命令
     */
    void onCommand(String param);

    /**
     * 从界面消失了
     */
    void onDismissed();
}
