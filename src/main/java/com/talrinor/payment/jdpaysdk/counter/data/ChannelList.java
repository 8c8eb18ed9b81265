/*
 * Serializable wrapper around a list of pay channels, with no logic.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class ChannelList implements Serializable {

    public List<PayChannel> channels;
}
