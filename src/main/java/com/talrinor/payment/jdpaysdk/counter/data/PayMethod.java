/*
 * One pay method offered by the counter: its type, display data, flags, order, channel list,
 * discount details and coupon data. findChannel walks channelList to find a channel whose code
 * matches and whose bank list holds the given bank code. findDiscount walks details.items to find
 * a discount with a matching code. hidden starts false, while defaultVisible and enabled start
 * true.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.util.ListUtils;

import java.io.Serializable;
import java.util.Iterator;

public class PayMethod implements Serializable {
    public String payType;
    public String currentPayType;
    public String channelId;
    public String icon;
    public String method;
    public String payParam;
    public PayWayDetail payWayInfo;
    public String promotion;
    public boolean needRiskCheck;
    public String type;
    public String title;
    public String subtitle;
    public boolean hidden = false;
    public boolean selected;
    public boolean defaultVisible = true;
    private String label;
    public String code;
    public String name;

    public String iconUrl;
    public String url;
    public boolean enabled = true;
    public boolean flag;
    public String message;

    public String tag;
    public String bankName;
    public String cardNo;
    public OrderInfo order;

    public PayWayDetail details;

    public ChannelInfo channelList;

    public String description;
    public String hint;
    public String tip;
    public String remark;
    public String extra;
    private CouponData couponData;

    // 查找渠道编码匹配且银行列表中包含该银行编码的渠道
    public PayChannel findChannel(String payType, String bankCode) {
        if (!TextUtils.isEmpty(payType) && !TextUtils.isEmpty(bankCode)) {
            if (channelList == null || ListUtils.isEmpty(channelList.channels)) {
                return null;
            } else {
                for (PayChannel channel : channelList.channels) {
                    if (!TextUtils.isEmpty(channel.channelCode) && channel.channelCode.equals(payType)) {
                        if (!ListUtils.isEmpty(channel.bankList)) {
                            for (String code : channel.bankList) {
                                if (!TextUtils.isEmpty(code) && code.equals(bankCode)) {
                                    return channel;
                                }
                            }
                        }
                        // Reached when the code matched but the bank code did not; it ends the
                        // search.
                        break;
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    // 按编码查找子渠道
    public Discount findDiscount(String payType) {
        if (!TextUtils.isEmpty(payType) && details != null && !ListUtils.isEmpty(details.items)) {
            Iterator<Discount> iterator = details.items.iterator();
            Discount discount;

            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                discount = iterator.next();
            } while (TextUtils.isEmpty(discount.discountCode) || !discount.discountCode.equals(payType));

            return discount;
        } else {
            return null;
        }
    }

    public String getLabel() {
        return label;
    }

    public void setCouponData(CouponData data) {
        this.couponData = data;
    }

    public CouponData getCouponData() {
        return this.couponData;
    }

    /**
     * Compares payType with the literal JDP_BAITIAO; payType must be non-null.
     */
    public boolean isBaitiao() {
        return this.payType.equals("JDP_BAITIAO");
    }

    /**
     * True once coupon data has been set, even if it holds no coupons.
     */
    public boolean hasCouponData() {
        return getCouponData() != null;
    }

}
