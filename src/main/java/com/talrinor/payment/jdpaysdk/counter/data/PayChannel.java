/*
 * Serializable pay channel with a code, a URL, an availability flag and a list of supported bank
 * codes; copy and clone share one shallow-copy path.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PayChannel implements Serializable, Cloneable {
    public String channelId;
    public String channelName;
    public String channelIcon;
    public String channelCode;
    public String channelUrl;
    public boolean available;
    public List<String> bankList;

    /**
     * Makes a shallow copy, so the copy shares bankList with the original. On
     * CloneNotSupportedException it prints the stack trace and returns null.
     */
    public PayChannel copy() {
        PayChannel channel;
        try {
            channel = (PayChannel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            channel = null;
        }
        return channel;
    }

    /**
     * False when channelUrl is null or empty.
     */
    public boolean hasUrl() {
        return !TextUtils.isEmpty(channelUrl);
    }

    @Override
    public Object clone() {
        return copy();
    }
    public String channelDesc;
}
