/*
 * Parses a timestamp string and phrases its distance from the current clock as a coarse relative
 * label, taking the first bucket whose upper bound the elapsed time stays under.
 */
package com.jx.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转为相对时间：刚刚、x分钟前、x小时前、昨天、x天前、x个月前、x年前
 */
public class RelativeDateFormat {

	private static final long ONE_MINUTE = 60000L;
	private static final long ONE_HOUR = 60 * ONE_MINUTE;
	private static final long ONE_DAY = 24 * ONE_HOUR;
	/**
	 * Months and years are fixed spans of 30 and 365 days, not calendar units.
	 */
	private static final long ONE_MONTH = 30 * ONE_DAY;
	private static final long ONE_YEAR = 365 * ONE_DAY;

	/**
	 * @param time yyyy-MM-dd HH:mm:ss（或 yyyy-MM-dd HH:mm），无法解析时原样返回
	 */
	public static String format(String time) {
		if (time == null) {
			return "";
		}
		Date date = null;
		// The pattern with seconds is tried first; a string without seconds fails it and falls
		// through to the second pattern.
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
		for (String pattern : patterns) {
			try {
				date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
				break;
			} catch (Exception e) {
				// 试下一种格式
			}
		}
		if (date == null) {
			return time;
		}
		long delta = System.currentTimeMillis() - date.getTime();
		// A time in the future gives a negative delta and so also lands in this first bucket.
		if (delta < ONE_MINUTE) {
			return "刚刚";
		} else if (delta < ONE_HOUR) {
			return delta / ONE_MINUTE + "分钟前";
		} else if (delta < ONE_DAY) {
			return delta / ONE_HOUR + "小时前";
		} else if (delta < 2 * ONE_DAY) {
			return "昨天";
		} else if (delta < ONE_MONTH) {
			// Integer division truncates: 50 hours elapsed is past 2 * ONE_DAY, and 50 / 24 gives
			// 2天前.
			return delta / ONE_DAY + "天前";
		} else if (delta < ONE_YEAR) {
			return delta / ONE_MONTH + "个月前";
		}
		return delta / ONE_YEAR + "年前";
	}
}
