/*
 * CountDownTimer used only for its end: ticks are ignored and finishing clears a static flag of
 * another class.
 */
package com.talrinor.payment.jdpaysdk;

import android.os.CountDownTimer;

/**
 * 启动防抖计时器: 计时结束时放开 PaySdkLauncher 的启动锁, 下一次支付才能启动
 */
class ResetCountDownTimer extends CountDownTimer {

    ResetCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        PaySdkLauncher.launching = false;
    }
}
