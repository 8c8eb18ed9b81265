/*
 * Moves mCustomViewPager to the item after the current one and then dismisses mPopupWindow; for
 * example, from item 3 it asks for item 4.
 */
package com.jx.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NextPageClickListener implements OnClickListener {
    final Test4Act activity;

    NextPageClickListener(Test4Act test4Act) {
        this.activity = test4Act;
    }

    @Override
    public void onClick(View v) {
        this.activity.mCustomViewPager.setCurrentItem(this.activity.mCustomViewPager.getCurrentItem() + 1);
        this.activity.mPopupWindow.dismiss();
    }
}
