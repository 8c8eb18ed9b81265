/*
 * Shows the coach's booking grid above a list of the user's booking records. The grid has one row
 * per day, with morning, afternoon and night slots. Each view creation runs initSubject, which
 * picks the subject from learnDriveStage and calls loadingPageData; coachTrainBookingObserver then
 * refills both lists and setData redraws them. A tapped slot must pass hasModelTime, judge1_4 and
 * a double-click guard, and is then stored and checked through is_subscribe, whose observer opens
 * the booking screen. Every request reads mActivity.mUserInfo.
 */
package com.jx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.jx.R;
import com.jx.activity.BookingDriveActivity;
import com.jx.activity.EvaluateCoachActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.MyReservationActivity;
import com.jx.adapter.BookingRecordAdapter;
import com.jx.adapter.BookingRecordAdapter.BookingRecordAdapterListener;
import com.jx.bean.ResultBean;
import com.jx.bean.train.BookingDriveParams;
import com.jx.bean.train.BookingRecordBean;
import com.jx.bean.train.CoachBookingBean;
import com.jx.bean.train.CoachBookingDayBean;
import com.jx.bean.train.CoachBookingDayDetailsBean;
import com.jx.http.HttpUtils;
import com.jx.http.HttpUtils.RxObserver;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.ContextTools;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.CustomTrainingBookingView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:预约练车界面
 */
public class TrainBookingFragment extends Fragment implements OnClickListener, BookingRecordAdapterListener{
	public static final int REQUEST_CODE_BOOKING = 200;// 预约
	public static final int REQUEST_CODE_CANCEL = 201;// 取消预约
	/**
	 * Built once by prepareHeaderView and kept for the fragment's life, like parentView.
	 */
	HeaderItemViewHolder mHeaderItemHolder = null;
	/**
	 * One entry per day row. coachTrainBookingObserver replaces its contents, and setData draws
	 * one row per entry.
	 */
	List<CoachBookingDayBean> mCoachBookingList = new ArrayList<CoachBookingDayBean>();
	/**
	 * Handed to BookingRecordAdapter in initView. The observer refills it in place, and setData
	 * then calls notifyDataSetChanged.
	 */
	List<BookingRecordBean> mBookingRecordList = new ArrayList<BookingRecordBean>();
	BookingRecordAdapter bookinngRecordAdapter = null;
	BookingRecordBean bookingRecordBean = null;
	MainActivity mActivity;
	/**
	 * Set from learnDriveStage by initSubject and onResume, and it keeps its previous value for
	 * other stages. Each page load sends it as the subject.
	 */
	String mSubject = "";
	private View parentView;
	private BookingDriveParams bookingDriveParams = null;
	/**
	 * Holds the latest action request (slot check, cancel, pass subject one or mock test). Each
	 * new action overwrites it.
	 */
	private Subscription subscription;
	/** The page load only; onDestroyView cancels it and onCreateView loads the page again. */
	private Subscription pageSubscription;
	/**
	 * Carries the tapped slot from its click listener to isSubscribeObserver. A second tap before
	 * the reply arrives replaces it.
	 */
	CoachBookingDayDetailsBean coachBookingDayDetailsBean = null;
	/**
	 * Passed as getPost's second argument, so only the first page load gets true. loadingPageData
	 * clears it after that request.
	 */
	private boolean isFirst = true;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Later calls, made after onDestroyView, reuse the same view tree and the same activity
		// reference.
		if (this.parentView == null) {
			mActivity = (MainActivity) getActivity();
			this.parentView = inflater.inflate(R.layout.fragment_trainbooking, container, false);
		}

