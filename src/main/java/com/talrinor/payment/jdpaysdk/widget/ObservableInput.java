/*
 * Input control contract: a change observer, isEmpty for button enabling, and hasValue for the
 * rule check before a click.
 */
package com.talrinor.payment.jdpaysdk.widget;

import java.util.Observer;

/**
 * 可被观察的输入控件(CPXInput): 文字变化时通知观察者, hasValue 校验内容是否符合业务规则
 */
public interface ObservableInput {

	void setObserver(Observer observer);

	/**
	 * 内容是否符合业务规则(不符合时控件自己提示)
	 */
	boolean hasValue();

	boolean isEmpty();
}
