package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

/**
 * 支付成功后引导开通的设置: setType 为 "pwd"(设置支付密码) 或 "smallfree"(小额免密, 参数为 smallFreeParam)
 */
public class PaySetInfo implements Serializable {
    public String setType;
    public String smallFreeParam;
}
