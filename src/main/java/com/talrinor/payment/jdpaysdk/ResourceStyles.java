package com.talrinor.payment.jdpaysdk;

/**
 * Styles of the SDK dialogs, as the app's aapt build numbers them.
 */
public final class ResourceStyles {
    public static final int Dialog_Fullscreen = R.style.Dialog_Fullscreen;
    public static final int cp_dialog = R.style.cp_dialog;
}
