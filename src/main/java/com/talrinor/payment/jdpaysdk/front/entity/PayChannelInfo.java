/*
 * One entry of CashierInfo.channels, with display text, icon and selected, visible and available
 * flags.
 */
package com.talrinor.payment.jdpaysdk.front.entity;

import java.io.Serializable;

/**
 * 收银台页面上的一个支付渠道
 */
public class PayChannelInfo implements Serializable {
    public String channelCode;
    public String extraId;
    public String title;
    public String tip;
    public String iconUrl;
    public boolean selected;
    public boolean visible;
    public boolean available;
}
