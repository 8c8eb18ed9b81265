/*
 * Forwards prepare, encode and decode to the wrapped request. EventBus and MockRegistry unwrap it,
 * so entry lookup, serialized fields and mock matching all come from the wrapped request.
 */
package com.network.client.protocol;

/**
 * 带支付扩展参数的请求: 编解码和加密都交给被包装的请求
 */
public class ParamsRequest extends Request {
    static {
        // 包装请求本身不登记地址, 发送与否由被包装请求的登记项决定
        com.talrinor.core.ProtocolRegistry.getInstance().register(ParamsRequest.class.getCanonicalName());
    }

    public final String payExt;
    public final Request request;

    public ParamsRequest(String payExt, Request request) {
        this.payExt = payExt;
        this.request = request;
    }

    @Override
    public void prepare() {
        request.prepare();
    }

    @Override
    public String encode(String params) {
        return request.encode(params);
    }

    @Override
    public String decode(String content) {
        return request.decode(content);
    }
}
