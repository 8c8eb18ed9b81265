/*
 * Restores full window opacity when a popup closes. Alpha is set back to 1 on the window's layout
 * params, which only take effect once they are handed back through setAttributes.
 */
package com.jx.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/** 팝업이 닫히면 창의 알파를 복원한다. */
class Test4Act$DismissAlphaRestore implements PopupWindow.OnDismissListener {

    final Test4Act activity;

    Test4Act$DismissAlphaRestore(Test4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
