/*
 * Shows the pay info screen and drives a payment from method selection to submission. onCreateView
 * takes PayData from uiData and builds PayInfoView. Each refresh copies the selected method into
 * PayState and rewires the view's click listeners from the config's payTypeCode and the chosen pay
 * type. showRiskDialog asks the risk manager for encrypted data and posts a 3-second timeout;
 * RiskVerifyCallback and the timeout both message PayInfoHandler, which submits through
 * submitPassword once. Results from the option page come back through onActivityResult, which
 * changes the selected method, opens another page or refreshes.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterPresenter;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon.CouponFragment;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.coupon.CouponPresenterImpl;
import com.talrinor.payment.jdpaysdk.counter.ui.option.ListenerDispatcher;
import com.talrinor.payment.jdpaysdk.counter.ui.option.OptionItem;
import com.talrinor.payment.jdpaysdk.counter.ui.payoption.PayOptionInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;

public class PayInfoFragment extends BaseFragment {
    /**
     * These codes match the literals PayInfoHandler switches on (1, 2 and any other value), so the
     * two must stay in step.
     */
    private final int MSG_RISK_FAILED = 2;
    private final int MSG_RISK_SUCCESS = 1;
    private final int MSG_TIMEOUT = 3;
    private View.OnClickListener couponClickListener;
    private View.OnClickListener changeCardClickListener;
    private View.OnClickListener addCardClickListener;
    private View.OnClickListener defaultClickListener;

    private View.OnClickListener passwordClickListener;
    PayData payData = null;
    private View rootView = null;
    PayInfoView payInfoView = null;
    PayState payState = null;
    boolean isProcessing = false;
    /**
     * Filled with encrypted data by RiskVerifyCallback and read by the handler when code 1
     * arrives.
     */
    String riskToken = "";
    /**
     * Each sender replaces this with a new Message before sending, so the instance here is never
     * sent twice.
     */
    Message timeoutMessage = new Message();
    /**
     * Guards a single submission: set true by showRiskDialog and cleared by the handler after the
     * first message, so a late callback or timeout does nothing.
     */
    boolean waitingRisk = true;
    private View.OnClickListener payClickListener;
    /**
     * Created when the fragment is constructed, so messages are handled on the Looper of the
     * constructing thread.
     */
    Handler payHandler = new PayInfoHandler(this);

    /**
     * Info from the processor is filled in only when one exists; the label is always set, and the
     * title is the current pay type when a method is selected.
     */
    final void showPayOptionPage() {
        PayOptionInfo payOptionInfo = new PayOptionInfo();
        CounterPresenter counterProcessor = this.payData.counterProcessor;
        if (counterProcessor != null) {
            counterProcessor.fillPayOptionInfo(payOptionInfo);
        }
        payOptionInfo.setLabel(getString(StringRes.counter_payoption_title));
        PayMethod payMethod = this.payData.getPayOption();
        if (payMethod != null) {
            payOptionInfo.title = payMethod.payType;
        }
        new ListenerDispatcher();
        ListenerDispatcher.dispatch(this, payOptionInfo);
    }

    /**
     * Bank list is requested with the counter config; CheckoutCallback receives the reply.
     */
    final void requestNewCard() {
        new CounterApi(this.activity).queryBankList(this.payData.getCounterConfig(), new CheckoutCallback(this));
    }

    /**
     * Only the coupon fragment is pushed; the presenter is created with it and the shared pay data
     * but not kept here.
     */
    final void startPayWayPage() {
        CouponFragment couponFragment = new CouponFragment();
        new CouponPresenterImpl(couponFragment, this.payData);
        this.activity.pushFragment(couponFragment);
    }

    /**
     * The config is synced first so the view refresh and the listener choice both see the current
     * method.
     */
    final void refreshPayState() {
        syncPayConfig();
        this.payInfoView.refresh();
        updateOptionButtons();
    }

    private void syncPayConfig() {
        this.payState.selectedPay = this.payData.getPayOption();
    }

    /**
     * A null pay type sends no request.
     */
    private void requestPayVerify(String str) {
        if (str != null) {
            new CounterApi(this.activity).queryOrderStatus(this.payData.getCounterConfig(), str, new NextStepCallback(this));
        }
    }

    final void requestPaySubmit(String str) {
        new CounterApi(this.activity).queryCardBalance(str, this.payData.getCounterConfig(), new QueryCallback(this));
    }

    /**
     * Logs and returns without touching the view when any object it needs is missing, so a refresh
     * before setup leaves listeners unchanged.
     */
    private void updateOptionButtons() {
        if (this.payData == null) {
            Log.e("PayInfoFragment", "mPayData is null");
        } else if (this.payInfoView == null) {
            Log.e("PayInfoFragment", "mPayInfoView is null");
        } else if (this.payData.counterProcessor == null) {
            Log.e("PayInfoFragment", "counterProcessor is null");
        } else if (this.payData.counterProcessor.getPayConfig() == null) {
            Log.e("PayInfoFragment", "getPayConfig is null");
        } else {
            PayMethod selectedMethod = this.payData.getPayOption();
            // The mode listener is removed only when payTypeCode is non-empty, needsNewCard is
            // false and the selected type is add-new-card. For example, code "A", needsNewCard
            // false and an add-new-card method give null; the same with needsNewCard true keeps
            // the default listener.
            View.OnClickListener onModeClickListener = this.defaultClickListener;
            if (!("".equals(this.payData.counterProcessor.getPayConfig().payTypeCode) || this.payData.needsNewCard || selectedMethod == null || !"JDP_ADD_NEWCARD".equals(selectedMethod.payType))) {
                onModeClickListener = null;
            }
            this.payInfoView.setModeClickListener(onModeClickListener);
            this.payInfoView.setFenqiClickListener(this.passwordClickListener);
            this.payInfoView.setCouponClickListener(this.couponClickListener);
            this.payInfoView.setCommonCouponClickListener(this.changeCardClickListener);
            // Pay button: an empty payTypeCode or an add-new-card method opens card entry, a
            // missing or empty pay type falls back to the default entry listener, and any other
            // type pays directly.
            if ("".equals(this.payData.counterProcessor.getPayConfig().payTypeCode)) {
                this.payInfoView.setPayClickListener(this.addCardClickListener);
            } else if (selectedMethod == null || TextUtils.isEmpty(selectedMethod.payType)) {
                this.payInfoView.setPayClickListener(this.defaultClickListener);
            } else if ("JDP_ADD_NEWCARD".equals(selectedMethod.payType)) {
                this.payInfoView.setPayClickListener(this.addCardClickListener);
            } else {
                this.payInfoView.setPayClickListener(this.payClickListener);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SdkConfig.fallbackUrl = "\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f\u9875";
        Tracker.onEvent("");
        this.timeoutMessage.what = this.MSG_TIMEOUT;
        this.payData = (PayData) this.uiData;
        // Without a processor the fragment returns no view, and the state and view fields stay
        // null.
        if (this.payData.counterProcessor == null) {
            return null;
        }
        // Shares the PayData's state object; a later resetPayState on PayData is not seen through
        // this field.
        this.payState = this.payData.payState;
        CounterResponse payConfig = this.payData.counterProcessor.getPayConfig();
        if (payConfig != null) {
            if (payConfig.bankInfo != null) {
                this.payState.jumpUrl = payConfig.bankInfo.promoAmount;
            }
        }
        this.payInfoView = new PayInfoView(this.payState, this.payData);
        this.rootView = this.payInfoView.createView(this.activity, this, layoutInflater, viewGroup);
        return this.rootView;
    }

    /**
     * Each listener is created once here; updateOptionButtons only decides which view slot gets
     * which one.
     */
    public PayInfoFragment() {
        this.defaultClickListener = new PayEntryClickListener(this);
        this.passwordClickListener = new SubmitClickListener(this);
        this.couponClickListener = new CouponEntryClickListener(this);
        this.changeCardClickListener = new RefreshClickListener(this);
        this.addCardClickListener = new PayInfoAddCardListener(this);
        this.payClickListener = new PayInfoPayClickListener(this);
    }

    /**
     * Marks the session as cancelled before finishing and returns true so the back press goes no
     * further.
     */
    @Override
    protected boolean consumesBackPress() {
        this.payData.passwordMode = "JDP_PAY_CANCEL";
        ((CounterActivity) this.activity).finish();
        return true;
    }

    /**
     * State is refreshed before super.onResume, so the view is rewired whenever the fragment
     * returns to the front.
     */
    @Override
    public void onResume() {
        refreshPayState();
        super.onResume();
    }

    /**
     * The flag is set and the timeout posted before encryptData, so if encryptData throws, the
     * timeout still fires after 3000 ms and submits with no token.
     */
    public synchronized void showRiskDialog(String str) {
        this.waitingRisk = true;
        try {
            this.payHandler.postDelayed(new DelayedPayMessageRunnable(this), 3000L);
            BaseActivity.riskManager.encryptData(this.activity, getResources().getString(StringRes.app_name), "", str, new RiskVerifyCallback(this));
        } catch (Exception e) {
            Tracker.onEvent("");
        }
    }

    /**
     * An empty or null token is stored as null, and bizType is "freepassword" only for the
     * smallfree option. The pay result comes back through PayInfoResultCallback.
     */
    public void submitPassword(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.payData.getPayContext().payToken = str;
        } else {
            this.payData.getPayContext().payToken = null;
        }
        if (this.payData == null || !this.payData.isSmallFreeOption()) {
            this.payData.getPayContext().bizType = null;
        } else {
            this.payData.getPayContext().bizType = "freepassword";
        }
        this.payData.counterProcessor.pay(this.activity, this.payData.getPayContext(), new PayInfoResultCallback(this));
    }

    /**
     * Acts only on request 1 with result code 1024 and non-null data. A null option refreshes the
     * context; an add-new-card option opens card entry; a flagged option requests verification by
     * its pay type; any other option refreshes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        if (requestCode == 1 && result == 1024 && data != null) {
            OptionItem optionItem = (OptionItem) data.getSerializableExtra("payOpeionResult");
            if (optionItem != null) {
                PayMethod payMethod = optionItem.option;
                if (payMethod == null) {
                    this.payData.refreshPayContext();
                } else {
                    this.payData.setPayOption(payMethod);
                    if ("JDP_ADD_NEWCARD".equals(payMethod.payType)) {
                        ((CounterActivity) this.activity).showAddCardFragment();
                    } else if (payMethod.flag) {
                        requestPayVerify(payMethod.payType);
                    } else {
                        if (ConfigInfo.debugMode) {
                            ((CounterActivity) this.activity).showPayFragment();
                        }
                        // The static flag is cleared on this path whether or not it was set.
                        ConfigInfo.debugMode = false;
                        refreshPayState();
                    }
                }
            }
        }
    }
}
