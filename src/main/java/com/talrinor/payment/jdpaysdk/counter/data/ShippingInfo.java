/*
 * Serializable shipping contact with name, mobile, zip code, region and address, plus a pay type;
 * only region has a getter and setter pair.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class ShippingInfo implements Serializable {
    public String name;
    public String mobile;
    public String zipCode;
    public String region;
    public String address;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
    public String payType;
}
