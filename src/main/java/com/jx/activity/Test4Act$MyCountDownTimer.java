/*
 * Counts the test time down on the activity's title. Each tick shows the remaining minutes and
 * seconds; the finish writes "时间到" and calls complete.
 */
package com.jx.activity;

import android.os.CountDownTimer;

class Test4Act$MyCountDownTimer extends CountDownTimer {

    final Test4Act activity;

    public Test4Act$MyCountDownTimer(Test4Act activity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        activity.mTvTitle.setText("时间到");
        activity.complete();
    }
    @Override
    public void onTick(long millisUntilFinished) {
        long h = millisUntilFinished / 1000 / 60 / 60 ;
        // Minutes are taken within the hour and seconds are not padded, so 2,405,000 ms left shows
        // "倒计时 40:5" and 3,900,000 ms shows "倒计时 5:0".
        long m = millisUntilFinished / 1000 % 3600 / 60 ;
        long s = millisUntilFinished / 1000 % 60 ;
        activity.mTvTitle.setText("倒计时 " + m + ":" + s);
    }
}
