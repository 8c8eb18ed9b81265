/*
 * Builds and runs the screen where the user types a bank card number and, when the IdCard
 * parameters ask for it, a name. createView must run first. It stores the activity, inflates the
 * layout, finds each widget, then sets up the title bar, keyboard, name input, card input and
 * support link in that order. Helper listener and runnable classes get this page and use its
 * package-visible fields. The next button gets the card input as a verifier, and the name input
 * too when that is editable. hideKeyBoard, resetCardInput and showErrorDialog assume createView
 * has already filled the widgets.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.IdCard;
import com.talrinor.payment.jdpaysdk.counter.data.MerchantInfo;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.KeyBoardMode;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;
import com.talrinor.payment.jdpaysdk.widget.input.CPBankCardInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPNameInput;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class BankCardInputPage {

    /**
     * Set once by the constructor and written into the title bar by initTitleBar.
     */
    private String title = null;

    /** 标题栏 */
    private CPTitleBar titleBar = null;

    /** 卡号输入框 */
    CPBankCardInput cardInput = null;

    /** 下一步按钮 */
    CPButton nextButton = null;

    /** 支持的银行列表连接 */
    CPTextView supportLink = null;

    /** 键盘控件 */
    private CPSecurityKeyBoard keyBoard = null;

    /** 姓名输入框区域 */
    LinearLayout nameGroup = null;

    /** 姓名输入框 */
    CPNameInput nameInput = null;

    /**
     * Set by createView and used for the title bar, keyboard init, colour and string resources,
     * and dialogs.
     */
    BaseActivity payActivity = null;

    /**
     * Not read inside this class; it is kept for the helper classes that receive this page.
     */
    final MerchantInfo callback;

    /**
     * Decides whether the name row shows, which name fills it and whether it is editable;
     * createView returns null without it.
     */
    final IdCard payParams;

    boolean keyBoardShown = false;

    /**
     * Written only through setRestoring; no method in this class reads it.
     */
    boolean restoring = false;

    /**
     * One watcher instance, attached to the name input only when the name is editable.
     */
    private TextWatcher nameWatcher = new CardInfoTextWatcher(this);

    public BankCardInputPage(IdCard _params, MerchantInfo _callback,String title) {
        callback = _callback;
        payParams = _params;
        this.title = title;
    }

    /**
     * initKeyBoard has already run by this point, so the keyboard is initialised before it is
     * shown on the card field.
     */
    private void initCardInput() {
        nextButton.addVerifier(cardInput);
        keyBoard.registerEditText(cardInput.getEdit(), KeyBoardMode.NUMERIC);
        keyBoard.showKeyboard((EditText) cardInput.getEdit());
    }

    private void bindSupportLink() {
        supportLink.setOnClickListener(new GuardedBrowserClickListener(this));
    }

    private void initNameInput() {
        // With no name needed the whole row leaves the layout and the name input never becomes a
        // verifier.
        if (!payParams.needName) {
            nameGroup.setVisibility(View.GONE);
        } else {
            nameInput.setShowTipStatus(true);
            nameInput.setDialogTipEnable(true);
            if (payParams.hasCertInfo) {
                nameInput.setText(payParams.certName);
            } else {
                nameInput.setText(payParams.fullName);
            }

            // Editability follows the flag of the chosen name source. For example, hasCertInfo
            // true with certNameEditable false locks the field even when nameEditable is true.
            if ((payParams.hasCertInfo && payParams.certNameEditable)
                || (!payParams.hasCertInfo && payParams.nameEditable)) {
                nameInput.setEnabled(true);
                nameInput.addTextWatcher(nameWatcher);
                nextButton.addVerifier(nameInput);
            } else {
                // A locked name is greyed and not added as a verifier, so it cannot hold back the
                // next button.
                nameInput.setTextColor(payActivity.getResources().getColor(
                        ColorRes.jdpay_txt_secondary));
                nameInput.setEnabled(false);
            }
        }
    }

    private void initKeyBoard() {
        keyBoard.init(payActivity);
        // Finishing the keyboard triggers a DelayedClickTask bound to this page.
        keyBoard.setNeedAnim(false);
        keyBoard.setOnKeyBordFinishLisener(new DelayedClickTask(this));
    }

    private void initTitleBar() {
        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new BankCardInputBackListener(this));
        payActivity.setTitleBar(titleBar);
    }

    public View createView(BaseActivity activity, LayoutInflater inflater, ViewGroup container) {
        // Returns before storing anything, so after a null result every widget field stays null.
        if (activity == null || inflater == null || payParams == null) {
            return null;
        }

        payActivity = activity;

        View mainView = inflater.inflate(LayoutRes.counter_cardinput_fragment, container, false);

        titleBar = (CPTitleBar) mainView.findViewById(IdRes.jdpay_verify_cardbin_title);
        keyBoard = (CPSecurityKeyBoard) mainView.findViewById(IdRes.jdpay_input_keyboard);
        cardInput = (CPBankCardInput) mainView.findViewById(IdRes.jdpay_input_counter_cardnum);
        nameInput = (CPNameInput) mainView.findViewById(IdRes.jdpay_caounter_carinput_nameinput);
        nameGroup = (LinearLayout) mainView
                .findViewById(IdRes.jdpay_caounter_carinput_name_group);
        nextButton = (CPButton) mainView.findViewById(IdRes.btn_next);
        supportLink = (CPTextView) mainView.findViewById(IdRes.jdpay_addbankcard_supportbank_url);

        // The keyboard must be initialised before initCardInput calls showKeyboard, which fixes
        // this order.
        initTitleBar();

        initKeyBoard();

        initNameInput();

        initCardInput();

        bindSupportLink();

        return mainView;
    }

    public void focusNameInput() {
        if (this.nameInput == null || this.payParams == null)
            return;

        // new Handler() binds to the calling thread's looper, so call this on a looper thread,
        // normally the UI thread. Before createView it returns silently.
        new Handler().postDelayed(new PayFocusRunnable(this), 200);
    }

    public void setNextClickListener(View.OnClickListener listener) {
        // Before createView there is no button, so a listener set then is dropped.
        if (nextButton != null)
            nextButton.setOnClickListener(listener);
    }

    /**
     * 显示错误的对话框
     */
    public void showErrorDialog(final String err) {
        // The single OK button gets a listener that holds both this page and the dialog, so it can
        // close it.
        final TwoButtonDialog errorDialog = new TwoButtonDialog(payActivity);
        errorDialog.setMessage(err);
        errorDialog.setOkButton(payActivity.getResources().getString(StringRes.jdpay_small_free_risk_erro_close),
                new PayFragmentDismissListener(this, errorDialog));
        errorDialog.show();
    }

    public void setRestoring(boolean restoring) {
        this.restoring = restoring;
    }

    public String getCardNumber() {
        // Null until createView has found the card input.
        return cardInput == null ? null : cardInput.getValue();
    }

    public String getName() {
        return nameInput == null ? null : nameInput.getText();
    }

    public void hideKeyBoard() {
        keyBoard.hide();
    }

    public void resetCardInput() {
        // Clears the number, moves focus back to it and reopens the secure keyboard on that field.
        cardInput.getEdit().setText("");
        cardInput.requestFocus();
        keyBoard.showKeyboard((EditText) cardInput.getEdit());
    }
}
