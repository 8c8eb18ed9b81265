package com.network.client.protocol;

/**
 * 网络请求基类: 公有字段即请求参数, 发送前 prepare() 加密敏感字段
 */
public abstract class Request {

    /**
     * 支付数据
     */
    public String payData;
    /**
     * 金额
     */
    public String amount;

    /**
     * 发送前处理请求(加密敏感字段)
     */
    public void prepare() {
        decodeFields();
    }

    /**
     * 敏感字段加密, 子类按需实现
     */
    protected void decodeFields() {
    }

    /**
     * 参数串的编码, 默认不变
     */
    public String encode(String params) {
        return params;
    }

    /**
     * 响应内容的解码, 默认不变
     */
    public String decode(String content) {
        return content;
    }
}
