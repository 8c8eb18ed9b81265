/*
 * Serializable carrier for an SDK version string, an OS platform string and a data MD5 string;
 * toString prints all three fields.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class AutoReadMessage implements Serializable {
    public String sdkVersion;
    public String osPlatform;

    public String dataMd5;


    @Override
    public String toString() {
        return "AutoReadMessageParam{" + "sdkVersion='" + sdkVersion + '\'' + ", osPlatform='" + osPlatform + '\'' + ", dataMd5='" + dataMd5 + '\'' + '}';
    }
}
