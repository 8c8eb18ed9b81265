/*
 * Maps action keys from a result dialog on the combination page to activity or controller actions;
 * any key it does not know is passed back to the dialog presenter.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.RiskPayController;
import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class ResultDialogListener implements DialogCallback {
    final CombinationPayUiCallback owner;
    final DialogPresenter dialog;

    ResultDialogListener(CombinationPayUiCallback owner, DialogPresenter dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Show and dismiss events need no handling here.
     */
    @Override
    public void onShown() {
    }

    @Override
    public void onCommand(String actionKey) {
        // Keys must match exactly, case included. CLOSECOUNTER and FAILEDCLOSE both finish the
        // activity, and COMPLETEBANKCARD, GUIDEPAYTYPE, CHECKMOBILE and MODIFYCARDINFO each call
        // their own activity method. TOPAYHOME starts a pay verify query with mode 1, and
        // CONTINUEPAY restarts the risk pay flow with the pay context's current method.
        if ("COMPLETEBANKCARD".equals(actionKey)) {
            ((CounterActivity) owner.owner.activity).showAddCardFragment();
        } else if ("GUIDEPAYTYPE".equals(actionKey)) {
            ((CounterActivity) owner.owner.activity).onPayHelperResult(owner.owner);
        } else if ("CLOSECOUNTER".equals(actionKey)) {
            owner.owner.activity.finish();
        } else if ("CHECKMOBILE".equals(actionKey)) {
            ((CounterActivity) owner.owner.activity).confirmPayStatus();
        } else if ("MODIFYCARDINFO".equals(actionKey)) {
            ((CounterActivity) owner.owner.activity).queryPayStatus();
        } else if ("TOPAYHOME".equals(actionKey)) {
            // 回首页
            new PayVerifyController(owner.owner, owner.owner.dataHolder, 1).startPayVerifyQuery();
        } else if ("CONTINUEPAY".equals(actionKey)) {
            // 继续支付
            new RiskPayController(owner.owner, owner.owner.dataHolder.getPayContext().payMethod, owner.owner.dataHolder).start();
        } else if ("FAILEDCLOSE".equals(actionKey)) {
            //失败页面的关闭收银台操作
            ((CounterActivity) owner.owner.activity).finish();
        } else {
            //其他事件由透传给各wiget自行处理
            dialog.handleAction(actionKey);
        }
    }

    @Override
    public void onDismissed() {
    }
}
