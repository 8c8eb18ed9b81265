/*
 * Exposes the input widget's styleable attribute array and the index of each attribute within it,
 * read from the generated R class.
 */
package com.talrinor.payment.jdpaysdk;

/**
 * Attributes of the SDK input widget (jdpay_cp_input), as the app's aapt build numbers them.
 */
public final class StyleableRes {
    /**
     * The array is passed to obtainStyledAttributes, and each int below is an index into the
     * resulting TypedArray, not a resource id.
     */
    public static final int[] jdpay_cp_input = R.styleable.jdpay_cp_input;
    public static final int jdpay_cp_input_jdpay_background = R.styleable.jdpay_cp_input_jdpay_background;
    public static final int jdpay_cp_input_jdpay_height = R.styleable.jdpay_cp_input_jdpay_height;
    public static final int jdpay_cp_input_jdpay_hint = R.styleable.jdpay_cp_input_jdpay_hint;
    public static final int jdpay_cp_input_jdpay_isTip = R.styleable.jdpay_cp_input_jdpay_isTip;
    public static final int jdpay_cp_input_jdpay_keepLeft = R.styleable.jdpay_cp_input_jdpay_keepLeft;
    public static final int jdpay_cp_input_jdpay_keyText = R.styleable.jdpay_cp_input_jdpay_keyText;
    public static final int jdpay_cp_input_jdpay_textColor = R.styleable.jdpay_cp_input_jdpay_textColor;
}
