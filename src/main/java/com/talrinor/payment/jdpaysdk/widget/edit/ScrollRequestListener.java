/*
 * Receives CPEdit's scroll requests on focus gain and on touches outside the icon.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

/**输入框滚动触发管理类*/
public interface ScrollRequestListener {
    public void onScrollRequested();
}
