/*
 * Global key strings that stay null until set; DeviceProfile and EventReporter read them.
 */
package com.pay.util;

/**
 * 设置类
 *
 */
public class Config
{
	public static String publicKeyA = null;
	public static String publicKeyB = null;

}
