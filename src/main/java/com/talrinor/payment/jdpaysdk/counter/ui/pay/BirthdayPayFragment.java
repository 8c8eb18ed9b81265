/*
 * Shows a birthday check view and turns a submitted password into either a pay request or a
 * pay-confirm request on payData's counterProcessor. onCreateView reads payData and payState from
 * uiData, copies the bank jump URL, builds the BirthdayCheckView and binds its confirm listener.
 * submitPassword picks the request from payData.payResult.nextStep when a check is pending. Both
 * request builders fill the same order and bank fields plus the birthday input value.
 * showPayProgress starts risk encryption; its callback stores pendingPassword and posts a message
 * to handler, and a delayed SendStatusRunnable is queued alongside.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResponse;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayConfirmRequest;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayRequest;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.crypto.Md5Util;

public class BirthdayPayFragment extends BaseFragment {

  PayData payData = null;

  private View contentView = null;

  BirthdayCheckView birthdayView = null;

  private PayState payState = null;

  /**
   * These values 1 and 2 match the message codes BirthdayPayRiskCallback sends: 1 after encryption
   * succeeds, and 2 when encryption reports 1 and pendingPassword is emptied.
   */
  private final int msgSubmitPassword = 1;

  private final int msgCancel = 2;

  private final int msgError = 3;

  /**
   * Holds the encrypted data from BirthdayPayRiskCallback, or an empty string when encryption
   * reports 1.
   */
  String pendingPassword = "";

  /**
   * BirthdayPayRiskCallback replaces this with a new Message before each send.
   */
  Message message = new Message();

  boolean pending = true;

  /**
   * SendStatusRunnable is queued for 3000 ms before encryptData is called, so it is already posted
   * even if encryptData throws. Any exception is only tracked and is not rethrown.
   */
  final synchronized void showPayProgress(String password) {
    pending = true;
    try {
      handler.postDelayed(new SendStatusRunnable(this), 3000);
      BaseActivity.riskManager.encryptData(activity,
        getResources().getString(StringRes.app_name), "", password, new BirthdayPayRiskCallback(this));

    } catch (Exception e) {
      Tracker.track("");
    }
  }

  Handler handler = new PayMessageHandler(this);

  /**
   * Only "payConfirm" goes to requestPayConfirm. Every other action, including unknown ones, falls
   * back to requestPay.
   */
  public void dispatchPayAction(String action, String password) {
    switch (action) {
      case "payConfirm":
        requestPayConfirm(password);
        break;
      default:
        requestPay(password);
    }
  }

  /**
   * 密码提交以后的处理
   */
  public void submitPassword(String password) {
    // A pending check with a non-empty nextStep is routed by that step. Otherwise, including when
    // payResult is null, a plain pay request is sent. payData must be non-null here because it is
    // read before any null check.
    if (payData.pendingCheck) {

      if (payData.payResult != null &&  !TextUtils.isEmpty(payData.payResult.nextStep)) {
        dispatchPayAction(payData.payResult.nextStep, password);
        return;
      }
    }

    requestPay(password);
  }


  public void requestPay(String password) {
    PayRequest req = new PayRequest();
    // The password is placed in payScene, and an empty string becomes null.
    if (!TextUtils.isEmpty(password)) {
      req.payScene = password;
    } else {
      req.payScene = null;
    }

    // The freepassword mode is set only when the small-free option applies.
    if (payData != null && payData.isSmallFreeOption()) {
      req.payMode = "freepassword";
    } else {
      req.payMode = null;
    }


    req.orderNo = payData.getPayContext().order.orderNo;
    req.payDesc = payData.getPayContext().order.payDesc;
    req.orderToken = payData.getPayContext().order.orderToken;
    req.sessionToken = payData.getPayContext().order.sessionToken;
    req.payExt = payData.getPayContext().order.payExt;
    req.payParams = payData.getCounterConfig().bankCode;
    req.extendInfo = payData.getCounterConfig().bankName;
    req.encryptedPin = birthdayView.birthdayInput.getValue();

    // A null or empty payMode adds an empty string to the hash input, and a null orderNo is first
    // replaced by an empty string. For example, orderNo "A1" with freepassword hashes
    // "A1freepassword" followed by merchantId and orderId. Those two fields are not set in this
    // method, so a null value concatenates as "null".
    String mode = "";
    if (!TextUtils.isEmpty(req.payMode)) {
      mode = req.payMode;
    }
    if (req.orderNo == null) {
      req.orderNo = "";
    }
    req.payAmount = Md5Util.md5("", req.orderNo + mode + req.merchantId + req.orderId, "");


    PayRequest payReq = req;
    // When a pay channel is present, the activity's fillOrderParam result replaces the request.
    // The activity must then be a CounterActivity, or the cast throws.
    if (payData.payChannel !=null) {
      payReq = (PayRequest) ((CounterActivity) activity).fillOrderParam(req);
    }
    payData.counterProcessor.pay(activity, payReq, new BirthdayPayCallback(this));
  }



  /**
   * Builds the same fields as requestPay, but sends a PayConfirmRequest and receives the answer in
   * PayResultCallbackChecked instead of BirthdayPayCallback.
   */
  public void requestPayConfirm(String password) {
    PayConfirmRequest req = new PayConfirmRequest();

    req.orderNo = payData.getPayContext().order.orderNo;
    req.payDesc = payData.getPayContext().order.payDesc;
    req.orderToken = payData.getPayContext().order.orderToken;
    req.sessionToken = payData.getPayContext().order.sessionToken;
    req.payExt = payData.getPayContext().order.payExt;

    req.payParams = payData.getCounterConfig().bankCode;
    req.extendInfo = payData.getCounterConfig().bankName;
    req.encryptedPin = birthdayView.birthdayInput.getValue();

    if (!TextUtils.isEmpty(password)) {
      req.payScene = password;
    } else {
      req.payScene = null;
    }
    if (payData != null && payData.isSmallFreeOption()) {
      req.payMode = "freepassword";
    } else {
      req.payMode = null;
    }

    String mode = "";
    if (!TextUtils.isEmpty(req.payMode)) {
      mode = req.payMode;
    }
    if (req.orderNo == null) {
      req.orderNo = "";
    }
    req.payAmount = Md5Util.md5("", req.orderNo + mode + req.merchantId + req.orderId, "");


    PayConfirmRequest payReq = req;

    if (payData.payChannel !=null) {
      payReq = (PayConfirmRequest) ((CounterActivity) activity).fillOrderParam(req);
    }
    payData.counterProcessor.pay(activity , payReq, new PayResultCallbackChecked(this));

  }

  private View.OnClickListener clickListener = new ConfirmClickListener(this);

  public void bindClickListener() {
    birthdayView.setConfirmListener(clickListener);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // uiData must be a PayData. Without a counterProcessor no view is created and null is
    // returned.
    payData = (PayData) uiData;
    if (payData.counterProcessor == null)
      return null;

    payState = payData.payState;

    CounterResponse resp = payData.counterProcessor.getResponse();
    // jumpUrl is copied only when the response carries bankInfo; otherwise payState keeps its
    // earlier value.
    if (resp != null && resp.bankInfo != null) {
      this.payState.jumpUrl = resp.bankInfo.jumpUrl;
    }

    birthdayView = new BirthdayCheckView(payState, payData);
    contentView = birthdayView.createView(activity, this, inflater, container);

    // Binding has to follow createView because it uses birthdayView.
    bindClickListener();

    return contentView;
  }
}
