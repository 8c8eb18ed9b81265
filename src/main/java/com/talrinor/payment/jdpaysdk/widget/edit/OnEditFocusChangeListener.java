/*
 * Called last on each focus change, after the right icon is refreshed.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

import android.view.View;

/**CPEdit焦点变化的外部监听*/
public interface OnEditFocusChangeListener {
    public void onFocusChanged(View v, boolean hasFocus);
}
