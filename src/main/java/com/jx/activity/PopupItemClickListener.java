/*
 * Jumps mCustomViewPager straight to the tapped row's position, so tapping row 5 asks for pager
 * item 5, then dismisses mPopupWindow; the row id is not used.
 */
package com.jx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PopupItemClickListener implements OnItemClickListener {
    final Test4Act activity;

    PopupItemClickListener(Test4Act test4Act) {
        this.activity = test4Act;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.mCustomViewPager.setCurrentItem(position);
        this.activity.mPopupWindow.dismiss();
    }
}
