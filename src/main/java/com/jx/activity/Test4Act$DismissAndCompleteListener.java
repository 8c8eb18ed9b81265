/*
 * Closes the mClassWiondws popup and then calls complete on the activity, so the popup is gone
 * before the finishing work starts.
 */
package com.jx.activity;

import android.view.View;

/** 关闭弹窗并调用 complete */
class Test4Act$DismissAndCompleteListener implements View.OnClickListener {

    final Test4Act activity;

    Test4Act$DismissAndCompleteListener(Test4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mClassWiondws.dismiss();
        activity.complete();
    }
}
