/*
 * Stand-in for the pay service's result contract com.talrinor.wepay.TradeResultInfo (the pay
 * counter's library is not in the tree): what the counter hands back, as the Serializable extra
 * "payResult" with result code 0, to the screen that started it for result (OrderEditActivity,
 * request code 1). resultStatus 1 = paid; anything else = not paid.
 */
package com.talrinor.wepay;

import java.io.Serializable;

public class TradeResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int resultStatus;
}
