/*
 * Serializable open state of a payment way. InfoAdapter checks the authList row whose authCode
 * equals currentAuthCode, and only while isOpen is true.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

/**
 * 支付方式(小额免密)的开通状态
 */
public class PayWayStatusResult implements Serializable {
    public String status;
    public boolean isOpen;
    public boolean needCheckPwd;
    public String nextStep;
    public String currentAuthCode;
    public List<AuthInfo> authList;
    public String extraParam;
    public String tipCode;
    public String helpUrl;
    public String protocolUrl;
}
