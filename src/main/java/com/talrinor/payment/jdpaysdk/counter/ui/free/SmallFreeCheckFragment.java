/*
 * Collects a password entry for a payment check, has it encrypted through the risk manager, and
 * sends the encrypted token to the server through CounterApi.checkPayment. onCreateView reads the
 * PayData ui data and the host activity's PayWayStatusResult. It then calls bindViews,
 * updateInputMode and bindListeners in that order, because the later two use the widgets that
 * bindViews looks up. Entry reaches showVerifyDialog from SmallFreeMobileWatcher or
 * SmallFreePwdConfirmListener. SmallFreeRiskCallback then passes the encrypted result to
 * queryPayment, and SmallFreePayVerifyCallback handles the reply. The request object is the host
 * SmallMoneyFreeActivity's freeRequest, which this fragment and its helpers fill in place.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.PayData;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.KeyBoardMode;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;
import com.talrinor.payment.jdpaysdk.widget.edit.CPEdit;
import com.talrinor.payment.jdpaysdk.widget.input.CPMobilePwdInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPXPasswordInput;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class SmallFreeCheckFragment extends BaseFragment {
    /**
     * Used by SmallFreeProtocolListener as both the key and the value of an intent extra.
     */
    public static String TAG = SmallFreeCheckFragment.class.getSimpleName();
    /**
     * Assigned in onCreateView from getSmallFreeInfo. Its status selects the input mode, listeners
     * and scroll hooks, and its tipCode, helpUrl and protocolUrl are read later.
     */
    public PayWayStatusResult freeInfo;
    /**
     * Package-private so the helper listeners and callbacks can flip enabled and passwordMode on
     * the shared PayData.
     */
    PayData model;
    private CPTitleBar titleBar = null;
    CPMobilePwdInput mobilePwdInput = null;
    CPXPasswordInput payPwdInput = null;
    private CPButton sureButton = null;
    private CPSecurityKeyBoard keyBoard;

    private CPTextView messageText;
    private CPTextView resetPwdText;

    /**
     * These listeners hold this fragment from construction, but bindListeners attaches them only
     * when the status test passes.
     */
    private TextWatcher mobileWatcher = new SmallFreeMobileWatcher(this);

    private View.OnClickListener sureClickListener = new SmallFreePwdConfirmListener(this);

    private View.OnClickListener resetClickListener = new SmallFreeProtocolListener(this);

    /**
     * Must run before updateInputMode and bindListeners, which dereference every widget found
     * here.
     */
    private void bindViews(View container) {
        this.titleBar = ((CPTitleBar)container.findViewById(IdRes.jdpay_small_free_info_titlebar));
        this.titleBar.getTitleTxt().setText(this.activity.getResources().getString(StringRes.counter_mobile_paypwd_verify));

        //返回
        this.titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        this.titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mobilePwdInput = (CPMobilePwdInput) container.findViewById(IdRes.small_free_input_mobile_paypwd);
        mobilePwdInput.setPassword(true);
        this.payPwdInput = (CPXPasswordInput)container.findViewById(IdRes.jdpay_paycheck_input_paypwd);
        this.payPwdInput.setKeepleft(true);
        this.payPwdInput.setPassword(true);

        this.payPwdInput.setHint(this.activity.getString(StringRes.jdpay_checkpcpwd_hint));
        this.payPwdInput.setKeyText("");

        this.sureButton = (CPButton)container.findViewById(IdRes.btn_sure);
        this.keyBoard = ((CPSecurityKeyBoard)container.findViewById(IdRes.security_keyboard));
        // The keyboard is initialised before any hide or showKeyboard call. Hiding it at the end
        // leaves it hidden until updateInputMode shows it for the chosen input.
        this.keyBoard.init(this.activity);
        this.payPwdInput.setPassword(true);
        this.messageText = (CPTextView)container.findViewById(IdRes.jdpay_small_free_message);

        // Hands the title bar to the activity so the activity manages it.
        this.activity.setTitleBar(this.titleBar);
        this.keyBoard.hide();

        this.resetPwdText = (CPTextView)container.findViewById(IdRes.jdpay_small_free_reset_pwd);
    }

    /**
     * A null edit is skipped. Otherwise a scroll request from the edit makes the activity scroll
     * the given button into view.
     */
    private void setScrollProcessor(CPEdit editText, final View button) {
        if (editText != null) {
            editText.setParentScrollProcessor(new SmallFreeScrollProcessor(this, button));
        }
    }

    /**
     * Called by SmallFreeRiskCallback with the risk manager's encrypted data. When the activity
     * has no freeRequest, it clears passwordMode and finishes, so finish() reports that value as
     * the result message. Otherwise it fills the shared request and sends it.
     */
    final void queryPayment(String token) {
        if (((SmallMoneyFreeActivity) this.activity).freeRequest == null) {
            this.model.passwordMode = "";
            this.activity.finish();
            return;
        }

        ((SmallMoneyFreeActivity) this.activity).freeRequest.payType = "";

        ((SmallMoneyFreeActivity) this.activity).freeRequest.secret = token;
        ((SmallMoneyFreeActivity) this.activity).freeRequest.bankCode = this.model.basePayData.getPayInfo().bankCode;


        // With a null or empty tipCode, riskToken is left untouched, so any value already on the
        // shared request is sent as is.
        if (!TextUtils.isEmpty(this.freeInfo.tipCode)) {
            ((SmallMoneyFreeActivity) this.activity).freeRequest.riskToken = this.freeInfo.tipCode;
        }

        CounterApi api = new CounterApi(this.activity);
        // The reply, its loading state and any errors are handled by SmallFreePayVerifyCallback.
        api.checkPayment(((SmallMoneyFreeActivity) this.activity).freeRequest, new SmallFreePayVerifyCallback(this));
    }

    /**
     * The back arrow and the reset text are always wired. The confirm button and the mobile
     * watcher are wired only when the status test passes, and a null status fails it because
     * equals is called on the literal.
     */
    private void bindListeners() {
        this.titleBar.getTitleLeftImg().setOnClickListener(new SmallFreeTitleBackListener(this));
        if ("".equals(this.freeInfo.status)) {
            this.sureButton.setOnClickListener(this.sureClickListener);
        }
        if ("".equals(this.freeInfo.status)) {
            this.mobilePwdInput.addTextChangedListener(this.mobileWatcher);
        }
        this.resetPwdText.setOnClickListener(this.resetClickListener);
    }

    /**
     * The first branch shows the pay-password field with the keyboard in PAY_PWD mode and makes
     * that field the button's verifier. The second shows the mobile field in MOBILE_PWD mode and
     * hides the button. The branches run in source order, so for a widget both touch, the second
     * branch's setting is what remains.
     */
    private void updateInputMode() {
        if ("".equals(this.freeInfo.status)) {
            Tracker.log("");
            this.mobilePwdInput.setVisibility(View.GONE);
            this.payPwdInput.setVisibility(View.VISIBLE);
            this.sureButton.setVisibility(View.VISIBLE);
            this.messageText.setText(this.getResources().getString(StringRes.jdpay_free_check_txt_pwkey));
            this.payPwdInput.requestFocus();
            this.keyBoard.showKeyboard((EditText) this.payPwdInput.getEdit());
            this.keyBoard.registerEditText(this.payPwdInput.getEdit(), KeyBoardMode.PAY_PWD);
            this.sureButton.addVerifier(this.payPwdInput);
            this.keyBoard.showKeyboard((EditText) this.payPwdInput.getEdit());
        }
        if ("".equals(this.freeInfo.status)) {
            Tracker.log("");
            this.keyBoard.hide();
            this.mobilePwdInput.setVisibility(View.VISIBLE);
            this.payPwdInput.setVisibility(View.GONE);
            this.sureButton.setVisibility(View.GONE);
            this.keyBoard.showKeyboard((EditText) this.mobilePwdInput);
            this.sureButton.setAutoPerformClick(true);
            this.mobilePwdInput.requestFocus();
            this.messageText.setText(this.getResources().getString(StringRes.jdpay_free_check_txt_mobile));
            this.keyBoard.registerEditText(this.mobilePwdInput, KeyBoardMode.MOBILE_PWD);
            this.sureButton.addVerifier(this.mobilePwdInput);
            this.keyBoard.showKeyboard((EditText) this.mobilePwdInput);
        }

        // Runs after the inputs are configured, so the scroll hooks go on the edits chosen above.
        bindScrollListeners();
    }

    /**
     * The null check covers calls made when onCreateView has not set freeInfo.
     */
    private void bindScrollListeners() {
        if (this.freeInfo != null) {
            if ("".equals(this.freeInfo.status)) {
                setScrollProcessor(this.mobilePwdInput, this.sureButton);
            }
            if ("".equals(this.freeInfo.status)) {
                setScrollProcessor(this.payPwdInput.getEdit(), this.sureButton);
            }
        }
    }

    /**
     * Called by SmallFreeDialogCallback when an error dialog is dismissed. Emptying the mobile
     * field fires the watcher with length 0, which does not trigger a new check. The null checks
     * allow calls before bindViews.
     */
    final void clearInputs() {
        if (this.payPwdInput != null) {
            this.payPwdInput.setText("");
        }
        if (this.mobilePwdInput != null) {
            this.mobilePwdInput.setText("");
        }
    }

    /**
     * Shows a dialog only when both the server config and a presenter are given, and otherwise
     * toasts the message.
     */
    public void showResult(String message, ConfigInfo response,
                           DialogPresenter presenter) {
        if (response != null && presenter != null) {
            presenter.showDialog(response);
        } else {
            ToastHelper.makeText(message).show();
        }
    }

    /**
     * The result arrives in SmallFreeRiskCallback.onResult. If encryptData throws, the exception
     * is only logged and no callback runs, so the screen stays as it is.
     */
    public synchronized void showVerifyDialog(String token) {
        try {
            String title = getResources().getString(StringRes.app_name);
            BaseActivity.riskManager.encryptData(activity, title, "",
                    token, new SmallFreeRiskCallback(this));
        } catch (Exception e) {
            Tracker.log("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null when either the ui data or the status info is missing leaves the fragment
        // with no view.
        this.model = (PayData) this.uiData;

        freeInfo = ((SmallMoneyFreeActivity) this.activity).getSmallFreeInfo();
        if (this.model == null || freeInfo == null) {
            return null;
        }

        // Inflated with a null root, so the layout's root attributes are not resolved against a
        // parent.
        View contentView = inflater.inflate(LayoutRes.jdpay_pay_small_free_check_fragment, null);
        this.bindViews(contentView);
        updateInputMode();
        this.bindListeners();
        return contentView;
    }
}
