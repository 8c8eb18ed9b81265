/*
 * Builds a popup date picker with month, day and AM/PM wheels; a year wheel exists but is hidden.
 * It writes the chosen month, day and half-day into a TextView. The year is derived rather than
 * picked: a month earlier than the current one means next year. On confirm, a date before today is
 * rejected, and so is today unless the chosen half-day is later than the current one. The activity
 * window is dimmed while the popup is open and restored when it is dismissed.
 */
package com.jx.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapters.ArrayWheelAdapter;
import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.jx.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class WindowsTimeUtil {

	/**
	 * AM/PM wheel: item 0 is 上午 and item 1 is 下午, matching Calendar.AM (0) and Calendar.PM (1).
	 */
	WheelView Times;

	/**
	 * 年 月 日
	 */
	WheelView year;
	WheelView month;
	WheelView day;
	/**
	 * Set by the confirm handler; m and d are zero-padded to two digits.
	 */
	String y, m, d, night;
	private TextView mTv;
	private Activity mActivity;

	/**
	 * 判断日期是否已经过去（今天不算）。 true 代表已过去，false代表今天或之后。
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean compare_date(String time) {
		// Stays false for today, for future dates, and when time cannot be parsed.
		boolean flag = false;
		Date now = new Date();
		SimpleDateFormat formateDate = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINA);
		String timestr1 = formateDate.format(now);
		// Compares the text first because the parsed date is midnight, which lies before now even
		// for today; today's string therefore skips the check and returns false.
		if (!time.equals(timestr1)) {
			// 今天的日期不算过去
			try {
				Date date2 = formateDate.parse(time); // 将该时间转化成Date类型
				// Any other date parses to midnight, so yesterday gives true and tomorrow gives
				// false.
				boolean temp1 = date2.before(now);
				System.out.println(temp1);
				if (temp1) {
					flag = true; // 过去了的时间
				} else {
					// 此时间是将要达到的日期，即今天之后的日期。
					flag = false;// 正常情况
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(final WheelView wheelView) {
		}

		@Override
		public void onScrollingFinished(final WheelView wheelView) {
			// Only the month wheel is acted on. The day adapter is rebuilt for the new month's
			// length, then the day is clamped. From day 31 (item 30), switching to April gives max
			// 30, so item 29 is selected.
			if (wheelView == month) {
				int selMonth = month.getCurrentItem() + 1;
				int max = getDay(getPickYear(selMonth), selMonth);
				initDay(getPickYear(selMonth), selMonth, mActivity);
				if (day.getCurrentItem() >= max) {
					day.setCurrentItem(max - 1);
				}
			}
		}
	};

	/**
	 * Days in a month. A year counts as leap when year % 4 == 0: 2028 gives February 29 and 2027
	 * gives 28. Any month outside 1 to 12 gives 30.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	private int getPickYear(int month) {
		Calendar now = Calendar.getInstance();
		int curYear = now.get(Calendar.YEAR);
		// Months before the current one belong to next year. In May (MONTH 4, plus 1 is 5),
		// picking March gives curYear + 1, while May or any later month gives curYear.
		return month < now.get(Calendar.MONTH) + 1 ? curYear + 1 : curYear;
	}

	/**
	 * Rebuilds the day wheel with items 1 through the number of days in month arg2 of year arg1,
	 * shown as two digits.
	 */
	private void initDay(int arg1, int arg2, Activity mcontext) {
		com.byl.datepicker.wheelview.adapters.NumericWheelAdapter numericWheelAdapter = new com.byl.datepicker.wheelview.adapters.NumericWheelAdapter(
				mcontext, 1, getDay(arg1, arg2), "%02d");
		numericWheelAdapter.setLabel("日");
		day.setViewAdapter(numericWheelAdapter);
	}

	@SuppressWarnings("deprecation")
	public PopupWindow WindowsTimeUtil(final Activity mcontext, TextView showTime) {
		View contentView = LayoutInflater.from(mcontext).inflate(R.layout.time_choose_view, null);
		TextView btnCancle = (TextView) contentView.findViewById(R.id.textCancel);
		TextView btnSure = (TextView) contentView.findViewById(R.id.textSure);
		mTv = showTime;
		mActivity = mcontext;
		// 获取当前的年月日
		Calendar calendar = Calendar.getInstance();
		int mYear = calendar.get(Calendar.YEAR);
		int mMonth = calendar.get(Calendar.MONTH) + 1;
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);
		// 年
		year = (WheelView) contentView.findViewById(R.id.id_year);
		com.byl.datepicker.wheelview.adapters.NumericWheelAdapter numericWheelAdapter1 = new com.byl.datepicker.wheelview.adapters.NumericWheelAdapter(
				mcontext, 1990, 2100);
		numericWheelAdapter1.setLabel("年");
		year.setViewAdapter(numericWheelAdapter1);
		year.setCyclic(true);
		// The year wheel is filled but hidden. The confirm handler takes the date's year from
		// getPickYear instead.
		year.setVisibility(View.GONE);
		year.addScrollingListener(scrollListener);
		// 月
		month = (WheelView) contentView.findViewById(R.id.id_month);
		com.byl.datepicker.wheelview.adapters.NumericWheelAdapter numericWheelAdapter2 = new com.byl.datepicker.wheelview.adapters.NumericWheelAdapter(
				mcontext, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("月");
		month.setViewAdapter(numericWheelAdapter2);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		// 日
		day = (WheelView) contentView.findViewById(R.id.id_day);
		// The initial day range uses the current year and month, matching the month preselected
		// below.
		initDay(mYear, mMonth, mcontext);
		day.addScrollingListener(scrollListener);
		day.setCyclic(true);
		/** up AM down PM */
		Times = (WheelView) contentView.findViewById(R.id.id_time);
		String[] times = { "上午", "下午" };
		ArrayWheelAdapter<String> tim = new ArrayWheelAdapter<String>(mcontext, times);
		Times.setViewAdapter(tim);
		Times.setCyclic(false);
		Times.addScrollingListener(scrollListener);

		year.setVisibleItems(7);
		month.setVisibleItems(7);
		day.setVisibleItems(7);
		Times.setVisibleItems(7);

		// Preselects today: for March 5, the month item is 2 and the day item is 4.
		year.setCurrentItem(mYear - 1990);
		month.setCurrentItem(mMonth - 1);
		day.setCurrentItem(mDay - 1);
		// times.length - 1 selects the last item, 下午.
		Times.setCurrentItem(times.length - 1);
		// Hides the soft keyboard when the activity has a decor view.
		View v = mcontext.getWindow().peekDecorView();
		if (null != v) {
			InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		// The popup spans the full screen width at content height; the last argument makes it
		// focusable.
		final PopupWindow pop = new PopupWindow(contentView,
				CommonUtil.getScreenWidth(mcontext),
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		pop.setTouchable(true);

		WindowManager.LayoutParams factor = mcontext.getWindow()
				.getAttributes();
		// Dims the activity window to 40% alpha while the popup is open; onDismiss sets it back to
		// 1.
		factor.alpha = 0.4f;
		mcontext.getWindow().setAttributes(factor);
		pop.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch to the popup's normal handling.
				return false;
			}
		});
		// Sets a non-null background drawable on the popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams factor = mcontext.getWindow()
						.getAttributes();
				factor.alpha = 1;
				mcontext.getWindow().setAttributes(factor);
			}
		});

		/**
		 * 取消
		 */
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pop.dismiss();
			}
		});
		/**
		 * 确定
		 */
		btnSure.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View view) {
				// Wheel items are zero-based, so adding 1 gives month 1 to 12 and day 1 to 31.
				int datechoose1 = 0, datechoose2 = 1;
				datechoose1 = month.getCurrentItem() + 1;// 月
				datechoose2 = day.getCurrentItem() + 1;// 日
				y = 1991 + year.getCurrentItem() + "";
				String amPm;
				if (Times.getCurrentItem() == 0) {
					amPm = "上午";
				} else {
					amPm = "下午";
				}
				// Zero-pads: month 3 becomes "03", and 11 stays "11".
				if (datechoose1 <= 9) {
					m = "0" + datechoose1;
				} else {
					m = datechoose1 + "";
				}

				if (datechoose2 <= 9) {
					d = "0" + datechoose2;
				} else {
					d = datechoose2 + "";
				}
				Date now = new Date();
				SimpleDateFormat formateDate = new SimpleDateFormat(
						"yyyy-MM-dd", Locale.CHINA);
				// The year comes from getPickYear, not from the year wheel, so picking an earlier
				// month than the current one builds a date in next year.
				String date = getPickYear(datechoose1) + "-" + m + "-"
						+ d;
				date.equals(formateDate.format(now));
				GregorianCalendar ca = new GregorianCalendar();
				if (TextUtils.isEmpty(y) || TextUtils.isEmpty(m)
						|| TextUtils.isEmpty(d)) {
					CommonUtil.showToast(mcontext, "请选择正确的接送时间");
				} else {
					// For today, the half-day must be later than now. In the morning (AM_PM 0)
					// only 下午 (1) passes; in the afternoon nothing passes.
					if (date.equals(formateDate.format(now))) { // 时间为当天时

						if (Times.getCurrentItem() <= ca.get(GregorianCalendar.AM_PM)) {
							CommonUtil.showToast(mcontext, "时间要往前看哦！！");
						} else {
							// The shown text has no year, for example "03月05日  下午".
							mTv.setText(m + "月" + d + "日  " +amPm);
							pop.dismiss();
						}
					} else { // 其他日期
						// Any other date passes unless compare_date finds it before today.
						boolean flag = compare_date(date); // 判断是否为已过去的日期
						if (flag) {
							CommonUtil.showToast(mcontext, "时间要往前看哦！！");
						} else {
							mTv.setText(m + "月" + d + "日  " +amPm);
							pop.dismiss();
						}

					}

				}
			}
		});
		return pop;
	}

	/**
	 * Returns an empty string without reading any wheel.
	 */
	public String getDate() {
		String a="";
		return a;
	}

}
