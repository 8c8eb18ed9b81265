/*
 * Serializable holder for one channel's code, display name and icon.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class ChannelDetail implements Serializable {

    public String channelCode;
    public String channelName;
    public String channelIcon;
}