		// A reused view may still be attached to its old container, and Android throws when adding
		// a view that already has a parent, so it is detached first.
		ViewGroup vp = (ViewGroup) this.parentView.getParent();
		if (vp != null) {
			vp.removeView(this.parentView);
		}
		// Runs on every view creation, so the adapter and the refresh listener are rebuilt each
		// time, while the header is bound only once.
		initView();
		initSubject();
		return this.parentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.pageSubscription != null && !this.pageSubscription.isUnsubscribed()) {
			this.pageSubscription.unsubscribe();
		}

		ButterKnife.unbind(this);
	}

	public void initView() {
		prepareHeaderView();
		// Stops the list from taking focus when its data arrives, which would make the enclosing
		// scroll view jump to it.
		mHeaderItemHolder.listTraining.setFocusable(false);
		mHeaderItemHolder.refresh.scrollTo(0, 0);
		bookinngRecordAdapter = new BookingRecordAdapter(mBookingRecordList, mActivity);
		mHeaderItemHolder.listTraining.setAdapter(bookinngRecordAdapter);
		bookinngRecordAdapter.setBookingRecordAdapterListener(this);
		// Refresh can only be pulled from the top edge. onRefreshComplete in setData, or in the
		// observer's failure paths, stops the indicator.
		mHeaderItemHolder.refresh.setMode(Mode.PULL_FROM_START);
		mHeaderItemHolder.refresh.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				String label = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				loadingPageData();
			}
		});
		initLayTestPassed(hasModelTime());
	}

	final void initSubject() {
		// Needs mActivity.mUserInfo to be non-null here. Stage 2 maps to subject two and stage 3
		// to subject three.
		int learnDriveStage = mActivity.mUserInfo.learnDriveStage;
		if (learnDriveStage == 2) {
			mSubject = "科目二";
		} else if (learnDriveStage == 3) {
			mSubject = "科目三";
		}
		loadingPageData();
	}

	// 判断科目1
	final boolean judge1_4() {
		// Returns true for every stage except 1 and 4. For stage 1, the popup's confirm button
		// reports subject one as passed; stage 4 only shows a toast.
		boolean canBook = true;
		int learnDriveStage = mActivity.mUserInfo.learnDriveStage;
		if (learnDriveStage == 1) {
			ContextTools.showNormalPop(mActivity, mHeaderItemHolder.listTraining,
					"您当前处在科一阶段，进入科二后才能约车", "已通过科一",
					"取消",
					passKemu1Listener, true);
			canBook = false;
		} else if (learnDriveStage == 4) {
			CommonUtil.showToast(mActivity, "您当前不在科二、科三阶段，不能进行约车");
			canBook = false;
		}
		return canBook;
	}

	final void loadingPageData() {
		if (mActivity.mUserInfo != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("coach_id", CommonUtil.encode(mActivity.mUserInfo.coachId));
			map.put("subject", CommonUtil.encode(mSubject));
			map.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
			// The pageSubscription field holds only the latest page request. Each call replaces it.
			this.pageSubscription = new HttpUtils().getPost("", this.isFirst, this.mActivity)
                    .myCoachTrainBooking(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this.coachTrainBookingObserver);
			this.isFirst = false;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_booking_record:
				Intent intent2 = new Intent(mActivity, MyReservationActivity.class);
				startActivityForResult(intent2, REQUEST_CODE_CANCEL);
				break;
			// Asks for confirmation first, because the pass state cannot be changed afterwards.
			// Confirming calls modeSuccess.
			case R.id.btn_pass:
				ContextTools.showNormalPop(mActivity, mHeaderItemHolder.listTraining, "综合模拟通过后状态就不能进行修改，确定通过？",
						"确定", "点错了",
						modeSuccessListener, true);
				break;

			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any of the three request codes with RESULT_OK reloads the page. Cancelled results and
		// other codes leave the page as it is.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_BOOKING:
					loadingPageData();
					break;
				case REQUEST_CODE_CANCEL://取消预约
					loadingPageData();
					break;
				case Constans.REQUEST_CODE_EVA_COACH:// 评价教练
					loadingPageData();
					break;
			}
		}
	}

	private OnClickListener modeSuccessListener = new OnClickListener() {
		public void onClick(View v) {
			modeSuccess();
		}
	};

	final void modeSuccess() {
		// Reports the mock test as passed for this user. modeSuccessObserver updates the panel and
		// the stored user info.
		if (mActivity.mUserInfo != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
			this.subscription = new HttpUtils().getPost(mActivity.getString(R.string.MSG_HttpUtils0000), true, this.mActivity)
                    .modeSuccess(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(modeSuccessObserver);
		}
	}

	final void passKemu1() {
		Map<String, Object> map = new HashMap<>();
		map.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
		this.subscription = new HttpUtils().getPost("请求中,请稍后", true, this.mActivity)
                .passKemu1(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	private OnClickListener passKemu1Listener = new OnClickListener() {
		public void onClick(View v) {
			passKemu1();
		}
	};

	/**
	 * Asks the server whether this user may book the given day. Only stages 2 and 3 send the
	 * request; other stages get a toast.
	 */
	final void is_subscribe(String yyyymmdd) {
		if (mActivity.mUserInfo != null) {
			int learnDriveStage = mActivity.mUserInfo.learnDriveStage;
			if (learnDriveStage == 2 || learnDriveStage == 3) {
				Map<String, Object> map = new HashMap<>();
				map.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
				map.put("yyyymmdd", CommonUtil.encode(yyyymmdd));
				// The reply reaches isSubscribeObserver, which reads coachBookingDayDetailsBean,
				// set just before this call.
				this.subscription = new HttpUtils().getPost("", true, this.mActivity)
                        .isSubscribe(map)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(isSubscribeObserver);
			} else {
				mActivity.showToast("您当前不处于科目二或科目三，不可预约练车，请联系客服或教练");
			}
		}
	}

	private void prepareHeaderView() {
		// Binds the header only once. The date title cell and the three slot title cells show only
		// their titles, with their content hidden.
		if (mHeaderItemHolder == null) {
			mHeaderItemHolder = new HeaderItemViewHolder(this, parentView);
			mHeaderItemHolder.btnPass.setOnClickListener(this);
			mHeaderItemHolder.tvBookingRecord.setOnClickListener(this);
			mHeaderItemHolder.layDate.setTitle("时间\n日期");
			mHeaderItemHolder.layDate.setTitleTextSize(15F);
			mHeaderItemHolder.layDate.setContentHide(true);
			mHeaderItemHolder.layMorning.setTitle("上午");
			mHeaderItemHolder.layAfternoon.setTitle("下午");
			mHeaderItemHolder.layNight.setTitle("晚上");
			mHeaderItemHolder.layMorning.setContentHide(true);
			mHeaderItemHolder.layAfternoon.setContentHide(true);
			mHeaderItemHolder.layNight.setContentHide(true);
		}
	}

	// 设置练车预约数据
	final void setData() {
		mHeaderItemHolder.refresh.onRefreshComplete();
		int length = mCoachBookingList.size();
		// Removes the previous rows so that a reload does not stack new rows under the old ones.
		mHeaderItemHolder.layContent.removeAllViewsInLayout();
		// A fixed 105 dp converted to pixels, so all four cells of every row get the same width.
		int ww = CommonUtil.dip2px(mActivity, 105);
		for (int i = 0; i < length; i++) {
			CoachBookingDayBean bean = mCoachBookingList.get(i);
			// Inflated with no parent and then added. The cells' params are cast to
			// LinearLayout.LayoutParams, so each cell must sit directly in a LinearLayout.
			View view = LayoutInflater.from(mActivity).inflate(
					R.layout.item_booking_day_ly, null);
			mHeaderItemHolder.layContent.addView(view);
			ViewHolder itemViewHolder = new ViewHolder(view);
			((LinearLayout.LayoutParams) (itemViewHolder.layDate.getLayoutParams())).width = ww;
			((LinearLayout.LayoutParams) (itemViewHolder.layMorning.getLayoutParams())).width = ww;
			((LinearLayout.LayoutParams) (itemViewHolder.layAfternoon.getLayoutParams())).width = ww;
			((LinearLayout.LayoutParams) (itemViewHolder.layNight.getLayoutParams())).width = ww;
			initDataToViewHolder(itemViewHolder, bean);
		}

		bookinngRecordAdapter.notifyDataSetChanged();
		// The function guide appears on each setData while this preference flag is false.
		if (!SharedPreferencesUtil.getInstance().getBoolean("key_function_guide_yuyue_ing", false)) {
			ContextTools.showFunctionGuide2(mActivity, mHeaderItemHolder.listTraining, 1);
		}
	}

	final void initLayTestPassed(boolean isTestPassed) {
		mHeaderItemHolder.layPass.setVisibility(isTestPassed ? View.GONE : View.VISIBLE);
	}

	private void initDataToViewHolder(ViewHolder itemViewHolder, CoachBookingDayBean bean) {
		// The date cell shows the date converted from yyyy-MM-dd to MM-dd. Today's row keeps the
		// "today" title in blue; other rows get a weekday title in dark text.
		itemViewHolder.layDate.setMainUiBgColor(R.color.white);
		itemViewHolder.layDate.setData("今天", CommonUtil.getDateFormat(bean.date, "yyyy-MM-dd", "MM-dd"));
		boolean isDateToday = CommonUtil.isToday(bean.date);
		itemViewHolder.layDate.setTitleTextColor(isDateToday ? R.color.common_txt_blue : R.color.text_light_black);
		itemViewHolder.layDate.setContentTextColor(R.color.theme_blue);
		if (!isDateToday) {
			itemViewHolder.layDate.setTitle(CommonUtil.getDayWeekByInintData(bean.date));
		}
		// The entries are taken as morning, afternoon and night, in that order. With any other
		// count, or no list, the slot cells keep their inflated state.
		if (bean.infos != null && bean.infos.size() == 3) {
			initDataToView(itemViewHolder.layMorning, bean.infos.get(0), bean.date);
			initDataToView(itemViewHolder.layAfternoon, bean.infos.get(1), bean.date);
			initDataToView(itemViewHolder.layNight, bean.infos.get(2), bean.date);
		}
	}

	public void onEvaBooking(BookingRecordBean bean) {
		Intent intent = new Intent(mActivity, EvaluateCoachActivity.class);
		intent.putExtra("intent_data", bean.id);
		startActivityForResult(intent, Constans.REQUEST_CODE_EVA_COACH);
	}

	public boolean hasModelTime() {
		// True only when user info exists and model_time is non-empty. modeSuccessObserver fills
		// model_time after a pass.
		return mActivity.mUserInfo != null && !TextUtils.isEmpty(mActivity.mUserInfo.model_time);
	}

	private void initDataToView(CustomTrainingBookingView v, CoachBookingDayDetailsBean bean, String date) {
		// Stores the day's date on the slot bean and sets the bean as the view's tag, so the click
		// handler recovers both from the view alone.
		bean.tempDate = date;
		v.setClickable(true);
		v.setTag(bean);
		v.setMainUiBgColor(R.color.white);
		if (bean != null) {
			// is_trainarrange 1 draws the slot as booked, with the subject title, the booked
			// label, the slot time and the booked background.
			if (bean.is_trainarrange.equals("1")) {
				v.setData(bean.subject, "已预约");
				v.setTitleTextColor(R.color.white);
				v.setTitleTextSize(15F);
				v.setTimeHide(false);
				v.setTime(ContextTools.trainTimeSlotFormat(bean.time_hhmm));
				v.setContentTextColor(R.color.white);
				v.setContentTextSize(12f);
				v.setMainContentUiBgRes(R.drawable.train_book_reservations);
			} else if (bean.is_trainarrange.equals("0")) {
				if (bean.status.equals("1")) {
					// reducible_num is read as places left. A value that is not a number leaves
					// ableTime at 0, which is drawn as full.
					int ableTime = 0;
					try {
						ableTime = Integer.parseInt(bean.reducible_num);
					} catch (NumberFormatException e) {
						// not a number: no places left
					}
					if (ableTime > 0) {
						// A slot whose subject is the open label shows only its title and time.
						// Any other subject also gets a line giving the places left.
						if (bean.subject.equals("可约")) {
							v.setTitle("可约");
							v.setContentHide(true);
							v.setTimeHide(false);
							v.setTime(ContextTools.trainTimeSlotFormat(bean.time_hhmm));
							v.setTitleTextColor(R.color.white);
							v.setTitleTextSize(15F);
							v.setMainContentUiBgRes(R.drawable.train_book_can_reservation);
						} else {
							v.setTitle(bean.subject);
							v.setTitleTextColor(R.color.white);
							v.setTitleTextSize(15F);
							v.setTimeHide(false);
							v.setTime(ContextTools.trainTimeSlotFormat(bean.time_hhmm));
							v.setContentTextColor(R.color.white);
							v.setContentTextSize(12f);
							v.setMainContentUiBgRes(R.drawable.train_book_can_reservation);
							// The span covers index 3 to 4, the character right after the
							// three-character prefix. For ableTime 5, that is the digit 5, drawn
							// in red.
							SpannableStringBuilder style = new SpannableStringBuilder("还可约" + ableTime + "人");
							style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)),
									3,
									4,
									Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							v.setContent(style);
						}

						v.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Checks run in this order: mock test passed, stage allows
								// booking, not a repeated tap. Then the slot is stored and checked
								// with the server.
								if (hasModelTime()) {
									// 判断科目1
									if (judge1_4()) {
										if (CommonUtil.isFastDoubleClick(2)) {
											CommonUtil.showToast(mActivity, "操作频繁，请稍候...");
										} else {
											coachBookingDayDetailsBean = (CoachBookingDayDetailsBean) v.getTag();
											is_subscribe(coachBookingDayDetailsBean.tempDate);
										}
									}
								} else {
									CommonUtil.showToast(mActivity, "通过模拟后才能预约哦~");
								}
							}
						});
					} else {
						// No places left, or an unreadable count: shows the full label and
						// background, and the slot gets no listener.
						v.setData(bean.subject, "已满员");
						v.setTitleTextSize(15F);
						v.setTitleTextColor(R.color.white);
						v.setMainContentUiBgRes(R.drawable.bg_booking_full);
						v.setContentTextColor(R.color.white);
						v.setContentTextSize(12f);
					}
				} else if (bean.status.equals("0")) {
					v.setTitle("不可约");
					v.setContentHide(true);
					v.setTitleTextSize(12f);
					v.setTitleTextColor(R.color.white_trans);
					v.setMainContentUiBgRes(R.drawable.bg_booking_unable);
				} else if (bean.status.equals("2")) {
					v.setData(bean.subject + "中", "不可约");
					v.setTitleTextColor(R.color.white_very_trans);
					v.setTitleTextSize(15F);
					v.setContentTextColor(R.color.white_trans);
					v.setContentTextSize(12f);
				}
			}
		}
	}

	private OnClickListener cancelBookingListener = new OnClickListener() {
		public void onClick(View v) {
			cancelBooking();
		}
	};
	/**
	 * 1 when the booking starts within a day of now, else 0. Set in onCancelBooking and sent as a
	 * string by cancelBooking.
	 */
	private int is_cancel24;
	final void cancelBooking() {
		if (bookingRecordBean != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("id", CommonUtil.encode(bookingRecordBean.id));
			map.put("is_cancel24", CommonUtil.encode(is_cancel24 + ""));
			map.put("yyyymmdd", CommonUtil.encode(bookingRecordBean.date));
			this.subscription = new HttpUtils().getPost(mActivity.getString(R.string.MSG_HttpUtils0000), true, this.mActivity)
                    .cancelAppointment(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(cancelAppointmentObserver);
		}
	}

	@Override
	public void onCancelBooking(BookingRecordBean bookingRecordBean) {
		this.bookingRecordBean = bookingRecordBean;
		String dateTime = bookingRecordBean.date;
		// Without an eight-character time_hhmm, the start comes from the slot label: morning
		// 08:00:00, afternoon 13:00:00, night 19:00:00. An unknown label leaves the date alone.
		if (TextUtils.isEmpty(bookingRecordBean.time_hhmm) || bookingRecordBean.time_hhmm.length() != 8) {
			if ("上午".equals(bookingRecordBean.time)) {
				dateTime += " 08:00:00";
			} else if ("下午".equals(bookingRecordBean.time)) {
				dateTime += " 13:00:00";
			} else if ("晚上".equals(bookingRecordBean.time)) {
				dateTime += " 19:00:00";
			}
		} else {
			// The first four characters are read as hour and minute, so a time_hhmm of 09001100
			// appends 09:00:00.
			dateTime += " " + bookingRecordBean.time_hhmm.substring(0, 2) + ":" + bookingRecordBean.time_hhmm.substring(2, 4) + ":00";
		}
		// A start that CommonUtil.isInOneDay accepts gets the warning about a week without
		// booking. Either way, the flag is set before a confirm tap can reach cancelBooking.
		if (CommonUtil.isInOneDay(dateTime)) {
			is_cancel24 = 1;
			ContextTools.showNormalPop(mActivity, mHeaderItemHolder.listTraining, "在培训开始前24小时内取消预约，将会在一周内无法再次预约。",
					"确定", "点错了",
					cancelBookingListener, true);
		} else {
			ContextTools.showNormalPop(mActivity, mHeaderItemHolder.listTraining, "确定要取消预约吗？",
					"确定", "点错了",
					cancelBookingListener, true);
			is_cancel24 = 0;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		int learnDriveStage = mActivity.mUserInfo.learnDriveStage;
		if (learnDriveStage == 2) {
			mSubject = "科目二";
		} else if (learnDriveStage == 3) {
			mSubject = "科目三";
		}
	}

	Observer<ResultBean> cancelAppointmentObserver = new RxObserver<ResultBean>() {
		public void onSuccess(ResultBean bean) {
			if (bean != null) {
				mActivity.showToast(bean.resultInfo);
				// On success, sets the global refresh flag for subject two if the cancelled record
				// is subject two, otherwise the flag for subject three, then reloads.
				if (bean.resultCode == 0) {

					if (TrainBookingFragment.this.bookingRecordBean.subject.equals("科目二")) {
						Constans.SUBJECT_TWO_REFRESH = true;
					} else {
						Constans.SUBJECT_THREE_REFRESH = true;
					}
					loadingPageData();
				}
			}
		}

		public void onError(Throwable e) {
			super.onError(e);
			mActivity.showToast(R.string.MSG_HttpUtils0001);
		}
	};

	Observer<ResultBean> observer = new RxObserver<ResultBean>() {
		// Moves the user to stage 2 and saves the user info as JSON under user_info. initSubject
		// then switches to subject two and reloads.
		public void onSuccess(ResultBean bean) {
			if (bean != null && bean.resultCode == 0) {
				mActivity.mUserInfo.learnDriveStage = 2;
				SharedPreferencesUtil.getInstance().putString("user_info", mActivity.gson.toJson(mActivity.mUserInfo));
				initSubject();
			}
		}
	};

	Observer<ResultBean> modeSuccessObserver = new RxObserver<ResultBean>() {
		public void onSuccess(ResultBean bean) {
			if (bean != null) {
				mActivity.showToast(bean.resultInfo);
				// Hides the pass panel and stamps model_time with the current time, so
				// hasModelTime turns true, then saves the user info.
				if (bean.resultCode == 0) {
					initLayTestPassed(true);
					if (TrainBookingFragment.this.mActivity.mUserInfo != null) {
						TrainBookingFragment.this.mActivity.mUserInfo.model_time = CommonUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
					}
					SharedPreferencesUtil.getInstance().putString("user_info", mActivity.gson.toJson(mActivity.mUserInfo));
				}
			}
		}

		public void onError(Throwable e) {
			super.onError(e);
			mActivity.showToast(R.string.MSG_HttpUtils0001);
		}
	};

	Observer<ResultBean<CoachBookingBean>> coachTrainBookingObserver = new RxObserver<ResultBean<CoachBookingBean>>() {
		@Override
		public void onSuccess(ResultBean<CoachBookingBean> resultBean) {
			// Each list is replaced only when its part of the reply has elements. setData runs
			// either way, so a list left unchanged is redrawn as it was.
			if (resultBean != null && resultBean.data != null && resultBean.resultCode == 0) {
                CoachBookingBean coachBookingBean = resultBean.data;
                if (coachBookingBean.info1 != null && coachBookingBean.info1.elements != null) {
                    TrainBookingFragment.this.mCoachBookingList.clear();
                    TrainBookingFragment.this.mCoachBookingList.addAll(coachBookingBean.info1.elements);
                }
                if (coachBookingBean.info2 != null && coachBookingBean.info2.elements != null) {
                    TrainBookingFragment.this.mBookingRecordList.clear();
                    TrainBookingFragment.this.mBookingRecordList.addAll(coachBookingBean.info2.elements);
				}
                TrainBookingFragment.this.setData();
			} else {
				// A failed or empty reply only ends the refresh indicator and leaves the current
				// rows in place.
				TrainBookingFragment.this.mHeaderItemHolder.refresh.onRefreshComplete();
			}
		}

		public void onError(Throwable e) {
			super.onError(e);
			TrainBookingFragment.this.mHeaderItemHolder.refresh.onRefreshComplete();
		}
	};

	final void goTrainingBookingActivity(CoachBookingDayDetailsBean coachBookingDayDetailsBean) {
		if (mActivity.mUserInfo != null) {
			Intent mIntent = new Intent(mActivity, BookingDriveActivity.class);
			// Packs the user, coach, subject and slot details as JSON in intent_data. A RESULT_OK
			// from the booking screen reloads the page.
			bookingDriveParams = new BookingDriveParams();
			bookingDriveParams.user_id = mActivity.mUserInfo.id;
			bookingDriveParams.mSubject = mSubject;
			bookingDriveParams.coach_id = mActivity.mUserInfo.coachId;
			bookingDriveParams.arrange_id = coachBookingDayDetailsBean.id;
			bookingDriveParams.mTime = coachBookingDayDetailsBean.time;
			bookingDriveParams.mDate = coachBookingDayDetailsBean.tempDate;
			bookingDriveParams.time_hhmm = coachBookingDayDetailsBean.time_hhmm;
			mIntent.putExtra("intent_data", mActivity.gson.toJson(bookingDriveParams));
			startActivityForResult(mIntent, REQUEST_CODE_BOOKING);
		}
	}

	Observer<ResultBean> isSubscribeObserver = new RxObserver<ResultBean>() {
		public void onSuccess(ResultBean bean) {
			if (bean != null) {
				if (bean.resultCode == 0) {
					// A slot open to any subject, or matching mSubject, goes to booking.
					// Otherwise, the toast names subject two when mSubject is subject two, and
					// subject three in every other case.
					if (coachBookingDayDetailsBean.subject.equals("可约") || coachBookingDayDetailsBean.subject.equals( mSubject)) {
						goTrainingBookingActivity(coachBookingDayDetailsBean);
					} else {
						if (mSubject.equals("科目二")) {
							CommonUtil.showToast(mActivity, "您当前在科目二阶段，请预约科目二阶段课程");
						} else {
							CommonUtil.showToast(mActivity, "您当前在科目三阶段，请预约科目三阶段课程");
						}
					}
				} else {
					CommonUtil.showToast(mActivity, bean.resultInfo);
				}
			}
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			mActivity.showToast(R.string.MSG_HttpUtils0001);
		}
	};
}
