/*
 * Holds one mutable static flag, which stays false until some code sets it.
 */
package com.talrinor.payment.jdpaysdk.util;

/**
 * 支付成功页的标志: 从设置页回来时(onResume)是否直接结束收银台
 */
public class PayFlags {
	public static boolean finishOnResume = false;
}
