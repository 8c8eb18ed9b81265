package com.talrinor.payment.jdpaysdk.widget.input;

/**
 * 密码框数字输完监听器.
 */
public interface OnPwdCompleteListener {

    /**
     * 完成事件.<br/>
     */
    void onComplete();

}
