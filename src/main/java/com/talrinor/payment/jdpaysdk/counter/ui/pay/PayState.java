/*
 * Serializable holder of per-order payment UI state: merchant, pay-way, coupon and promotion data,
 * plus many boolean flags that each start with a default value. A fresh instance therefore needs
 * no setup. Only mainPayInfo and pwdSet are private, and only mainPayInfo has a getter and setter.
 * Fields without a modifier can be reached only from this package.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;
import com.talrinor.payment.jdpaysdk.counter.data.MerchantInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PasswordConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PromoInfo;

import java.io.Serializable;

public class PayState implements Serializable {

    private CouponItem mainPayInfo;

    public MerchantInfo orderInfo;

    public PayWayInfo cardInfo;

    public PromoInfo payInfo;

    PayMethod selectedPay = null;

    public String payType;

    boolean needNotify = false;

    String jumpUrl = null;

    boolean checkedFlag = false;

    public boolean hasPwd = false;

    public boolean showBalance = true;

    public boolean showCoupon = true;

    private boolean pwdSet = false;

    public boolean enableBack = true;

    public boolean enableNext = true;
    public PromoInfo bankInfo;
    public MerchantInfo shipping;
    public PayWayInfo selectedWay;
    public String hint;
    public String payWayMessage;
    public boolean enabled = true;
    public boolean checkRequired = false;
    public boolean manualSelect = false;
    public boolean newCard = false;
    public boolean bigSms = false;
    public boolean fenqiEntry = false;
    public boolean fullLayout = false;
    public boolean keyboardHidden = false;
    public boolean loaded = false;
    public boolean needQueryChannel = false;
    public boolean payWayUpdated = false;
    /**
     * 忘记密码页的两个链接
     */
    public UrlInfo urlInfo;
    /**
     * Created eagerly, so tokenHolder is non-null on a fresh instance unless it is reassigned.
     */
    public PasswordConfig tokenHolder = new PasswordConfig();

    /**
     * The nested holder is Serializable too, because Java serialization of a PayState would throw
     * NotSerializableException on a urlInfo value that was not.
     */
    public static class UrlInfo implements Serializable {
        public String url;
        public String secondUrl;
    }

    public CouponItem getMainPayInfo() {
        return mainPayInfo;
    }

    public void setMainPayInfo(CouponItem mainPayInfo) {
        this.mainPayInfo = mainPayInfo;
    }
}
