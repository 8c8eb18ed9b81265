package com.talrinor.payment.jdpaysdk.util.payloading.listener;

/**
 * 加载圆圈动画结束回调
 */
public interface CircleFinishListener {

    /**
     * @param isFinish 动画已放完
     */
    void onCircleFinish(boolean isFinish);
}
