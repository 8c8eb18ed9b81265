/*
 * Serializable promotion record: id, name, description, amount, rule, option items, bank name,
 * card type, jump URL, amount title, promotion text and tip lines.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;
import java.util.List;

public class PromoInfo implements Serializable {

    public String promoId;
    public String promoName;
    public String promoDesc;
    public String promoAmount;
    public String promoRule;
    public List<PayOption> promoItems;
    public String bankName;
    public String cardType;
    public String jumpUrl;
    public String amountTitle;
    public String promotionDesc;
    public List<String> tipInfos;
}
