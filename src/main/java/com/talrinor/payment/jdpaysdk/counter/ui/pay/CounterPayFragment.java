/*
 * Drives the payment confirmation screen, whose view and inputs come from a PayCheckController
 * built in onCreateView and refreshed on each resume. The confirm button either calls
 * submitPayment at once or, for a hidden pay option, calls showLoadingDialog. That starts risk
 * encryption and schedules a timeout message to handler. submitPayment moves the entered values
 * into the shared PayContext and sends a request through the counter processor with a
 * CounterPaySubmitCallback.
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
import com.talrinor.payment.jdpaysdk.counter.data.PayContext;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

public class CounterPayFragment extends BaseFragment {
	/**
	 * Assigned from uiData in onCreateView; methods that read it are valid only after the view
	 * exists.
	 */
	PayData payData = null;
	PayContext payContext;
	CPButton payButton;
	private View rootView = null;
	PayCheckController checkController = null;
	private PayState payState = null;
	private final int codeSuccess = 1;
	private final int codeFailure = 2;
	/**
	 * Same value as the what code, 3, that DelayedMessageRunnable sends.
	 */
	private final int codeTimeout = 3;
	Message pendingMessage = new Message();
	String riskToken = "";
	/**
	 * Static, so it is shared by all instances and outlives the fragment; the SMS tip shows only
	 * while it is non-empty.
	 */
	private static String password;
	Boolean needRefresh = true;
	boolean canSend = true;

	/**
	 * 处理风控结果与超时消息，随后提交支付
	 */
	Handler handler = new CounterPayRiskHandler(this);

	void setButtonEnabled(boolean enabled) {
		if(payButton!=null) {
			payButton.setEnabled(enabled);
		}
	}

	public static void setPassword(String password) {
		CounterPayFragment.password = password;
	}

	public static String getPassword() {
		return password;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: payState feeds the controller, and the sure button exists only after
		// createView has built the view.
		payData = (PayData) uiData;
		payContext = payData.getPayContext();
		payState = payData.payState;
		checkController = new PayCheckController(payState);
		rootView = checkController.createView(activity, inflater, container);
		payButton = checkController.getSureButton();
		return rootView;
	}

	@Override
	public void onResume() {
		refreshPayView();
		super.onResume();
	}

	private void refreshPayView() {
		// A selected pay channel's method takes priority; without one the default pay option is
		// shown.
		PayMethod payOption = payData.payChannel != null ? payData.payChannel.getPayMethod() : payData.getPayOption();
		payState.needNotify = payData.newPayFlow;
		checkController.refresh(payOption);
		updatePasswordHint();
		bindClickListener();
	}

	private void bindClickListener() {
		checkController.setSureClickListener(clickListener);
	}

	private void updatePasswordHint() {
		if(!TextUtils.isEmpty(getPassword())) {
			checkController.smsTipText.setText(payData.payResult.channel.text);
			checkController.smsTipText.setVisibility(View.VISIBLE);
		} else {
			checkController.smsTipText.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean consumesBackPress() {
		// Only the root screen asks before leaving; showCancelDialog always returns true, so the
		// back press is then consumed.
		if(activity.getSupportFragmentManager().getBackStackEntryCount()<=0) {
			return showCancelDialog();
		}
		return super.consumesBackPress();
	}

	/**
	 * 支付提交入口
	 */
	public void submitPayment(String response) {
		String smsPwd;
		String xPwd;
		smsPwd = checkController.getMobilePwdValue();
		xPwd = checkController.getXPwdValue();
		checkController.clearPwd();
		// The SMS code and the other password travel in sessionId and orderId; CancelClickListener
		// blanks both again.
		payContext.sessionId = smsPwd;
		payContext.orderId = xPwd;
		if(payContext.order!=null) {
			payContext.order.cvv = checkController.getCvvValue();
		}
		PayContext param = ((CounterActivity)activity).copyPayParams(payContext);
		// Null or empty clears the token, as in PayClickListener's call with an empty string.
		if(!TextUtils.isEmpty(response)) {
			param.payToken = response;
		} else {
			param.payToken = null;
		}
		if(payData!=null && payData.isSmallFreeOption()) {
			param.bizType = "freepassword";
		} else {
			param.bizType = null;
		}

		if (payData.payChannel != null) { //免密添加参数
			param = ((CounterActivity) activity).fillSubmitParam(param);
		}
		payData.counterProcessor.submit(activity, param, new CounterPaySubmitCallback(this));
	}

	/**
	 * The timeout is posted before the risk call, so it still fires if encryptData throws, since
	 * exceptions are only tracked.
	 */
	public synchronized void showLoadingDialog(String bizType) {
		canSend = true;
		/**
		 * 超时后发送本地消息
		 * */
		try {
			handler.postDelayed(new DelayedMessageRunnable(this), 3000);
			/**
			 * 风控sdk
			 * */
			BaseActivity.riskManager.encryptData(activity, getResources().getString(StringRes.app_name), "", bizType, new CounterPayRiskCallback(this));
		} catch (Exception e) {
			Tracker.track("");
		}
	}


	/**
	 * Only the first visible empty field is reported, checked in the order cvv, mobile password,
	 * then the other one. For example, an empty visible cvv gives "0800," even if the others are
	 * empty too.
	 */
	public String getErrorCodes() {
		StringBuffer codes = new StringBuffer();
		if(checkController.cvvInput!=null && checkController.cvvInput.getVisibility()==View.VISIBLE &&TextUtils.isEmpty(checkController.getCvvValue())) {
			codes.append("0800");
			codes.append(",");
		} else if(checkController.mobilePwdInput!=null && checkController.mobilePwdInput.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(checkController.getMobilePwdValue())){
			codes.append("0820");
			codes.append(",");
		} else if(checkController.xPwdInput!=null && checkController.xPwdInput.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(checkController.getXPwdValue())) {
			codes.append("0830");
		}
		return codes.toString();
	}
	/**
	 * 支付过程中取消支付
	 */
	public boolean showCancelDialog() {
		TwoButtonDialog dialog = new TwoButtonDialog(activity);
		dialog.setDialogTitle("0540");
		dialog.setMessage(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_title));
		dialog.setCancelable(false);
		dialog.setOkButton(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_sure),
				new DismissClickListener(this, dialog));
		dialog.setCancelButton(getResources().getString(StringRes.jdpay_pay_combination_by_cancel_dialog_cancel),
				new CancelClickListener(this));
		dialog.show();
		return true;
	}


	private View.OnClickListener clickListener = new PayClickListener(this);
}
