/*
 * Code entry row with a send button, plus a hint line below that is hidden when empty.
 * startCountdown records an absolute deadline on elapsedRealtime and runs a one-second
 * CountDownTimer that disables the button and shows the seconds left; when it finishes the button
 * returns to a resend state. Detaching cancels the timer but keeps the deadline, so reattaching
 * resumes the remaining time, or resets if the deadline has passed.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.widget.edit.CPCheckCodeEdit;

/**
 * 短信验证码控件: 验证码输入框和"重新发送"倒计时按钮, 点击监听设在按钮上
 */
public class CPSmsCheckCode extends LinearLayout {

	/**
	 * 倒计时秒数
	 */
	private static final int COUNTDOWN_SECONDS = 60;

	private CPCheckCodeEdit checkCodeInput = null;
	private Button sendButton = null;
	private TextView messageView = null;
	private CountDownTimer timer = null;
	/**
	 * Deadline in elapsedRealtime milliseconds, 0 when no countdown is running.
	 */
	private long countdownEnd = 0;

	public CPSmsCheckCode(Context context) {
		super(context);
		initView(context);
	}

	public CPSmsCheckCode(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		LinearLayout line = new LinearLayout(context);
		line.setOrientation(HORIZONTAL);
		line.setGravity(Gravity.CENTER_VERTICAL);
		checkCodeInput = new CPCheckCodeEdit(context);
		line.addView(checkCodeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		sendButton = new Button(context);
		sendButton.setText("发送验证码");
		line.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		messageView = new TextView(context);
		messageView.setTextColor(0xFF888888);
		messageView.setVisibility(GONE);
		addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public CPCheckCodeEdit getCheckCodeInput() {
		return checkCodeInput;
	}

	public EditText getEditText() {
		return checkCodeInput.getEdit();
	}

	public String getCheckCode() {
		return checkCodeInput.getText();
	}

	public void setCheckCode(String code) {
		checkCodeInput.setText(code);
	}

	/**
	 * 验证码发送到哪里的说明
	 */
	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(android.text.TextUtils.isEmpty(message) ? GONE : VISIBLE);
	}

	public void clear() {
		checkCodeInput.setText("");
	}

	/**
	 * 开始倒计时, 期间不能重新发送
	 */
	public void startCountdown() {
		// elapsedRealtime keeps counting during deep sleep, so the deadline stays valid while the
		// device sleeps.
		countdownEnd = SystemClock.elapsedRealtime() + COUNTDOWN_SECONDS * 1000L;
		runCountdown(COUNTDOWN_SECONDS * 1000L);
	}

	private void runCountdown(long millis) {
		// Cancelling first keeps only one timer ticking.
		if (timer != null) {
			timer.cancel();
		}
		sendButton.setEnabled(false);
		timer = new CountDownTimer(millis, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates: 59,800 ms left shows "59秒".
				sendButton.setText((millisUntilFinished / 1000) + "秒");
			}

			@Override
			public void onFinish() {
				resetCountdown();
			}
		};
		timer.start();
	}

	/**
	 * 结束倒计时, 可以重新发送
	 */
	public void resetCountdown() {
		// Zeroing the deadline stops onAttachedToWindow from restarting the countdown.
		countdownEnd = 0;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		sendButton.setEnabled(true);
		sendButton.setText("重新发送");
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		sendButton.setOnClickListener(l);
	}

	/**
	 * 重新显示时继续剩余的倒计时
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (countdownEnd > 0) {
			long left = countdownEnd - SystemClock.elapsedRealtime();
			// Example: a 60 s countdown detached and reattached 25 s later has 35,000 ms left and
			// gets a fresh timer for that span.
			if (left > 0) {
				runCountdown(left);
			} else {
				resetCountdown();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
		}
	}
}
