/*
 * Routes the reply to a SmsPayFragment pay request. A JDP_CHECKPWD nextStep pushes a
 * CounterPayFragment. Any other result plays the result animation and hands the data to
 * BizLoadingCallback, or is routed at once if memory runs out. Errors end in a toast, or in a
 * dialog handled by PayActionRouter when a ConfigInfo with options is supplied.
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
class BizPayCallback extends BaseViewCallback {

  final SmsPayFragment fragment;

  BizPayCallback(SmsPayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(Object data, Serializable extra) {
  }

  @Override
  public void release() {
    // Re-enables the confirm button that isEnabled disabled before the request.
    fragment.payView.sureButton.setEnabled(true);
  }

  @Override
  public void onData(Object data, Serializable message) {//统一处理回调
    CounterResult payResult = (CounterResult) data;
    //密码验证分支
    if ("JDP_CHECKPWD".equals(payResult.nextStep)) {
      // An OutOfMemoryError from the loading view is swallowed so the password page still opens;
      // busy is left unchanged on this branch.
      try {
        fragment.payView.resetLoading();
      } catch (OutOfMemoryError e) {
      }

      fragment.activity.pushFragment(new CounterPayFragment());
    } else {
      // busy stays false while the animation plays and is set true by BizLoadingCallback, or by
      // the catch below.
      fragment.payData.busy = false;
      try {
        //支付结果动画
        fragment.payView.showLoading();
        fragment.payView.execute(new BizLoadingCallback(this, data));
      } catch (OutOfMemoryError e) {
        //内存不足时不播放动画，直接处理支付结果
        if (fragment.payData.needVerify) {
          // Same copy-then-navigate as BizLoadingCallback.onCircleFinish, run at once without the
          // animation.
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
        fragment.payData.busy = true;
      }
    }
  }

  @Override
  public void onEventDetail(int resultCode, String message, String errorCode) {
    try {
      fragment.payView.resetLoading();
    } catch (OutOfMemoryError e) {
    }
    fragment.payData.busy = true;
    ToastHelper.makeText(message).show();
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
  public boolean isEnabled() {
    // Called before the request is sent: disables the confirm button against repeat taps and hides
    // the secure keyboard, returning true on every call.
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
      // instanceof is false for null, so a null object, a non-ConfigInfo, or a ConfigInfo whose
      // options ListUtils reports empty only toasts the event text.
      if (object == null || !(object instanceof ConfigInfo) || ListUtils
          .isEmpty(((ConfigInfo) object).options)) {
        ToastHelper.makeText(event).show();
      } else {
        ConfigInfo configInfo = (ConfigInfo) object;
        Tracker.track(configInfo.extra);
        DialogPresenter payFragment = new DialogPresenter(fragment.activity);
        payFragment.setCallback(new PayActionRouter(this, payFragment));
        ((CounterActivity) fragment.activity)
            .deliverResultToWidget(event, (ConfigInfo) object, payFragment);
      }
      // busy is set true whether a toast or a dialog was shown, but only while the fragment is
      // added.
      fragment.payData.busy = true;
    }
  }
}
