/*
 * Order data exchanged with the counter, including the amount, trade number, encrypted mobile and
 * a promotion IdCard. copy and clone both return a shallow copy. copySummary builds a new order
 * from selected fields and gives it its own promotion copy. decodeSensitive decrypts the trade
 * number, the mobile and the promotion in place.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

import java.io.Serializable;

public class OrderInfo implements Serializable, Cloneable {

    public String orderId;
    public String tradeNo;
    public String accountId;
    public String userName;
    public String mobile;// encrypted
    public String amount;
    public String currency;
    public String merchantId;
    public String orderDesc;
    public String orderStatus;
    public String payment;
    public String signature;
    public String remark;
    public String tradeTime;
    public String notifyUrl;
    public String returnUrl;
    public String extraData;
    public String channelCode;
    public String source;
    public String note;
    public String version;
    public boolean auto;
    public boolean repeatable;
    public boolean secure;
    public IdCard promotion;

    /**
     * Makes a shallow copy, so the copy shares the promotion IdCard with this order. It returns
     * null if cloning is refused, and because the class implements Cloneable that case does not
     * arise.
     */
    public OrderInfo copy() {
        OrderInfo order = null;
        try {
            order = (OrderInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return order;
    }

    // 只复制部分字段
    public OrderInfo copySummary() {
        OrderInfo order = new OrderInfo();
        order.tradeNo = tradeNo;
        order.amount = amount;
        order.orderId = orderId;
        order.mobile = mobile;
        order.merchantId = merchantId;
        if (promotion != null) {
            order.promotion = new IdCard();
            order.promotion.holderName = promotion.holderName;
            order.promotion.idNo = promotion.idNo;
            order.promotion.idType = promotion.idType;
        }
        order.payment = payment;
        order.currency = currency;
        return order;
    }

    /**
     * Decrypts in place, overwriting the stored values; the promotion decrypts itself through
     * IdCard.decrypt.
     */
    public void decodeSensitive() {
        // 对订单号进行解密
        tradeNo = CipherUtil.decrypt(tradeNo);
        // 对手机号进行解密
        mobile = CipherUtil.decrypt(mobile);
        if (promotion != null) {
            promotion.decrypt();
        }
    }
    /**
     * Delegates to copy, so callers get the same shallow copy without a checked exception.
     */
    @Override
    public Object clone() {
        return copy();
    }
    public boolean needCheck;
    public String cvv;
    public String protocolText;
    public String protocolUrl;
    public String bankProtocolText;
    public String bankProtocolUrl;
    public String commonTip;
    public String promotionDesc;
    public String sessionToken;
    /**
     * 支付请求带上的订单号、描述、订单令牌和扩展参数
     */
    public String orderNo;
    public String payDesc;
    public String orderToken;
    public String payExt;
}
