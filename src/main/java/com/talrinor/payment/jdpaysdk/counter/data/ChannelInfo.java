/*
 * Groups the pay channels offered under one channel id and reports whether any exist and how many
 * are marked available. payToken can only be read here, and code holds the chosen channel code.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class ChannelInfo implements Serializable {

    public String channelId;
    public String channelName;
    public List<PayChannel> channels;
    private String payToken;

    public String getPayToken() {
        return payToken;
    }


    /**
     * False for both a null list and an empty one.
     */
    public boolean hasChannels() {
        return channels != null && channels.size() > 0;
    }

    public boolean hasAvailable() {
        return countAvailable() > 0;
    }

    /**
     * Counts the channels whose available flag is true, and a null list gives 0. For example,
     * three channels with two available give 2.
     */
    public int countAvailable() {
        int count = 0;
        if (channels != null) {
            for (PayChannel channel : channels) {
                count += channel.available ? 1 : 0;
            }
        }
        return count;
    }
    /**
     * 选中的渠道编码
     */
    public String code;
}
