package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.ContinuePayTask;
import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class PayActionRouter implements DialogCallback {
   final BizPayCallback payFragment;
   final DialogPresenter fallback;

   PayActionRouter(BizPayCallback payFragment, DialogPresenter fallback) {
      this.payFragment = payFragment;
      this.fallback = fallback;
   }

   @Override
   public void onShown() {
   }

   @Override
   public void onDismissed() {
   }

   @Override
   public void onCommand(String actionReason) {
      if("GUIDEPAYTYPE".equals(actionReason)) {
         ((CounterActivity)this.payFragment.fragment.activity).showGuidePayType(this.payFragment.fragment);
      } else if("CLOSECOUNTER".equals(actionReason)) {
         this.payFragment.fragment.activity.finish();
      } else if("CHECKMOBILE".equals(actionReason)) {
         ((CounterActivity)this.payFragment.fragment.activity).queryBankInfo();
      } else if("MODIFYCARDINFO".equals(actionReason)) {
         ((CounterActivity)this.payFragment.fragment.activity).cancelPay();
      } else if("BACKTOCOMPLETE".equals(actionReason)) {
         ((CounterActivity)this.payFragment.fragment.activity).onBackPressed();
      } else if("TOADDCARDINDEX".equals(actionReason)) {
         this.payFragment.fragment.payData.cancelled = false;
         this.payFragment.fragment.activity.popToFragment(AddCardFragment.class);
      } else if("TOADDCARDCLEAR".equals(actionReason)) {
         this.payFragment.fragment.payData.cancelled = true;
         this.payFragment.fragment.activity.popToFragment(AddCardFragment.class);
      } else if("TOPAYHOME".equals(actionReason)) {
         (new PayVerifyController(this.payFragment.fragment, this.payFragment.fragment.payData, 1)).startPayVerifyQuery();
      } else if("CONTINUEPAY".equals(actionReason)) {
         (new ContinuePayTask(this.payFragment.fragment, this.payFragment.fragment.payData.getPayContext().payInfo, this.payFragment.fragment.payData)).start();
      } else if("FAILEDCLOSE".equals(actionReason)) {
         ((CounterActivity)this.payFragment.fragment.activity).finish();
      } else {
         this.fallback.handleAction(actionReason);
      }

   }
}
