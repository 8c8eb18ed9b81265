/*
 * Dismisses the activity's mClassWiondws popup whenever the view it is attached to is clicked, and
 * does nothing else.
 */
package com.jx.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ClassPopupDismissListener implements OnClickListener {
    final Test4Act activity;

    ClassPopupDismissListener(Test4Act test4Act) {
        this.activity = test4Act;
    }

    @Override
    public void onClick(View v) {
        this.activity.mClassWiondws.dismiss();
    }
}
