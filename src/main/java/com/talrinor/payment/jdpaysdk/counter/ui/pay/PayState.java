package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CouponItem;
import com.talrinor.payment.jdpaysdk.counter.data.MerchantInfo;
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

    public CouponItem getMainPayInfo() {
        return mainPayInfo;
    }

    public void setMainPayInfo(CouponItem mainPayInfo) {
        this.mainPayInfo = mainPayInfo;
    }
}
