/*
 * Runs a timed exam over the "kemu3" question records. initView loads the records, and a one-shot
 * timer posts message 1 to the handler 100 ms later; the handler then calls firstLoading on its
 * own thread, which inflates one empty page per record into a ViewPager and starts a 30-minute
 * countdown. showView builds a page's content the first time that page is shown, and the option
 * listeners it installs pass answers as strings of bit values (A 16, B 32, C 64, D 128) to record.
 * record updates the shared counters dui and cuo, each record's state and the database, and calls
 * complete once every record has an answer; complete passes the score, the time left and the
 * records as JSON to TestCompleteAct. Submitting, the back key, the end of the countdown and the
 * eleventh wrong answer all open the same confirm popup from showWindow, whose confirm button also
 * calls complete.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.jx.adapter.RecordAdapter;
import com.jx.adapter.TiKuViewPagerAdapter;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.FixedSpeedScroller;
import com.jx.utils.LoadAnimationUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every page shares the state below. mTvTag, mTvTimu, mIvImage, mLinDaan, mRelXuXian, mTvDetail
 * and videoVie are reassigned on each page build, so they refer to the page built most recently;
 * the lists and counters cover the whole exam.
 */
@SuppressLint("HandlerLeak")
public class Test4Act extends BaseActivity implements OnClickListener {
	/**
	 * Holds one inflated page per record in the same order as ids, so index i is both pager
	 * position i and ids.get(i); showView and clearOptionChecks look pages up by that index.
	 */
	List<View> layouts = new ArrayList<View>();
	/**
	 * Exam records from DBUtilsSql.test with "kemu3"; record writes each one's correct option,
	 * user option and state (1 right, 2 wrong), and complete sends the whole list on as JSON.
	 */
	List<ErrorRecord> ids = new ArrayList<ErrorRecord>();
	/**
	 * Questions are appended in the order their pages are first built, not in pager order, so an
	 * index here need not match a page position.
	 */
	List<Question> mList = new ArrayList<Question>();
	private TextView mTvXia, mTvShang;
	TextView mTvDui, mTvCuo;
	private TextView mTvTag;
	private TextView mTvTimu;
	TextView mTvDetail;
	/**
	 * Right and wrong answer counts. A right answer is worth 2 points, so the score shown and
	 * passed on is dui * 2; for example, 38 right gives 76.
	 */
	int dui = 0;
	int cuo = 0;
	/**
	 * onTick updates the countdown title only while this is true.
	 */
	private boolean isPause = true;
	private MyCountDownTimer countDownTimer;
	RelativeLayout mRelXuXian;
	private RelativeLayout mLinBottom;
	private ImageView mIvImage;
	private LinearLayout mLinDaan;
	ViewPager mCustomViewPager;
	@SuppressWarnings("unused")
	private Drawable drawable;
	private TextView mTvPross;
	private View view;
	TiKuViewPagerAdapter adapter;
	/**
	 * URI of the video on the page built most recently by showView.
	 */
	private String uri = "";
	/**
	 * mClassWiondws holds the current confirm popup and mPopupWindow the answer card; showWindow
	 * and windowsShow replace them each time they build a new one.
	 */
	PopupWindow mClassWiondws, mPopupWindow;
	LoadAnimationUtils utils;
	VideoView videoVie;
	/**
	 * Installed in place of the ViewPager's own scroller through reflection in firstLoading; it
	 * stays null if the field lookup fails, and the default page-change speed is then kept.
	 */
	FixedSpeedScroller mScroller;
	boolean isfast = true;
	/**
	 * These multi-choice selection flags belong to the activity, not to one page. They are cleared
	 * by the confirm button and whenever a page is selected, so a selection that is never
	 * confirmed does not carry over to another page.
	 */
	boolean optionAChecked = false;
	boolean optionBChecked = false;
	boolean optionCChecked = false;
	boolean optionDChecked = false;
	/**
	 * Bound to the thread that runs onCreate; the initView timer posts to it so that firstLoading
	 * runs there and not on the Timer's background thread.
	 */
	Handler mHandler = null;
	int b = 0;
	/**
	 * Pager positions whose question content has already been built; showView checks it so a
	 * page's options are added only once, even when the page is selected again.
	 */
	private final SparseBooleanArray shownPages = new SparseBooleanArray();
	/**
	 * Maps an index into ids to whether the last answer recorded for it was right, so record can
	 * take an earlier answer back out of dui or cuo before counting the new one.
	 */
	private final Map<Integer, Boolean> answered = new HashMap<Integer, Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setOnClick dereferences mTvXia, mTvShang and the other bottom-bar fields, which initView
		// assigns, so those fields must be set before setOnClick is called.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		setOnClick(this);
		// The handler is created after setOnClick. The initView timer reads mHandler only when it
		// fires 100 ms later, not when the task is scheduled.
		mHandler = new StaticHandler(Test4Act.this);
	}

	@Override
	public void initView() {
		// The loading animation stays up until firstLoading closes it after the pages exist.
		utils = new LoadAnimationUtils(Test4Act.this);
		utils.showProcessAnimation();
		// The top-right button starts in the not-favourite look; showView later sets the real
		// state for each page through isFav.
		mTvRightTitle.setText("收藏");
		Drawable drawable = getResources()
				.getDrawable(R.drawable.deap_tiku_shoucang);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight()); // 设置边界
		mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
		mTvRightTitle.setCompoundDrawablePadding(15);
		mTvRightTitle.setVisibility(View.VISIBLE);
		mTvXia = (TextView) findViewById(R.id.mTvXia);
		mTvShang = (TextView) findViewById(R.id.mTvShang);
		mTvDui = (TextView) findViewById(R.id.mTvDui);
		mTvCuo = (TextView) findViewById(R.id.mTvCuo);
		mTvPross = (TextView) findViewById(R.id.mTvPross);
		mCustomViewPager = (ViewPager) findViewById(R.id.mCustomViewPager);
		mLinBottom = (RelativeLayout) findViewById(R.id.mLinBottom);
		// If this list is empty, the handler skips firstLoading, so no pages are built and the
		// countdown never starts.
		ids = DBUtilsSql.getInstance().test(Test4Act.this, "kemu3");
		// In this exam the left bottom button submits the paper and the next button is hidden and
		// not clickable; pages advance through record.
		mTvShang.setText("交卷");
		mTvXia.setVisibility(View.INVISIBLE);
		mTvXia.setClickable(false);
		// Waits 100 ms once before building the pages. run() cancels the Timer so its thread can
		// end, and hands off through mHandler so all view work happens on the handler's thread.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				mHandler.sendEmptyMessage(1);
			}
		}, 100);
	}

	@Override
	public void onClick(View v) {
		// Routes every registered view by id: the bottom-bar buttons, the counters and progress
		// text, the title-bar left button and the favourite button.
		switch (v.getId()) {
		// The submit prompt reports answered = dui + cuo, right = dui and score = dui * 2. For
		// example, 30 right and 5 wrong reads "35 answered, 30 right, 60 points".
		case R.id.mTvShang:
			showWindow(2, "您已经回答了" + (dui + cuo) + "题,答对" + dui + "题,考试得分"
					+ dui * 2 + "分,确定交卷?");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
			break;
		// Moves to the next page. ViewPager clamps a position past the last page, so on the last
		// page the pager stays where it is.
		case R.id.mTvXia:
			mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
			break;
		// Any part of the bottom bar opens the answer card, which windowsShow builds afresh before
		// it is shown at the bottom.
		case R.id.mLinBottom:
		case R.id.mTvPross:
		case R.id.mTvCuo:
		case R.id.mTvDui:
			windowsShow();
			mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
			mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;
		// The title-bar left button asks for the same submit confirmation as the back key.
		case R.id.left:
			showWindow(1, "您已经回答了" + (dui + cuo) + "题,答对" + dui + "题,考试得分"
					+ dui * 2 + "分,确定交卷?");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
			break;
		// Reads the favourite flag of the record on the current page; isFav called with true flips
		// that state, writes the new one and updates the button.
		case R.id.tv_right_title:
			int identi = DBDataSql.getInstance().isFav(ids.get(
					mCustomViewPager.getCurrentItem()).getId());
			isFav(identi, true,
					ids.get(mCustomViewPager.getCurrentItem()).getId());
			break;
		default:
			break;
		}
	}

	// 点击返回时调用
	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// Back shows the submit confirmation instead of leaving the exam; the method returns false
		// for every key, back included.
		if (key == KeyEvent.KEYCODE_BACK) {
			showWindow(1, "您已经回答了" + (dui + cuo) + "题,答对" + dui + "题,考试得分"
					+ dui * 2 + "分,确定交卷?");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
		}
		return false;

	}

	public void onDestroy() {
		// Cancels the countdown before the base class tears down, so onFinish cannot open a popup
		// for an activity being destroyed.
		releaseMemory();
		super.onDestroy();
	}

	/**
	 * Builds the exam after the records are loaded; the handler calls this only when ids is
	 * non-empty.
	 */
	final void firstLoading() {
		// Pages are inflated empty here; showView adds their question content later.
		for (int i = 0, count = ids.size(); i < count; i++) {
			view = LayoutInflater.from(Test4Act.this).inflate(
					R.layout.viewpager_view_test, null);
			if (layouts == null) {
				return;
			}
			layouts.add(view);
		}
		adapter = new TiKuViewPagerAdapter(layouts);
		try {
			// ViewPager keeps its scroller in a private field named mScroller, and replacing that
			// field is how page changes are slowed here. Any exception is printed and the default
			// scroller is kept.
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			mScroller = new FixedSpeedScroller(mCustomViewPager.getContext(),
					new AccelerateInterpolator());
			mField.set(mCustomViewPager, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// mScroller is null only when the failure came before it was created; in that case no
		// duration is set.
		if (mScroller != null) {
			// Each page change then takes 700 ms and follows an accelerating curve.
			mScroller.setmDuration(700);
		}
		// Pages animate with the depth transformer; true is ViewPager's reverse-drawing-order
		// argument.
		mCustomViewPager.setPageTransformer(true,
				new CommonUtil.DepthPageTransformer());
		mCustomViewPager.setAdapter(adapter);
		// The listener is in place before the first page is set up, so every later page change
		// builds its page through showView.
		mCustomViewPager
				.addOnPageChangeListener(new MyOnPageChangeListener(this));
		// Up to 3 pages on each side of the current one stay in the pager's view hierarchy.
		mCustomViewPager.setOffscreenPageLimit(3);
		mCustomViewPager.setCurrentItem(0);
		// The first page is labelled and built here directly, not through onPageSelected;
		// showView's shownPages check means a later selection of page 0 does not build it twice.
		setTvProssText(0);
		showView(0);
		utils.closeProcessAnimation();
		// 1,800,000 ms is 30 minutes, ticking every 1,000 ms. The title is set to 30:00 at once
		// because the first tick already shows slightly less.
		countDownTimer = new MyCountDownTimer(1800000, 1000);
		countDownTimer.start();
		mTvTitle.setText("倒计时 " + "30:00");
	}

	/**
	 * 释放内存
	 */
	private void releaseMemory() {
		// Cancelling stops any further onTick and onFinish calls, both of which touch views and
		// popups.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = null;
		mHandler = null;
		mTvXia = null;
		mTvShang = null;
		mTvDui = null;
		mTvCuo = null;
		mTvPross = null;
		mCustomViewPager = null;
		mTvTag = null;
		mTvTimu = null;
		mIvImage = null;
		videoVie = null;
		mRelXuXian = null;
		mTvDetail = null;
		view = null;
		adapter = null;
		drawable = null;
		mPopupWindow = null;
		mClassWiondws = null;
		mLinBottom = null;
		mScroller = null;
		ids = null;
		mList = null;
		for (View view : layouts) {
			view = null;
		}
		layouts = null;
	}

	/**
	 * 加载分页文本
	 * 
	 * @param position
	 *            位置;
	 */
	final void setTvProssText(int position) {
		// Positions are zero-based but shown one-based: position 0 with 50 records reads "1/50".
		String ss = String.valueOf(position + 1);
		StringBuilder sb = new StringBuilder(ss).append("/").append(
				ids.size());
		mTvPross.setText(sb);
	}

	/**
	 * Clears the multi-choice selection flags and, on a multi-choice page, the highlight of its
	 * options, so the page shows what the flags hold.
	 */
	private void clearOptionChecks(View page) {
		optionAChecked = false;
		optionBChecked = false;
		optionCChecked = false;
		optionDChecked = false;
		// Pages with a row tagged linA (judgement pages, and single-choice pages that have an
		// option A) return here, because their tags A and B sit on text inside those rows and
		// carry no flags. A page that is not built yet has none of the tags, so the loop changes
		// nothing on it.
		if (page == null || page.findViewWithTag("linA") != null) {
			return;
		}
		// On multi-choice pages the tags A to D are the option TextViews themselves, so turning
		// them white removes the yellow selection mark.
		for (String tag : new String[] { "A", "B", "C", "D" }) {
			View option = page.findViewWithTag(tag);
			if (option != null) {
				option.setBackgroundColor(getResources().getColor(R.color.default_white));
			}
		}
	}

	// 考试倒计时
	class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When time runs out the confirm popup opens; the countdown does not submit by itself,
			// and only the popup's confirm button calls complete.
			showWindow(3, "最多30分钟时间，您已经用完，请交卷!");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (isPause) {
				// Whole seconds left are split into minutes and seconds: 125,000 ms gives 125 s,
				// shown as 02:05.
				long seconds = millisUntilFinished / 1000;
				mTvTitle.setText("倒计时 "
						+ String.format("%02d:%02d", seconds / 60, seconds % 60));
			}
		}
	}

	// 翻页时刷新页码并加载当前题目
	static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Holds the activity strongly; each callback goes straight to the activity's own methods.
		 */
		private final Test4Act act;

		MyOnPageChangeListener(Test4Act act) {
			this.act = act;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * A selected page gets its question content built here the first time, and the "n/total"
		 * counter is updated.
		 */
		@Override
		public void onPageSelected(int position) {
			// clearOptionChecks runs before showView. On a page that is not built yet it only
			// clears the flags, and showView then builds white options that match them.
			act.setTvProssText(position);
			act.clearOptionChecks(act.layouts.get(position));
			act.showView(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * 选项组合对应的值
	 */
	public Map<String, Integer> optionall() {
		// Each letter is one bit (A 16, B 32, C 64, D 128), and each combination is the sum of its
		// letters; for example AD = 16 + 128 = 144. Sums of selections and stored answers can
		// therefore be compared directly. A new map is built on every call.
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("A", 16);
		map.put("B", 32);
		map.put("C", 64);
		map.put("D", 128);
		map.put("AB", 48);// 0011 0000
		map.put("AC", 80);// 0101 0000
		map.put("AD", 144);// 1001 0000
		map.put("ABC", 112);// 0111 0000
		map.put("ABD", 176);// 1011 0000
		map.put("ACD", 208);// 1101 0000
		map.put("ABCD", 240);// 1111 0000
		map.put("BC", 96);// 0110 0000
		map.put("BD", 160);// 1010 0000
		map.put("BCD", 224);// 1110 0000
		map.put("CD", 192);// 1100 0000
		return map;
	}

	/**
	 * 是否收藏
	 * 
	 * @param identi
	 *            ：收藏状态，1 为已收藏;
	 * @param ss
	 *            ：true 顶部右边 false直接调用;
	 * @param id
	 *            :id;
	 * */
	public void isFav(int identi, Boolean ss, int id) {
		// identi is the stored favourite flag. With ss true the state is flipped and written: a
		// favourite goes back to the 收藏 label with flag 0, and anything else gets the 取消 label
		// with flag 1.
		if (identi == 1) {
			if (ss) {
				mTvRightTitle.setText("收藏");
				Drawable drawable = getResources().getDrawable(
						R.drawable.deap_tiku_shoucang);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight()); // 设置边界
				mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(id, 0, 2);
			} else {
				mTvRightTitle.setText("取消");
				Drawable drawable = getResources().getDrawable(
						R.drawable.deap_tiku_yishoucang);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight()); // 设置边界
				mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(id, 1, 2);
			}
		} else {
			if (ss) {
				mTvRightTitle.setText("取消");
				Drawable drawable = getResources().getDrawable(
						R.drawable.deap_tiku_yishoucang);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight()); // 设置边界
				mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(id, 1, 2);
			} else {
				mTvRightTitle.setText("收藏");
				Drawable drawable = getResources().getDrawable(
						R.drawable.deap_tiku_shoucang);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight()); // 设置边界
				mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
			}
		}
	}

	/**
	 * 记录答案
	 * 
	 * @param id
	 *            :id;
	 * @param option
	 *            :正确答案;
	 * @param user
	 *            :用户答案;
	 * 
	 * */
	public void record(int id, String option, String user) {
		// The pager moves on before the answer is counted, so each answer advances one page; on
		// the last page the position does not change.
		mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
		// Every record with a matching id is updated. An earlier answer to the same record is
		// taken back first, so dui and cuo count each record once.
		for (int i = 0, count = ids.size(); i < count; i++) {
			if (ids.get(i).getId() == id) {
				// put returns the previous value for this index: null on a first answer, and true
				// or false on a repeat, which the branches below subtract from the matching
				// counter.
				Boolean earlier = answered.put(i, user.equals(option));
				if (earlier != null && earlier) {
					dui--;
					mTvDui.setText(dui + "");
				} else if (earlier != null) {
					cuo--;
					mTvCuo.setText(cuo + "");
				}
				// option and user are bit values as strings. For example, a single-choice question
				// whose answer is C stores "64"; choosing A passes "16", so it is counted wrong.
				ids.get(i).setOption(option);
				ids.get(i).setUoption(user);
				// The answer counts only when the two strings are exactly equal. State 1 marks the
				// record right and state 2 marks it wrong.
				if (user.equals(option)) {
					dui++;
					mTvDui.setText(dui + "");
					ids.get(i).setState(1);
					// The two database calls differ only in which of the second and third
					// arguments is 1.
					DBDataSql.getInstance().addOption(id, 1, 0, 0, 2);
				} else {
					cuo++;
					mTvCuo.setText(cuo + "");
					ids.get(i).setState(2);
					DBDataSql.getInstance().addOption(id, 0, 1, 0, 2);
				}
			}
		}
		// Because repeats are taken back first, this is reached once every record has an answer.
		// For example, with 50 records, 45 right and 5 wrong triggers complete. The check runs
		// again on every later answer while the total stays equal.
		if ((dui + cuo) == ids.size()) {
			complete();
		}
		// Only the exact count 11 opens this prompt, so it appears when the wrong count reaches 11
		// and not again at 12; the score shown is dui * 2.
		if (cuo == 11) {
			showWindow(1, "您已答错11题,考试得分" + dui * 2 + "分,成绩不合格,是否继续答题？");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
		}
	}

	// 显示期交卷成绩
	final void complete() {
		Bundle bundle = new Bundle();
		// time is the title with the 倒计时 prefix removed, so it is the time left with a leading
		// space, for example " 12:34".
		bundle.putString("time", mTvTitle.getText().toString().replace("倒计时", ""));
		// The records carry the correct option, the chosen option and the state that record set;
		// dui goes out already doubled as the score.
		bundle.putString("json", JSONArray.toJSONString(ids));
		bundle.putInt("dui", dui * 2);
		bundle.putString("kemu", "kemu3");
		CommonUtil.openActicity(Test4Act.this, TestCompleteAct.class,
				bundle);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void setOnClick(OnClickListener listener) {
		// The base class registers its own views first; these six then go to onClick, which sorts
		// them by id.
		super.setOnClick(listener);
		mTvXia.setOnClickListener(listener);
		mTvShang.setOnClickListener(listener);
		mTvDui.setOnClickListener(listener);
		mTvCuo.setOnClickListener(listener);
		mTvPross.setOnClickListener(listener);
		mLinBottom.setOnClickListener(listener);
	}

	/**
	 * 显示view
	 * */
	@SuppressLint("NewApi")
	public void showView(int site) {
		// site must index both layouts and ids; a position out of range or a missing page is
		// ignored.
		int i = site;
		if (layouts != null && site <= (layouts.size() - 1)
				&& layouts.get(site) != null) {
			// The favourite state is refreshed every time a page is shown, before the built-page
			// check, because all pages share the top-right button.
			int identi = DBDataSql.getInstance().isFav(ids.get(i).getId());
			isFav(identi, false, ids.get(i).getId());
			// A page keeps its content once built, so it is filled only the first time.
			if (shownPages.get(site)) {
				return;
			}
			shownPages.put(site, true);
			// Loads the question by the record's id, passed as a string.
			final Question question = DBUtilsSql.getInstance().questionEntry(
					Test4Act.this, ids.get(i).getId() + "");
			// Kept only for pages built for the first time, in build order.
			mList.add(question);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mTvTag = (TextView) layouts.get(site).findViewById(
					R.id.mTvTag);
			mTvTimu = (TextView) layouts.get(site).findViewById(
					R.id.mTvTimu);
			mIvImage = (ImageView) layouts.get(site).findViewById(
					R.id.mIvImage);
			mLinDaan = (LinearLayout) layouts.get(site).findViewById(
					R.id.mLinDaan);
			mRelXuXian = (RelativeLayout) layouts.get(site).findViewById(
					R.id.mRelXuXian);
			// The explanation area starts hidden; its text is set below, but showView never makes
			// it visible.
			mRelXuXian.setVisibility(View.GONE);
			mTvDetail = (TextView) layouts.get(site).findViewById(
					R.id.mTvDetail);
			mTvDetail.setVisibility(View.GONE);
			// Ten tab characters indent the question text.
			mTvTimu.setText("\t\t\t\t\t\t\t\t\t\t" + question.getQuestion_());
			mTvDetail.setText(Html.fromHtml(question.getExplain_()));
			/** 加载多媒体 **/
			if (question.getMedia_type() != 0) {
				// Media type 0 means no media; type 1 adds a 150 dp image and type 2 a 150 dp
				// video, both added above the option rows built afterwards.
				if (question.getMedia_type() == 1) {
					// A new ImageView replaces the one found in the layout and is appended to the
					// options area.
					mIvImage = new ImageView(Test4Act.this);
					LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							CommonUtil.dip2px(Test4Act.this, 150));
					imageParams.gravity = Gravity.CENTER;
					imageParams.setMargins(CommonUtil.dip2px(Test4Act.this, 5),
							CommonUtil.dip2px(Test4Act.this, 5),
							CommonUtil.dip2px(Test4Act.this, 5),
							CommonUtil.dip2px(Test4Act.this, 8));
					mIvImage.setLayoutParams(imageParams);
					mLinDaan.addView(mIvImage);
					// The image is a drawable resource named jsxy_ plus the question id in the
					// com.jx.activity package; getIdentifier returns 0 when no such resource
					// exists.
					int ident = getResources().getIdentifier(//读取图片资源文件;
							"jsxy_" + question.getQuestion_id(), "drawable",
							"com.jx.activity");
					mIvImage.setImageBitmap(CommonUtil.readBitMap(Test4Act.this, ident));
				} else if (question.getMedia_type() == 2) {
					videoVie = new VideoView(Test4Act.this);
					videoVie.setTag("videoVie");
					LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							CommonUtil.dip2px(Test4Act.this, 150));
					videoParams.setMargins(CommonUtil.dip2px(this, 5),
							CommonUtil.dip2px(Test4Act.this, 5),
							CommonUtil.dip2px(Test4Act.this, 5),
							CommonUtil.dip2px(Test4Act.this, 8));
					videoParams.gravity = Gravity.CENTER;
					videoVie.setLayoutParams(videoParams);
					mLinDaan.addView(videoVie);
					uri = "android.resource://com.jx.activity/"
							+ getResources().getIdentifier(
									"jsxy_" + question.getQuestion_id(), "raw",
									"com.jx.activity");
					videoVie.setVideoURI(Uri.parse(uri));
					videoVie.start();
					videoVie.setOnPreparedListener(new OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
						}
					});
				}
			}
			// Layout shared by every option row on this page.
			LinearLayout.LayoutParams peramsLin = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			peramsLin.setMargins(CommonUtil.dip2px(Test4Act.this, 5),
					CommonUtil.dip2px(Test4Act.this, 6),
					CommonUtil.dip2px(Test4Act.this, 5),
					CommonUtil.dip2px(Test4Act.this, 6));
			peramsLin.gravity = Gravity.CENTER_VERTICAL;
			//1、判断题
			if (question.getOption_type() == 0) {
				// Option type 0 is true/false: it gets two rows, and 正确 is recorded as 16 (A) and
				// 错误 as 32 (B).
				mTvTag.setText("判断题");
				LinearLayout linA = new LinearLayout(Test4Act.this);
				linA.setTag("linA");
				linA.setOrientation(LinearLayout.HORIZONTAL);
				linA.setLayoutParams(peramsLin);
				linA.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.note52));
				linA.setClickable(true);
				mLinDaan.addView(linA);
				ImageView mIsFalseA = new ImageView(Test4Act.this);
				// The listeners below find these views by tag. Judgement pages use isa and isB,
				// while single-choice pages use isa, isb, isc and isd.
				mIsFalseA.setTag("isa");
				mIsFalseA.setImageDrawable(getResources().getDrawable(
						R.drawable.deap_option_a));
				mIsFalseA.setPadding(CommonUtil.dip2px(Test4Act.this, 6),
						CommonUtil.dip2px(Test4Act.this, 6),
						CommonUtil.dip2px(Test4Act.this, 6),
						CommonUtil.dip2px(Test4Act.this, 6));
				mIsFalseA.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				linA.addView(mIsFalseA);
				TextView mTvOptionTagA = new TextView(this);
				mTvOptionTagA.setTag("A");
				mTvOptionTagA.setLayoutParams(params);
				mTvOptionTagA.setText("正确");
				mTvOptionTagA.setTextScaleX(CommonUtil.px2sp(25, 25));
				mTvOptionTagA.setGravity(Gravity.CENTER_VERTICAL);
				mTvOptionTagA.setPadding(15,
						CommonUtil.dip2px(Test4Act.this, 10), 15,
						CommonUtil.dip2px(Test4Act.this, 10));
				linA.addView(mTvOptionTagA);

				LinearLayout linB = new LinearLayout(Test4Act.this);
				linB.setTag("linB");
				linB.setOrientation(LinearLayout.HORIZONTAL);
				linB.setLayoutParams(peramsLin);
				linB.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.note52));
				linB.setClickable(true);
				mLinDaan.addView(linB);
				ImageView mIsFalseB = new ImageView(Test4Act.this);
				mIsFalseB.setTag("isB");
				mIsFalseB.setImageDrawable(getResources().getDrawable(
						R.drawable.deap_option_b));
				mIsFalseB.setPadding(CommonUtil.dip2px(Test4Act.this, 6),
						CommonUtil.dip2px(Test4Act.this, 6),
						CommonUtil.dip2px(Test4Act.this, 6),
						CommonUtil.dip2px(Test4Act.this, 6));
				mIsFalseB.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				linB.addView(mIsFalseB);
				TextView mTvOptionTagB = new TextView(this);
				mTvOptionTagB.setTag("B");
				mTvOptionTagB.setLayoutParams(params);
				mTvOptionTagB.setText("错误");
				mTvOptionTagB.setTextScaleX(CommonUtil.px2sp(25, 25));
				mTvOptionTagB.setGravity(Gravity.CENTER_VERTICAL);
				mTvOptionTagB.setPadding(15,
						CommonUtil.dip2px(Test4Act.this, 10), 15,
						CommonUtil.dip2px(Test4Act.this, 10));
				linB.addView(mTvOptionTagB);
				// The lookups search only this page's view tree, and each page is built once, so
				// the tags find the views just added even though every page uses the same tags.
				final ImageView mImageViewIsA = (ImageView) layouts.get(site)
						.findViewWithTag("isa");
				final ImageView mImageViewIsB = (ImageView) layouts.get(site)
						.findViewWithTag("isB");
				final LinearLayout mLinA = (LinearLayout) layouts.get(site)
						.findViewWithTag("linA");
				final LinearLayout mLinB = (LinearLayout) layouts.get(site)
						.findViewWithTag("linB");
				// Choosing 正确 sets its icon, highlights its row, turns the other row white and
				// records 16 against the stored answer. Choosing again records again, and record
				// corrects the counters.
				mLinA.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mImageViewIsA.setImageDrawable(getResources()
								.getDrawable(R.drawable.deap_is_true));
						mLinA.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.yellow_whilte));
						mLinB.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						record(question.getId_(),
								question.getAnswer_() + "", "16");
					}

				});
				mLinB.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mImageViewIsB.setImageDrawable(getResources()
								.getDrawable(R.drawable.deap_is_false));
						mLinB.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.yellow_whilte));
						mLinA.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						record(question.getId_(),
								question.getAnswer_() + "", "32");
					}

				});
				//2、单选题
			} else if (question.getOption_type() == 1) {
				mTvTag.setText("单选题");
				if (!TextUtils.isEmpty(question.getOption_a())) {
					LinearLayout linA = new LinearLayout(Test4Act.this);
					linA.setTag("linA");
					linA.setOrientation(LinearLayout.HORIZONTAL);
					linA.setLayoutParams(peramsLin);
					linA.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.note52));
					linA.setClickable(true);
					mLinDaan.addView(linA);
					ImageView mIsFalseA = new ImageView(Test4Act.this);
					mIsFalseA.setTag("isa");
					mIsFalseA.setImageDrawable(getResources().getDrawable(
							R.drawable.deap_option_a));
					mIsFalseA.setPadding(CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6));
					mIsFalseA.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					linA.addView(mIsFalseA);
					TextView mTvOptionTagA = new TextView(this);
					mTvOptionTagA.setTag("A");
					mTvOptionTagA.setLayoutParams(params);
					mTvOptionTagA.setText(question.getOption_a());
					mTvOptionTagA.setTextScaleX(CommonUtil.px2sp(25, 25));
					mTvOptionTagA.setGravity(Gravity.CENTER_VERTICAL);
					mTvOptionTagA.setPadding(15,
							CommonUtil.dip2px(Test4Act.this, 10), 15,
							CommonUtil.dip2px(Test4Act.this, 10));
					linA.addView(mTvOptionTagA);
				}
				if (!TextUtils.isEmpty(question.getOption_b())) {
					LinearLayout linB = new LinearLayout(Test4Act.this);
					linB.setTag("linB");
					linB.setOrientation(LinearLayout.HORIZONTAL);
					linB.setLayoutParams(peramsLin);
					linB.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.note52));
					linB.setClickable(true);
					mLinDaan.addView(linB);
					ImageView mIsFalseB = new ImageView(Test4Act.this);
					mIsFalseB.setTag("isb");
					mIsFalseB.setImageDrawable(getResources().getDrawable(
							R.drawable.deap_option_b));
					mIsFalseB.setPadding(CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6));
					mIsFalseB.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					linB.addView(mIsFalseB);
					TextView mTvOptionTagB = new TextView(this);
					mTvOptionTagB.setTag("B");
					mTvOptionTagB.setLayoutParams(params);
					mTvOptionTagB.setText(question.getOption_b());
					mTvOptionTagB.setTextScaleX(CommonUtil.px2sp(25, 25));
					mTvOptionTagB.setGravity(Gravity.CENTER_VERTICAL);
					mTvOptionTagB.setPadding(15,
							CommonUtil.dip2px(Test4Act.this, 10), 15,
							CommonUtil.dip2px(Test4Act.this, 10));
					linB.addView(mTvOptionTagB);
				}
				if (!TextUtils.isEmpty(question.getOption_c())) {
					LinearLayout linC = new LinearLayout(Test4Act.this);
					linC.setTag("linC");
					linC.setOrientation(LinearLayout.HORIZONTAL);
					linC.setLayoutParams(peramsLin);
					linC.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.note52));
					linC.setClickable(true);
					mLinDaan.addView(linC);
					ImageView mIsFalseC = new ImageView(Test4Act.this);
					mIsFalseC.setTag("isc");
					mIsFalseC.setImageDrawable(getResources().getDrawable(
							R.drawable.deap_option_c));
					mIsFalseC.setPadding(CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6));
					mIsFalseC.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					linC.addView(mIsFalseC);
					TextView mTvOptionTagC = new TextView(this);
					mTvOptionTagC.setTag("C");
					mTvOptionTagC.setLayoutParams(params);
					mTvOptionTagC.setText(question.getOption_c());
					mTvOptionTagC.setTextScaleX(CommonUtil.px2sp(25, 25));
					mTvOptionTagC.setGravity(Gravity.CENTER_VERTICAL);
					mTvOptionTagC.setPadding(15,
							CommonUtil.dip2px(Test4Act.this, 10), 15,
							CommonUtil.dip2px(Test4Act.this, 10));
					linC.addView(mTvOptionTagC);
				}
				if (!TextUtils.isEmpty(question.getOption_d())) {
					LinearLayout linD = new LinearLayout(Test4Act.this);
					linD.setTag("linD");
					linD.setOrientation(LinearLayout.HORIZONTAL);
					linD.setLayoutParams(peramsLin);
					linD.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.note52));
					linD.setClickable(true);
					mLinDaan.addView(linD);

					ImageView mIsFalseD = new ImageView(Test4Act.this);
					mIsFalseD.setTag("isd");
					mIsFalseD.setImageDrawable(getResources().getDrawable(
							R.drawable.deap_option_d));
					mIsFalseD.setPadding(CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6),
							CommonUtil.dip2px(Test4Act.this, 6));
					mIsFalseD.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					linD.addView(mIsFalseD);
					TextView mTvOptionTagD = new TextView(this);
					mTvOptionTagD.setTag("D");
					mTvOptionTagD.setLayoutParams(params);
					mTvOptionTagD.setText(question.getOption_d());
					mTvOptionTagD.setTextScaleX(CommonUtil.px2sp(25, 25));
					mTvOptionTagD.setGravity(Gravity.CENTER_VERTICAL);
					mTvOptionTagD.setPadding(15,
							CommonUtil.dip2px(Test4Act.this, 10), 15,
							CommonUtil.dip2px(Test4Act.this, 10));
					linD.addView(mTvOptionTagD);
				}
				final LinearLayout mLinA = (LinearLayout) layouts.get(site)
						.findViewWithTag("linA");
				final LinearLayout mLinB = (LinearLayout) layouts.get(site)
						.findViewWithTag("linB");
				final LinearLayout mLinC = (LinearLayout) layouts.get(site)
						.findViewWithTag("linC");
				final LinearLayout mLinD = (LinearLayout) layouts.get(site)
						.findViewWithTag("linD");
				final ImageView mImageViewIsA = (ImageView) layouts.get(site)
						.findViewWithTag("isa");
				final ImageView mImageViewIsB = (ImageView) layouts.get(site)
						.findViewWithTag("isb");
				final ImageView mImageViewIsC = (ImageView) layouts.get(site)
						.findViewWithTag("isc");
				final ImageView mImageViewIsD = (ImageView) layouts.get(site)
						.findViewWithTag("isd");
				// Each row's listener highlights only its own row, turns the other three white and
				// records its own bit value; a later tap on another row records the question
				// again.
				mLinA.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mImageViewIsA.setImageDrawable(getResources()
								.getDrawable(R.drawable.deap_option_a));
						mLinA.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.yellow_whilte));
						mLinB.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinC.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinD.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						record(question.getId_(),
								question.getAnswer_() + "", "16");
					}
				});
				mLinB.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mImageViewIsB.setImageDrawable(getResources()
								.getDrawable(R.drawable.deap_option_b));
						mLinA.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinB.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.yellow_whilte));
						mLinC.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinD.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						record(question.getId_(),
								question.getAnswer_() + "", "32");
					}
				});
				mLinC.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mImageViewIsC.setImageDrawable(getResources()
								.getDrawable(R.drawable.deap_option_c));
						mLinA.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinB.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinC.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.yellow_whilte));
						mLinD.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						record(question.getId_(),
								question.getAnswer_() + "", "64");
					}

				});
				mLinD.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mImageViewIsD.setImageDrawable(getResources()
								.getDrawable(R.drawable.deap_option_d));
						mLinA.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinB.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinC.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.default_white));
						mLinD.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.yellow_whilte));
						record(question.getId_(),
								question.getAnswer_() + "", "128");
					}

				});
				//3、多选题
			} else if (question.getOption_type() == 2) {
				mTvTag.setText("多选题");
				if (!TextUtils.isEmpty(question.getOption_a())) {
					// Each option is a single TextView tagged with its letter, with its check icon
					// on the left; the white background colour set after note52 replaces that
					// drawable.
					TextView tA = new TextView(this);
					tA.setTag("A");
					tA.setLayoutParams(params);
					tA.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.note52));
					tA.setClickable(true);
					tA.setGravity(Gravity.CENTER_VERTICAL);
					tA.setPadding(15, 15, 15, 15);
					tA.setText(question.getOption_a());
					tA.setBackgroundColor(getResources().getColor(
							R.color.default_white));
					tA.setClickable(true);
					Drawable drawable = getResources().getDrawable(
							R.drawable.deap_check_a);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight()); // 设置边界
					tA.setCompoundDrawables(drawable, null, null, null);// 在左边显示图像
					tA.setCompoundDrawablePadding(15);
					mLinDaan.addView(tA);
				}
				if (!TextUtils.isEmpty(question.getOption_b())) {
					TextView tB = new TextView(this);
					tB.setTag("B");
					tB.setLayoutParams(params);
					tB.setGravity(Gravity.CENTER_VERTICAL);
					tB.setPadding(15, 15, 15, 15);
					tB.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.note52));
					tB.setClickable(true);
					tB.setText(question.getOption_b());
					tB.setBackgroundColor(getResources().getColor(
							R.color.default_white));
					tB.setClickable(true);
					Drawable drawable = getResources().getDrawable(
							R.drawable.deap_check_b);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight()); // 设置边界
					tB.setCompoundDrawables(drawable, null, null, null);// 在左边显示图像
					tB.setCompoundDrawablePadding(15);
					mLinDaan.addView(tB);
				}
				if (!TextUtils.isEmpty(question.getOption_c())) {
					TextView tC = new TextView(this);
					tC.setTag("C");
					tC.setLayoutParams(params);
					tC.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.note52));
					tC.setClickable(true);
					tC.setGravity(Gravity.CENTER_VERTICAL);
					tC.setPadding(15, 15, 15, 15);
					tC.setText(question.getOption_c());
					tC.setBackgroundColor(getResources().getColor(
							R.color.default_white));
					tC.setClickable(true);
					Drawable drawable = getResources().getDrawable(
							R.drawable.deap_check_c);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight()); // 设置边界
					tC.setCompoundDrawables(drawable, null, null, null);// 在左边显示图像
					tC.setCompoundDrawablePadding(15);
					mLinDaan.addView(tC);
				}
				if (!TextUtils.isEmpty(question.getOption_d())) {
					TextView tD = new TextView(this);
					tD.setTag("D");
					tD.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.note52));
					tD.setClickable(true);
					tD.setLayoutParams(params);
					tD.setGravity(Gravity.CENTER_VERTICAL);
					tD.setPadding(15, 15, 15, 15);
					tD.setBackgroundColor(getResources().getColor(
							R.color.default_white));
					tD.setClickable(true);
					tD.setText(question.getOption_d());
					Drawable drawable = getResources().getDrawable(
							R.drawable.deap_check_d);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight()); // 设置边界
					tD.setCompoundDrawables(drawable, null, null, null);// 在左边显示图像
					tD.setCompoundDrawablePadding(15);
					mLinDaan.addView(tD);
				}
				// The confirm button is half the screen width and centred in a full-width
				// RelativeLayout; -1 in addRule is RelativeLayout.TRUE.
				RelativeLayout relA1 = new RelativeLayout(Test4Act.this);
				relA1.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				final TextView tConfim = new TextView(Test4Act.this);
				tConfim.setLayoutParams(new LinearLayout.LayoutParams(
						CommonUtil.getScreenWidth(Test4Act.this) / 2,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				tConfim.setGravity(Gravity.CENTER_HORIZONTAL);
				// setBackground needs API 16, which the NewApi suppression on showView covers.
				tConfim.setBackground(getResources().getDrawable(
						R.drawable.offline_selector));
				tConfim.setText("确定答案");
				tConfim.setTextColor(getResources().getColor(
						R.color.white));
				RelativeLayout.LayoutParams confimPreams = new RelativeLayout.LayoutParams(
						CommonUtil.getScreenWidth(Test4Act.this) / 2,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				confimPreams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
				relA1.addView(tConfim, confimPreams);
				mLinDaan.addView(relA1);
				// On multi-choice pages the tags A to D name the option TextViews directly.
				final TextView mTvAA = (TextView) layouts.get(site)
						.findViewWithTag("A");
				final TextView mTvBB = (TextView) layouts.get(site)
						.findViewWithTag("B");
				final TextView mTvCC = (TextView) layouts.get(site)
						.findViewWithTag("C");
				final TextView mTvDD = (TextView) layouts.get(site)
						.findViewWithTag("D");
				mTvAA.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping toggles the option: a selected option has its flag cleared and
						// turns white, otherwise the flag is set and it turns yellow. The check
						// icon is reset either way.
						if (optionAChecked) {
							optionAChecked = false;
							mTvAA.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							Drawable drawable = getResources().getDrawable(
									R.drawable.deap_check_a);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							mTvAA.setCompoundDrawables(drawable, null, null,
									null);
						} else {
							optionAChecked = true;
							mTvAA.setBackgroundColor(getResources().getColor(
									R.color.yellow));
							Drawable drawable = getResources().getDrawable(
									R.drawable.deap_check_a);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							mTvAA.setCompoundDrawables(drawable, null, null,
									null);
						}
					}

				});
				mTvBB.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (optionBChecked) {
							optionBChecked = false;
							mTvBB.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							Drawable drawable = getResources().getDrawable(
									R.drawable.deap_check_b);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							mTvBB.setCompoundDrawables(drawable, null, null,
									null);
						} else {
							optionBChecked = true;
							mTvBB.setBackgroundColor(getResources().getColor(
									R.color.yellow));
							Drawable drawable = getResources().getDrawable(
									R.drawable.deap_check_b);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							mTvBB.setCompoundDrawables(drawable, null, null,
									null);
						}
					}

				});
				mTvCC.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (optionCChecked) {
							optionCChecked = false;
							mTvCC.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							Drawable drawable = getResources().getDrawable(
									R.drawable.deap_check_c);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							mTvCC.setCompoundDrawables(drawable, null, null,
									null);
						} else {
							optionCChecked = true;
							mTvCC.setBackgroundColor(getResources().getColor(
									R.color.yellow));
							Drawable drawable = getResources().getDrawable(
									R.drawable.deap_check_c);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							mTvCC.setCompoundDrawables(drawable, null, null,
									null);
						}
					}

				});
				mTvDD.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (optionDChecked) {
							optionDChecked = false;
							mTvDD.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							Drawable drawable = getResources().getDrawable(
									R.drawable.deap_check_d);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							mTvDD.setCompoundDrawables(drawable, null, null,
									null);
						} else {
							optionDChecked = true;
							mTvDD.setBackgroundColor(getResources().getColor(
									R.color.yellow));
							Drawable drawable = getResources().getDrawable(
									R.drawable.deap_check_d);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							mTvDD.setCompoundDrawables(drawable, null, null,
									null);
						}
					}
				});
				// 确定答案
				tConfim.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Builds the expected sum from the stored answer, adds up the selected
						// options, and records the question as right only when the two are equal.
						Map<String, Integer> map = optionall();
						// Fifteen slots are filled, in the order A, B, C, D, AB, AC, AD, BC, BD,
						// CD, ABC, ABD, BCD, ACD, ABCD; slots not matched stay 0.
						int[] n = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
								0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
								0x00 };
						// the question bank stores the answer as bits (A 16, B 32, C 64, D 128): spelt as letters here
						int bits = question.getAnswer_();
						// Letters always come out in A-to-D order; for example, an answer of 208
						// has bits 16, 64 and 128 and is spelt "ACD".
						String answers = ((bits & 16) != 0 ? "A" : "") + ((bits & 32) != 0 ? "B" : "")
								+ ((bits & 64) != 0 ? "C" : "") + ((bits & 128) != 0 ? "D" : "");
						// Every letter or combination found as a substring of the spelling fills
						// its slot; "ACD", for instance, also matches "AC", "CD" and each single
						// letter.
						if (answers.contains("A")) {
							n[0] = map.get("A");
						}
						if (answers.contains("B")) {
							n[1] = map.get("B");
						}
						if (answers.contains("C")) {
							n[2] = map.get("C");
						}
						if (answers.contains("D")) {
							n[3] = map.get("D");
						}
						if (answers.contains("AB")) {
							n[4] = map.get("AB");
						}
						if (answers.contains("AC")) {
							n[5] = map.get("AC");
						}
						if (answers.contains("AD")) {
							n[6] = map.get("AD");
						}
						if (answers.contains("BC")) {
							n[7] = map.get("BC");
						}
						if (answers.contains("BD")) {
							n[8] = map.get("BD");
						}
						if (answers.contains("CD")) {
							n[9] = map.get("CD");
						}
						if (answers.contains("ABC")) {
							n[10] = map.get("ABC");
						}
						if (answers.contains("ABD")) {
							n[11] = map.get("ABD");
						}
						if (answers.contains("BCD")) {
							n[12] = map.get("BCD");
						}
						if (answers.contains("ACD")) {
							n[13] = map.get("ACD");
						}
						if (answers.contains("ABCD")) {
							n[14] = map.get("ABCD");
						}
						// Each combination value in optionall equals the OR of its single letters,
						// so this OR always equals the OR of the single letters found in the
						// answer. Example: answer 80 is spelt "AC", which matches "A" (16), "C"
						// (64) and "AC" (80), and 16|64|80 = 80.
						int answerd = n[0] | n[1] | n[2] | n[3] | n[4] | n[5]
								| n[6] | n[7] | n[8] | n[9] | n[10] | n[11]
								| n[12] | n[13] | n[14];
						// 选中项按 optionall 的位值累加，与答案的位值比较
						int index = 0;
						// index uses the same bit values, so choosing A and D gives 16 + 128 =
						// 144, which matches an answer spelt AD.
						if (optionAChecked)
							index += map.get("A");
						if (optionBChecked)
							index += map.get("B");
						if (optionCChecked)
							index += map.get("C");
						if (optionDChecked)
							index += map.get("D");
						// With nothing selected, index is 0, so this branch is also taken when the
						// stored answer has none of the four bits.
						if (answerd == index) {
							optionAChecked = false;
							optionBChecked = false;
							optionCChecked = false;
							optionDChecked = false;
							mTvAA.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							mTvBB.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							mTvCC.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							mTvDD.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							// Passing the stored answer as the user's answer makes record count
							// the question right.
							record(question.getId_(),
									question.getAnswer_() + "", question.getAnswer_() + "");
						} else {
							// Selected options add up as the question bank's answer does (A 16, B 32,
							// C 64, D 128). record counts the question right only if the sum equals
							// the stored answer exactly.
							int options = 0;
							// options equals index, and in this branch it always differs from the
							// stored answer, so record counts the question wrong.
							if (optionAChecked)
								options += 16;
							if (optionBChecked)
								options += 32;
							if (optionCChecked)
								options += 64;
							if (optionDChecked)
								options += 128;
							// Flags and highlights are cleared before the correct options are
							// marked in green below.
							optionAChecked = false;
							optionBChecked = false;
							optionCChecked = false;
							optionDChecked = false;
							mTvAA.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							mTvBB.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							mTvCC.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							mTvDD.setBackgroundColor(getResources().getColor(
									R.color.default_white));
							// The stored answer is read again to mark the correct options.
							int answer = question.getAnswer_();
							// setD takes bit 1, 2, 4 or 8 for each of options A, B, C and D in the
							// stored answer. Example: an answer of A and C (16 + 64) gives setD = 5,
							// so options A and C are drawn with the chosen mark and turn green.
							int setD = 0x00;
							if ((answer & 16) != 0) {
								setD += 0x01;
							}
							if ((answer & 32) != 0) {
								setD += 0x02;
							}
							if ((answer & 64) != 0) {
								setD += 0x04;
							}
							if ((answer & 128) != 0) {
								setD += 0x08;
							}
							Drawable drawableA = getResources().getDrawable(
									R.drawable.deap_check_a);
							// Options in the stored answer get the chosen-mark icon and green
							// text, and the others get their plain check icon, so a wrong pick
							// shows only as an option left unmarked.
							if ((setD & 1) == 1) {
								drawableA = getResources().getDrawable(
										R.drawable.deap_is_true_choosed);
								mTvAA.setTextColor(getResources().getColor(
										R.color.green));
							} else {
								drawableA = getResources().getDrawable(
										R.drawable.deap_check_a);
							}
							drawableA.setBounds(0, 0,
									drawableA.getMinimumWidth(),
									drawableA.getMinimumHeight());
							mTvAA.setCompoundDrawables(drawableA, null, null,
									null);
							Drawable drawableB = getResources().getDrawable(
									R.drawable.deap_check_b);
							if ((setD & 2) == 2) {
								drawableB = getResources().getDrawable(
										R.drawable.deap_is_true_choosed);
								mTvBB.setTextColor(getResources().getColor(
										R.color.green));
							} else {
								drawableB = getResources().getDrawable(
										R.drawable.deap_check_b);
							}
							drawableB.setBounds(0, 0,
									drawableB.getMinimumWidth(),
									drawableB.getMinimumHeight());
							mTvBB.setCompoundDrawables(drawableB, null, null,
									null);
							Drawable drawableC = getResources().getDrawable(
									R.drawable.deap_check_c);
							if ((setD & 4) == 4) {
								drawableC = getResources().getDrawable(
										R.drawable.deap_is_true_choosed);
								mTvCC.setTextColor(getResources().getColor(
										R.color.green));
							} else {
								drawableC = getResources().getDrawable(
										R.drawable.deap_check_c);
							}
							drawableC.setBounds(0, 0,
									drawableC.getMinimumWidth(),
									drawableC.getMinimumHeight());
							mTvCC.setCompoundDrawables(drawableC, null, null,
									null);
							Drawable drawableD = getResources().getDrawable(
									R.drawable.deap_check_d);
							if ((setD & 8) == 8) {
								drawableD = getResources().getDrawable(
										R.drawable.deap_is_true_choosed);
								mTvDD.setTextColor(getResources().getColor(
										R.color.green));
							} else {
								drawableD = getResources().getDrawable(
										R.drawable.deap_check_d);
							}
							drawableD.setBounds(0, 0,
									drawableD.getMinimumWidth(),
									drawableD.getMinimumHeight());
							mTvDD.setCompoundDrawables(drawableD, null, null,
									null);
							// The button text changes to say the question is done; record, called
							// next, moves the pager on.
							tConfim.setText("您已经选过了,下一题");
							tConfim.setTextColor(getResources().getColor(
									R.color.default_white));
							record(question.getId_(),
									question.getAnswer_() + "", options + "");
						}
					}
				});
			}
		}
	}

	/**
	 * Builds the shared confirm popup with the given message and dims the activity window to half
	 * opacity, but does not show it; each caller shows it at once with showAtLocation. The new
	 * popup replaces any earlier one in mClassWiondws.
	 */
	public void showWindow(int id, String message) {
		View layout = LayoutInflater.from(Test4Act.this).inflate(
				R.layout.dialog_layout, null);
		TextView mTvOrder = (TextView) layout
				.findViewById(R.id.tv_set_order);
		mTvOrder.setText(message);
		TextView mConfim = (TextView) layout
				.findViewById(R.id.mTvMyDialogConfim);
		TextView mCancel = (TextView) layout
				.findViewById(R.id.mTvMyDialogCancel);
		mConfim.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm submits through complete, which opens the result screen, and then closes
				// this popup.
				complete();
				mClassWiondws.dismiss();
			}

		});
		mCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only closes the popup; the exam and the countdown carry on.
				mClassWiondws.dismiss();
			}

		});
		// Three quarters of the screen width, and focusable so it takes key and touch input while
		// open.
		mClassWiondws = new PopupWindow(layout,
				CommonUtil.getScreenWidth(this) / 4 * 3,
				LayoutParams.WRAP_CONTENT, true);
		mClassWiondws.setTouchable(true);
		mClassWiondws.setAnimationStyle(R.style.mypopwindow_anim_style);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		// Returning false leaves touches to the popup's normal handling. The background set next
		// matters because on older platform versions a PopupWindow without a background does not
		// close on outside touches or the back key.
		mClassWiondws.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// 需要设置一个背景
		mClassWiondws.setBackgroundDrawable(new BitmapDrawable());
		// Restores full opacity however the popup is dismissed.
		mClassWiondws.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow()
						.getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * Builds the answer-card popup: a grid of all records, copies of the counters and progress
	 * text, and its own next and submit buttons. Like showWindow, it dims the window on build, and
	 * the caller shows it.
	 */
	public void windowsShow() {
		View view = LayoutInflater.from(Test4Act.this).inflate(
				R.layout.activity_windows, null);
		GridView lvInfo = (GridView) view.findViewById(R.id.mLvWindows);
		TextView mTvXia = (TextView) view.findViewById(R.id.mTvXia);
		TextView mTvShang = (TextView) view.findViewById(R.id.mTvShang);
		TextView xTvDui = (TextView) view.findViewById(R.id.mTvDui);
		// The counter and progress texts are copied once, when the card is built, and are not
		// updated while it is open.
		xTvDui.setText(mTvDui.getText().toString());
		TextView xTvCuo = (TextView) view.findViewById(R.id.mTvCuo);
		xTvCuo.setText(mTvCuo.getText().toString());
		TextView xTvPross = (TextView) view.findViewById(R.id.mTvPross);
		xTvPross.setText(mTvPross.getText().toString());
		/**
		 * 下一页
		 * */
		mTvXia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves the pager on without closing the card.
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() + 1);
			}
		});
		/**
		 * 交卷
		 * */
		mTvShang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showWindow(2, "您已经回答了" + (dui + cuo) + "题,答对" + dui + "题,考试得分"
						+ dui * 2 + "分,确定交卷?");
				mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
			}
		});
		// Tapping a copied counter or the progress text closes the card.
		xTvDui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		xTvCuo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		xTvPross.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// The adapter gets the records and the current position. Grid positions follow the order
		// of ids, so tapping a cell jumps to that record's page.
		RecordAdapter adapter = new RecordAdapter(ids, Test4Act.this,
				mCustomViewPager.getCurrentItem());
		lvInfo.setAdapter(adapter);
		/**
		 * 答题卡
		 * */
		lvInfo.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long itemId) {
				mPopupWindow.dismiss();
				mCustomViewPager.setCurrentItem(position);
			}
		});
		// With up to 60 records the card wraps its content; with more than 60 it is capped at two
		// thirds of the screen height.
		if (ids.size() <= 60) {
			mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
		} else {
			mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					CommonUtil.getScreenHeight(Test4Act.this) / 3 * 2, true);
		}
		mPopupWindow.setTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Dimmed here, when the card is built; the dismiss listener below restores full opacity.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		mPopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// 需要设置一个背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * An inner class of the activity: it reads ids from the outer instance directly and reaches
	 * mHandler through the weak reference.
	 */
	class StaticHandler extends Handler {
		private final WeakReference<Test4Act> mAct;

		StaticHandler(Test4Act mAct) {
			this.mAct = new WeakReference<Test4Act>(mAct);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Message 1 builds the exam only if records were loaded; with an empty or missing
				// list, the loading animation from initView stays up.
				if (ids != null && ids.size() > 0) {
					firstLoading();
				}
				// Drops any further message 1 still queued, so the pages are not built a second
				// time.
				mAct.get().mHandler.removeMessages(1);
				break;	
			default:
				break;
			}
		}
	}
}
