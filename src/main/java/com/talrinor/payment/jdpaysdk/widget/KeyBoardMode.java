package com.talrinor.payment.jdpaysdk.widget;

/**
 * 安全键盘的模式
 */
public enum KeyBoardMode {
	/** 数字 */
	NUMBER,
	/** 数字(卡号等) */
	NUMERIC,
	/** 身份证号: 数字和X */
	ID_CARD,
	/** 手机支付密码: 数字 */
	MOBILE_PWD,
	/** 支付密码: 数字和字母 */
	PAY_PWD
}
