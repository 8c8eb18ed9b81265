/*
 * Serializable merchant record: id, name, icon, merchant URL, help URL, a general URL and a zip
 * code.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

public class MerchantInfo implements Serializable {

    public String merchantId;
    public String merchantName;
    public String merchantIcon;
    public String merchantUrl;
    public String helpUrl;
    public String url;
    public String zipCode;
}
