/*
 * Dismisses Test4Act's mPopupWindow on click, with no check on the view argument and no other
 * effect on the activity.
 */
package com.jx.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DismissPopupListener3 implements OnClickListener {
    final Test4Act activity;

    DismissPopupListener3(Test4Act test4Act) {
        this.activity = test4Act;
    }

    @Override
    public void onClick(View v) {
        this.activity.mPopupWindow.dismiss();
    }
}
