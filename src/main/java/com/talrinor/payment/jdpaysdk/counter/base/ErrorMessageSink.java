/*
 * Title listener that stores each title it receives on the target fragment and marks that fragment
 * as initialized.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

/**
 * 接收标题并标记已初始化
 */
class ErrorMessageSink implements TitleListener {

    final BaseFragment target;

    ErrorMessageSink(BaseFragment target) {
        this.target = target;
    }

    @Override
    public void onTitleChanged(String title) {
        target.initialized = true;
        target.titleText = title;
    }
}
