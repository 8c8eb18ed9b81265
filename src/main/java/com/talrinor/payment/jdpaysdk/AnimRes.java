/*
 * Integer constants giving animation resource IDs for fades, left and right push transitions, a
 * keyboard slide, a rotation and popup window enter and exit, for passing wherever Android takes
 * an animation resource ID.
 */
package com.talrinor.payment.jdpaysdk;

public final class AnimRes {
    public static final int fade_in = 2131034129;
    public static final int fade_out = 2131034131;
    public static final int jdpay_push_left_in = 2131034132;
    public static final int jdpay_push_left_out = 2131034133;
    public static final int jdpay_push_right_in = 2131034134;
    public static final int jdpay_push_right_out = 2131034135;
    public static final int fade_in_short = 2131034130;
    public static final int cp_keyboard_translate_show = 2131034122;
    public static final int rotate = 2131034154;
    public static final int popuwindow_in = 2131034146;
    public static final int popuwindow_out = 2131034147;
    public static final int popwindow_enter = 2131034148;
    public static final int popwindow_exit = 2131034149;
}
