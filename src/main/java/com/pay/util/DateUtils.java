/*
 * Formats the current time, or a given date, as yyyy-MM-dd HH:mm:ss text using one static
 * SimpleDateFormat. That formatter uses the default time zone and locale.
 */
package com.pay.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtils
{
	private static SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 获取当前时间
	 */
	public static String now()
	{
		return format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 格式化时间
	 */
	public static String format(Date date)
	{
		return fullFormat.format(date);
	}
}
