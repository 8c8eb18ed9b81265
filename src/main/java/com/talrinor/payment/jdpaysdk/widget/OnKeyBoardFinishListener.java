/*
 * Called each time the security keyboard's finish key is pressed.
 */
package com.talrinor.payment.jdpaysdk.widget;

/**
 * 安全键盘点了"完成"
 */
public interface OnKeyBoardFinishListener {

	void onKeyBoardFinish();
}
