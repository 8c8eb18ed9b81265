/*
 * Pay-password check page. onCreateView inflates the layout and sets up a title bar with a back
 * icon, a tip, a forgot-password link that opens a browser page, and a password field typed
 * through the SDK's security keyboard. The next button is tied to the password field as a
 * verifier, and the keyboard's finish key clicks that button when it is enabled. The click is
 * handled by CheckPwdNextClickListener, which sends the password for checking. Every back press,
 * from the system or from the title bar, opens a dialog that asks whether to continue or to
 * cancel.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;
import com.talrinor.payment.jdpaysdk.widget.input.CPXPasswordInput;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class CheckPwdFragment extends BaseFragment {
    
    private View rootView;
    
    /**
     * Taken from uiData when the view is created; the click listeners read the pay result and pay
     * state from it.
     */
    PayData counterData;
    
    private CPTextView forgetPwdText = null;
    
    /**
     * Package-visible so the listeners can read the typed password; null until onCreateView runs.
     */
    CPXPasswordInput pwdInput = null;
    
    private TextView tipText = null;
    
    private CPTitleBar titleBar = null;
    
    /**
     * Read by CheckPwdKeyboardFinishListener, which clicks it only while it is enabled.
     */
    CPButton nextButton;
    
    private CPSecurityKeyBoard keyboard;
    
    private View.OnClickListener nextClickListener = new CheckPwdNextClickListener(
        this);
    
    private void showCancelPwdDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(activity);
        dialog.setMessage(getResources().getString(StringRes.jdpay_cancel_set_pwd_title));
        dialog.setCancelable(false);
        dialog.setOkButton(
            getResources().getString(StringRes.jdpay_cancel_set_pwd_continue),
            new CheckPwdContinueListener(this));
        dialog.setCancelButton(getResources().getString(StringRes.jdpay_cancel_set_pwd),
            new CheckPwdCancelListener(this));
        dialog.show();
    }
    
    /**
     * Clears the typed password and puts focus back on the field; does nothing before the view
     * exists.
     */
    final void resetPwdInput() {
        if (pwdInput != null) {
            pwdInput.setKeyText("");
            pwdInput.getEdit().requestFocus();
        }
    }
    
    @Override
    protected boolean consumesBackPress() {
        // The dialog decides what happens next, so the back press is always consumed.
        showCancelPwdDialog();
        return true;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        counterData = (PayData) uiData;
        rootView = inflater.inflate(
            LayoutRes.jdpay_checkpaypwd_fragment, container,
            false);
        
        titleBar = (CPTitleBar) rootView.findViewById(IdRes.title_internal);
        titleBar.getTitleTxt().setText(StringRes.counter_mobile_paypwd_verify);
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new CheckPwdBackListener(this));
        activity.setTitleBar(titleBar);
        
        nextButton = (CPButton) rootView.findViewById(IdRes.btn_next);
        nextButton.setOnClickListener(nextClickListener);
        tipText = (TextView) rootView.findViewById(IdRes.txt_check_tip);
        tipText.setText(getString(StringRes.jdpay_check_jdLongpwd));
        forgetPwdText = (CPTextView) rootView.findViewById(IdRes.jdpay_checkpcpwd_forget_password);
        forgetPwdText.setOnClickListener(new ForgetPwdClickListener(this));
        keyboard = (CPSecurityKeyBoard) rootView.findViewById(IdRes.security_keyboard);
        keyboard.init(activity);
        pwdInput = (CPXPasswordInput) rootView.findViewById(IdRes.jdpay_input_mobile_paypwd);
        pwdInput.setHint(activity.getString(StringRes.jdpay_checkpcpwd_hint));
        pwdInput.setKeyText("");
        keyboard.registerEditText(pwdInput.getEdit());
        pwdInput.getEdit().requestFocus();
        
        // The input becomes a verifier of the next button, and the keyboard finish listener checks
        // that button's enabled state.
        nextButton.addVerifier(pwdInput);
        keyboard.setOnKeyBordFinishLisener(new CheckPwdKeyboardFinishListener(
            this));
        return rootView;
    }
}
