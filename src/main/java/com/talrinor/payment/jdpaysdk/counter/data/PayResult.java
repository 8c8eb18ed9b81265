/*
 * Serializable payment outcome holding a token, status, message, URL, cashier info, detail records
 * and time. cancelCode defaults to JDP_PAY_CANCEL.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class PayResult implements Serializable {

    public String payToken;
    public String cancelCode = "JDP_PAY_CANCEL";
    public String resultStatus;
    public String resultMessage;
    public String resultUrl;
    public ResultInfo cashier;
    public List<PayType> details;

    public String payTime;
    public String message;
}
