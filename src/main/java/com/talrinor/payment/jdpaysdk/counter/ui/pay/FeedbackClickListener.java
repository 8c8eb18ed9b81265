/*
 * Opens the in-app browser from the success screen's feedback text, passing the payment info's
 * tradeNo as the url extra; nothing opens when payInfo is null or tradeNo is empty.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class FeedbackClickListener implements View.OnClickListener {
   final PaySuccessFragment paySuccess;

   FeedbackClickListener(PaySuccessFragment paySuccess) {
      this.paySuccess = paySuccess;
   }

   @Override
   public void onClick(View v) {
      Tracker.trackEvent("");
      // The event above is tracked on every tap; the one below is tracked only when there is a
      // tradeNo to open.
      if(this.paySuccess.payInfo != null && !TextUtils.isEmpty(this.paySuccess.payInfo.tradeNo)) {
         Tracker.trackEvent("");
         Intent intent = new Intent();
         intent.putExtra("url", this.paySuccess.payInfo.tradeNo);
         intent.setClass(this.paySuccess.activity, BrowserActivity.class);
         this.paySuccess.activity.startActivity(intent);
      }

   }
}
