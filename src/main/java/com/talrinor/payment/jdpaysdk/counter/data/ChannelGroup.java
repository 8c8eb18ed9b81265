/*
 * Named group of channel details; unlike the other types here it is not Serializable.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.util.ArrayList;

public class ChannelGroup {

    public String name;
    public ArrayList<ChannelDetail> channels;
}
