/*
 * Routes the reply to a SmsPayFragment pay request. A JDP_CHECKPWD nextStep asks CounterActivity
 * for the password page. Any other result plays the loading animation and lets
 * FallbackLoadingCallback route it, or is routed inline if the animation runs out of memory.
 * Errors end in a toast, or in a dialog handled by FallbackActionListener when a ConfigInfo with
 * options is supplied.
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

//付款结果分支及弹窗
class FallbackPayCallback extends BaseViewCallback {

  final SmsPayFragment fragment;

  FallbackPayCallback(SmsPayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onData(Object data, Serializable message) {//统一处理回调
    CounterResult payResult = (CounterResult) data;
    //密码验证分支
    if ("JDP_CHECKPWD".equals(payResult.nextStep)) {
      // An OutOfMemoryError from resetLoading is swallowed so the password page still opens; busy
      // is not touched here.
      try {
        fragment.payView.resetLoading();
      } catch (OutOfMemoryError e) {
      }
      ((CounterActivity) fragment.activity).showPasswordFragment();
    } else {
      // busy is cleared before the animation. Unlike SmsPayResultCallback, payData state is not
      // reset, and busy turns true only when the animation ends or fails.
      fragment.payData.busy = false;
      try {
        //支付结果动画
        fragment.payView.showLoading();
        fragment.payView.execute(new FallbackLoadingCallback(this, data));
      } catch (OutOfMemoryError e) {
        //内存不足时不播放动画，直接处理支付结果
        if (fragment.payData.needVerify) {
          // Without the animation, the same copy-then-navigate as FallbackLoadingCallback runs
          // inline.
          fragment.payData.payResult = (CounterResult) data;
          fragment.payData.nextStep = ((CounterResult) data).nextStep;
          fragment.payData.verifyType = ((CounterResult) data).verifyType;
          fragment.payData.verifyValue = ((CounterResult) data).verifyValue;
          fragment.payData.smsToken = ((CounterResult) data).smsToken;
          fragment.payData.extraMessage = ((CounterResult) data).extraMessage;
          fragment.payData.extraInfo = ((CounterResult) data).extraInfo;
          fragment.payData.payResult = (CounterResult) data;
          CounterNavigator.navigate(fragment.getActivity(), "", fragment.payData.nextStep, true,
              (CounterResult) data);
        } else {
          ((CounterActivity) fragment.activity).handlePayResultInfo(payResult);
        }
        // busy is set true here only on the out-of-memory path; on the animated path
        // FallbackLoadingCallback sets it.
        fragment.payData.busy = true;
      }
    }
  }

  @Override
  public void onResult(Object data, Serializable extra) {
  }

  @Override
  public boolean isEnabled() {
    // Called before the request: blocks repeat taps on the confirm button and hides the secure
    // keyboard, then returns true on every call.
    fragment.payView.sureButton.setEnabled(false);
    try {
      fragment.payView.securityKeyBoard.hide();
    } catch (OutOfMemoryError e) {
    }
    return true;
  }

  @Override
  public void release() {
    fragment.payView.sureButton.setEnabled(true);
  }

  @Override
  public void onEventWithData(String event, String data, Object object) {
    // When the fragment is no longer added, nothing happens, and busy is not changed either.
    if (fragment.isAdded()) {
      try {
        fragment.payView.resetLoading();
      } catch (OutOfMemoryError e) {
      }
      // instanceof is false for null, so any object that is not a ConfigInfo with options that
      // ListUtils reports non-empty ends in a toast of the event text.
      if (object == null || !(object instanceof ConfigInfo) || ListUtils
          .isEmpty(((ConfigInfo) object).options)) {
        ToastHelper.makeText(event).show();
      } else {
        ConfigInfo configInfo = (ConfigInfo) object;
        Tracker.track(configInfo.extra);
        DialogPresenter payFragment = new DialogPresenter(fragment.activity);
        payFragment.setCallback(new FallbackActionListener(this, payFragment));
        ((CounterActivity) fragment.activity)
            .deliverResultToWidget(event, (ConfigInfo) object, payFragment);
      }
      fragment.payData.busy = true;
    }
  }

  @Override
  public void onEventDetail(int resultCode, String message, String errorCode) {
    try {
      fragment.payView.resetLoading();
    } catch (OutOfMemoryError e) {
    }
    fragment.payData.busy = true;
    // Unlike showMessageWithData below, this path also sets busy true; resultCode and errorCode
    // are not read.
    ToastHelper.makeText(message).show();
  }

  @Override
  public void showMessageWithData(String content, Object object) {
    // Resets the loading view and toasts content; object and busy are left alone.
    try {
      fragment.payView.resetLoading();
    } catch (OutOfMemoryError e) {
    }
    ToastHelper.makeText(content).show();
  }
}
