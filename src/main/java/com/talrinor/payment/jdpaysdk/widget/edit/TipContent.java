/*
 * Settings for the tip dialog; titleRes also selects the tracking event on click.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

/**
 * Tip对话框显示的内容设置
 */
public class TipContent {

	public int flags;

	public int titleRes;

    public int maxLength;

}
