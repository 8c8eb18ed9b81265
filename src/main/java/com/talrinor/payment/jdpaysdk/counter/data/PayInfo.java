/*
 * Serializable payment details: order id, trade number, amount, currency, options, URLs and
 * merchant name. It also has flags for repeat, auto-pay, confirmation, payment, security,
 * readiness and result display, plus browser jump settings. It has no logic; CounterResult.channel
 * and PayContext.payInfo hold instances of it.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class PayInfo implements Serializable {

    public String orderId;
    public String tradeNo;
    public String amount;
    public String currency;
    public List<PayOption> options;
    public String returnUrl;
    public boolean repeatable;
    public boolean autoPay;
    public PasswordConfig seller;
    public boolean confirmed;
    public boolean paid;
    public String notifyUrl;
    public String merchantName;
    public boolean secure;
    public String signature;
    public String osType;
    public String sdkVersion;
    public boolean ready;
    public String remark;
    public String extra;
    public boolean isBrowser;
    public boolean isOpenUrl;
    public String browserType;
    public String browserUrl;
    public boolean needBackFlow;
    public String passwordTip;
    public boolean showResult;
    public String text;
    public String tip;
    public String seed;
}
