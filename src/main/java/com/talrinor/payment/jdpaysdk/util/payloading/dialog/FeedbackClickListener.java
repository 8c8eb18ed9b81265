/*
 * Opens the activity's pay result feedbackUrl in BrowserActivity as the "url" extra. The URL is
 * checked again on each click. model, payResult and resultInfo are assumed non-null, as they were
 * when the listener was attached.
 */
package com.talrinor.payment.jdpaysdk.util.payloading.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;

//h5反馈点击事件
class FeedbackClickListener implements View.OnClickListener {
    final CreateSuccessDialog dialog;
    FeedbackClickListener(CreateSuccessDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(TextUtils.isEmpty(((CounterActivity)dialog.context).model.payResult.resultInfo.feedbackUrl)){
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("url", ((CounterActivity)dialog.context).model.payResult.resultInfo.feedbackUrl);
        // dialog.counterActivity is the same object as dialog.context, cast once in the dialog's
        // constructor.
        intent.setClass(dialog.counterActivity, BrowserActivity.class);
        dialog.counterActivity.startActivity(intent);
    }
}
