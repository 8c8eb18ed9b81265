/*
 * Holds the mutable state of one payment session, shared by the pay fragments, listeners and
 * callbacks. It carries result fields, verification tokens, coupon selection, the current channel
 * and a private PayContext with the method, order and token sent with the pay request. Most
 * queries go through counterProcessor's pay config and return false or null when the processor or
 * config is missing. initPayOption and isAddNewCard call counterProcessor without a check, so it
 * must be assigned before them. Selecting an option writes the method into the context, and
 * refreshPayContext rebuilds method, order and shipping info from the config.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;
import com.talrinor.core.Identifiable;
import com.talrinor.payment.jdpaysdk.counter.base.BasePayData;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterPresenter;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.BankInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.CouponInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayChannel2;
import com.talrinor.payment.jdpaysdk.counter.data.PayContext;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.data.ShippingInfo;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.common.protocol.SmsInfo;

public class PayData implements Identifiable {
    public String payParam;
    public String passwordMode;
    public String resultCode;
    public String resultMessage;
    public String resultExtra;
    public String verifyCode;
    public String verifyToken;
    public String checkPasswordToken;
    public String payTypeCode;
    public String extraData;
    public String serialNumber;
    public ConfigInfo configInfo;
    public CounterEvent counterEvent;
    /**
     * Until this is assigned, PayInfoFragment.onCreateView creates no view and most queries here
     * return false or null.
     */
    public CounterPresenter counterProcessor = null;
    public BasePayData basePayData = null;
    /**
     * LoadingCompleteCallback sets this back to true once a pay result has been handed to the
     * activity.
     */
    public boolean enabled = true;
    public String payInfoDesc = null;
    public boolean needsNewCard = false;
    public CounterResult payResult = null;
    public boolean active = true;
    /**
     * Only assigned here, so getPayContext never returns null, and every caller edits the same
     * object later passed to counterProcessor.pay.
     */
    private PayContext payContext = new PayContext();
    /**
     * resetPayState swaps in a new object, but PayInfoFragment copies this reference in
     * onCreateView and keeps the object it copied.
     */
    public PayState payState = new PayState();
    public ExtraOrderInfo extraOrderInfo = new ExtraOrderInfo();
    public PayChannel2 payChannel = null;
    public boolean pendingCheck = false;
    /**
     * The coupon fields start as empty strings, false or null, and resetCoupon restores exactly
     * these values.
     */
    public String selectedCouponId = "";
    public String selectedCouponInfo = "";
    public boolean couponChanged = false;
    public CouponInfo selectedCoupon = null;
    public OrderInfo selectedOrder = null;
    public boolean needRefresh = false;
    /**
     * 服务端给的下一步, 以及随支付结果带回、下一步要用的值
     */
    public String nextStep;
    public String smsToken;
    public String verifyType;
    public String verifyValue;
    public String extraInfo;
    public String extraMessage;
    public boolean needVerify = false;
    public boolean useBigSms = false;
    public boolean busy = false;
    public boolean loading = false;
    /**
     * 为 true 时回到添加银行卡页面要清空已输入的卡号
     */
    public boolean cancelled = false;
    public boolean newPayFlow = false;
    public String currentPayId;
    public String currentPayType;
    public ExtraOrderInfo currentPayWay;
    public OrderInfo currentOrderInfo;
    public CounterResult currentCheckResult;
    public CouponInfo payOptions;
    public SmsInfo smsInfo = new SmsInfo();
    public String payToken;
    public String payExtra;
    public String payExtend;
    public String merchantId;
    public String orderId;

    /**
     * Clears every coupon selection field together, so no partial selection survives a reset.
     */
    public void resetCoupon() {
        selectedCouponId = "";
        selectedCouponInfo = "";
        couponChanged = false;
        selectedCoupon = null;
        selectedOrder = null;
    }

    public void setPayOption(PayMethod payMethod) {
        payContext.payMethod = payMethod;
    }

    /**
     * checkRequired is cleared first, so a null order or one without needCheck leaves it false.
     * For example, an order with needCheck true sets the flag and returns true, while a null order
     * returns false.
     */
    public boolean applyCheckResult(OrderInfo orderInfo) {
        boolean result = false;
        payState.checkRequired = false;
        if (orderInfo != null) {
            if (orderInfo.needCheck) {
                payState.checkRequired = true;
            }
            result = payState.checkRequired;
        }
        return result;
    }

    /**
     * A null pay config leaves the current method unchanged; a null counterProcessor throws here.
     */
    public void initPayOption() {
        CounterResponse payConfig = counterProcessor.getPayConfig();
        if (payConfig != null) {
            setPayOption(payConfig.getSelectedMethod());
        }
    }

    public PayMethod getPayOption() {
        return payContext.payMethod;
    }

    public void resetPayState() {
        payState = new PayState();
    }

    /**
     * True only after a result carrying a channel has been stored in payResult.
     */
    public boolean hasBankInfo() {
        return payResult != null && payResult.channel != null;
    }

    public PayChannel2 getCurrentChannel() {
        return payChannel;
    }

    public void setCurrentChannel(PayChannel2 channel) {
        payChannel = channel;
    }

    /**
     * The stored channel counts as valid only while the current config still lists a channel with
     * the same id; any missing link in the chain returns false.
     */
    public boolean isChannelValid() {
        return payChannel != null && counterProcessor != null && counterProcessor.getPayConfig() != null
                && counterProcessor.getPayConfig().getChannel(payChannel.id) != null;
    }

    public PayContext getPayContext() {
        return payContext;
    }

    public BankInfo getCounterConfig() {
        return counterProcessor != null ? counterProcessor.getCounterConfig() : null;
    }

    /**
     * Re-reads the selected method from the config. An empty payTypeCode clears the order, and any
     * other code copies the selected method's order. Shipping info is replaced with a new object
     * on every refresh.
     */
    public void refreshPayContext() {
        if (counterProcessor != null && getPayContext() != null && counterProcessor.getPayConfig() != null) {
            setPayOption(counterProcessor.getPayConfig().getSelectedMethod());
            if (!"".equals(counterProcessor.getPayConfig().payTypeCode)) {
                getPayContext().order = counterProcessor.getPayConfig().getSelectedMethod().order;
            } else {
                getPayContext().order = null;
            }
            getPayContext().shippingInfo = new ShippingInfo();
        }
    }

    /**
     * True when the context's pay type is set, the config finds a method of that type, and that
     * method has a channel list.
     */
    public boolean hasChannelList() {
        // both null checks are evaluated before the combined test
        return counterProcessor != null && counterProcessor.getPayConfig() != null && getPayOption() != null
                && !(getPayOption().payType == null | counterProcessor.getPayConfig().findMethod(getPayOption().payType) == null)
                && counterProcessor.getPayConfig().findMethod(getPayOption().payType).channelList != null;
    }

    /**
     * Needs a stored result whose resultInfo has a non-empty detail; null or empty detail gives
     * false.
     */
    public boolean hasResultDetail() {
        return payResult != null && payResult.resultInfo != null && !TextUtils.isEmpty(payResult.resultInfo.detail);
    }

    /**
     * An empty payTypeCode counts as adding a new card whatever method is selected; otherwise the
     * selected method's pay type must be the add-new-card type.
     */
    public boolean isAddNewCard() {
        CounterResponse payConfig = counterProcessor.getPayConfig();
        return payConfig != null && ("".equals(payConfig.payTypeCode) || payConfig.getSelectedMethod() != null && "JDP_ADD_NEWCARD".equals(payConfig.getSelectedMethod().payType));
    }

    /**
     * Checks the method in the pay context, while isDefaultSmallFree checks the current channel's
     * method, so the two can disagree.
     */
    public boolean isSmallFreeOption() {
        return getPayOption() != null && "smallfree".equals(getPayOption().cardNo);
    }

    public boolean isDefaultSmallFree() {
        return payChannel != null && payChannel.getPayMethod() != null && "smallfree".equals(payChannel.getPayMethod().cardNo);
    }
}
