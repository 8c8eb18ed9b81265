/*
 * Finishes the FallbackPayCallback flow after the pay-result animation. With payData.needVerify it
 * copies nextStep, verifyType, verifyValue, smsToken, extraMessage and extraInfo from the captured
 * CounterResult into payData and navigates by nextStep. Otherwise
 * CounterActivity.handlePayResultInfo takes the result. The isSuccess argument plays no part in
 * the choice.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;

class FallbackLoadingCallback implements CircleFinishListener {

  final FallbackPayCallback fallbackCallback;
  /**
   * Kept as Object and cast to CounterResult at each read.
   */
  final Object result;

  FallbackLoadingCallback(FallbackPayCallback fallbackCallback, Object result) {
    this.fallbackCallback = fallbackCallback;
    this.result = result;
  }

  @Override
  public void onCircleFinish(boolean isSuccess) {
    if (fallbackCallback.fragment.payData.needVerify) {//独立路由
      fallbackCallback.fragment.payData.payResult = (CounterResult) result;
      fallbackCallback.fragment.payData.nextStep = ((CounterResult) result).nextStep;
      fallbackCallback.fragment.payData.verifyType = ((CounterResult) result).verifyType;
      fallbackCallback.fragment.payData.verifyValue = ((CounterResult) result).verifyValue;
      fallbackCallback.fragment.payData.smsToken = ((CounterResult) result).smsToken;
      fallbackCallback.fragment.payData.extraMessage = ((CounterResult) result).extraMessage;
      fallbackCallback.fragment.payData.extraInfo = ((CounterResult) result).extraInfo;
      fallbackCallback.fragment.payData.payResult = (CounterResult) result;
      CounterNavigator.navigate(fallbackCallback.fragment.getActivity(), "",
          fallbackCallback.fragment.payData.nextStep, true, (CounterResult) result);
    } else {
      ((CounterActivity) fallbackCallback.fragment.activity).handlePayResultInfo(
          (CounterResult) result);
    }
    // busy is set true after either route, ending the false span that FallbackPayCallback.onData
    // opened before the animation.
    fallbackCallback.fragment.payData.busy = true;
  }
}
