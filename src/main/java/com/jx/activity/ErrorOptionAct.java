/*
 * Shows a swipeable review of question records, one ViewPager page per record parsed from the
 * "json" intent extra into ids. initView parses the records and starts a 300 ms timer. The timer's
 * message makes the handler call loadingData, which inflates an empty page for each record and
 * builds page 0. showView builds each later page when the page listener selects it: it loads the
 * question from DBUtilsSql, notes it in mList, adds media and option rows, and marks answers
 * through check or allcheck. windowsShow opens a grid for jumping between pages, and videoVie
 * follows the current page's video.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.jx.adapter.RecordAdapter;
import com.jx.adapter.TiKuViewPagerAdapter;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.LoadAnimationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ErrorOptionAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Footer row. windowsShow's popup is shown at its bottom, and its own clicks reach onClick's
	 * default case.
	 */
	private RelativeLayout mLinBottom;
	ViewPager mCustomViewPager;
	private TextView mTvXia;
	private TextView mTvShang;
	private TextView mTvDui;
	private TextView mTvCuo;
	private TextView mTvPross;
	private TextView mTvTimu;
	private TextView mTvTag;
	private ImageView mIvImage;
	private LinearLayout mLinDaan;
	private RelativeLayout mRelXuXian;
	private TextView mTvDetail;
	/**
	 * Scratch field reused by loadingData for each page it inflates; showView works with its own
	 * local view instead.
	 */
	private View view;
	TiKuViewPagerAdapter adapter;
	/**
	 * Created anew by every windowsShow call, and shown by onClick right after that call returns.
	 */
	PopupWindow mPopupWindow;
	LoadAnimationUtils utils;
	/**
	 * One page view per record, so index i here pairs with ids.get(i). loadingData fills the list
	 * with empty pages, and showView builds their contents in place.
	 */
	List<View> layouts = new ArrayList<View>();
	/**
	 * Records parsed from the json extra. Each supplies the question id to load, the record's
	 * option code and the user's uoption code used for marking.
	 */
	List<ErrorRecord> ids = new ArrayList<ErrorRecord>();
	/**
	 * Questions already built by showView, in build order rather than page order. The page
	 * listener searches it by id_ so that a page is built at most once.
	 */
	List<Question> mList = new ArrayList<Question>();
	int correctCount = 0, wrongCount = 0;
	/**
	 * Resource URI of the video most recently built by showView or set for the current page by
	 * onResume. onResume reloads it into videoVie.
	 */
	private String uri = "";
	/**
	 * True until the first onResume, which only clears it; every later resume reloads videoVie.
	 */
	boolean isfast = true;
	/**
	 * Video of the current page, or null. showView sets it for a page it builds, and
	 * onPageSelected resets it on every page change by looking up the page's "videoVie" tag.
	 */
	VideoView videoVie;
	private boolean flagA = false, flagB = false, flagC = false, flagD = false;
	/**
	 * Set in onCreate and nulled by releaseMemory; the initView timer posts its message only while
	 * this is non-null.
	 */
	Handler mHandler = null;

	/**
	 * Drops the activity's references during onDestroy. Afterwards mHandler is null, so a timer
	 * that has not fired yet posts nothing, and layouts is null, so showView returns at its first
	 * check.
	 */
	private void releaseMemory() {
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
		mLinDaan = null;
		mLinBottom = null;
		mRelXuXian = null;
		mTvDetail = null;
		this.view = null;
		adapter = null;
		mPopupWindow = null;
		uri = null;

		ids = null;
		mList = null;
		for (View view : layouts) {
			view = null;
		}
		layouts = null;

	}

	/**
	 * viewPager页数标示方法
	 */
	final void setTvProssText(int i) {
		// Builds a 1-based counter from a 0-based page index: index 2 with 10 records shows
		// "3/10". loadingData calls it for page 0, and the page listener calls it on each change.
		String n = String.valueOf(i + 1);
		StringBuilder builder = new StringBuilder(n);
		builder.append("/").append(ids.size());
		mTvPross.setText(builder);
	}

	/**
	 * 初始化界面
	 */
	@Override
	public void initView() {
		// The spinner stays up until loadingData closes it once the pages exist.
		utils = new LoadAnimationUtils(this);
		utils.showProcessAnimation();
		mTvTitle.setText("错题回顾");
		mTvRightTitle.setText("收藏");
		// setCompoundDrawables draws the icon using the drawable's own bounds, so the bounds are
		// set to its minimum size first; without them the icon has zero size. The same pattern
		// recurs for every row icon below.
		Drawable dra = getResources().getDrawable(R.drawable.ic_title_fav);
		dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
		mTvRightTitle.setCompoundDrawables(dra, null, null, null);
		mTvRightTitle.setCompoundDrawablePadding(15);
		mTvRightTitle.setTextColor(getResources().getColor(R.color.yellow));
		// setOnClick registers listeners on these footer fields, so they must hold views before it
		// runs.
		mTvXia = (TextView) findViewById(R.id.tv_xia);
		mTvShang = (TextView) findViewById(R.id.tv_shang);
		mTvDui = (TextView) findViewById(R.id.tv_dui);
		mTvCuo = (TextView) findViewById(R.id.tv_cuo);
		mTvPross = (TextView) findViewById(R.id.tv_pross);
		mCustomViewPager = (ViewPager) findViewById(R.id.customViewPager);
		mLinBottom = (RelativeLayout) findViewById(R.id.lin_bottom);

		Intent intent = getIntent();
		// Without an intent nothing is parsed or scheduled, so loadingData never runs and the
		// spinner stays up.
		if (intent != null) {
			// Each element of the JSON array becomes one ErrorRecord, and the array order sets the
			// page order.
			ids = JSONArray.parseArray(intent.getStringExtra("json"),
					ErrorRecord.class);

			// The timer thread must not touch views, so after 300 ms it only posts message 1. The
			// handler created in onCreate then runs loadingData on the main thread. Cancelling
			// inside run ends the timer thread after this single task.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
					// mHandler is read from the timer thread; once releaseMemory has nulled it, no
					// message is sent.
					if (mHandler != null) {
						mHandler.sendEmptyMessage(1);
					}
				}
			}, 300);

		}

	}

	/**
	 * 加载VIEWPAGER数据
	 */
	final void loadingData() {
		// Inflates one empty page per record, with no parent. If releaseMemory has already cleared
		// layouts, loading stops before the pager is touched.
		int size = ids.size();
		for (int i = 0; i < size; i++) {
			view = LayoutInflater.from(this).inflate(R.layout.error_option_item, null);
			if (layouts != null)

				layouts.add(view);
			else
				return;

		}

		adapter = new TiKuViewPagerAdapter(layouts);
		mCustomViewPager.setAdapter(adapter);
		// The listener builds each page the first time it is selected, pauses the previous video
		// and starts the new page's video.
		mCustomViewPager.setOnPageChangeListener(new ErrorOptionAct$MyOnPageChangeListener(
				this));
		// Keeps up to six pages on each side of the current one, so their built rows and running
		// videos are kept while the user swipes nearby.
		mCustomViewPager.setOffscreenPageLimit(6);
		// Page 0 gets its counter and contents directly here; every later page is built through
		// the listener.
		mCustomViewPager.setCurrentItem(0);
		setTvProssText(0);
		showView(0);
		// Closes the spinner opened in initView, now that page 0 is built.
		utils.closeProcessAnimation();
	}

	// 点击事件
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_shang:
			// These bounds checks keep the pager index in range and tell the user why nothing
			// moved. The popup's own next and previous buttons do not check.
			if (mCustomViewPager.getCurrentItem() == 0) {
				CommonUtil.showToast(this, "已经是第一题了");
			} else {
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() - 1);

			}
			break;
		case R.id.tv_xia:
			// The last page is ids.size() - 1, so with 10 records, next is refused on page 9.
			if (mCustomViewPager.getCurrentItem() == ids.size() - 1) {
				CommonUtil.showToast(this, "已经到头了");
			} else {
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() + 1);

			}
			break;
		case R.id.tv_dui:
		case R.id.tv_cuo:
		// The three footer counters open the question grid. windowsShow must run first because it
		// creates the PopupWindow shown below.
		case R.id.tv_pross: {
			windowsShow();
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			// The popup is anchored to the bottom of the window through the footer view;
			// windowsShow already chose its height.
			mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0);
		}
			break;
		case R.id.left:
			// The left title button closes the screen, and onDestroy then clears the fields.
			finish();
			break;

		// Clicks on mLinBottom land here and do nothing.
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error_option);
		// The footer fields must already hold views at this point, or the listener registration
		// throws.
		setOnClick(this);
		// The activity is passed as both the context and the parent. The initView timer posts
		// message 1 to this handler, and the handler calls loadingData.
		mHandler = new ErrorOptionAct$StaticHandler(this, this);
	}

	@Override
	public void onDestroy() {
		// Fields are cleared before the base class is torn down. From then on, a timer that fires
		// finds mHandler null and posts nothing.
		releaseMemory();
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();

		// The first resume follows onCreate, and showView starts any video there, so this pass
		// only clears isfast. Every later resume reloads and restarts videoVie.
		if (isfast == false) {
			if (null != videoVie) {
				// videoVie is non-null only when the current page holds a video. The current
				// record's question is looked up again; for media_type 2 the URI is rebuilt from
				// the raw resource icon_ plus question_id, so question_id 57 gives icon_57. Any
				// other type leaves uri as showView last wrote it.
				Question cur = DBUtilsSql.getInstance().questionEntry(this,
						ids.get(mCustomViewPager.getCurrentItem()).getId() + "");
				if (cur != null && cur.getMedia_type() == 2) {
					uri = "android.resource://com.jx.activity/"
							+ getResources().getIdentifier("icon_" + cur.getQuestion_id(),
									"raw", "com.jx.activity");
				}
				// Setting the URI reopens the clip from its start, and start then plays it.
				videoVie.setVideoURI(Uri.parse(uri));
				videoVie.start();
			}
		} else {
			isfast = false;
		}

	}

	@Override
	public void setOnClick(View.OnClickListener l) {
		// The base class registers its own views first; then the five footer text views and
		// mLinBottom send their clicks to l.
		super.setOnClick(l);
		mTvXia.setOnClickListener(l);
		mTvShang.setOnClickListener(l);
		mTvDui.setOnClickListener(l);
		mTvCuo.setOnClickListener(l);
		mTvPross.setOnClickListener(l);
		mLinBottom.setOnClickListener(l);

	}

	/**
	 * 按照类型加载
	 */

	@SuppressLint("NewApi")
	public void showView(int dangqianindex) {
		// layouts is null once releaseMemory has run.
		if (layouts == null) {
			return;
		}
		// An index past the last page returns without building anything.
		if (dangqianindex > layouts.size() - 1) {
			return;
		}
		View view = layouts.get(dangqianindex);
		if (view == null) {
			return;
		}
		// Loads the question by the record's id, passed as a string, and appends it to mList. That
		// entry is what stops onPageSelected from building this page again, which would add a
		// second set of media and rows to lin_daan.
		Question mtiku = DBUtilsSql.getInstance().questionEntry(this,
				ids.get(dangqianindex).getId() + "");
		mList.add(mtiku);
		// Shared layout for the option rows: full width, with height wrapping the text.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These fields are repointed at this page's widgets on every build. Afterwards they refer
		// to the page built last, which may not be the page that is showing.
		mTvTag = (TextView) layouts.get(dangqianindex).findViewById(
				R.id.tv_tigan_top);
		mTvTimu = (TextView) layouts.get(dangqianindex).findViewById(
				R.id.tv_tigan);
		mLinDaan = (LinearLayout) layouts.get(dangqianindex).findViewById(
				R.id.lin_daan);
		mRelXuXian = (RelativeLayout) layouts.get(dangqianindex).findViewById(
				R.id.layout_dui);
		// Review pages always show the layout_dui block and the explanation, so both are made
		// visible on every build.
		mRelXuXian.setVisibility(View.VISIBLE);

		mTvDetail = (TextView) layouts.get(dangqianindex).findViewById(
				R.id.tv_detail);
		mTvDetail.setVisibility(View.VISIBLE);
		/**
		 * 题目
		 */
		mTvTimu.setText("\t\t\t\t\t\t\t\t\t\t" + mtiku.getQuestion_());
		// The explanation is stored as HTML and rendered through Html.fromHtml, so its markup
		// becomes styling.
		mTvDetail.setText(Html.fromHtml(mtiku.getExplain_()));
		/**
		 * 类型
		 */

		if (mtiku.getMedia_type() != 0) {
			if (mtiku.getMedia_type() == 1) {
				mIvImage = new ImageView(this);
				LinearLayout.LayoutParams imagepara = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						CommonUtil.dip2px(this, 150));
				imagepara.gravity = Gravity.CENTER;
				mIvImage.setLayoutParams(imagepara);
				mLinDaan.addView(mIvImage);
				// The picture is a drawable looked up by name in com.jx.activity: question_id 12
				// gives jsxy_12.
				int id = this.getResources().getIdentifier(
						"jsxy_" + mtiku.getQuestion_id(), "drawable",
						"com.jx.activity");
				Bitmap bitmap = CommonUtil.readBitMap(this, id);
				mIvImage.setImageBitmap(bitmap);
			}
			if (mtiku.getMedia_type() == 2) {

				videoVie = new VideoView(this);
				// onPageSelected finds a page's video by this tag, so the string must match the
				// one used there.
				videoVie.setTag("videoVie");
				LinearLayout.LayoutParams imagepara = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						CommonUtil.dip2px(this, 150));
				imagepara.gravity = Gravity.CENTER;
				videoVie.setLayoutParams(imagepara);
				mLinDaan.addView(videoVie);

				// The clip is a raw resource named icon_ plus question_id. Its URI is kept in uri
				// so that onResume can reload it.
				int id2 = this.getResources().getIdentifier(
						"icon_" + mtiku.getQuestion_id(), "raw",
						"com.jx.activity");
				uri = "android.resource://com.jx.activity/" + id2;
				videoVie.setVideoURI(Uri.parse(uri));

				// Playback is requested before preparation finishes. Once the player is prepared,
				// the listener turns on looping, so the clip repeats.
				videoVie.start();
				videoVie.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.setLooping(true);
					}
				});
			}

		}

		// option_type 0 gives two true/false rows, 1 gives single-choice rows and 2 gives
		// multiple-choice rows; any other type adds no option rows and marks nothing.
		if (mtiku.getOption_type() == 0) {
			mTvTag.setText("判断题");
			// The two rows are tagged ok and error, and carry the multi_a and multi_b icons until
			// marking replaces them.
			TextView textView2 = new TextView(this);
			textView2.setLayoutParams(params);
			textView2.setTag("ok");
			textView2.setGravity(Gravity.CENTER_VERTICAL);
			textView2.setPadding(15, 15, 15, 15);
			textView2.setText("正确");
			textView2.setBackgroundColor(getResources().getColor(R.color.white));
			Drawable da = getResources().getDrawable(R.drawable.multi_a);
			da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
			textView2.setCompoundDrawables(da, null, null, null);
			textView2.setCompoundDrawablePadding(15);
			mLinDaan.addView(textView2);

			TextView BTextView = new TextView(this);
			BTextView.setLayoutParams(params);
			BTextView.setTag("error");
			BTextView.setGravity(Gravity.CENTER_VERTICAL);
			BTextView.setPadding(15, 15, 15, 15);
			BTextView.setText("错误");
			BTextView.setBackgroundColor(getResources().getColor(R.color.white));
			BTextView.setClickable(true);
			Drawable da1 = getResources().getDrawable(R.drawable.multi_b);
			da1.setBounds(0, 0, da1.getMinimumWidth(), da1.getMinimumHeight());
			BTextView.setCompoundDrawables(da1, null, null, null);
			BTextView.setCompoundDrawablePadding(15);
			mLinDaan.addView(BTextView);
			// Rows are marked only when the loaded question's id_ equals the record id. Only the
			// user's option is read. 16 picks the first row and 32 the second; the picked row gets
			// drawable ic_answer_right and the other gets ic_answer_wrong. Any other value leaves the
			// default icons.
			if (mtiku.getId_() == ids.get(dangqianindex).getId()) {
				if (ids.get(dangqianindex).getUoption().equals("16")) {
					Drawable Child_history_cheng = getResources().getDrawable(
							R.drawable.ic_answer_right);
					Child_history_cheng.setBounds(0, 0, Child_history_cheng
							.getMinimumWidth(), Child_history_cheng
							.getMinimumHeight());
					textView2.setCompoundDrawables(Child_history_cheng, null,
							null, null);
					textView2.setCompoundDrawablePadding(15);
					Drawable wrong_no_remove_btn = getResources().getDrawable(
							R.drawable.ic_answer_wrong);
					wrong_no_remove_btn.setBounds(0, 0,
							wrong_no_remove_btn.getMinimumWidth(),
							wrong_no_remove_btn.getMinimumHeight());
					BTextView.setCompoundDrawables(wrong_no_remove_btn, null,
							null, null);
					BTextView.setCompoundDrawablePadding(15);
				} else if (ids.get(dangqianindex).getUoption().equals("32")) {
					Drawable wrong_no_remove_btn = getResources().getDrawable(
							R.drawable.ic_answer_wrong);
					wrong_no_remove_btn.setBounds(0, 0,
							wrong_no_remove_btn.getMinimumWidth(),
							wrong_no_remove_btn.getMinimumHeight());
					textView2.setCompoundDrawables(wrong_no_remove_btn, null,
							null, null);

					textView2.setCompoundDrawablePadding(15);
					Drawable wrong_no_remove = getResources().getDrawable(
							R.drawable.ic_answer_right);
					wrong_no_remove.setBounds(0, 0,
							wrong_no_remove.getMinimumWidth(),
							wrong_no_remove.getMinimumHeight());
					BTextView.setCompoundDrawables(wrong_no_remove, null, null,
							null);
					BTextView.setCompoundDrawablePadding(15);
				}
			}

		} else if (mtiku.getOption_type() == 1) {
			mTvTag.setText("单选题");
			// A row is added only for each non-empty option, tagged A to D, so findViewWithTag
			// returns null for a missing letter. check touches only the rows named by the codes.
			if (!TextUtils.isEmpty(mtiku.getOption_a())) {
				TextView ATextView = new TextView(this);
				ATextView.setTag("A");
				ATextView.setLayoutParams(params);
				ATextView.setGravity(Gravity.CENTER_VERTICAL);
				ATextView.setPadding(15, 15, 15, 15);
				ATextView.setText(mtiku.getOption_a());
				ATextView.setBackgroundColor(getResources().getColor(R.color.white));
				ATextView.setClickable(true);
				Drawable da = getResources().getDrawable(R.drawable.multi_a);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				ATextView.setCompoundDrawables(da, null, null, null);
				ATextView.setCompoundDrawablePadding(15);
				mLinDaan.addView(ATextView);
			}
			if (!TextUtils.isEmpty(mtiku.getOption_b())) {

				TextView bTextView = new TextView(this);
				bTextView.setTag("B");
				bTextView.setLayoutParams(params);
				bTextView.setGravity(Gravity.CENTER_VERTICAL);
				bTextView.setPadding(15, 15, 15, 15);
				bTextView.setText(mtiku.getOption_b());
				bTextView.setBackgroundColor(getResources().getColor(R.color.white));
				bTextView.setClickable(true);
				Drawable da = getResources().getDrawable(R.drawable.multi_b);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				bTextView.setCompoundDrawables(da, null, null, null);
				bTextView.setCompoundDrawablePadding(15);
				mLinDaan.addView(bTextView);

			}
			if (!TextUtils.isEmpty(mtiku.getOption_c())) {
				TextView cTextView = new TextView(this);
				cTextView.setTag("C");
				cTextView.setLayoutParams(params);
				cTextView.setGravity(Gravity.CENTER_VERTICAL);
				cTextView.setPadding(15, 15, 15, 15);
				cTextView.setText(mtiku.getOption_c());
				cTextView.setBackgroundColor(this.getResources().getColor(
						R.color.white));
				cTextView.setClickable(true);
				Drawable da = this.getResources().getDrawable(R.drawable.multi_c);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				cTextView.setCompoundDrawables(da, null, null, null);
				cTextView.setCompoundDrawablePadding(15);
				mLinDaan.addView(cTextView);

			}
			if (!TextUtils.isEmpty(mtiku.getOption_d())) {
				TextView dTextView = new TextView(this);
				dTextView.setTag("D");
				dTextView.setLayoutParams(params);
				dTextView.setGravity(Gravity.CENTER_VERTICAL);
				dTextView.setPadding(15, 15, 15, 15);
				dTextView.setBackgroundColor(getResources().getColor(R.color.white));
				dTextView.setClickable(true);
				dTextView.setText(mtiku.getOption_d());
				Drawable da = getResources().getDrawable(R.drawable.multi_d);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				dTextView.setCompoundDrawables(da, null, null, null);
				dTextView.setCompoundDrawablePadding(15);
				mLinDaan.addView(dTextView);

			}

			// check compares the record's option with the user's uoption. For option 32 and
			// uoption 64 it marks B right and C wrong, both with the marked background.
			check((TextView) layouts.get(dangqianindex).findViewWithTag("A"),
					(TextView) layouts.get(dangqianindex).findViewWithTag("B"),
					(TextView) layouts.get(dangqianindex).findViewWithTag("C"),
					(TextView) layouts.get(dangqianindex).findViewWithTag("D"),
					ids.get(dangqianindex).getOption(), ids
							.get(dangqianindex).getUoption());
		} else if (mtiku.getOption_type() == 2) {
			// Rows are built exactly as for single choice, but marking reads only the user's
			// uoption, not the record's option.
			mTvTag.setText("多选题");
			if (!TextUtils.isEmpty(mtiku.getOption_a())) {

				TextView ATextView = new TextView(this);
				ATextView.setTag("A");
				ATextView.setLayoutParams(params);
				ATextView.setGravity(Gravity.CENTER_VERTICAL);
				ATextView.setPadding(15, 15, 15, 15);
				ATextView.setText(mtiku.getOption_a());
				ATextView.setBackgroundColor(getResources().getColor(R.color.white));
				ATextView.setClickable(true);
				Drawable da = getResources().getDrawable(R.drawable.multi_a);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				ATextView.setCompoundDrawables(da, null, null, null);
				ATextView.setCompoundDrawablePadding(15);
				mLinDaan.addView(ATextView);

			}
			if (!TextUtils.isEmpty(mtiku.getOption_b())) {
				TextView bTextView = new TextView(this);
				bTextView.setTag("B");
				bTextView.setLayoutParams(params);
				bTextView.setGravity(Gravity.CENTER_VERTICAL);
				bTextView.setPadding(15, 15, 15, 15);
				bTextView.setText(mtiku.getOption_b());
				bTextView.setBackgroundColor(getResources().getColor(R.color.white));
				bTextView.setClickable(true);
				Drawable da = getResources().getDrawable(R.drawable.multi_b);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				bTextView.setCompoundDrawables(da, null, null, null);
				bTextView.setCompoundDrawablePadding(15);
				mLinDaan.addView(bTextView);

			}
			if (!TextUtils.isEmpty(mtiku.getOption_c())) {

				TextView cTextView = new TextView(this);
				cTextView.setTag("C");
				cTextView.setLayoutParams(params);
				cTextView.setGravity(Gravity.CENTER_VERTICAL);
				cTextView.setPadding(15, 15, 15, 15);
				cTextView.setText(mtiku.getOption_c());
				cTextView.setBackgroundColor(getResources().getColor(R.color.white));
				cTextView.setClickable(true);
				Drawable da = getResources().getDrawable(R.drawable.multi_c);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				cTextView.setCompoundDrawables(da, null, null, null);
				cTextView.setCompoundDrawablePadding(15);
				mLinDaan.addView(cTextView);

			}
			if (!TextUtils.isEmpty(mtiku.getOption_d())) {
				TextView dTextView = new TextView(this);
				dTextView.setTag("D");
				dTextView.setLayoutParams(params);
				dTextView.setGravity(Gravity.CENTER_VERTICAL);
				dTextView.setPadding(15, 15, 15, 15);
				dTextView.setBackgroundColor(getResources().getColor(R.color.white));
				dTextView.setClickable(true);
				dTextView.setText(mtiku.getOption_d());
				Drawable da = getResources().getDrawable(R.drawable.multi_d);
				da.setBounds(0, 0, da.getMinimumWidth(), da.getMinimumHeight());
				dTextView.setCompoundDrawables(da, null, null, null);
				dTextView.setCompoundDrawablePadding(15);
				mLinDaan.addView(dTextView);

			}

			// uoption is parsed as an int sum of codes, so 112 marks A, B and C right and D wrong.
			// A uoption that is not a number throws NumberFormatException before any row is
			// marked.
			allcheck((TextView) layouts.get(dangqianindex).findViewWithTag("A"),
					(TextView) layouts.get(dangqianindex).findViewWithTag("B"),
					(TextView) layouts.get(dangqianindex).findViewWithTag("C"),
					(TextView) layouts.get(dangqianindex).findViewWithTag("D"),
					Integer.parseInt(ids.get(dangqianindex).getUoption()));

		}

	}

	/**
	 * Marks rows from a sum of option codes: 16 = A, 32 = B, 64 = C, 128 = D. Each code in the sum
	 * gets drawable ic_answer_right and every other row gets ic_answer_wrong. For example, 80 = 16 + 64
	 * marks A and C. All fifteen non-empty combinations are listed; any other value, including 0,
	 * changes nothing. Every branch writes all four views, so all four must be non-null.
	 */
	public void allcheck(TextView Atv, TextView Btv, TextView Ctv,
			TextView Dtv, int answer) {
		// Single codes come first: one row is marked and the other three get ic_answer_wrong.
		if (answer == 16) {
			// Each row gets its own Drawable instance from getDrawable, because one Drawable holds
			// a single set of bounds and a single owning callback.
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Atv.setCompoundDrawables(dra, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draA = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draA.setBounds(0, 0, draA.getMinimumWidth(), draA.getMinimumHeight());
			Btv.setCompoundDrawables(draA, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable draB = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draB.setBounds(0, 0, draB.getMinimumWidth(), draB.getMinimumHeight());
			Ctv.setCompoundDrawables(draB, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draC = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draC.setBounds(0, 0, draC.getMinimumWidth(), draC.getMinimumHeight());
			Dtv.setCompoundDrawables(draC, null, null, null);
			Dtv.setCompoundDrawablePadding(15);

		} else if (answer == 32) {
			Drawable draA = getResources().getDrawable(R.drawable.ic_answer_right);
			draA.setBounds(0, 0, draA.getMinimumWidth(), draA.getMinimumHeight());
			Btv.setCompoundDrawables(draA, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Atv.setCompoundDrawables(dra, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draB = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draB.setBounds(0, 0, draB.getMinimumWidth(), draB.getMinimumHeight());
			Ctv.setCompoundDrawables(draB, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draC = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draC.setBounds(0, 0, draC.getMinimumWidth(), draC.getMinimumHeight());
			Dtv.setCompoundDrawables(draC, null, null, null);
			Dtv.setCompoundDrawablePadding(15);

		} else if (answer == 64) {
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Ctv.setCompoundDrawables(dra, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draA = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draA.setBounds(0, 0, draA.getMinimumWidth(), draA.getMinimumHeight());
			Btv.setCompoundDrawables(draA, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable draB = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draB.setBounds(0, 0, draB.getMinimumWidth(), draB.getMinimumHeight());
			Atv.setCompoundDrawables(draB, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draC = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draC.setBounds(0, 0, draC.getMinimumWidth(), draC.getMinimumHeight());
			Dtv.setCompoundDrawables(draC, null, null, null);
			Dtv.setCompoundDrawablePadding(15);

		} else if (answer == 128) {

			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Dtv.setCompoundDrawables(dra, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
			Drawable draA = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draA.setBounds(0, 0, draA.getMinimumWidth(), draA.getMinimumHeight());
			Btv.setCompoundDrawables(draA, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable draB = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draB.setBounds(0, 0, draB.getMinimumWidth(), draB.getMinimumHeight());
			Ctv.setCompoundDrawables(draB, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draC = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draC.setBounds(0, 0, draC.getMinimumWidth(), draC.getMinimumHeight());
			Atv.setCompoundDrawables(draC, null, null, null);
			Atv.setCompoundDrawablePadding(15);
		} else if (answer == 48) {

			// 48 = 16 + 32: A and B get ic_answer_right, C and D get ic_answer_wrong.
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Atv.setCompoundDrawables(dra, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_right);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Btv.setCompoundDrawables(dram, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_wrong);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);

		} else if (answer == 80) {
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_right);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Btv.setCompoundDrawables(dra, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_right);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);

		} else if (answer == 144) {
			// 144 = 16 + 128: A and D are right, B and C are wrong.
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Atv.setCompoundDrawables(dra, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_wrong);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Btv.setCompoundDrawables(drao, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Ctv.setCompoundDrawables(dram, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_right);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);

		} else if (answer == 112) {
			// 112 = 16 + 32 + 64: A, B and C are right, D is wrong.
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_right);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draff = getResources().getDrawable(R.drawable.ic_answer_right);
			draff.setBounds(0, 0, draff.getMinimumWidth(), draff
					.getMinimumHeight());
			Btv.setCompoundDrawables(draff, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_right);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);

		} else if (answer == 176) {
			// 176 = 16 + 32 + 128: A, B and D are right, C is wrong.
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_right);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draff = getResources().getDrawable(R.drawable.ic_answer_right);
			draff.setBounds(0, 0, draff.getMinimumWidth(), draff
					.getMinimumHeight());
			Btv.setCompoundDrawables(draff, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_wrong);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_right);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		} else if (answer == 208) {
			// 208 = 16 + 64 + 128: A, C and D are right, B is wrong.
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_right);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draff = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draff.setBounds(0, 0, draff.getMinimumWidth(), draff
					.getMinimumHeight());
			Btv.setCompoundDrawables(draff, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_right);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_right);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		}

		else if (answer == 240) {
			// 240 = 16 + 32 + 64 + 128: all four rows are marked right.
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_right);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draff = getResources().getDrawable(R.drawable.ic_answer_right);
			draff.setBounds(0, 0, draff.getMinimumWidth(), draff
					.getMinimumHeight());
			Btv.setCompoundDrawables(draff, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_right);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_right);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		} else if (answer == 96) {
			// 96 = 32 + 64: B and C are right, A and D are wrong.
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draff = getResources().getDrawable(R.drawable.ic_answer_right);
			draff.setBounds(0, 0, draff.getMinimumWidth(), draff
					.getMinimumHeight());
			Btv.setCompoundDrawables(draff, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_right);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		}

		else if (answer == 160) {
			// 160 = 32 + 128: B and D are right, A and C are wrong.
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draff = getResources().getDrawable(R.drawable.ic_answer_right);
			draff.setBounds(0, 0, draff.getMinimumWidth(), draff
					.getMinimumHeight());
			Btv.setCompoundDrawables(draff, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_wrong);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_right);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		} else if (answer == 224) {
			// 224 = 32 + 64 + 128: B, C and D are right, A is wrong.
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draff = getResources().getDrawable(R.drawable.ic_answer_right);
			draff.setBounds(0, 0, draff.getMinimumWidth(), draff
					.getMinimumHeight());
			Btv.setCompoundDrawables(draff, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_right);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_right);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		} else if (answer == 192) {
			// 192 = 64 + 128: C and D are right, A and B are wrong.
			Drawable dram = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dram.setBounds(0, 0, dram.getMinimumWidth(), dram
					.getMinimumHeight());
			Atv.setCompoundDrawables(dram, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Drawable draff = getResources().getDrawable(R.drawable.ic_answer_wrong);
			draff.setBounds(0, 0, draff.getMinimumWidth(), draff
					.getMinimumHeight());
			Btv.setCompoundDrawables(draff, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Drawable drao = getResources().getDrawable(R.drawable.ic_answer_right);
			drao.setBounds(0, 0, drao.getMinimumWidth(), drao
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drao, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Drawable draf = getResources().getDrawable(R.drawable.ic_answer_right);
			draf.setBounds(0, 0, draf.getMinimumWidth(), draf
					.getMinimumHeight());
			Dtv.setCompoundDrawables(draf, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		}

	}

	/**
	 * Compares the record's option (current) with the user's option (seleted); each is one of 16,
	 * 32, 64 or 128 for A to D. The row for current always gets background bg_option_marked and drawable
	 * ic_answer_right. When seleted differs, its row also gets that background, with drawable
	 * ic_answer_wrong. Other values, including combined codes, mark nothing. Only the one or two rows
	 * named are touched, so only those views must be non-null. A null current throws.
	 * setBackground needs API 16, hence the NewApi suppression.
	 */
	@SuppressLint("NewApi")
	public void check(TextView Atv, TextView Btv, TextView Ctv, TextView Dtv,
			String current, String seleted) {

		// Equal codes mean the user picked the record's option, so only that one row is marked;
		// for example, 64 and 64 mark C. Equal codes outside the four values mark nothing.
		if (current.equals(seleted)) {
			if (current.equals("16")) {
				// setBackground replaces the white colour showView gave the row with
				// bg_option_marked.
				Atv
						.setBackground(getResources().getDrawable(
								R.drawable.bg_option_marked));
				Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
				dra.setBounds(0, 0, dra.getMinimumWidth(), dra
						.getMinimumHeight());
				Atv.setCompoundDrawables(dra, null, null, null);
				Atv.setCompoundDrawablePadding(15);
			} else if (current.equals("32")) {
				Btv
						.setBackground(getResources().getDrawable(
								R.drawable.bg_option_marked));
				Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
				dra.setBounds(0, 0, dra.getMinimumWidth(), dra
						.getMinimumHeight());
				Btv.setCompoundDrawables(dra, null, null, null);
				Btv.setCompoundDrawablePadding(15);
			} else if (current.equals("64")) {
				Ctv
						.setBackground(getResources().getDrawable(
								R.drawable.bg_option_marked));
				Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
				dra.setBounds(0, 0, dra.getMinimumWidth(), dra
						.getMinimumHeight());
				Ctv.setCompoundDrawables(dra, null, null, null);
				Ctv.setCompoundDrawablePadding(15);
			} else if (current.equals("128")) {
				Dtv
						.setBackground(getResources().getDrawable(
								R.drawable.bg_option_marked));
				Drawable dra = getResources().getDrawable(R.drawable.ic_answer_right);
				dra.setBounds(0, 0, dra.getMinimumWidth(), dra
						.getMinimumHeight());
				Dtv.setCompoundDrawables(dra, null, null, null);
				Dtv.setCompoundDrawablePadding(15);
			}

		} else if (current.equals("16") && seleted.equals("32")) {
			// From here on, each branch handles one ordered pair. For example, current 16 with
			// seleted 32 marks A with ic_answer_right and B with ic_answer_wrong.
			Atv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Atv.setCompoundDrawables(drab, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Btv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Btv.setCompoundDrawables(dra, null, null, null);
			Btv.setCompoundDrawablePadding(15);

		} else if (current.equals("16") && seleted.equals("64")) {
			// current 16, seleted 64: A is right, C is wrong.
			Atv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Atv.setCompoundDrawables(drab, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Ctv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Ctv.setCompoundDrawables(dra, null, null, null);
			Ctv.setCompoundDrawablePadding(15);

		} else if (current.equals("16") && seleted.equals("128")) {
			// current 16, seleted 128: A is right, D is wrong.
			Atv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Atv.setCompoundDrawables(drab, null, null, null);
			Atv.setCompoundDrawablePadding(15);
			Dtv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Dtv.setCompoundDrawables(dra, null, null, null);
			Dtv.setCompoundDrawablePadding(15);

		} else if (current.equals("32") && seleted.equals("16")) {
			// current 32, seleted 16: B is right, A is wrong.
			Btv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Btv.setCompoundDrawables(drab, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Atv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Atv.setCompoundDrawables(dra, null, null, null);
			Atv.setCompoundDrawablePadding(15);

		} else if (current.equals("32") && seleted.equals("64")) {
			// current 32, seleted 64: B is right, C is wrong.
			Btv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Btv.setCompoundDrawables(drab, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Ctv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Ctv.setCompoundDrawables(dra, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
		}

		else if (current.equals("32") && seleted.equals("128")) {
			// current 32, seleted 128: B is right, D is wrong.
			Btv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Btv.setCompoundDrawables(drab, null, null, null);
			Btv.setCompoundDrawablePadding(15);
			Dtv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Dtv.setCompoundDrawables(dra, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		} else if (current.equals("64") && seleted.equals("16")) {
			// current 64, seleted 16: C is right, A is wrong.
			Ctv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drab, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Atv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Atv.setCompoundDrawables(dra, null, null, null);
			Atv.setCompoundDrawablePadding(15);

		} else if (current.equals("64") && seleted.equals("32")) {
			// current 64, seleted 32: C is right, B is wrong.
			Ctv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drab, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Btv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Btv.setCompoundDrawables(dra, null, null, null);
			Btv.setCompoundDrawablePadding(15);

		} else if (current.equals("64") && seleted.equals("128")) {
			// current 64, seleted 128: C is right, D is wrong.
			Ctv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Ctv.setCompoundDrawables(drab, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
			Dtv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Dtv.setCompoundDrawables(dra, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
		} else if (current.equals("128") && seleted.equals("16")) {
			// current 128, seleted 16: D is right, A is wrong.
			Dtv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Dtv.setCompoundDrawables(drab, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
			Atv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Atv.setCompoundDrawables(dra, null, null, null);
			Atv.setCompoundDrawablePadding(15);

		} else if (current.equals("128") && seleted.equals("32")) {
			// current 128, seleted 32: D is right, B is wrong.
			Dtv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Dtv.setCompoundDrawables(drab, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
			Btv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Btv.setCompoundDrawables(dra, null, null, null);
			Btv.setCompoundDrawablePadding(15);

		} else if (current.equals("128") && seleted.equals("64")) {
			// current 128, seleted 64: D is right, C is wrong.
			Dtv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable drab = getResources().getDrawable(R.drawable.ic_answer_right);
			drab.setBounds(0, 0, drab.getMinimumWidth(), drab
					.getMinimumHeight());
			Dtv.setCompoundDrawables(drab, null, null, null);
			Dtv.setCompoundDrawablePadding(15);
			Ctv.setBackground(getResources().getDrawable(R.drawable.bg_option_marked));
			Drawable dra = getResources().getDrawable(R.drawable.ic_answer_wrong);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			Ctv.setCompoundDrawables(dra, null, null, null);
			Ctv.setCompoundDrawablePadding(15);
		}

	}

	// 弹出题目列表窗口

	public void windowsShow() {

		// Every call inflates a fresh popup view and replaces mPopupWindow, so nothing from an
		// earlier popup is reused.
		final View mView = LayoutInflater.from(this).inflate(R.layout.error_option_popup, null);
		GridView gveView = (GridView) mView.findViewById(R.id.gve_history);
		TextView txtxia = (TextView) mView
				.findViewById(R.id.tv_xia);
		TextView Txt_shang = (TextView) mView
				.findViewById(R.id.tv_shang);
		TextView txtdui = (TextView) mView.findViewById(R.id.tv_dui);
		// The footer counters are copied as plain text, so the popup's copies do not change while
		// it is open.
		txtdui.setText(mTvDui.getText().toString());
		TextView txtcuo = (TextView) mView.findViewById(R.id.tv_cuo);
		txtcuo.setText(mTvCuo.getText().toString());
		TextView txtjindu = (TextView) mView.findViewById(R.id.tv_pross);
		txtjindu.setText(mTvPross.getText().toString());
		// The popup's next and previous skip onClick's first and last checks; ViewPager clamps the
		// index, so next on the last page stays on that page. Any real page change still reaches
		// the listener, which builds the new page if needed.
		txtxia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() + 1);

				mPopupWindow.dismiss();
			}
		});
		Txt_shang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() - 1);

				mPopupWindow.dismiss();

			}
		});
		// Tapping any of the popup's counters only closes the popup.
		txtdui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

			}
		});
		txtcuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

			}
		});
		txtjindu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// RecordAdapter gets the records and the current page index to draw the grid. A grid
		// position equals the record's index in ids, and so also its page.
		RecordAdapter gveAdapter = new RecordAdapter(ids, this,
				mCustomViewPager.getCurrentItem());
		gveView.setAdapter(gveAdapter);
		// Jumping to the tapped record's page goes through the page listener, which builds that
		// page on first visit; the popup then closes.
		gveView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int curent,
					long id) {
				mCustomViewPager.setCurrentItem(curent);
				mPopupWindow.dismiss();
			}
		});
		// Up to 60 records, the popup wraps its content. Beyond that it is capped at two thirds of
		// the screen height, using integer division: 1920 px gives 1920 / 3 * 2 = 1280, and 1000
		// px gives 333 * 2 = 666.
		if(ids.size() <= 60){
			mPopupWindow = new PopupWindow(mView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
		}else{
			mPopupWindow = new PopupWindow(mView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					CommonUtil.getScreenHeight(ErrorOptionAct.this) /3 * 2, true);
		}
		
		mPopupWindow.setTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Dims the activity window to half alpha while the popup is up. The dismiss listener
		// restores full alpha, so every way of closing the popup goes through dismiss.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		// Returning false leaves every touch to the popup's own views.
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});
		// An empty background drawable, together with the focusable flag passed to the
		// constructor, lets touches outside the popup and the back key dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Restores full window alpha on every dismissal, whether a grid item, a button or an
		// outside touch closed the popup.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
	}
}
