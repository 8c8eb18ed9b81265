/*
 * Gathers drawable ids from the generated R class into constants, so code refers to icons, button
 * backgrounds and loading images through one table. A constant's name may differ from its
 * resource's name, so search by the constant when renaming a drawable.
 */
package com.talrinor.payment.jdpaysdk;

/**
 * Drawables of the SDK, as the app's aapt build numbers them (files prefixed jdpay_ where the name is not).
 */
public final class DrawableRes {
    public static final int common_ic_del_normal = R.drawable.jdpay_common_ic_del_normal;
    public static final int common_select_arrow = R.drawable.jdpay_common_select_arrow;
    public static final int cp_btn_bottom_light_bg = R.drawable.jdpay_cp_btn_bottom_light_bg;
    public static final int cp_btn_left_light_bg = R.drawable.jdpay_cp_btn_left_light_bg;
    public static final int cp_btn_right_light_bg = R.drawable.jdpay_cp_btn_right_light_bg;
    /**
     * The four jd_ button and circle images map, without a prefix, to resources of the same name.
     */
    public static final int jd_button_loading = R.drawable.jd_button_loading;
    public static final int jd_button_ok = R.drawable.jd_button_ok;
    public static final int jd_circle_loading = R.drawable.jd_circle_loading;
    public static final int jd_circle_ok = R.drawable.jd_circle_ok;
    /**
     * Constants already named jdpay_ map to the identically named resource.
     */
    public static final int jdpay_free_close = R.drawable.jdpay_free_close;
    public static final int jdpay_free_open = R.drawable.jdpay_free_open;
    public static final int jdpay_icon_back = R.drawable.jdpay_icon_back;
    public static final int jdpay_icon_cancel = R.drawable.jdpay_icon_cancel;
    public static final int jdpay_icon_help = R.drawable.jdpay_icon_help;
    public static final int jdpay_newcard_icon = R.drawable.jdpay_newcard_icon;
    public static final int jdpay_select_icon_blue = R.drawable.jdpay_select_icon_blue;
    public static final int jdpay_shield_white_icon = R.drawable.jdpay_shield_white_icon;
    /**
     * From here on the short names again resolve to jdpay_-prefixed files, e.g. pwd_input_bg to
     * jdpay_pwd_input_bg.
     */
    public static final int main_ic_menu_alert = R.drawable.jdpay_main_ic_menu_alert;
    public static final int password_icon_hide = R.drawable.jdpay_password_icon_hide;
    public static final int password_icon_show = R.drawable.jdpay_password_icon_show;
    public static final int pwd_input_bg = R.drawable.jdpay_pwd_input_bg;
    public static final int tip_icon_safenum = R.drawable.jdpay_tip_icon_safenum;
    public static final int tip_info_icon = R.drawable.jdpay_tip_info_icon;
}
