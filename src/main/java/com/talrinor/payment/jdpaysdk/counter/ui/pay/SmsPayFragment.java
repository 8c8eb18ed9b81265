/*
 * Screen for paying with an SMS check code. onCreateView takes PayData from uiData, builds
 * SmsPayView and wires the resend and confirm listeners. requestSmsCode sends the code request,
 * and SendSmsCodeCallback stores the returned smsToken on this fragment. The pay paths (payCommon,
 * confirmPayment and payWithNewCard, chosen via payWithSavedCard and dispatchPayment) copy order
 * fields from PayData's pay context and counter config. They add the typed code and a token, then
 * send through payData.counterProcessor. All of these read payData and the pay paths also read
 * payView, so onCreateView must have run first.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.data.ShippingInfo;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayConfirmRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.crypto.Md5Util;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

public class SmsPayFragment extends BaseFragment {
    /**
     * Static, so one value is shared by every SmsPayFragment and outlives any single instance.
     * updateLoadingMessage shows it in the check-code view when it is non-empty.
     */
    private static String payType;
    SmsPayView payView;
    PayMethod selectedPayWay;
    private final int loadingWhat = 1000;
    private final int smsSentWhat = 1;
    private final int smsFailWhat = 2;
    private final int timeoutWhat = 3;
    PayData payData = null;
    /**
     * Token from the latest SMS send. While it is null, payCommon, confirmPayment and
     * payWithNewCard use the activity model's pay-context payToken instead.
     */
    String smsToken = null;
    Handler loadingHandler = new SmsPayLoadingHandler(this);
    String inputText = "";
    Message pendingMessage = new Message();
    /**
     * Set back to true at the start of each showPayingDialog call.
     */
    boolean pendingResult = true;
    String pendingAction = null;
    Handler resultHandler = new PayResultHandler(this);
    private View.OnClickListener resendListener = new ResendSmsListener(this);
    private View.OnClickListener payListener = new ConfirmPayListener(this);

    /**
     * Overload picked for PayRequest arguments. It creates payWay when missing and copies the pay
     * context's region only when non-empty, so an empty region leaves payWay's region as it was.
     * Nothing is copied when there is no pay option or no shippingInfo.
     */
    private void addTokenToRequest(PayRequest payRequest) {
        if (payRequest.payWay == null) {
            payRequest.payWay = new ShippingInfo();
        }
        if (payData.getPayOption() != null && payData.getPayContext().shippingInfo != null && !TextUtils.isEmpty(payData.getPayContext().shippingInfo.getRegion())) {
            payRequest.payWay.setRegion(payData.getPayContext().shippingInfo.getRegion());
        }
    }

    /**
     * Overload for other PayBaseRequest types. Unlike the PayRequest one, it copies the region
     * even when empty and never creates payWay. The caller must therefore set payWay first, as
     * requestSmsCode does.
     */
    private void addTokenToRequest(PayBaseRequest payRequest) {
        if (payData.getPayOption() != null && payData.getPayContext().shippingInfo != null) {
            payRequest.payWay.setRegion(payData.getPayContext().shippingInfo.getRegion());
        }
    }

    public static void setPayType(String pay_type) {
        payType = pay_type;
    }

    public static String getPayType() {
        return payType;
    }

    /**
     * Uses the static payType as the check-code view's message; a null or empty value leaves the
     * view's current message.
     */
    private void updateLoadingMessage() {
        if (!TextUtils.isEmpty(getPayType())) {
            payView.checkCodeView.setMessage(getPayType());
        }
    }

    /**
     * Builds the send-SMS request from one source, in this priority: an in-progress check
     * (payData.loading), a pay channel, the JDP_BAITIAO pay option, or else the pay context's
     * method. The counter config's bank code and name are added in every case, and the reply goes
     * to SendSmsCodeCallback.
     */
    final void requestSmsCode(String type) {
        PayBaseRequest pay_request = new PayBaseRequest();
        pay_request.payWay = new ShippingInfo();
        // A null or empty type is sent as null, never as an empty string; the pay methods below
        // follow the same rule.
        if (!TextUtils.isEmpty(type)) {
            pay_request.payScene = type;
        } else {
            pay_request.payScene = null;
        }
        // payMode is "freepassword" only for a small-free option, and null otherwise.
        if (payData == null || !payData.isSmallFreeOption()) {
            pay_request.payMode = null;
        } else {
            pay_request.payMode = "freepassword";
        }
        PayMethod pay_method = null;
        // Loading branch: the session, payId and orderNo come from the current check result and
        // pay type. orderToken is the name of the method matching currentPayType, and stays unset
        // when no match is found.
        if (payData.loading) {
            pay_request.paySession = payData.currentCheckResult.getSession();
            pay_request.payId = payData.currentPayId;
            pay_request.orderNo = payData.currentPayType;
            if (!(payData == null || payData.counterProcessor == null || payData.counterProcessor.getPayInfo() == null)) {
                pay_method = payData.counterProcessor.getPayInfo().findMethod(payData.currentPayType);
            }
            if (pay_method != null) {
                pay_request.orderToken = pay_method.name;
            }
        } else if (payData.payChannel != null) {
            PayMethod payMethod = payData.payChannel.getPayMethod();
            pay_request.payAmount = payMethod.message;
            pay_request.orderNo = payMethod.payType;
            pay_request.payId = payMethod.bankName;
            pay_request.payExt = payMethod.iconUrl;
            pay_request.orderToken = payMethod.name;
            pay_request.payWay.zipCode = payData.payOptions.selected.channelCode;
        } else if (payData.getPayOption().payType.equals("JDP_BAITIAO")) {
            pay_request.payAmount = payData.getPayContext().payMethod.message;
            pay_request.payId = payData.getPayContext().payMethod.bankName;
            pay_request.orderNo = payData.getPayContext().payMethod.payType;
            pay_request.orderToken = payData.getPayContext().payMethod.name;
            if (payData.getPayContext().shippingInfo != null) {
                pay_request.payWay.payType = payData.getPayContext().shippingInfo.payType;
                pay_request.payWay.name = payData.getPayContext().shippingInfo.name;
                pay_request.payWay.address = payData.getPayContext().shippingInfo.address;
            }
        } else {
            pay_request.payAmount = payData.getPayContext().payMethod.message;
            pay_request.payId = payData.getPayContext().payMethod.bankName;
            pay_request.orderNo = payData.getPayContext().payMethod.payType;
            pay_request.orderToken = payData.getPayContext().payMethod.name;
            addTokenToRequest(pay_request);
        }
        pay_request.payParams = payData.getCounterConfig().bankCode;
        pay_request.extendInfo = payData.getCounterConfig().bankName;
        payData.counterProcessor.sendSmsCode(this.activity, pay_request, new SendSmsCodeCallback(this));
    }

    /**
     * Only the exact value "payConfirm" selects confirmPayment; every other mode, including an
     * empty one, goes to payCommon. A null payMode throws NullPointerException from the String
     * switch, so callers pass a non-empty value, as payWithSavedCard does.
     */
    public void dispatchPayment(String payMode, String payScene) {
        switch (payMode) {
            case "payConfirm":
                confirmPayment(payScene);
                break;
            default:
                payCommon(payScene);
                break;
        }
    }

    @Override
    protected boolean consumesBackPress() {
        // With no back-stack entries left, back shows the cancel dialog and is always consumed,
        // because showCancelDialog returns true. Otherwise the base class decides.
        if (this.activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            return showCancelDialog();
        }
        return super.consumesBackPress();
    }

    /**
     * Pays with the card found for currentPayType. Nothing is sent when there is no matching
     * method or no counter config. Any exception is only logged with the tag "error", so a failure
     * leaves the screen as it is.
     */
    public void payWithNewCard(String type) {
        try {
            PayRequest pay_request = new PayRequest();
            PayMethod pay_method = null;
            if (payData == null || !payData.isSmallFreeOption()) {
                pay_request.payMode = null;
            } else {
                pay_request.payMode = "freepassword";
            }
            if (!TextUtils.isEmpty(type)) {
                pay_request.payScene = type;
            } else {
                pay_request.payScene = null;
            }
            if (!(payData == null || payData.counterProcessor == null || payData.counterProcessor.getPayInfo() == null)) {
                pay_method = payData.counterProcessor.getPayInfo().findMethod(payData.currentPayType);
            }
            if (pay_method != null && payData.getCounterConfig() != null) {
                pay_request.paySession = payData.currentCheckResult.getSession();
                // The add-new-card pay type is sent without an amount. A method whose payType is
                // JDPAY_ADD_NEW_CARD gets payAmount null; any other method sends its message.
                if (!"JDPAY_ADD_NEW_CARD".equals(pay_method.payType)) {
                    pay_request.payAmount = pay_method.message;
                } else {
                    pay_request.payAmount = null;
                }
                pay_request.orderNo = payData.currentPayType;
                pay_request.orderToken = pay_method.name;
                pay_request.payId = payData.currentPayId;
                pay_request.payExt = pay_method.iconUrl;
                pay_request.payParams = payData.getCounterConfig().bankCode;
                pay_request.extendInfo = payData.getCounterConfig().bankName;
                pay_request.smsCode = payView.checkCodeView.getCheckCode();
                if (this.smsToken != null) {
                    pay_request.payToken = this.smsToken;
                } else {
                    pay_request.payToken = ((CounterActivity) this.activity).model.getPayContext().payToken;
                }
                payData.counterProcessor.pay(this.activity, (PayBaseRequest) pay_request, new SmsPayResultCallback(this));
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage() == null ? "error" : e.getMessage());
        }
    }

    /**
     * Follows the step named by the last pay result only while a check is pending and that step is
     * non-empty. For example, pendingCheck with nextStep "payConfirm" goes to confirmPayment. A
     * missing result or an empty nextStep falls back to payCommon.
     */
    public void payWithSavedCard(String type) {
        if (payData.pendingCheck) {
            if (payData.payResult == null || TextUtils.isEmpty(payData.payResult.nextStep)) {
                payCommon(type);
            } else {
                dispatchPayment(payData.payResult.nextStep, type);
            }
        } else {
            payCommon(type);
        }
    }

    /**
     * Builds a full pay request from the pay context's method, the typed SMS code and a token,
     * then signs it. It then adds channel or payWay details and sends the request with
     * FallbackPayCallback.
     */
    public void payCommon(String type) {
        PayRequest payRequest = new PayRequest();
        if (payData == null || !payData.isSmallFreeOption()) {
            payRequest.payMode = null;
        } else {
            payRequest.payMode = "freepassword";
        }
        if (!TextUtils.isEmpty(type)) {
            payRequest.payScene = type;
        } else {
            payRequest.payScene = null;
        }
        payRequest.orderNo = payData.getPayContext().payMethod.payType;
        payRequest.payAmount = payData.getPayContext().payMethod.message;
        payRequest.orderToken = payData.getPayContext().payMethod.name;
        payRequest.payId = payData.getPayContext().payMethod.bankName;
        payRequest.payExt = payData.getPayContext().payMethod.iconUrl;
        payRequest.payParams = payData.getCounterConfig().bankCode;
        payRequest.extendInfo = payData.getCounterConfig().bankName;
        payRequest.smsCode = payView.checkCodeView.getCheckCode();
        if (this.smsToken != null) {
            payRequest.payToken = this.smsToken;
        } else {
            payRequest.payToken = ((CounterActivity) this.activity).model.getPayContext().payToken;
        }
        // Local text for the signature: the payMode, or empty when payMode is null. It is separate
        // from the request's payScene field.
        String payScene = "";
        if (!TextUtils.isEmpty(payRequest.payMode)) {
            payScene = payRequest.payMode;
        }
        // Defaulting orderNo to empty keeps Java's string concatenation from putting the text
        // "null" into the signed string.
        if (payRequest.orderNo == null) {
            payRequest.orderNo = "";
        }
        // The signed text is orderNo, then payMode, then the two sign parts, joined without
        // separators. For example, orderNo "A1" with payMode "freepassword" starts
        // "A1freepassword". It is built before the channel and payWay details below are added, so
        // values set after this point don't enter it.
        payRequest.signData = Md5Util.md5("", payRequest.orderNo + payScene + payRequest.orderSignPart + payRequest.extraSignPart, "");
        // A pay channel takes priority. The activity's fillOrderParam fills the request and its
        // return value replaces payRequest, so it must return a PayRequest or the cast fails.
        if (payData.payChannel != null) {
            payRequest = (PayRequest) ((CounterActivity) this.activity).fillOrderParam(payRequest);
        } else if (payData.getPayOption() != null) {
            if (payData.getPayOption().payType.equals("JDP_BAITIAO")) {
                if (payData.getPayContext().shippingInfo != null) {
                    if (payRequest.payWay == null) {
                        payRequest.payWay = new ShippingInfo();
                    }
                    payRequest.payWay.payType = payData.getPayContext().shippingInfo.payType;
                    payRequest.payWay.name = payData.getPayContext().shippingInfo.name;
                    payRequest.payWay.address = payData.getPayContext().shippingInfo.address;
                }
            } else {
                addTokenToRequest(payRequest);
            }
        }
        payData.counterProcessor.pay(this.activity, payRequest, new FallbackPayCallback(this));
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. The method always returns
     * true, so consumesBackPress treats back as handled.
     */
    public boolean showCancelDialog() {
        TwoButtonDialog mCancelDialog = new TwoButtonDialog(this.activity);
        mCancelDialog.setDialogTitle("0540");
        mCancelDialog.setDialogTitle(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_title));
        mCancelDialog.setCancelable(false);
        mCancelDialog.setOkButton(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_sure), new DismissDialogListener(this, mCancelDialog));
        mCancelDialog.setCancelButton(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_cancel), new CancelPayListener(this));
        mCancelDialog.show();
        return true;
    }

    /**
     * Same field mapping and signature as payCommon, but it builds a PayConfirmRequest and sends
     * it with BizPayCallback. dispatchPayment reaches it when the mode is "payConfirm".
     */
    public void confirmPayment(String type) {
        PayConfirmRequest confirm_request = new PayConfirmRequest();
        if (payData == null || !payData.isSmallFreeOption()) {
            confirm_request.payMode = null;
        } else {
            confirm_request.payMode = "freepassword";
        }
        if (!TextUtils.isEmpty(type)) {
            confirm_request.payScene = type;
        } else {
            confirm_request.payScene = null;
        }
        confirm_request.orderNo = payData.getPayContext().payMethod.payType;
        confirm_request.payAmount = payData.getPayContext().payMethod.message;
        confirm_request.orderToken = payData.getPayContext().payMethod.name;
        confirm_request.payId = payData.getPayContext().payMethod.bankName;
        confirm_request.payExt = payData.getPayContext().payMethod.iconUrl;
        confirm_request.payParams = payData.getCounterConfig().bankCode;
        confirm_request.extendInfo = payData.getCounterConfig().bankName;
        confirm_request.smsCode = payView.checkCodeView.getCheckCode();
        if (this.smsToken != null) {
            confirm_request.payToken = this.smsToken;
        } else {
            confirm_request.payToken = ((CounterActivity) this.activity).model.getPayContext().payToken;
        }
        String payScene = "";
        if (!TextUtils.isEmpty(confirm_request.payMode)) {
            payScene = confirm_request.payMode;
        }
        if (confirm_request.orderNo == null) {
            confirm_request.orderNo = "";
        }
        confirm_request.signData = Md5Util.md5("", confirm_request.orderNo + payScene + confirm_request.orderSignPart + confirm_request.extraSignPart, "");
        if (payData.payChannel != null) {
            confirm_request = (PayConfirmRequest) ((CounterActivity) this.activity).fillOrderParam(confirm_request);
        } else if (payData.getPayOption() != null) {
            if (payData.getPayOption().payType.equals("JDP_BAITIAO")) {
                if (payData.getPayContext().shippingInfo != null) {
                    if (confirm_request.payWay == null) {
                        confirm_request.payWay = new ShippingInfo();
                    }
                    confirm_request.payWay.payType = payData.getPayContext().shippingInfo.payType;
                    confirm_request.payWay.name = payData.getPayContext().shippingInfo.name;
                    confirm_request.payWay.address = payData.getPayContext().shippingInfo.address;
                }
            } else {
                addTokenToRequest(confirm_request);
            }
        }
        payData.counterProcessor.pay(this.activity, confirm_request, new BizPayCallback(this));
    }

    /**
     * Synchronized, so two threads can't run it at once on the same fragment. The timeout is
     * posted before the risk query, so it still runs if encryptData throws; such an exception is
     * only tracked.
     */
    public synchronized void showPayingDialog(String actTp) {
        this.inputText = "";
        this.pendingResult = true;
        try {
            // Continues without a risk token if no answer arrives within three seconds.
            this.resultHandler.postDelayed(new TimeoutRunnable(this), 3000);
            BaseActivity baseActivity = this.activity;
            baseActivity.riskManager.encryptData(this.activity, getResources().getString(StringRes.app_name), "", actTp, new RiskResultListener(this));
        } catch (Exception e) {
            Tracker.trackEvent("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // payData comes from uiData, so the fragment must be given a PayData before it is shown.
        // Without a counterProcessor, no view is created and null is returned.
        this.payData = (PayData) this.uiData;
        if (this.payData.counterProcessor == null) {
            return null;
        }
        Tracker.trackEvent(EventFactory.buildEvent(SdkConfig.fallbackUrl));
        this.payView = new SmsPayView(this.payData);
        ViewGroup pay_view = (ViewGroup) this.payView.createView(this.activity, inflater, container);
        this.selectedPayWay = this.payData.getPayOption();
        this.payView.setCheckCodeClickListener(this.resendListener);
        this.payView.setSureClickListener(this.payListener);
        // The code field starts empty, and the message is then taken from the static payType.
        this.payView.clearCheckCode();
        updateLoadingMessage();
        return pay_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears pendingAction and posts a new FragmentMessageRunnable on
        // loadingHandler, to run 2000 ms later.
        this.pendingAction = null;
        this.loadingHandler.postDelayed(new FragmentMessageRunnable(this), 2000);
    }
}
