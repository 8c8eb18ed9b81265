/*
 * Edit box contract: register a change observer and report whether text is present or empty.
 */
package com.talrinor.payment.jdpaysdk.widget;

import java.util.Observer;

/**
 * 可被观察的编辑框(CPEdit): 文字变化时通知观察者
 */
public interface CPInput {

	void setObserver(Observer observer);

	/**
	 * 是否有输入值
	 */
	boolean hasText();

	boolean isEmpty();
}
