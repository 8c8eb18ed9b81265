/*
 * Sets the window's alpha back to 1 when a popup is dismissed. The params are written back with
 * setAttributes, because changing the returned object alone is not applied to the window.
 */
package com.jx.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/** 팝업이 닫히면 창의 알파를 복원한다. */
class Test4Act$PopupAlphaRestore implements PopupWindow.OnDismissListener {

    final Test4Act activity;

    Test4Act$PopupAlphaRestore(Test4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
