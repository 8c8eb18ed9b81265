/*
 * Static helpers shared across the app: activity launching, unit and time conversions, date
 * parsing and comparison, Universal Image Loader display options, version lookup, phone checks and
 * dialing, a click throttle and a ViewPager page transformer. The three date checks all go through
 * parseDate, which picks a pattern by string length. The click throttle keeps one static timestamp
 * shared by every caller.
 */
package com.jx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 公共工具类
 */
public class CommonUtil {

	/** 圆角图片 */
	public static DisplayImageOptions optionsRound = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(20))
			.build();

	/** 地址图片 */
	public static DisplayImageOptions address = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * Time of the last click that isFastDoubleClick let through. There is one value for the whole
	 * app, so clicks on different views share the same window.
	 */
	private static long lastClickTime;

	/**
	 * 请求参数的值，null 时为 ""
	 */
	public static String encode(String value) {
		return value == null ? "" : value;
	}

	/**
	 * 返回响应体中的 JSON 文本，不是 JSON 时返回 null
	 */
	public static String fromtoJson(String raw) {
		if (raw == null) {
			return null;
		}
		String json = raw.trim();
		if (json.startsWith("{") || json.startsWith("[")) {
			return json;
		}
		return null;
	}

	/**
	 * Starting an activity from a non-activity context requires NEW_TASK, so the flag is added
	 * only in that case.
	 */
	public static void openActicity(Context context, Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(context, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * @param isFinish 打开后是否关闭当前页面
	 */
	public static void openActicity(Activity activity, Class<?> clazz, Bundle bundle, boolean isFinish) {
		openActicity(activity, clazz, bundle);
		if (isFinish) {
			activity.finish();
		}
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 7dp at density 1.5 gives
		// 10.5 + 0.5, which is 11 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2sp(int pxValue, int fontScale) {
		return (int) ((float) pxValue / fontScale + 0.5f);
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 圆形头像
	 */
	public static DisplayImageOptions headImageOptions(int resId) {
		// One placeholder is used for loading, an empty URI and failure; CircleBitmapDisplayer
		// draws the loaded image as a circle.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer())
				.build();
	}

	/**
	 * @param resId       默认图
	 * @param roundPixels 圆角大小，0 为直角
	 */
	public static DisplayImageOptions options(int resId, int roundPixels) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
		// A zero or negative roundPixels keeps the default displayer, so images show with square
		// corners.
		if (roundPixels > 0) {
			builder.displayer(new RoundedBitmapDisplayer(roundPixels));
		}
		return builder.build();
	}

	public static DisplayImageOptions options(int resId) {
		return options(resId, 0);
	}

	/**
	 * 读取本地资源图片
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel and has no alpha, half the memory of ARGB_8888.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			// The stream is closed even when decoding throws, and a close failure is swallowed so
			// it cannot replace the result or the decode exception.
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * 毫秒转为 mm:ss（满一小时为 HH:mm:ss）
	 */
	public static String TransTimeToString(int time, int type) {
		// Milliseconds are floored to whole seconds: 3725000 gives 01:02:05 and 125000 gives
		// 02:05.
		int totalSeconds = time / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0) {
			return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
	}

	/**
	 * 手机号
	 */
	public static boolean isMobileNO(String mobiles) {
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		}
		// Accepts exactly 11 digits, starting with 1 followed by a digit from 3 to 9. Spaces,
		// dashes or a country prefix fail the match.
		return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/**
	 * 拨打电话
	 */
	public static void callPhone(Context context, String number) {
		// ACTION_CALL places the call directly instead of opening the dialer, which needs the
		// CALL_PHONE permission. Non-activity contexts get NEW_TASK, as in openActicity.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// If the package info can't be found, the code falls back to 0 and the name to empty text.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 日期格式转换，解析失败时原样返回
	 */
	public static String getDateFormat(String date, String fromPattern, String toPattern) {
		try {
			// Any parse or format error, including a null date or an invalid pattern, returns the
			// input unchanged.
			Date d = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
			return new SimpleDateFormat(toPattern, Locale.getDefault()).format(d);
		} catch (Exception e) {
			return date;
		}
	}

	public static String date2String(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String getCurrentTime(String pattern) {
		return date2String(new Date(), pattern);
	}

	/**
	 * 时间（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）距现在是否不足24小时（已过去的也算）
	 */
	public static boolean isInOneDay(String dateTime) {
		Date date = parseDate(dateTime);
		if (date == null) {
			return false;
		}
		// The difference is target minus now, so any past time is negative and passes. A time 30
		// hours ahead gives 108000000 ms, which is above the 86400000 limit, so it fails.
		return date.getTime() - System.currentTimeMillis() < 24 * 60 * 60 * 1000L;
	}

	/**
	 * yyyy-MM-dd 是否为今天
	 */
	public static boolean isToday(String date) {
		Date d = parseDate(date);
		if (d == null) {
			return false;
		}
		// Compares day strings, so the time of day is ignored; both sides use the default time
		// zone.
		return date2String(d, "yyyy-MM-dd").equals(getCurrentTime("yyyy-MM-dd"));
	}

	/**
	 * yyyy-MM-dd 是星期几
	 */
	public static String getDayWeekByInintData(String date) {
		Date d = parseDate(date);
		if (d == null) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 indexes the array from
		// Sunday.
		return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	private static Date parseDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		// The pattern is chosen by trimmed length: more than 10 characters is read as date plus
		// time, otherwise as date only. A value with minutes but no seconds therefore fails and
		// yields null, while extra text after a date-only value is ignored by parse.
		String pattern = date.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param seconds 间隔秒数内的再次点击为快速点击
	 */
	public static boolean isFastDoubleClick(int seconds) {
		long time = System.currentTimeMillis();
		// A click inside the window returns true and leaves the timestamp unchanged. The window
		// therefore counts from the last accepted click, not from the last attempt.
		if (time - lastClickTime < seconds * 1000L) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 选项值（A=16 B=32 C=64 D=128 之和）转为 A-D 是否选中
	 */
	public static boolean[] getChoiceStatusWithOption(String option) {
		boolean[] status = new boolean[4];
		int value;
		try {
			// A null or non-numeric option returns all four choices as false.
			value = Integer.parseInt(option);
		} catch (Exception e) {
			return status;
		}
		for (int i = 0; i < 4; i++) {
			// Bit 4+i tests each choice: an option of 80 is 16+64, so A and C are selected.
			status[i] = (value & (16 << i)) != 0;
		}
		return status;
	}

	/**
	 * A-D 是否选中转为选项值（A=16 B=32 C=64 D=128 之和）
	 */
	public static int getOptionWithChoiceStatus(boolean a, boolean b, boolean c, boolean d) {
		return (a ? 16 : 0) + (b ? 32 : 0) + (c ? 64 : 0) + (d ? 128 : 0);
	}

	/**
	 * 设备信息
	 */
	public static String getDeviceInfo(Context context) {
		return "Android " + Build.VERSION.RELEASE + "," + Build.MANUFACTURER + " " + Build.MODEL + ",version " + getVersionName(context);
	}

	public static void loadImageFromSdCard(String path, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
	}

	/**
	 * ViewPager 翻页动画
	 */
	public static class DepthPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			// position is the page's offset from the centered page, in page widths. Pages at or
			// left of center show normally. Pages up to one width to the right fade and shrink
			// toward 0.75; at 0.5, alpha is 0.5 and scale is 0.875. Pages further away are hidden.
			if (position < -1) {
				view.setAlpha(0);
			} else if (position <= 0) {
				view.setAlpha(1);
				view.setTranslationX(0);
				view.setScaleX(1);
				view.setScaleY(1);
			} else if (position <= 1) {
				view.setAlpha(1 - position);
				// Translating by -position times the width cancels the page's normal slide, so it
				// stays in place underneath while the left page moves over it.
				view.setTranslationX(pageWidth * -position);
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			} else {
				view.setAlpha(0);
			}
		}
	}
}
