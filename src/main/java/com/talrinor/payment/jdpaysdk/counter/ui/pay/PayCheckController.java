/*
 * Builds and drives the pay check screen, where a payment is confirmed through a CVV input, a
 * mobile password input or a full password input. createView inflates the layout, and bindViews
 * finds the widgets, registers them with the security keyboard and links inputs to scroll targets.
 * refresh then chooses the visible inputs from the selected pay method, the PayState flags and the
 * SDK's needSign and needVerify settings. It adds each shown input to the confirm button's
 * verifiers and to inputViews, then sets the title and button label. The success path ends with a
 * handler message to the loading listener.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.DimenRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraInfo;
import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.CPTextView;
import com.talrinor.payment.jdpaysdk.widget.KeyBoardMode;
import com.talrinor.payment.jdpaysdk.widget.edit.CPEdit;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.input.CPCVVInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPMobilePwdInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPMobilePwdSmallInput;
import com.talrinor.payment.jdpaysdk.widget.input.CPXPasswordInput;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PayCheckController {
    private CPTitleBar titleBar = null;
    public CPMobilePwdInput mobilePwdInput = null;
    public CPXPasswordInput xPwdInput = null;
    public CPCVVInput cvvInput = null;
    public TextView payButtonText;
    private CPImageView loadingImage;
    private CPSecurityKeyBoard keyBoard;
    private CPMobilePwdSmallInput smallPwdInput;
    /**
     * checkedFlag adds the CVV input beside a password input, needNotify makes refresh focus the
     * first input, and selectedPay sets the focus chain at bind time.
     */
    PayState payInfo = null;
    /**
     * PayCheckHandler notifies this listener when the success animation ends, so it must be set
     * before showLoadingSuccess runs.
     */
    CircleFinishListener payLoadingListener;
    CPButton sureButton = null;

    /**
     * Set in createView and null until then; bindViews, refresh and the scroll callbacks all
     * depend on it.
     */
    BaseActivity activity = null;
    private final int pageType = 1;
    private AnimationDrawable loadingAnim;

    private CPTextView forgetPwdText = null;
    private View topView = null;
    private View cvvTopLine = null;
    private View pwdTopLine = null;
    private View bottomLine = null;
    private View successLayout = null;

    private ScrollView inputScroll = null;

    /**
     * SDK settings read once, when the controller is constructed. needSign selects mobile password
     * mode and needVerify selects full password mode; needSign wins when both are set.
     */
    private ExtraInfo payWay = SdkConfig.getSdkHelper();

    /**
     * Inputs revealed for the current flow, in the order they were revealed; the first entry is
     * the one that gets focus. Entries are only ever added, so every refresh call appends to this
     * list.
     */
    private List<View> inputViews = new ArrayList<View>();

    public PayCheckController(PayState payInfo) {
        this.payInfo = payInfo;
    }

    public CPTextView smsTipText;

    /**
     * Must run after activity is set, which createView ensures. The small password, CVV and mobile
     * password inputs are registered with the keyboard in number mode, and the full password edit
     * field in the keyboard's default mode. The scroll view is handed to the activity, and the
     * method ends by binding focus scroll targets.
     */
    private void bindViews(View rootView) {
        loadingImage = (CPImageView) rootView.findViewById(IdRes.jdpay_cardinfo_img_pay);
        payButtonText = (TextView) rootView.findViewById(IdRes.jdpay_cardinfo_txt_pay);
        loadingImage.loadResourceImage("", DrawableRes.jdpay_shield_white_icon);
        titleBar = (CPTitleBar) rootView.findViewById(IdRes.jdpay_pay_check_title);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        titleBar.getTitleLeftImg().setOnClickListener(new PayCheckBackListener(this));
        keyBoard = (CPSecurityKeyBoard) rootView.findViewById(IdRes.security_keyboard);
        keyBoard.init(activity);
        mobilePwdInput = (CPMobilePwdInput) rootView.findViewById(IdRes.input_mobile_paypwd);
        mobilePwdInput.setPassword(true);
        xPwdInput = (CPXPasswordInput) rootView.findViewById(IdRes.jdpay_paycheck_input_paypwd);
        xPwdInput.setHint(activity.getString(StringRes.jdpay_counter_pc_paypwd_check_hint));
        xPwdInput.setKeyText("");
        xPwdInput.setKeepleft(true);
        // When the full password field requests a parent scroll, the activity brings the confirm
        // button into view.
        xPwdInput.setParentScrollProcessor(new PwdScrollProcessor(this));

        smallPwdInput = (CPMobilePwdSmallInput) rootView.findViewById(IdRes.jdpay_paycheck_input_small_mobile_paypwd);
        smallPwdInput.setPassword(true);
        smallPwdInput.setHint(activity.getString(StringRes.jdpay_free_check_cvv_and_mobile));
        smallPwdInput.setParentScrollProcessor(new SmallPwdScrollProcessor(this));
        cvvInput = (CPCVVInput) rootView.findViewById(IdRes.jdpay_input_cvv);
        cvvInput.setShowTipStatus(true);
        cvvInput.setKeepleft(true);
        cvvInput.setDialogTipEnable(true);
        keyBoard.registerEditText(smallPwdInput, KeyBoardMode.NUMBER);
        keyBoard.registerEditText(cvvInput.getEdit(), KeyBoardMode.NUMBER);
        keyBoard.registerEditText(mobilePwdInput, KeyBoardMode.NUMBER);
        keyBoard.registerEditText(xPwdInput.getEdit());
        topView = rootView.findViewById(IdRes.jdpay_paychek_top_view);
        cvvTopLine = rootView.findViewById(IdRes.line_cvv_top);
        pwdTopLine = rootView.findViewById(IdRes.jdpay_pay_check_line_pwd_top);
        bottomLine = rootView.findViewById(IdRes.line_bottom);
        sureButton = (CPButton) rootView.findViewById(IdRes.btn_sure);
        successLayout = rootView.findViewById(IdRes.jdpay_success_layout);
        inputScroll = (ScrollView) rootView.findViewById(IdRes.layout_input);
        activity.setScrollView(inputScroll);
        forgetPwdText = (CPTextView) rootView.findViewById(IdRes.jdpay_paycheck_forget_password);
        smsTipText = (CPTextView) rootView.findViewById(IdRes.jdpay_sms_check_commontips);
        bindNextFocus();
    }

    /**
     * A null order leaves everything unchanged. Otherwise, when checkedFlag is set, the CVV input
     * is shown with its top and bottom lines, the top spacer is hidden, and CVV joins inputViews
     * and the button's verifiers.
     */
    private void refreshInputs(OrderInfo orderInfo) {
        if (orderInfo != null) {
            // Clearing first stops verifiers from earlier refresh calls from piling up; the mode
            // methods called afterwards add the password verifier.
            sureButton.clearVerifiers();
            cvvInput.setVisibility(View.GONE);
            mobilePwdInput.setVisibility(View.GONE);
            smallPwdInput.setVisibility(View.GONE);
            if (payInfo.checkedFlag == true) {
                cvvInput.setVisibility(View.VISIBLE);
                topView.setVisibility(View.GONE);
                cvvTopLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                inputViews.add(cvvInput);
                sureButton.addVerifier(cvvInput);
            }

        }
    }

    /**
     * A null field is ignored. Otherwise, when the field requests a parent scroll, the activity
     * scrolls nextFocusView into view.
     */
    private void bindScrollProcessor(final CPEdit inputView, final View nextFocusView) {
        if (inputView != null) {
            inputView.setParentScrollProcessor(new ScrollToViewCallback(this, nextFocusView));
        }
    }

    /**
     * The right title button shows only when alerted is true; the updated bar is then handed to
     * the activity.
     */
    private void setTitle(String title, boolean alerted) {
        titleBar.getTitleTxt().setText(title);
        if (alerted) {
            titleBar.getTitleRightBtn().setVisibility(View.VISIBLE);
        } else {
            titleBar.getTitleRightBtn().setVisibility(View.GONE);
        }
        activity.setTitleBar(titleBar);
    }

    /**
     * Order matters: refreshInputs first resets the verifiers and the CVV input, and then a mode
     * method adds the password input. An unselected pay method gets only the CVV path, with the
     * keyboard opened on it directly. A selected one goes to mobile or full password mode, and if
     * neither needSign nor needVerify is set, no password input is added. A null method changes
     * nothing.
     */
    private void applyFlowState(PayMethod selectedPay) {
        if (selectedPay != null) {
            refreshInputs(selectedPay.order);
            if (selectedPay.selected == false) {
                keyBoard.registerEditText(cvvInput.getEdit(), KeyBoardMode.NUMBER);
                keyBoard.showKeyboard((EditText) cvvInput.getEdit());
            } else {
                if (payWay.needSign) {
                    showMobilePwdMode();
                } else if (payWay.needVerify) {
                    showPwdInputMode();
                }
            }
            keyBoard.setOnKeyBordFinishLisener(new ClickWhenEnabledListener(this));
            if (!ListUtils.isEmpty(inputViews)) {
                // Focus goes to the first input here only when needNotify is set;
                // requestFocusOnInput does the same on demand and can also open the keyboard.
                if (payInfo.needNotify == true) {
                    View inputView = inputViews.get(0);
                    inputView.requestFocus();
                }

            }
        }
    }

    /**
     * Each check below can override the one before it: the default pay info title, then a mobile
     * or full password title for a selected method, then the checkedFlag info title, then the
     * verify title when CVV shows with either password input. For example, a selected method with
     * needSign and checkedFlag shows CVV and the small password input, so the verify title wins.
     * The method reads visibilities, so refresh calls it after applyFlowState.
     */
    private void updateTitle(PayMethod selectedPay) {
        String title = activity.getString(StringRes.jdpay_pay_info);
        if (selectedPay != null) {
            if (selectedPay.selected) {
                if (payWay.needSign) {
                    title = activity.getString(StringRes.counter_mobile_paypwd_check_title);
                    Tracker.onEvent("");
                } else if (payWay.needVerify) {
                    title = activity.getString(StringRes.counter_pc_paypwd_check_title);
                    Tracker.onEvent("");
                }
            }
        }
        if (payInfo.checkedFlag == true) {
            title = activity.getString(StringRes.counter_mobile_paypwd_check_info);
            Tracker.onEvent("");
        }
        if ((cvvInput.getVisibility() == View.VISIBLE && smallPwdInput.getVisibility() == View.VISIBLE) || (cvvInput.getVisibility() == View.VISIBLE && xPwdInput.getVisibility() == View.VISIBLE)) {
            title = activity.getString(StringRes.counter_mobile_paypwd_verify);
        }
        setTitle(title, false);
    }

    /**
     * Uses payInfo.selectedPay as it is at bind time, not the method later passed to refresh. An
     * unselected method scrolls from CVV to the confirm button. With checkedFlag, CVV scrolls to
     * the active mode's password input, and that input scrolls to the button. When needSign and
     * needVerify are both set, the needVerify bindings are applied second to the same CVV field.
     */
    private void bindNextFocus() {
        PayMethod payMethod = payInfo.selectedPay;
        if (payMethod != null) {
            if (!payMethod.selected) {
                bindScrollProcessor(cvvInput.getEdit(), sureButton);
            } else if (payInfo.checkedFlag == true) {
                if (payWay.needSign) {
                    bindScrollProcessor(cvvInput.getEdit(), smallPwdInput);
                    bindScrollProcessor(smallPwdInput, sureButton);
                }
                if (payWay.needVerify) {
                    bindScrollProcessor(cvvInput.getEdit(), xPwdInput);
                    bindScrollProcessor(xPwdInput.getEdit(), sureButton);
                }
            }
        }
    }

    /**
     * Shows the full password input and the forgot-password link, and adds the password edit field
     * to inputViews and the input to the verifiers. With checkedFlag, the CVV input also shows,
     * the password row loses its side margins and gets its label and hint. Otherwise the row keeps
     * the middle horizontal margin on both sides. The row height is the widget height dimension in
     * both cases.
     */
    private void showPwdInputMode() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SdkConfig.appContext.getResources().getDimensionPixelSize(DimenRes.cp_widget_height));
        mobilePwdInput.setVisibility(View.GONE);
        smallPwdInput.setVisibility(View.GONE);
        forgetPwdText.setVisibility(View.VISIBLE);
        xPwdInput.setVisibility(View.VISIBLE);
        forgetPwdText.setOnClickListener(new OpenUrlClickListener(this));
        if (payInfo.checkedFlag == true) {
            xPwdInput.setKeyText(SdkConfig.appContext.getResources().getString(StringRes.input_key_pay_pwd));
            xPwdInput.setHint(SdkConfig.appContext.getResources().getString(StringRes.jdpay_counter_pc_paypwd_check_hint));
            cvvInput.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(SdkConfig.appContext.getResources().getDimensionPixelSize(DimenRes.jdpay_margin_h_middle), 0, SdkConfig.appContext.getResources().getDimensionPixelSize(DimenRes.jdpay_margin_h_middle), 0);
        }
        xPwdInput.setLayoutParams(params);
        xPwdInput.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
        inputViews.add(xPwdInput.getEdit());
        if (sureButton != null) {
            sureButton.addVerifier(xPwdInput);
        }
    }

    /**
     * With checkedFlag, the small mobile password input shows beside the CVV input; otherwise the
     * standalone mobile password input shows alone. The forgot-password link uses
     * OpenSecondUrlClickListener.
     */
    private void showMobilePwdMode() {
        mobilePwdInput.setVisibility(View.GONE);
        smallPwdInput.setVisibility(View.GONE);
        xPwdInput.setVisibility(View.GONE);
        forgetPwdText.setVisibility(View.VISIBLE);
        forgetPwdText.setOnClickListener(new OpenSecondUrlClickListener(this));
        if (payInfo.checkedFlag == true) {
            smallPwdInput.setVisibility(View.VISIBLE);
            cvvInput.setVisibility(View.VISIBLE);
            pwdTopLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            inputViews.add(smallPwdInput);
            if (sureButton != null) {
                sureButton.addVerifier(smallPwdInput);
            }
        } else {
            mobilePwdInput.setVisibility(View.VISIBLE);
            inputViews.add(mobilePwdInput);
            if (sureButton != null) {
                sureButton.addVerifier(mobilePwdInput);
            }
        }
        keyBoard.setVisibility(View.VISIBLE);
        // Without checkedFlag, refreshInputs added no CVV verifier, so the mobile password input
        // is the only verifier. In that case the button, icon and label are hidden and auto
        // perform click is turned on. With checkedFlag there are two verifiers, and the button
        // stays visible.
        int verifierSize = sureButton.getVerifiersSize();
        if (verifierSize == 1) {
            sureButton.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            payButtonText.setVisibility(View.GONE);
            sureButton.setAutoPerformClick(true);
        }
    }

    /**
     * The label reads next while the CVV input is visible and confirm pay otherwise, so it must be
     * refreshed after visibilities change.
     */
    private void updateButtonText() {
        if (cvvInput.getVisibility() == View.VISIBLE) {
            payButtonText.setText(activity.getResources().getString(StringRes.next));
        } else {
            payButtonText.setText(activity.getResources().getString(StringRes.jdpay_common_confirm_pay));
        }
    }

    /**
     * Returns null and binds nothing when the activity, the inflater or payInfo is missing.
     * Callers must check for null before using the view or calling refresh.
     */
    public View createView(BaseActivity activity, LayoutInflater inflater, ViewGroup container) {
        View rootView = null;
        if (activity != null && inflater != null && payInfo != null) {
            this.activity = activity;
            rootView = inflater.inflate(LayoutRes.jdpay_pay_check_fragment, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    /**
     * Empties the three password inputs and leaves the CVV text in place; the null checks let this
     * run before createView.
     */
    public void clearInputs() {
        if (xPwdInput != null) {
            xPwdInput.setText("");
        }
        if (mobilePwdInput != null) {
            mobilePwdInput.setText("");
        }
        if (smallPwdInput != null) {
            smallPwdInput.setText("");
        }
    }

    /**
     * Has no effect before createView, since the button does not exist yet.
     */
    public void setSureClickListener(View.OnClickListener listener) {
        if (sureButton != null) {
            sureButton.setOnClickListener(listener);
        }
    }

    /**
     * First makes the button, icon and label visible again, because single-verifier mobile
     * password mode hides them. Then it applies the flow, the title and the label in that order,
     * since the title and label read the visibilities that the flow sets.
     */
    public void refresh(PayMethod payMethod) {
        sureButton.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        payButtonText.setVisibility(View.VISIBLE);
        applyFlowState(payMethod);
        updateTitle(payMethod);
        updateButtonText();
    }

    public void setPayLoadingListener(CircleFinishListener listener) {
        this.payLoadingListener = listener;
    }

    /**
     * Returns null only when the input is missing or GONE. Unlike the other getters, an INVISIBLE
     * input still returns its text.
     */
    public String getXPwdValue() {
        return (xPwdInput != null) && (xPwdInput.getVisibility() != View.GONE) ? String.valueOf(xPwdInput.getText()) : null;
    }

    /**
     * Reads the input that matches checkedFlag, the small input when it is set and the standalone
     * input otherwise. Returns null when that input is not visible.
     */
    public String getMobilePwdValue() {
        if (payInfo.checkedFlag) {
            return (smallPwdInput != null) && (smallPwdInput.getVisibility() == View.VISIBLE) ? String.valueOf(smallPwdInput.getText()) : null;
        } else {
            return (mobilePwdInput != null) && (mobilePwdInput.getVisibility() == View.VISIBLE) ? String.valueOf(mobilePwdInput.getText()) : null;
        }
    }

    /**
     * Never returns null: a hidden or empty CVV input gives an empty string.
     */
    public String getCvvValue() {
        return (cvvInput != null) && (cvvInput.getVisibility() == View.VISIBLE) && (!TextUtils.isEmpty(cvvInput.getText())) ? cvvInput.getText() : "";
    }

    //加载按钮
    public void startLoading() {
        // The loading frames are kept so that stopLoading and showLoadingSuccess can stop them.
        loadingImage.setImageResource(DrawableRes.jd_button_loading);
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnim.start();
        payButtonText.setText(StringRes.pay_loading);
    }

    public void showLoadingSuccess() {
        loadingAnim.stop();
        loadingImage.setImageResource(DrawableRes.jd_button_ok);
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnim.start();
        // The delay is the sum of the success frames' durations, so the listener fires after one
        // full play. For example, frames of 100, 100 and 200 ms give 400 ms.
        int tlen = 0;
        for (int i = 0; i < loadingAnim.getNumberOfFrames(); i++) {
            tlen += loadingAnim.getDuration(i);
        }
        payButtonText.setText(StringRes.pay_ok);
        handler.postDelayed(new SendMessageRunnable(this), tlen);
    }

    /**
     * Receives message code 1 from SendMessageRunnable; it is created together with the
     * controller.
     */
    Handler handler = new PayCheckHandler(this);

    /**
     * If the current drawable is not an AnimationDrawable, the cast throws. The catch clears the
     * reference and restores the same idle icon, and updateButtonText picks the label from the CVV
     * input's visibility.
     */
    public void stopLoading() {
        try {
            if (loadingAnim == null) {
                loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
            }
            loadingAnim.stop();
            loadingImage.setImageResource(DrawableRes.jdpay_shield_white_icon);
            updateButtonText();
        } catch (Exception e) {
            loadingAnim = null;
            loadingImage.setImageResource(DrawableRes.jdpay_shield_white_icon);
            updateButtonText();
        }
    }

    public CPButton getSureButton() {
        return sureButton;
    }

    /**
     * Clears through the keyboard's clearInput, unlike clearInputs, which empties the input
     * widgets directly.
     */
    public void clearPwd() {
        keyBoard.clearInput();
    }

    /**
     * Does nothing when no inputs are shown. The first input gets focus only if it is an EditText,
     * and the keyboard opens on it only when the keyboard is not already visible.
     */
    public void requestFocusOnInput() {
        if (inputViews == null || inputViews.size() == 0) {
            return;
        }
        View inputView = inputViews.get(0);
        if (inputView instanceof EditText) {
            if (keyBoard.getVisibility() != View.VISIBLE) {
                keyBoard.showKeyboard((EditText) inputView);
            }
            inputView.requestFocus();
        }
    }
}
