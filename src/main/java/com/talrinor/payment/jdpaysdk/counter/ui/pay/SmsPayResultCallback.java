/*
 * Routes the reply to a SmsPayFragment pay request. A JDP_CHECKPWD nextStep opens the password
 * page. Any other result resets payData's pay state and plays the result animation, after which
 * SmsPayLoadingCallback routes it; the same three routes run inline if the animation runs out of
 * memory. Errors end in a toast, or in a dialog handled by SmsPayDialogListener when a ConfigInfo
 * with options is supplied.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

import java.io.Serializable;

class SmsPayResultCallback extends BaseViewCallback {

  final SmsPayFragment fragment;

  SmsPayResultCallback(SmsPayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEventDetail(int resultCode, String message, String errorCode) {
    try {
      fragment.payView.resetLoading();
    } catch (OutOfMemoryError e) {
    }
    // An error event resets loading, sets busy true and toasts message; resultCode and errorCode
    // are not read.
    fragment.payData.busy = true;
    ToastHelper.makeText(message).show();
  }

  @Override
  public void onData(Object data, Serializable message) {
    CounterResult payResult = (CounterResult) data;
    if ("JDP_CHECKPWD".equals(payResult.nextStep)) {
      try {
        // An OutOfMemoryError from resetLoading is swallowed so the password page still opens.
        fragment.payView.resetLoading();
      } catch (OutOfMemoryError e) {
      }
      ((CounterActivity) fragment.activity).showPasswordFragment();
    } else {
      // busy is cleared and payData state is reset before the animation starts. The result itself
      // is applied later, in SmsPayLoadingCallback.onFinish.
      fragment.payData.busy = false;
      fragment.payData.resetPayState();
      try {
        fragment.payView.showLoading();
        // If showLoading or execute throws OutOfMemoryError, the catch below applies the result at
        // once instead.
        fragment.payView.execute(new SmsPayLoadingCallback(this, data));
      } catch (OutOfMemoryError e) {
        //内存不足时不播放动画，直接处理支付结果
        if (fragment.payData.needVerify) {
          // Without memory for the animation, the routing of SmsPayLoadingCallback.onFinish runs at
          // once. The fields are copied first because navigation reads payData.action.
          fragment.payData.payResult = (CounterResult) data;
          fragment.payData.nextStep = ((CounterResult) data).nextStep;
          fragment.payData.verifyType = ((CounterResult) data).verifyType;
          fragment.payData.verifyValue = ((CounterResult) data).verifyValue;
          fragment.payData.smsToken = ((CounterResult) data).smsToken;
          fragment.payData.extraMessage = ((CounterResult) data).extraMessage;
          fragment.payData.extraInfo = ((CounterResult) data).extraInfo;
          fragment.payData.payResult = payResult;
          CounterNavigator.navigate(fragment.getActivity(), "", fragment.payData.nextStep, true,
              (CounterResult) data);
        } else if (data != null
            && ((CounterResult) data).channel != null
            && ((CounterResult) data).channel.showResult) {
          // Same showResult route as SmsPayLoadingCallback: store the result, set JDP_PAY_SUCCESS
          // and push RealNameSuccessFragment.
          fragment.payData.payResult = (CounterResult) data;
          fragment.payData.passwordMode = "JDP_PAY_SUCCESS";
          fragment.activity.pushFragment(new RealNameSuccessFragment());
        } else {
          ((CounterActivity) fragment.activity).handlePayResultInfo(payResult);
        }
        fragment.payData.busy = true;

      }
      // Runs on both paths right after the try, so busy is true as soon as the animation has been
      // started, not only when SmsPayLoadingCallback finishes.
      fragment.payData.busy = true;
    }
  }

  @Override
  public boolean isEnabled() {
    // Called before the request: disables the confirm button and hides the secure keyboard,
    // returning true on every call.
    fragment.payView.sureButton.setEnabled(false);
    try {
      fragment.payView.securityKeyBoard.hide();
    } catch (OutOfMemoryError e) {
    }
    return true;
  }

  @Override
  public void onEventWithData(String event, String data, Object object) {
    if (fragment.isAdded()) {
      try {
        fragment.payView.resetLoading();
      } catch (OutOfMemoryError e) {
      }
      // A null object, a non-ConfigInfo, or a ConfigInfo with no options only toasts the event and
      // returns, without setting busy.
      if (object == null || !(object instanceof ConfigInfo) || ListUtils
          .isEmpty(((ConfigInfo) object).options)) {
        ToastHelper.makeText(event).show();
        return;
      }
      // Unlike BizPayCallback and FallbackPayCallback, this dialog path leaves busy unchanged.
      ConfigInfo configInfo = (ConfigInfo) object;
      Tracker.track(configInfo.extra);
      DialogPresenter payFragment = new DialogPresenter(fragment.activity);
      // SmsPayDialogListener routes the option codes of the dialog's buttons.
      payFragment.setCallback(new SmsPayDialogListener(this, payFragment));
      ((CounterActivity) fragment.activity)
          .deliverResultToWidget(event, (ConfigInfo) object, payFragment);
    }
  }

  @Override
  public void showMessage(String content) {
    try {
      fragment.payView.resetLoading();
    } catch (OutOfMemoryError e) {
    }
    ToastHelper.makeText(content).show();
  }

  @Override
  public void release() {
    // Turns the confirm button back on after the request, undoing isEnabled.
    fragment.payView.sureButton.setEnabled(true);
  }

  @Override
  public void onResult(Object data, Serializable extra) {
  }
}
