/*
 * Sole platform focus listener for a CPEdit. It fans each focus change out in a fixed order: added
 * listeners, a scroll request on gain only, an icon refresh, then the edit focus listener.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

import android.view.View;

class FocusListenerDispatcher implements View.OnFocusChangeListener {
    final CPEdit edit;

    FocusListenerDispatcher(final CPEdit edit) {
        this.edit = edit;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (edit.focusChangeListeners != null) {
            for (View.OnFocusChangeListener fl : edit.focusChangeListeners) {
                fl.onFocusChange(v, hasFocus);
            }
        }

        // Scrolling is requested only when focus is gained, never on loss.
        if (hasFocus && edit.parentScrollListener != null) {
            edit.parentScrollListener.onScrollRequested();
        }
        // 设置默认显示图标
        edit.setCompoundDrawablesWithIntrinsicBounds(null, null, edit.rightIconProvider.getIcon(), null);
        if (edit.editFocusListener != null) {
            edit.editFocusListener.onFocusChanged(v, hasFocus);
        }
    }
}
