/*
 * Two-step screen for setting a mobile payment password: the user types a password and then types
 * it again. step and firstPwd hold the state between the two entries. onPwdEntered stores the
 * first entry and clears the field, then compares on the second entry. A matching pair is sent
 * through CounterApi.cancelOrder with the token from payData.payResult.channel.seller. The
 * mismatch dialog and the abandon dialog lead either to resetPwdInput, which returns to step 0, or
 * to the activity finishing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.PasswordConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.KeyBoardMode;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;
import com.talrinor.payment.jdpaysdk.widget.input.CPMobilePwdInput;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class SetMobilePwdFragment extends BaseFragment {
    private CPTitleBar titleBar;

    private TextView tipText;
    CPMobilePwdInput pwdInput = null;
    private CPSecurityKeyBoard keyBoard;

    PayData payData;

    /**
     * 0 while the first entry is typed and 1 while the confirmation is typed; only onPwdEntered
     * and resetPwdInput change it.
     */
    private int step = 0;
    /**
     * The first entry, kept for the comparison. It is null whenever step is 0.
     */
    private String firstPwd = null;

    /**
     * Created with the field, so the watcher exists before onCreateView registers it on pwdInput.
     */
    private TextWatcher textWatcher = new SetPwdTextWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Tracker.onEvent("");
        // payData is assigned here rather than in onCreate, so it is available only once the view
        // has been created.
        payData = (PayData) uiData;
        View view = inflater.inflate(LayoutRes.counter_set_mobile_pwd_fragment, container, false);
        titleBar = (CPTitleBar) view.findViewById(IdRes.jdpay_setpwd_title);
        // 0 as a colour int is fully transparent, so the title bar draws no background of its own.
        titleBar.setBackgroundColor(0);
        titleBar.getTitleTxt().setText(getString(StringRes.jdpay_counter_set_mobile_password_title));
        titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new SetPwdBackListener(SetMobilePwdFragment.this));
        activity.setTitleBar(titleBar);
        tipText = (TextView) view.findViewById(IdRes.txt_tip);
        tipText.setText(getString(StringRes.jdpay_set_mobile_paypwd_first));

        pwdInput = (CPMobilePwdInput) view.findViewById(IdRes.jdpay_set_mobile_paypwd);
        pwdInput.setPassword(true);
        pwdInput.setDivideLineColor(getResources().getColor(ColorRes.line_normal));
        pwdInput.addTextChangedListener(textWatcher);

        // The secure keyboard belongs to the hosting activity, so this cast requires the host to
        // be a CounterActivity.
        keyBoard = ((CounterActivity) activity).securityKeyBoard;
        keyBoard.registerEditText(pwdInput, KeyBoardMode.NUMERIC);
        pwdInput.requestFocus();
        keyBoard.showKeyboard((EditText) pwdInput);
        return view;
    }

    final void onPwdEntered() {
        if (step == 0) {
            step = 1;
            tipText.setText(getString(StringRes.jdpay_set_mobile_paypwd_second));
            firstPwd = String.valueOf(pwdInput.getText());
            // Clearing the field lets the same input take the confirmation entry.
            pwdInput.setText(null);
        } else {
            checkPwdMatch();
        }
    }

    private void checkPwdMatch() {

        // For example, "123456" followed by "123456" submits, while "123456" followed by "123465"
        // opens the mismatch dialog.
        if (firstPwd.equals(String.valueOf(pwdInput.getText()))) {
            submitPwd();
        } else {
            showMismatchDialog();
        }
    }

    private void showMismatchDialog() {
        // Only an OK button is set, and it leads back to the first step.
        TwoButtonDialog dialog =
                new TwoButtonDialog(activity).setMessage(
                        activity.getString(StringRes.jdpay_counter_set_mobilepwd_confirm_error)).setOkButton(
                        activity.getString(StringRes.jdpay_cancel_set_pwd_continue),
                        new RetryPwdListener(SetMobilePwdFragment.this)
                );
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Undoes everything onPwdEntered built up (step, prompt text, field and stored first entry),
     * then reopens the keyboard on the field.
     */
    final void resetPwdInput() {
        step = 0;
        tipText.setText(getString(StringRes.jdpay_set_mobile_paypwd_first));
        pwdInput.setText(null);
        firstPwd = null;
        pwdInput.requestFocus();
        keyBoard.showKeyboard((EditText) pwdInput);
    }

    private void submitPwd() {
        // Each link is null-checked; if any is missing, no request is sent and the screen stays as
        // it is.
        if (pwdInput != null) {
            CounterResult result = payData.payResult;
            if (null != result) {
                PayInfo payInfo = result.channel;
                if (payInfo != null) {
                    final PasswordConfig config = payInfo.seller;
                    if (config != null) {
                        // SetPwdCallback drives the loading indicator, clears the field when the
                        // call ends, and shows the success dialog or an error toast.
                        new CounterApi(activity).cancelOrder(
                                pwdInput.getText().toString(),
                                config.token,
                                payData.getCounterConfig(),
                                new SetPwdCallback(this));
                    }


                }
            }
        }
    }

    /**
     * Used by both SetPwdBackListener and consumesBackPress, so both back paths show the same
     * choice: continue resets entry, cancel closes the activity.
     */
    final void showCancelDialog() {
        TwoButtonDialog CPBUttonDialog = new TwoButtonDialog(activity);
        CPBUttonDialog.setMessage(getResources().getString(StringRes.jdpay_cancel_set_pwd_title));
        CPBUttonDialog.setCancelable(false);
        CPBUttonDialog.setOkButton(
                getResources().getString(StringRes.jdpay_cancel_set_pwd_continue),
                new ContinueSetPwdListener(this)
        );
        CPBUttonDialog.setCancelButton(
                getResources().getString(StringRes.jdpay_cancel_set_pwd),
                new CancelSetPwdListener(this)
        );
        CPBUttonDialog.show();
    }

    @Override
    protected boolean consumesBackPress() {
        // Every back press opens the dialog and is then reported as consumed.
        showCancelDialog();
        return true;
    }
}
