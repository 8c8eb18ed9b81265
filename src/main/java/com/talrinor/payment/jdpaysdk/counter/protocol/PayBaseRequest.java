/*
 * Shared request model for pay calls, holding amount, description, payment way, scene, mode and
 * order fields. decodeFields encrypts the session key, sign data and pin in place and asks the
 * nested paySession to handle its own sensitive fields.
 */
package com.talrinor.payment.jdpaysdk.counter.protocol;

import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ShippingInfo;
import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

public class PayBaseRequest extends CounterBaseModel {

	/**
     * 支付金额
     */
    public String payAmount;
    /**
     * 付款理由
     */
    public String payDesc;
    /**
     * 支付方式描述信息
     */
    public ShippingInfo payWay;
    /**
     * 支付扩展字段
     */
    public String payExt;
    /**
     * 支付场景
     */
    public String payScene;
    /**
     * 具体支付模式
     */
    public String payMode;
    /**
     * 密文传输
     */
    public String signData;
    /**
     * 密文传输
     */
    public String sessionKey;
    /**
     * 支付Pin
     */
    public String encryptedPin;

    public String orderNo;
    public String orderToken;
    /**
	 * 最新订单信息
	 */
	public OrderInfo paySession;
	/**
	 * Subclasses that override this keep these fields encrypted only by calling super, as
	 * PayRequest does.
	 */
	@Override
	protected void decodeFields() {
		sessionKey = CipherUtil.encrypt(sessionKey);
        signData = CipherUtil.encrypt(signData);
        encryptedPin = CipherUtil.encrypt(encryptedPin);
        // paySession is optional; without this check a request with no order info would throw
        // here.
        if(paySession != null) {
        	paySession.decodeSensitive();
        }
	}
    public String payId;
    public String payType;
    public String bankName;
    public String primaryConfig;
    public String secondaryConfig;
}
