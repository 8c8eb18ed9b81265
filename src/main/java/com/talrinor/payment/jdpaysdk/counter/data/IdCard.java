/*
 * Serializable record of a card holder's identity and name fields, plus flags that show, hide or
 * lock each bind-card input. Its only logic is decrypt, which replaces idNo and holderName with
 * their CipherUtil.decrypt results. Other code reads and sets all the other fields directly.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import com.talrinor.payment.jdpaysdk.util.crypto.CipherUtil;

import java.io.Serializable;

/**
 * 持卡人证件与姓名信息, 以及绑卡页面各输入项的显示/可编辑开关
 */
public class IdCard implements Serializable {
    public String accountId;
    public String name;
    public String fullName;
    public String nameMask;
    public String defaultName;
    public String certName;
    public String certNum;
    public String certType;
    public String defaultCertNum;
    public String detail;
    public String payType;
    public String idNo;
    public String holderName;
    public String idType;
    public boolean masked;
    public boolean required;
    public boolean foreign;
    public boolean verified;
    public boolean certEditable;
    public boolean certNameEditable;
    public boolean nameEditable;
    public boolean oldNameEditable;
    public boolean hasCardInfo;
    public boolean hasCertInfo;
    public boolean needName;
    public boolean newCard;
    public boolean pwdRequired;
    public boolean showCardNum;
    public boolean showCardNumTip;
    public boolean showCert;
    public boolean showName;
    public boolean useAltCardNum;
    public boolean useDefaultCert;
    public boolean useDefaultName;

    /**
     * 解密证件号和持卡人姓名(就地)
     */
    public void decrypt() {
        // Only these two fields change; certNum, name and the other identity strings are left as
        // they came.
        idNo = CipherUtil.decrypt(idNo);
        holderName = CipherUtil.decrypt(holderName);
    }
}
