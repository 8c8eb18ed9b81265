/*
 * Button whose enabled state follows its bound inputs: each input gets this button as its
 * Observer, and update() enables it only when no input is empty, or always when none are bound. A
 * click first asks each input's hasValue() and stops at the first false, returning false without
 * running the click listener. With auto click on, filling the last input triggers performClick.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 收银台按钮: 绑定的输入框都有内容时才可点击, 点击时先校验各输入框, 全部通过才执行点击
 */
public class CPButton extends Button implements Observer {

	/**
	 * 绑定的输入框
	 */
	private List<ObservableInput> verifiers = new ArrayList<ObservableInput>();

	/**
	 * 输入框都填好后是否自动点击
	 */
	private boolean autoPerformClick = false;

	/**
	 * 埋点名
	 */
	private String buryName = null;

	public CPButton(Context context) {
		super(context);
	}

	public CPButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CPButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 绑定输入框: 输入框内容变化时刷新按钮的可用状态
	 */
	public void addVerifier(ObservableInput input) {
		if (input == null) {
			return;
		}
		// A duplicate is not added again, but the observer is still set and the state refreshed.
		if (!verifiers.contains(input)) {
			verifiers.add(input);
		}
		input.setObserver(this);
		update(null, null);
	}

	/**
	 * 绑定编辑框(密码格子等), 有完整内容即为通过
	 */
	public void addVerifier(final CPInput input) {
		if (input == null) {
			return;
		}
		// A new wrapper is made on each call, adapting the edit's hasText to hasValue.
		addVerifier(new ObservableInput() {
			@Override
			public void setObserver(Observer observer) {
				input.setObserver(observer);
			}

			@Override
			public boolean hasValue() {
				return input.hasText();
			}

			@Override
			public boolean isEmpty() {
				return input.isEmpty();
			}
		});
	}

	/**
	 * Detaches every input before clearing, then the empty list re-enables the button.
	 */
	public void clearVerifiers() {
		for (ObservableInput input : verifiers) {
			input.setObserver(null);
		}
		verifiers.clear();
		update(null, null);
	}

	public int getVerifiersSize() {
		return verifiers.size();
	}

	public void setAutoPerformClick(boolean autoPerformClick) {
		this.autoPerformClick = autoPerformClick;
	}

	public void setBuryName(String buryName) {
		this.buryName = buryName;
	}

	/**
	 * 所有绑定的输入框都有内容
	 */
	private boolean allFilled() {
		for (ObservableInput input : verifiers) {
			if (input.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 输入框内容变化: 都有内容时可点击, 需要时自动点击
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (verifiers.isEmpty()) {
			setEnabled(true);
			return;
		}
		boolean filled = allFilled();
		setEnabled(filled);
		// performClick still runs the hasValue checks, so an auto click can stop at an input that
		// fails them.
		if (filled && autoPerformClick) {
			performClick();
		}
	}

	/**
	 * 校验所有输入框, 有一个不通过就不执行点击
	 */
	@Override
	public boolean performClick() {
		for (ObservableInput input : verifiers) {
			if (!input.hasValue()) {
				return false;
			}
		}
		return super.performClick();
	}
}
