/*
 * Callback CPEdit invokes from onDetachedFromWindow, before hiding the soft keyboard.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

public interface DetachListener {
    public void onDetached();
}
