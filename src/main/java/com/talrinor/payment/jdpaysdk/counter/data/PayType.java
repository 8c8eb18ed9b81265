/*
 * Serializable record of one payment type's texts and flags, without methods; unset fields keep
 * the defaults null and false.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

/**
 * 一种支付方式的记录(支付方式列表的一项, 也是小额免密结果的明细)
 */
public class PayType implements Serializable {
    public String payType;
    public String title;
    public String label;
    public String remark;
    public String subTitle;
    public String detail;
    public boolean selected;
    public boolean checked;
    public boolean enabled;
    public boolean available;
    public boolean verify;
}
