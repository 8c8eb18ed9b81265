/*
 * Copies dimension ids from the generated R class into constants that are read when the class
 * initializes, so other code names SDK sizes through this one table.
 */
package com.talrinor.payment.jdpaysdk;

/**
 * Dimensions of the SDK, as the app's aapt build numbers them.
 */
public final class DimenRes {
    public static final int cp_widget_height = R.dimen.cp_widget_height;
    public static final int jdpay_margin_h_middle = R.dimen.jdpay_margin_h_middle;
    public static final int jdpay_margin_h_xmiddle = R.dimen.jdpay_margin_h_xmiddle;
    public static final int jdpay_padding_middle = R.dimen.jdpay_padding_middle;
    public static final int padding_input_edit = R.dimen.padding_input_edit;
    public static final int padding_input_edit_small = R.dimen.padding_input_edit_small;
}
