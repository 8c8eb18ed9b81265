/*
 * Response to the counter request. It holds the offered pay methods, the code of the selected
 * method and the combined-pay channels, plus account, coupon, bank promo, merchant and status
 * extras. The lookups scan payMethods by payType and channels by id. Each returns the first match,
 * or null when the key is empty, the list is empty or nothing matches.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.network.bean.ResponseData;
import com.talrinor.payment.jdpaysdk.util.ListUtils;

import java.util.Iterator;
import java.util.List;

public class CounterResponse extends ResponseData {

    public List<PayMethod> payMethods;
    public String payTypeCode;


    public boolean needConfirm;
    public IdCard account;
    public ExtraInfo coupon;

    public PromoInfo bankInfo;

    public MerchantInfo shipping;

    public PayWayStatusResult extra;

    /**
     * Uses the same matching as findMethod but takes payTypeCode as the key. With payTypeCode "A"
     * and methods whose payTypes are "B" and "A", it returns the second method.
     */
    public PayMethod getSelectedMethod() {
        if (payTypeCode != null && !TextUtils.isEmpty(payTypeCode)) {
            PayMethod method;
            if (!ListUtils.isEmpty(payMethods)) {
                for (Iterator iterator = payMethods.iterator(); iterator.hasNext(); ) {
                    method = (PayMethod) iterator.next();

                    if (payTypeCode.equals(method.payType)) {
                        return method;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns null for an empty code or an empty list. Otherwise it returns the first method whose
     * payType equals paymentCode, so a later duplicate is never returned.
     */
    public PayMethod findMethod(String paymentCode) {
        PayMethod method;

        if (TextUtils.isEmpty(paymentCode)
                || ListUtils.isEmpty(payMethods)) {
            return null;
        } else {
            for (Iterator iterator = payMethods.iterator(); iterator.hasNext(); ) {
                method = (PayMethod) iterator.next();

                if (paymentCode.equals(method.payType)) {
                    return method;
                }
            }

            return null;
        }
    }

    /**
     * The only setter in the class; extra is also public and can be assigned directly.
     */
    public void setExtra(PayWayStatusResult extra) {
        this.extra = extra;
    }
    public String payType;
    public boolean needRefresh;
    /**
     * 组合支付的渠道(红包/余额/白条等)
     */
    public List<PayChannel2> channels;

    /**
     * 按 id 查找渠道, 没有时为 null
     */
    public PayChannel2 getChannel(String id) {
        // Calls id.equals, so a channel with a null id is skipped instead of throwing.
        if (!TextUtils.isEmpty(id) && !ListUtils.isEmpty(channels)) {
            for (PayChannel2 channel : channels) {
                if (id.equals(channel.id)) {
                    return channel;
                }
            }
        }
        return null;
    }
}
