/*
 * Turns dialog commands into counter actions for the fragment held by PayCallbackAdapter's owner,
 * reaching CounterActivity through a cast. The bank card, guide, mobile check and modify commands
 * call matching activity methods. CLOSECOUNTER and FAILEDCLOSE finish the activity. TOADDCARDCLEAR
 * marks payData cancelled before popping back to AddCardFragment. Unknown commands return to the
 * presenter's handleAction. onPaySuccess is a separate entry point that is not reached from
 * onCommand.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class PayFragmentDialogListener implements DialogCallback {
    final PayCallbackAdapter host;
    final DialogPresenter callback;

    PayFragmentDialogListener(PayCallbackAdapter host, DialogPresenter callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onDismissed() {

    }

    // 支付成功时的动画; 对话框的回调里没有"支付成功", 关闭这个错误对话框不是支付成功
    public void onPaySuccess() {
        ((CounterActivity) host.owner.activity).payFragment.payInfoView.showPaySuccess();
    }

    @Override
    public void onCommand(String action) {
        if ("COMPLETEBANKCARD".equals(action)) { // 额外信息重新填写
            ((CounterActivity) host.owner.activity).showAddCardFragment();
        } else if ("CLOSECOUNTER".equals(action)) { // 结束应用
            host.owner.activity.finish();
        } else if ("GUIDEPAYTYPE".equals(action)) {// 引导至卡支付绑定.
            ((CounterActivity) host.owner.activity).onPayHelperResult(host.owner);
        } else if ("CHECKMOBILE".equals(action)) { // 快捷支付短信验证
            ((CounterActivity) host.owner.activity).confirmPayStatus();
        } else if ("MODIFYCARDINFO".equals(action)) { // 修改额外信息
            ((CounterActivity) host.owner.activity).queryPayStatus();
        } else if ("TOADDCARDCLEAR".equals(action)) {// 转去添加银行卡页面
            host.owner.payData.cancelled = true;
            host.owner.activity.popToFragment(AddCardFragment.class);
        } else if ("FAILEDCLOSE".equals(action)) {// 支付失败，关闭页面。
            host.owner.activity.finish();
        } else {
            callback.handleAction(action);
        }

    }
}
