package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class PayCallbackAdapter2 implements DialogCallback {
    final PayCallbackAdapter host;
    final DialogPresenter callback;

    PayCallbackAdapter2(PayCallbackAdapter host, DialogPresenter callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onDismissed() {
        host.fragment.payFragment.showPaySuccess();
    }

    @Override
    public void onCommand(String action) {
        if ("COMPLETEBANKCARD".equals(action)) { // 额外信息重新填写
            ((CounterActivity) host.fragment.activity).showAddCardFragment();
        } else if ("CLOSECOUNTER".equals(action)) { // 结束应用
            host.fragment.activity.finish();
        } else if ("GUIDEPAYTYPE".equals(action)) {// 引导至卡支付绑定.
            ((CounterActivity) host.fragment.activity).onPayHelperResult(host.fragment);
        } else if ("CHECKMOBILE".equals(action)) { // 快捷支付短信验证
            ((CounterActivity) host.fragment.activity).queryBankInfo();
        } else if ("MODIFYCARDINFO".equals(action)) { // 修改额外信息
            ((CounterActivity) host.fragment.activity).cancelPay();
        } else if ("TOADDCARDCLEAR".equals(action)) {// 转去添加银行卡页面
            host.fragment.model.cancelled = true;
            host.fragment.activity.startFragment(AddCardFragment.class);
        } else if ("FAILEDCLOSE".equals(action)) {// 支付失败，关闭页面。
            host.fragment.activity.finish();
        } else {
            callback.handleAction(action);
        }

    }
}
