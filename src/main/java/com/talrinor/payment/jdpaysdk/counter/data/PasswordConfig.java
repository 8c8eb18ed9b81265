/*
 * Serializable set of texts, links, tokens and mode strings for the password and small-amount
 * no-password prompts, with no methods of its own. Nothing here checks or defaults the public
 * fields, so any field the data does not fill stays null, and enabled and needPassword stay false.
 */
package com.talrinor.payment.jdpaysdk.counter.data;

import java.io.Serializable;

/**
 * 支付完成后的密码设置/小额免密引导配置(PayInfo.seller)
 */
public class PasswordConfig implements Serializable {
    public String type;
    public String mode;
    public String payType;
    public String smallFreeMode;
    public boolean needPassword;
    public String password;
    public String pwdToken;
    public String token;
    public String sessionToken;
    public String cardInfo;
    public String title;
    public String username;
    public String desc;
    public String description;
    public String remark;
    public String buttonText;
    public String laterText;
    public String logoUrl;
    public String url;
    public String passwordType;
    public String passwordToken;
    public String passwordField;
    public String subtitle;
    public String resultText;
    public String skipText;
    public String enableText;
    public String helpUrl;
    public String iconUrl;
    public boolean enabled;
}
