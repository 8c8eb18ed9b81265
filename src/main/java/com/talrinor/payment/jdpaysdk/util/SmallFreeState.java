/*
 * Process-wide static flag that starts false; any code may read or set it.
 */
package com.talrinor.payment.jdpaysdk.util;

/**
 * 是否已从设置引导页打开了小额免密页面(回到引导页时据此结束)
 */
public class SmallFreeState {
	public static boolean launched = false;
}
