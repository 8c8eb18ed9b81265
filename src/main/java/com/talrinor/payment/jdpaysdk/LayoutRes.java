/*
 * Collects the layout ids of payment screens, dialogs and list rows from the generated R class, so
 * pages inflate their layouts through one table. Each constant has exactly the name of its layout
 * resource, so renaming or removing a layout fails to compile here first.
 */
package com.talrinor.payment.jdpaysdk;

/**
 * Layouts of the SDK, as the app's aapt build numbers them.
 */
public final class LayoutRes {
    /**
     * Constants without the jdpay_ prefix, here and at the end of the table, mirror the resource
     * names as they are.
     */
    public static final int common_error_fragment = R.layout.common_error_fragment;
    public static final int counter_cardinput_fragment = R.layout.counter_cardinput_fragment;
    public static final int counter_set_mobile_pwd_fragment = R.layout.counter_set_mobile_pwd_fragment;
    public static final int jdpay_cardrealname_fragment = R.layout.jdpay_cardrealname_fragment;
    public static final int jdpay_checkpaypwd_fragment = R.layout.jdpay_checkpaypwd_fragment;
    public static final int jdpay_circle_activity = R.layout.jdpay_circle_activity;
    public static final int jdpay_combination_by_fragment = R.layout.jdpay_combination_by_fragment;
    public static final int jdpay_counter_activity = R.layout.jdpay_counter_activity;
    /**
     * The SMS page has two layouts, a plain one and a _half_ variant, and the caller chooses one
     * by constant.
     */
    public static final int jdpay_counter_sms_fragment = R.layout.jdpay_counter_sms_fragment;
    public static final int jdpay_counter_sms_half_fragment = R.layout.jdpay_counter_sms_half_fragment;
    public static final int jdpay_counter_splash_fragment = R.layout.jdpay_counter_splash_fragment;
    public static final int jdpay_cp_dialog = R.layout.jdpay_cp_dialog;
    public static final int jdpay_cp_lifepay_input = R.layout.jdpay_cp_lifepay_input;
    public static final int jdpay_cp_more_btn_dialog = R.layout.jdpay_cp_more_btn_dialog;
    public static final int jdpay_custom_title = R.layout.jdpay_custom_title;
    public static final int jdpay_info_tip_dialog = R.layout.jdpay_info_tip_dialog;
    /**
     * There are two loading layouts, plain and _full, and the caller picks one by constant.
     */
    public static final int jdpay_loading = R.layout.jdpay_loading;
    public static final int jdpay_loading_full = R.layout.jdpay_loading_full;
    public static final int jdpay_new_user_create_success = R.layout.jdpay_new_user_create_success;
    public static final int jdpay_option_item = R.layout.jdpay_option_item;
    public static final int jdpay_pay_check_birthday_fragment = R.layout.jdpay_pay_check_birthday_fragment;
    public static final int jdpay_pay_check_fragment = R.layout.jdpay_pay_check_fragment;
    public static final int jdpay_pay_check_mobile = R.layout.jdpay_pay_check_mobile;
    /**
     * Each _item layout is listed beside the fragment layout of the same feature: combination_by,
     * coupon and fenqi.
     */
    public static final int jdpay_pay_combination_by_item = R.layout.jdpay_pay_combination_by_item;
    public static final int jdpay_pay_coupon_fragment = R.layout.jdpay_pay_coupon_fragment;
    public static final int jdpay_pay_coupon_item = R.layout.jdpay_pay_coupon_item;
    public static final int jdpay_pay_fenqi_fragment = R.layout.jdpay_pay_fenqi_fragment;
    public static final int jdpay_pay_fenqi_item = R.layout.jdpay_pay_fenqi_item;
    public static final int jdpay_pay_info_fragment = R.layout.jdpay_pay_info_fragment;
    public static final int jdpay_pay_option_fragment = R.layout.jdpay_pay_option_fragment;
    /**
     * The small_free group holds an activity layout and its check and info fragments.
     */
    public static final int jdpay_pay_small_free_activity = R.layout.jdpay_pay_small_free_activity;
    public static final int jdpay_pay_small_free_check_fragment = R.layout.jdpay_pay_small_free_check_fragment;
    public static final int jdpay_pay_small_free_info_fragment = R.layout.jdpay_pay_small_free_info_fragment;
    /**
     * The set-mobile-password success step has three layouts: the plain fragment plus full-screen
     * and half-screen guide variants.
     */
    public static final int jdpay_pay_success_setmobilepwd_fragment = R.layout.jdpay_pay_success_setmobilepwd_fragment;
    public static final int jdpay_pay_success_setmobilepwd_guide_fullscreen_fragment = R.layout.jdpay_pay_success_setmobilepwd_guide_fullscreen_fragment;
    public static final int jdpay_pay_success_setmobilepwd_guide_halfscreen_fragment = R.layout.jdpay_pay_success_setmobilepwd_guide_halfscreen_fragment;
    public static final int jdpay_tip_dialog = R.layout.jdpay_tip_dialog;
    /**
     * The last two entries, like the first ones, keep unprefixed resource names.
     */
    public static final int pay_success_combination_part_fragment = R.layout.pay_success_combination_part_fragment;
    public static final int pay_success_order_item = R.layout.pay_success_order_item;
}
