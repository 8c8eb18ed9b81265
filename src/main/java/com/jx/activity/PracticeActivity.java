/*
 * Shows a list of practice questions in a ViewPager, one question per page, and lets the user
 * answer them while it counts right and wrong answers and keeps a favorite button in sync.
 * initView chooses a list of ErrorRecord ids from the intent's "sql" extra and splits it with
 * Pager.create into chunks of 50. A one-shot 300 ms timer then sends message 1 through
 * StaticHandler, and firstLoading inflates one blank all_view page per id of the first chunk and
 * sets up the pager. After that a repeating 500 ms timer sends message 2, and loadingMore appends
 * the next chunk each time until an empty chunk comes back. Page contents are built lazily by
 * showView as pages are selected, and answers pass through check and record into the ids entries,
 * which in "sx" mode are saved to SharedPreferences with the current index.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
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
import com.jx.bean.Pager;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.CommonUtil.DepthPageTransformer;
import com.jx.utils.FixedSpeedScroller;
import com.jx.utils.LoadAnimationUtils;
import com.jx.utils.SharedPreferencesUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 做题页面
 */
public class PracticeActivity extends BaseActivity implements OnClickListener {
	private TextView mTvXia;// 下一题
	private TextView mTvShang;// 上一题
	TextView mTvDui;// 正确
	TextView mTvCuo;// 错误
	private TextView mTvPross;// 答题进度
	ViewPager mCustomViewPager;
	private RelativeLayout mLinBottom;
	private TextView mTvTag;
	private TextView mTvTimu;
	private ImageView mIvImage;
	/**
	 * Video of the page that showView built last or onPageSelected selected last; it is the clip
	 * that gets paused on a page change and restarted in onResume.
	 */
	VideoView videoVie;// 视频播放
	private LinearLayout mLinDaan;
	RelativeLayout mRelXuXian;
	TextView mTvDetail;
	private View view;
	PopupWindow mPopupWindow;
	private TiKuViewPagerAdapter adapter;
	/**
	 * Size of the chunk just fetched from mPagetList; only read right after it is set.
	 */
	private int mSize;// 一页的数量

	/**
	 * Holds one inflated page per id loaded so far, in the same order as ids, so a pager position
	 * is used directly as an index into ids and into this list.
	 */
	List<View> layouts = new ArrayList<View>();
	/**
	 * Question records in pager order; record writes each answer into option, uoption and state (0
	 * unanswered, 1 right, 2 wrong), and showView reads them back to restore answered pages.
	 */
	List<ErrorRecord> ids = new ArrayList<ErrorRecord>();
	/**
	 * Questions already rendered by showView; onPageSelected searches it by id to decide whether a
	 * page still has to be built.
	 */
	List<Question> mList = new ArrayList<Question>();
	// 对错数
	int dui = 0;
	/**
	 * Counters shown in mTvDui and mTvCuo; in "sx" mode they start from the saved states,
	 * otherwise from zero.
	 */
	int cuo = 0;
	/**
	 * android.resource URI of the raw clip for the current question, replayed by onResume.
	 */
	private String uri = "";
	/**
	 * Stays true until the first onResume, which then only clears it.
	 */
	boolean isfast = true;
	/**
	 * Set only by the fav sources; the true/false option handlers then skip their addOption
	 * statistics call.
	 */
	boolean isfav = false;
	PracticeActivity mActivity;
	/**
	 * Number of the next chunk to request from mPagetList; it starts at 1 and goes up by one for
	 * each non-empty chunk loaded.
	 */
	private int pager = 1;
	/**
	 * True only for the "sx" source; it turns on saving in record and index restoring in
	 * firstLoading.
	 */
	private boolean issx = false;
	private LoadAnimationUtils utils;

	/**
	 * Created on the main thread in onCreate, so Timer threads post load messages through it and
	 * the loading runs on the UI thread; releaseMemory sets it to null, and both timer callbacks
	 * check for that before posting.
	 */
	Handler mHandler = null;
	/**
	 * Chunked view of ids; null before initView finds records and again after releaseMemory.
	 */
	private Pager<ErrorRecord> mPagetList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.activity_practice_pager);
		// setOnClick dereferences mTvXia and the other view fields, so initView must have assigned
		// them before this call.
		setOnClick(this);
		mHandler = new StaticHandler(this, this);
	}

	public void onDestroy() {
		// Cancelling the timers here stops any new load messages from being posted for this
		// activity.
		releaseMemory();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On later resumes the selected page's video URI is set again and playback is restarted.
		if (!isfast) {
			if (videoVie != null) {
				videoVie.setVideoURI(Uri.parse(uri));
				videoVie.start();
			}
		} else {
			// The first resume only clears the flag; the restart branch runs from the second
			// resume on.
			isfast = false;
		}
	}

	/**
	 * 点击
	 */
	@Override
	public void setOnClick(OnClickListener l) {
		// The same listener is handed to the base class first and then to the bottom-bar views;
		// onClick tells the sources apart by view id.
		super.setOnClick(l);
		mTvXia.setOnClickListener(l);
		mTvShang.setOnClickListener(l);
		mTvDui.setOnClickListener(l);
		mTvCuo.setOnClickListener(l);
		mTvPross.setOnClickListener(l);
		mLinBottom.setOnClickListener(l);
	}

	/**
	 * Installed into the ViewPager by reflection in firstLoading so page switches animate with a
	 * fixed duration.
	 */
	private FixedSpeedScroller mScroller;

	/**
	 * 第一次加载数据
	 */
	final void firstLoading() {
		// mPagetList is cleared in releaseMemory, and this message may already be queued when
		// that happens.
		if (mPagetList == null)
			return;
		// Runs once, from message 1, and builds the pager from the first chunk; if that chunk is
		// empty nothing is built, the progress dialog stays up and the repeating timer never
		// starts.
		mSize = mPagetList.getPagedList(pager).size();
		if (mSize != 0) {
			for (int i = 0; i < mSize; i++) {
				view = LayoutInflater.from(mActivity).inflate(R.layout.all_view, null);
				// layouts is null only after releaseMemory, so building stops there.
				if (layouts != null)
					layouts.add(view);
				else
					return;
			}

			// pager now names chunk 2, which loadingMore or the restore loop below requests next.
			pager++;
			try {
				Field mField;
				// Swaps ViewPager's private mScroller field for a FixedSpeedScroller with an
				// accelerating interpolator, so setCurrentItem animations use the duration set
				// below; this depends on the support library keeping that field name.
				mField = ViewPager.class.getDeclaredField("mScroller");
				mField.setAccessible(true);
				mScroller = new FixedSpeedScroller(mCustomViewPager.getContext(), new AccelerateInterpolator());
				mField.set(mCustomViewPager, mScroller);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mScroller.setmDuration(700);
			// The adapter wraps this same list object, so pages appended later by loadingMore
			// appear after notifyDataSetChanged.
			adapter = new TiKuViewPagerAdapter(layouts);
			mCustomViewPager.setAdapter(adapter);
			mCustomViewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
			// Keeps three pages on each side of the current one attached, so recently built pages
			// keep their views when the user swipes back.
			mCustomViewPager.setOffscreenPageLimit(3);
			// 设置 pager view
			mCustomViewPager.setPageTransformer(true, new DepthPageTransformer());

			if (issx) {
				// Restores the saved position. Example with chunks of 50: a saved index of 120
				// starts with 50 pages; the loop loads chunks 2 and 3 for 150 pages, then item 120
				// is selected and the progress shows 121/N.
				int i = SharedPreferencesUtil.getInstance(mActivity).getInt("pagerindex", 0);
				// Further chunks are appended until the saved index exists, so the pager keeps it.
				while (i > layouts.size() - 1 && mPagetList.getPagedList(pager).size() != 0) {
					loadingMore();
				}
				mCustomViewPager.setCurrentItem(i);
				setTvProssText(i);
			} else {
				mCustomViewPager.setCurrentItem(0);// 当前页面很重要
				setTvProssText(0);
			}
			// Page 0 is built directly because selecting item 0 on a new pager is not reported
			// through onPageSelected; in the restore case the selected page is built by
			// onPageSelected as well.
			showView(0);
			// From here on, message 2 arrives every 500 ms and appends one chunk per tick; once
			// the chunks run out, each tick does nothing.
			timer.schedule(task, 500, 500);
			// Closes the dialog opened in initView, now that the first page is ready.
			if (utils.processDialog.isShowing()) {
				utils.closeProcessAnimation();
			}
		}
	}

	/**
	 * 加载更多
	 */
	final void loadingMore() {
		// Appends the next chunk of blank pages; called by the timer and also in a loop wherever a
		// target index lies beyond the pages loaded so far, and it does nothing once the chunk
		// comes back empty or after release.
		if (mPagetList != null) {
			mSize = mPagetList.getPagedList(pager).size();
			if (mSize != 0) {
				for (int i = 0; i < mSize; i++) {
					view = LayoutInflater.from(mActivity).inflate(R.layout.all_view, null);
					if (layouts != null)
						layouts.add(view);
					else
						return;
				}
				// Sets the page transformer again on each append, along with the notify below.
				mCustomViewPager.setPageTransformer(true, new DepthPageTransformer());
				pager++;
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initView() {

		// The progress animation stays up until firstLoading finishes or the list turns out to be
		// empty.
		utils = new LoadAnimationUtils(this);
		utils.showProcessAnimation();
		// Sets the initial state of the favorite button in the title bar; showView and
		// onPageSelected refresh it for each question.
		mTvRightTitle.setText("收藏");
		Drawable fav = getResources().getDrawable(R.drawable.shoucang);
		fav.setBounds(0, 0, fav.getMinimumWidth(), fav.getMinimumHeight());
		mTvRightTitle.setCompoundDrawables(fav, null, null, null);
		mTvRightTitle.setCompoundDrawablePadding(15);
		mTvRightTitle.setTextColor(getResources().getColor(R.color.yellow));
		mTvRightTitle.setVisibility(View.VISIBLE);
		mTvXia = (TextView) findViewById(R.id.tv_xia);
		mTvShang = (TextView) findViewById(R.id.tv_shang);
		mTvDui = (TextView) findViewById(R.id.tv_dui);
		mTvCuo = (TextView) findViewById(R.id.tv_cuo);
		mTvPross = (TextView) findViewById(R.id.tv_pross);
		mCustomViewPager = (ViewPager) findViewById(R.id.viewpager);
		mLinBottom = (RelativeLayout) findViewById(R.id.lin_bottom);
		// 首先从sharedpre中获取
		Intent intent = getIntent();
		if (intent != null) {
			// The "sql" extra picks the record source: most branches set the title from "title"
			// and load ids with fixed arguments, the fav branches also set isfav, and any unlisted
			// value goes unchanged to selectId1 as its query argument.
			if ("sx".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				// JSON list written by record in "sx" mode; an empty value means no saved session,
				// so a fresh list is loaded and the counters stay at zero.
				String myJson = SharedPreferencesUtil.getInstance(mActivity).getString("ids", "");
				if (TextUtils.isEmpty(myJson)) {
					ids = DBUtilsSql.getInstance().sxlx(mActivity, "kemu1");
					issx = true;
				} else {
					ids = JSONArray.parseArray(myJson, ErrorRecord.class);
					issx = true;
					// Rebuilds the counters from the saved states. Example: saved states 1, 2, 0,
					// 1 give dui 2 and cuo 1.
					int size = ids.size();
					for (int i = 0; i < size; i++) {
						if (ids.get(i).getState() == 1) {
							dui++;
						} else if (ids.get(i).getState() == 2) {
							cuo++;
						}
					}
					mTvDui.setText(dui + "");
					mTvCuo.setText(cuo + "");
				}
			} else if ("sj".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().sjlx(mActivity, "kemu1");
			} else if ("yc".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(mActivity, "kemu1");
			} else if ("text".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 1);
			} else if ("image".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 2);
			} else if ("isc".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 6);
			} else if ("isa".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 8);
			} else if ("time".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 28);
			} else if ("xinhao".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 35);
			} else if ("dis".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 30);
			} else if ("jifen".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 36);
			} else if ("fakuan".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 31);
			} else if ("jiujia".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 37);
			} else if ("sudu".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 32);
			} else if ("dg".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 39);
			} else if ("bx".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 38);
			} else if ("yb".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 44);
			} else if ("bz".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 33);
			} else if ("zz".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 40);
			} else if ("ss".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 34);
			} else if ("lk".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 41);
			} else if ("ok".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBDataSql.getInstance().success(1, mActivity);
			} else if ("error1".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBDataSql.getInstance().error(1, this);
			} else if ("error2".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(this, 1, "道路交通安全法律、法规和规章");
			} else if ("error3".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(this, 1, "交通信号");
			} else if ("error4".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(this, 1, "安全行车、文明驾驶基础知识");
			} else if ("error5".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(this, 1, "机动车驾驶操作相关基础知识");
			} else if ("fav1".equals(intent.getStringExtra("sql"))) {
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBDataSql.getInstance().favList(1, this);
			} else if ("fav2".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				isfav = true;
				ids = DBUtilsSql.getInstance().favList(this, 1, "道路交通安全法律、法规和规章");
			} else if ("fav3".equals(intent.getStringExtra("sql"))) {
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().favList(this, 1, "交通信号");
			} else if ("fav4".equals(intent.getStringExtra("sql"))) {
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().favList(this, 1, "安全行车、文明驾驶基础知识");
			} else if ("fav5".equals(intent.getStringExtra("sql"))) {
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().favList(this, 1, "机动车驾驶操作相关基础知识");
			} else if ("nooption".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().noOptionList(this, "kemu1");
			} else {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().selectId1(mActivity, intent.getStringExtra("sql"));
			}
		}
		// If the intent is null, ids stays the empty list from the field initializer and the
		// empty-list branch runs.
		if (ids.size() != 0) {
			mPagetList = Pager.create(ids, 50);
			// One-shot timer: after 300 ms it posts message 1, so firstLoading runs on the main
			// thread, and then it cancels its own Timer thread.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (mHandler != null)
						mHandler.sendEmptyMessage(1);
					timer.cancel();
				}
			}, 300);
		} else {
			// With no records there is nothing to show or favorite, so the dialog closes, the
			// favorite button is hidden and a toast tells the user.
			utils.closeProcessAnimation();
			mTvRightTitle.setVisibility(View.GONE);
			CommonUtil.showToast(this, "暂无该类型的题目");

		}

	}

	// 设置pross textView 上面的文字
	final void setTvProssText(int position) {
		// Shows a 1-based position over the full ids size, not over the pages loaded so far.
		// Example: position 4 with 120 ids gives "5/120".
		StringBuilder mStringBuilder = new StringBuilder(String.valueOf(position + 1));
		mStringBuilder.append("/").append(ids.size());
		mTvPross.setText(mStringBuilder);
	}

	/**
	 * Sets the answer icons of a single-choice page. option is the correct answer code and uoption
	 * the chosen code; 16, 32, 64 and 128 pick isA, isB, isC and isD. On a match only the correct
	 * icon gets true_; otherwise the correct icon gets true_ and the chosen icon gets wrong. isc
	 * true replays a stored answer and leaves the counters and database alone; false counts the
	 * answer and writes it with addOption. Example: option "64", uoption "16" marks isC true_, isA
	 * wrong and adds one to cuo.
	 */
	@SuppressLint("NewApi")
	public void check(ImageView isA, ImageView isB, ImageView isC, ImageView isD, String option, String uoption,
			int Id, boolean isc) {
		if (option.equals(uoption)) {
			if (!isc) {
				dui++;
				mTvDui.setText(dui + "");
				DBDataSql.getInstance().addOption(Id, 1, 0, 0, 1);
			}
			if (option.equals("16")) {
				isA.setImageDrawable(getResources().getDrawable(R.drawable.true_));
			} else if (option.equals("32")) {
				isB.setImageDrawable(getResources().getDrawable(R.drawable.true_));
			} else if (option.equals("64")) {
				isC.setImageDrawable(getResources().getDrawable(R.drawable.true_));
			} else if (option.equals("128")) {
				isD.setImageDrawable(getResources().getDrawable(R.drawable.true_));
			}
		} else {
			if (!isc) {
				cuo++;
				mTvCuo.setText(cuo + "");
				DBDataSql.getInstance().addOption(Id, 0, 1, 0, 1);
			}
			// Only the twelve ordered pairs of different codes are matched; any other pair leaves
			// the icons unchanged.
			if (option.equals("16") && uoption.equals("32")) {
				isA.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isB.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("16") && uoption.equals("64")) {
				isA.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isC.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("16") && uoption.equals("128")) {
				isA.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isD.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("32") && uoption.equals("16")) {
				isB.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isA.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("32") && uoption.equals("64")) {
				isB.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isC.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("32") && uoption.equals("128")) {
				isB.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isD.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("64") && uoption.equals("16")) {
				isC.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isA.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("64") && uoption.equals("32")) {
				isC.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isB.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("64") && uoption.equals("128")) {
				isC.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isD.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("128") && uoption.equals("16")) {
				isD.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isA.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("128") && uoption.equals("32")) {
				isD.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isB.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			} else if (option.equals("128") && uoption.equals("64")) {
				isD.setImageDrawable(getResources().getDrawable(R.drawable.true_));
				isC.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_xia:
			// The end check compares against the last index of ids, not of layouts; a target past
			// the loaded pages is clamped by the ViewPager to its last page.
			if (mCustomViewPager.getCurrentItem() == ids.size() - 1) {
				CommonUtil.showToast(mActivity, "已经到头了");
			} else {
				mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
			}
			break;
		case R.id.tv_shang:
			if (mCustomViewPager.getCurrentItem() == 0) {
				CommonUtil.showToast(mActivity, "已经是第一题了");
			} else {
				mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() - 1);
			}
			break;
		// Toggles the favorite state of the current question: isFav gets the stored state and true
		// for a flip.
		case R.id.tv_right_title:
			isFav(DBDataSql.getInstance().isFav(ids.get(mCustomViewPager.getCurrentItem()).getId()), true,
					ids.get(mCustomViewPager.getCurrentItem()).getId());
			break;
		// windowsShow must run first, because it creates a new mPopupWindow each time before it is
		// shown here.
		case R.id.tv_dui:
		case R.id.tv_cuo:
		case R.id.tv_pross:
			windowsShow();
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.left:
			finish();
			break;
		}
	}

	/**
	 * Updates the favorite button for question id. type is the value from DBDataSql.isFav, and 1
	 * is shown as favorited (label 取消). With isresult true the call is a flip: for type 1 the
	 * label becomes 收藏 and addOption(id, 0, 1) is written, and for any other type it becomes 取消
	 * and addOption(id, 1, 1) is written. With isresult false it only refreshes: type 1 shows 取消
	 * and writes addOption(id, 1, 1) again, and any other type shows 收藏 without writing.
	 */
	public void isFav(int type, Boolean isresult, int id) {
		if (type == 1) {
			if (isresult) {
				mTvRightTitle.setText("收藏");
				Drawable fav = getResources().getDrawable(R.drawable.shoucang);
				fav.setBounds(0, 0, fav.getMinimumWidth(), fav.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(fav, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(id, 0, 1);
			} else {
				mTvRightTitle.setText("取消");
				Drawable fav = getResources().getDrawable(R.drawable.quxiaoshouchang);
				fav.setBounds(0, 0, fav.getMinimumWidth(), fav.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(fav, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(id, 1, 1);
			}
		} else {
			if (isresult) {
				mTvRightTitle.setText("取消");
				Drawable fav = getResources().getDrawable(R.drawable.quxiaoshouchang);
				fav.setBounds(0, 0, fav.getMinimumWidth(), fav.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(fav, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(id, 1, 1);
			} else {
				mTvRightTitle.setText("收藏");
				Drawable fav = getResources().getDrawable(R.drawable.shoucang);
				fav.setBounds(0, 0, fav.getMinimumWidth(), fav.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(fav, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
			}
		}
	}

	/**
	 * 做题记录
	 * 
	 * @param question_id
	 * @param option
	 * @param uoption
	 */
	public void record(int question_id, String option, String uoption) {
		// Stores an answer in every ids entry whose id matches: option gets the chosen code and
		// uoption the correct one, the reverse of the argument names in check, which is why
		// showView swaps them when it replays an answer.
		int size = ids.size();
		for (int i = 0; i < size; i++) {
			if (ids.get(i).getId() == question_id) {
				ids.get(i).setOption(option);
				ids.get(i).setUoption(uoption);
				// A right answer moves to the next page automatically; a wrong one stays so the
				// explanation that was just revealed can be read.
				if (uoption.equals(option)) {
					ids.get(i).setState(1);
					mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
				} else {
					ids.get(i).setState(2);
				}
			}
		}
		// The index is saved after the auto-advance, so a right answer at index 7 saves 8 and the
		// next "sx" launch resumes on the question after it.
		if (issx) {
			SharedPreferencesUtil.getInstance(mActivity).putString("ids", JSONArray.toJSONString(ids));
			SharedPreferencesUtil.getInstance(mActivity).putInt("pagerindex", mCustomViewPager.getCurrentItem());
		}

	}

	/**
	 * Builds the content of one page: question text, explanation, an optional image or video, and
	 * answer rows with click handlers, or the replayed result if the record already has a state.
	 * The question is added to mList so onPageSelected will not build the page again.
	 */
	public void showView(int position) {
		// Positions beyond the loaded pages are ignored, so callers must load chunks first.
		if (layouts != null && position <= layouts.size() - 1 && layouts.get(position) != null) {
			final Question question = DBUtilsSql.getInstance().questionEntry(mActivity, ids.get(position).getId() + "");
			mList.add(question);
			// Passing false only refreshes the favorite label for this question; it does not flip
			// it.
			int type = DBDataSql.getInstance().isFav(ids.get(position).getId());
			isFav(type, false, ids.get(position).getId());
			LinearLayout.LayoutParams mParamsRB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mTvTag = (TextView) (layouts.get(position).findViewById(R.id.tv_tag));
			mTvTimu = (TextView) (layouts.get(position).findViewById(R.id.tv_timu));
			mLinDaan = (LinearLayout) (layouts.get(position).findViewById(R.id.lin_daan));
			mRelXuXian = (RelativeLayout) (layouts.get(position).findViewById(R.id.rel_xuxian));
			// The explanation and its divider stay hidden until the question is answered or an
			// answered record is replayed below.
			mRelXuXian.setVisibility(View.GONE);
			mTvDetail = (TextView) (layouts.get(position).findViewById(R.id.tv_detail));
			mTvDetail.setVisibility(View.GONE);
			mTvTimu.setText("\t\t\t\t\t\t\t\t\t\t" + question.getQuestion_());
			mTvDetail.setText(Html.fromHtml(question.getExplain_().replace("\n", "")));
			// Media type 1 adds an image, 2 adds a looping video, and 0 adds nothing above the
			// answer rows.
			if (question.getMedia_type() != 0) {
				if (question.getMedia_type() == 1) {
					mIvImage = new ImageView(mActivity);
					LinearLayout.LayoutParams params;
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							CommonUtil.dip2px(mActivity, 150));
					params.gravity = Gravity.CENTER;
					params.setMargins(CommonUtil.dip2px(mActivity, 5), CommonUtil.dip2px(mActivity, 5),
							CommonUtil.dip2px(mActivity, 5), CommonUtil.dip2px(mActivity, 8));
					mIvImage.setLayoutParams(params);
					mLinDaan.addView(mIvImage);
					// Looks up a drawable named "jsxy_" plus the question id in the app package;
					// getIdentifier returns 0 when no such resource exists.
					int resId = mActivity.getResources().getIdentifier("jsxy_" + question.getQuestion_id(), "drawable",
							"com.jx.activity");
					Bitmap bitmap = CommonUtil.readBitMap(this, resId);
					mIvImage.setImageBitmap(bitmap);
				} else if (question.getMedia_type() == 2) {
					videoVie = new VideoView(mActivity);
					videoVie.setTag("videoVie");
					LinearLayout.LayoutParams params;
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							CommonUtil.dip2px(mActivity, 150));
					params.gravity = Gravity.CENTER;
					params.setMargins(CommonUtil.dip2px(mActivity, 5), CommonUtil.dip2px(mActivity, 5),
							CommonUtil.dip2px(mActivity, 5), CommonUtil.dip2px(mActivity, 8));
					videoVie.setLayoutParams(params);
					mLinDaan.addView(videoVie);
					int resId = mActivity.getResources().getIdentifier("jsxy_" + question.getQuestion_id(), "raw",
							"com.jx.activity");
					// The URI is kept so onResume can restart this clip.
					uri = "android.resource://com.jx.activity/" + resId;
					videoVie.setVideoURI(Uri.parse(uri));
					videoVie.start();
					// Looping is set once the player is prepared, because the MediaPlayer is only
					// available from this callback.
					videoVie.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.setLooping(true);
						}
					});
				}
			}
			// Shared layout params for every answer row on this page.
			LinearLayout.LayoutParams mParamsLLin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mParamsLLin.setMargins(0, CommonUtil.dip2px(mActivity, 6), 0, CommonUtil.dip2px(mActivity, 6));
			mParamsLLin.gravity = Gravity.CENTER_VERTICAL;
			// True/false page: row A ("正确") stands for code 16 and row B ("错误") for code 32.
			if (question.getOption_type() == 0) {
				mTvTag.setText("判断题");
				LinearLayout linA = new LinearLayout(mActivity);
				// The tags let the rows and icons be found again below with findViewWithTag; on
				// this page the B icon is tagged "isB", while single-choice pages use "isb".
				linA.setTag("linA");
				linA.setOrientation(LinearLayout.HORIZONTAL);
				linA.setLayoutParams(mParamsLLin);
				linA.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_corner_yellow));
				linA.setClickable(true);
				mLinDaan.addView(linA);
				ImageView mIsA = new ImageView(mActivity);
				mIsA.setTag("isa");
				mIsA.setImageDrawable(getResources().getDrawable(R.drawable.zhengque));
				mIsA.setPadding(CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6),
						CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6));
				LinearLayout.LayoutParams mParamsL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				mIsA.setLayoutParams(mParamsL);
				linA.addView(mIsA);
				TextView mTvA = new TextView(mActivity);
				mTvA.setTag("A");
				mTvA.setLayoutParams(mParamsRB);
				mTvA.setText("正确");
				mTvA.setTextScaleX(CommonUtil.px2sp(25, 25));
				mTvA.setGravity(Gravity.CENTER_VERTICAL);
				mTvA.setPadding(15, CommonUtil.dip2px(mActivity, 10), 15, CommonUtil.dip2px(mActivity, 10));
				linA.addView(mTvA);
				LinearLayout linB = new LinearLayout(mActivity);
				linB.setTag("linB");
				linB.setOrientation(LinearLayout.HORIZONTAL);
				linB.setLayoutParams(mParamsLLin);
				linB.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_corner_yellow));
				linB.setClickable(true);
				mLinDaan.addView(linB);
				ImageView mIsB = new ImageView(mActivity);
				mIsB.setTag("isB");
				mIsB.setImageDrawable(getResources().getDrawable(R.drawable.cuowu));
				mIsB.setPadding(CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6),
						CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6));
				LinearLayout.LayoutParams mParamsL1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mIsB.setLayoutParams(mParamsL1);
				linB.addView(mIsB);
				TextView mTvB = new TextView(mActivity);
				mTvB.setTag("B");
				mTvB.setLayoutParams(mParamsRB);
				mTvB.setText("错误");
				mTvB.setTextScaleX(CommonUtil.px2sp(25, 25));
				mTvB.setGravity(Gravity.CENTER_VERTICAL);
				mTvB.setPadding(15, CommonUtil.dip2px(mActivity, 10), 15, CommonUtil.dip2px(mActivity, 10));
				linB.addView(mTvB);
				final ImageView mIsAl = (ImageView) layouts.get(position).findViewWithTag("isa");
				final ImageView mIsBl = (ImageView) layouts.get(position).findViewWithTag("isB");
				final LinearLayout linAl = (LinearLayout) layouts.get(position).findViewWithTag("linA");
				final LinearLayout linB1 = (LinearLayout) layouts.get(position).findViewWithTag("linB");
				// A non-zero state means the record was answered earlier, so the rows are disabled
				// and the result is redrawn instead of attaching click handlers.
				if (ids.get(position).getState() != 0) {
					linAl.setClickable(false);
					linB1.setClickable(false);
					mTvDetail.setVisibility(View.VISIBLE);
					mRelXuXian.setVisibility(View.VISIBLE);
					// uoption holds the correct code here. In state 1 the chosen row was the
					// correct one and only it gets true_; in state 2 the user chose the other row.
					// Example: state 2 with uoption "16" marks A true_ and B wrong.
					if (ids.get(position).getState() == 1) {
						if (ids.get(position).getUoption().equals("16")) {
							mIsAl.setImageDrawable(getResources().getDrawable(R.drawable.true_));
						} else if (ids.get(position).getUoption().equals("32")) {
							mIsBl.setImageDrawable(getResources().getDrawable(R.drawable.true_));
						}
					} else if (ids.get(position).getState() == 2) {
						if (ids.get(position).getUoption().equals("16")) {
							mIsAl.setImageDrawable(getResources().getDrawable(R.drawable.true_));
							mIsBl.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
						} else if (ids.get(position).getUoption().equals("32")) {
							mIsBl.setImageDrawable(getResources().getDrawable(R.drawable.true_));
							mIsAl.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
						}
					}
				} else {
					// Each handler disables both rows first, so a page takes only one answer.
					linAl.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							linAl.setClickable(false);
							linB1.setClickable(false);
							// Answer 16 means row A was correct, so the click counts as right;
							// otherwise row B gets true_ and row A wrong.
							if (question.getAnswer_() == 16) {
								dui++;
								mTvDui.setText(dui + "");
								mIsAl.setImageDrawable(getResources().getDrawable(R.drawable.true_));
								if (!isfav)
									DBDataSql.getInstance().addOption(question.getId_(), 1, 0, 0, 1);
							} else {
								cuo++;
								mTvCuo.setText(cuo + "");
								if (!isfav)
									DBDataSql.getInstance().addOption(question.getId_(), 0, 1, 0, 1);
								mIsAl.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								mIsBl.setImageDrawable(getResources().getDrawable(R.drawable.true_));
							}
							mTvDetail.setVisibility(View.VISIBLE);
							mRelXuXian.setVisibility(View.VISIBLE);
							// Saves "16" as the chosen code and the question's answer as the
							// correct code, and moves on when they match.
							record(question.getId_(), "16", question.getAnswer_() + "");
						}
					});
					linB1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							linAl.setClickable(false);
							linB1.setClickable(false);
							if (question.getAnswer_() == 32) {
								dui++;
								mTvDui.setText(dui + "");
								mIsBl.setImageDrawable(getResources().getDrawable(R.drawable.true_));
								if (!isfav)
									DBDataSql.getInstance().addOption(question.getId_(), 1, 0, 0, 1);
							} else {
								cuo++;
								mTvCuo.setText(cuo + "");
								if (!isfav)
									DBDataSql.getInstance().addOption(question.getId_(), 0, 1, 0, 1);
								mIsBl.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								mIsAl.setImageDrawable(getResources().getDrawable(R.drawable.true_));
							}
							mTvDetail.setVisibility(View.VISIBLE);
							mRelXuXian.setVisibility(View.VISIBLE);
							record(question.getId_(), "32", question.getAnswer_() + "");
						}
					});
				}
			} else if (question.getOption_type() == 1) {
				// Single-choice page: rows A to D stand for codes 16, 32, 64 and 128, and a row is
				// added only when its option text is not empty.
				mTvTag.setText("单选题");
				if (!TextUtils.isEmpty(question.getOption_a())) {
					LinearLayout linA = new LinearLayout(mActivity);
					linA.setTag("linA");
					linA.setOrientation(LinearLayout.HORIZONTAL);
					linA.setLayoutParams(mParamsLLin);
					linA.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_corner_yellow));
					linA.setClickable(true);
					mLinDaan.addView(linA);
					ImageView mIsA = new ImageView(mActivity);
					mIsA.setTag("isa");
					mIsA.setImageDrawable(getResources().getDrawable(R.drawable.zhengque));
					mIsA.setPadding(CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6),
							CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6));
					LinearLayout.LayoutParams mParamsL = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					mIsA.setLayoutParams(mParamsL);
					linA.addView(mIsA);
					TextView mTvA = new TextView(mActivity);
					mTvA.setTag("A");
					mTvA.setLayoutParams(mParamsRB);
					mTvA.setText(question.getOption_a());
					mTvA.setTextScaleX(CommonUtil.px2sp(25, 25));
					mTvA.setGravity(Gravity.CENTER_VERTICAL);
					mTvA.setPadding(15, CommonUtil.dip2px(mActivity, 10), 15, CommonUtil.dip2px(mActivity, 10));
					linA.addView(mTvA);
				}
				if (!TextUtils.isEmpty(question.getOption_b())) {
					LinearLayout linB = new LinearLayout(mActivity);
					linB.setTag("linB");
					linB.setOrientation(LinearLayout.HORIZONTAL);
					linB.setLayoutParams(mParamsLLin);
					linB.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_corner_yellow));
					linB.setClickable(true);
					mLinDaan.addView(linB);
					ImageView mIsB = new ImageView(mActivity);
					mIsB.setTag("isb");
					mIsB.setImageDrawable(getResources().getDrawable(R.drawable.cuowu));
					mIsB.setPadding(CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6),
							CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6));
					LinearLayout.LayoutParams mParamsL1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					mIsB.setLayoutParams(mParamsL1);
					linB.addView(mIsB);
					TextView mTvB = new TextView(mActivity);
					mTvB.setTag("B");
					mTvB.setLayoutParams(mParamsRB);
					mTvB.setText(question.getOption_b());
					mTvB.setTextScaleX(CommonUtil.px2sp(25, 25));
					mTvB.setGravity(Gravity.CENTER_VERTICAL);
					mTvB.setPadding(15, CommonUtil.dip2px(mActivity, 10), 15, CommonUtil.dip2px(mActivity, 10));
					linB.addView(mTvB);
				}
				if (!TextUtils.isEmpty(question.getOption_c())) {
					LinearLayout linC = new LinearLayout(mActivity);
					linC.setTag("linC");
					linC.setOrientation(LinearLayout.HORIZONTAL);
					linC.setLayoutParams(mParamsLLin);
					linC.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_corner_yellow));
					linC.setClickable(true);
					mLinDaan.addView(linC);
					ImageView mIsC = new ImageView(mActivity);
					mIsC.setTag("isc");
					mIsC.setImageDrawable(getResources().getDrawable(R.drawable.jiushi));
					mIsC.setPadding(CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6),
							CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6));
					LinearLayout.LayoutParams mParamsL1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					mIsC.setLayoutParams(mParamsL1);
					linC.addView(mIsC);
					TextView mTvC = new TextView(mActivity);
					mTvC.setTag("C");
					mTvC.setLayoutParams(mParamsRB);
					mTvC.setText(question.getOption_c());
					mTvC.setTextScaleX(CommonUtil.px2sp(25, 25));
					mTvC.setGravity(Gravity.CENTER_VERTICAL);
					mTvC.setPadding(15, CommonUtil.dip2px(mActivity, 10), 15, CommonUtil.dip2px(mActivity, 10));
					linC.addView(mTvC);
				}
				if (!TextUtils.isEmpty(question.getOption_d())) {
					LinearLayout linD = new LinearLayout(mActivity);
					linD.setTag("linD");
					linD.setOrientation(LinearLayout.HORIZONTAL);
					linD.setLayoutParams(mParamsLLin);
					linD.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_corner_yellow));
					linD.setClickable(true);
					mLinDaan.addView(linD);
					ImageView mIsD = new ImageView(mActivity);
					mIsD.setTag("isd");
					mIsD.setImageDrawable(getResources().getDrawable(R.drawable.renwei));
					mIsD.setPadding(CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6),
							CommonUtil.dip2px(mActivity, 6), CommonUtil.dip2px(mActivity, 6));
					LinearLayout.LayoutParams mParamsL1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					mIsD.setLayoutParams(mParamsL1);
					linD.addView(mIsD);
					TextView mTvD = new TextView(mActivity);
					mTvD.setTag("D");
					mTvD.setLayoutParams(mParamsRB);
					mTvD.setText(question.getOption_d());
					mTvD.setTextScaleX(CommonUtil.px2sp(25, 25));
					mTvD.setGravity(Gravity.CENTER_VERTICAL);
					mTvD.setPadding(15, CommonUtil.dip2px(mActivity, 10), 15, CommonUtil.dip2px(mActivity, 10));
					linD.addView(mTvD);
				}
				final LinearLayout linAl = (LinearLayout) layouts.get(position).findViewWithTag("linA");
				final LinearLayout linBl = (LinearLayout) layouts.get(position).findViewWithTag("linB");
				// A row missing for empty option text is replaced by a detached one, so the calls below
				// have no visible effect on it.
				final LinearLayout linCl = layouts.get(position).findViewWithTag("linC") != null
						? (LinearLayout) layouts.get(position).findViewWithTag("linC") : new LinearLayout(mActivity);
				final LinearLayout linDl = layouts.get(position).findViewWithTag("linD") != null
						? (LinearLayout) layouts.get(position).findViewWithTag("linD") : new LinearLayout(mActivity);
				// An icon lookup returns null when its row was not built because the option text
				// was empty.
				final ImageView isAl = (ImageView) layouts.get(position).findViewWithTag("isa");
				final ImageView isBl = (ImageView) layouts.get(position).findViewWithTag("isb");
				final ImageView isCl = (ImageView) layouts.get(position).findViewWithTag("isc");
				final ImageView isDl = (ImageView) layouts.get(position).findViewWithTag("isd");
				// When an answered record is replayed, uoption (the correct code) is passed as
				// check's option and option (the chosen code) as its uoption, with isc true so
				// nothing is counted again.
				if (ids.get(position).getState() != 0) {
					linAl.setClickable(false);
					linBl.setClickable(false);
					linCl.setClickable(false);
					linDl.setClickable(false);
					mTvDetail.setVisibility(View.VISIBLE);
					mRelXuXian.setVisibility(View.VISIBLE);
					check(isAl, isBl, isCl, isDl, "" + ids.get(position).getUoption(),
							"" + ids.get(position).getOption(), question.getId_(), true);
				} else {
					// Each row's handler disables all four rows, shows the explanation, lets check
					// mark and count the answer with that row's code, then records it.
					linAl.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							linAl.setClickable(false);
							linBl.setClickable(false);
							linCl.setClickable(false);
							linDl.setClickable(false);
							mTvDetail.setVisibility(View.VISIBLE);
							mRelXuXian.setVisibility(View.VISIBLE);
							check(isAl, isBl, isCl, isDl, question.getAnswer_() + "", 16 + "", question.getId_(), false);
							record(question.getId_(), "16", question.getAnswer_() + "");
						}
					});
					linBl.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							linAl.setClickable(false);
							linBl.setClickable(false);
							linCl.setClickable(false);
							linDl.setClickable(false);
							mTvDetail.setVisibility(View.VISIBLE);
							mRelXuXian.setVisibility(View.VISIBLE);
							check(isAl, isBl, isCl, isDl, question.getAnswer_() + "", 32 + "", question.getId_(), false);
							record(question.getId_(), "32", question.getAnswer_() + "");
						}
					});
					linCl.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							linAl.setClickable(false);
							linBl.setClickable(false);
							linCl.setClickable(false);
							linDl.setClickable(false);
							mTvDetail.setVisibility(View.VISIBLE);
							mRelXuXian.setVisibility(View.VISIBLE);
							check(isAl, isBl, isCl, isDl, question.getAnswer_() + "", 64 + "", question.getId_(), false);
							record(question.getId_(), "64", question.getAnswer_() + "");
						}
					});
					linDl.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							linAl.setClickable(false);
							linBl.setClickable(false);
							linCl.setClickable(false);
							linDl.setClickable(false);
							mTvDetail.setVisibility(View.VISIBLE);
							mRelXuXian.setVisibility(View.VISIBLE);
							check(isAl, isBl, isCl, isDl, question.getAnswer_() + "", 128 + "", question.getId_(), false);
							record(question.getId_(), "128", question.getAnswer_() + "");
						}
					});
				}
			} else if (question.getOption_type() == 2) {
				mTvTag.setText("多选题");
			}
		}
	}

	/**
	 * Builds a new answer-sheet popup on each call; the caller shows it. It dims the activity
	 * window while the popup is open and restores it on dismiss.
	 */
	public void windowsShow() {
		View popupView = LayoutInflater.from(mActivity).inflate(R.layout.popview, null);
		GridView grid = (GridView) popupView.findViewById(R.id.gridview);
		TextView tvNext = (TextView) (popupView.findViewById(R.id.tv_xia));
		TextView tvPrev = (TextView) (popupView.findViewById(R.id.tv_shang));
		TextView tvDui = (TextView) (popupView.findViewById(R.id.tv_dui));
		// The counters and progress text are copied once and do not update while the popup is
		// open.
		tvDui.setText(mActivity.mTvDui.getText().toString());
		TextView tvCuo = (TextView) (popupView.findViewById(R.id.tv_cuo));
		tvCuo.setText(mActivity.mTvCuo.getText().toString());
		TextView tvPross = (TextView) (popupView.findViewById(R.id.tv_pross));
		tvPross.setText(mActivity.mTvPross.getText().toString());
		// Next and previous move one page without bounds checks; the ViewPager clamps targets that
		// fall outside its pages.
		tvNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
				mPopupWindow.dismiss();
			}

		});
		tvPrev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() - 1);
				mPopupWindow.dismiss();
			}

		});
		tvDui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}

		});
		tvCuo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}

		});
		tvPross.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}

		});
		// The grid shows every record in ids, along with the current pager index.
		RecordAdapter adapter = new RecordAdapter(ids, mActivity, mCustomViewPager.getCurrentItem());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Loads chunks until the tapped index exists. Example with chunks of 50: tapping
				// 180 with 100 pages loaded appends chunks 3 and 4, giving 200 pages, then jumps.
				while (pos > layouts.size() - 1 && mPagetList.getPagedList(pager).size() != 0) {
					loadingMore();
				}
				mCustomViewPager.setCurrentItem(pos);
				mPopupWindow.dismiss();
			}
		});
		// Up to 60 records the popup wraps its content; with more it is capped at two thirds of
		// the screen height, computed with integer division first, so 1920 px gives 640 * 2 =
		// 1280.
		if (ids.size() <= 60) {
			mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
		} else {
			mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
					CommonUtil.getScreenHeight(mActivity) / 3 * 2, true);
		}
		mPopupWindow.setTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Half-transparent window attributes dim the activity behind the popup until the dismiss
		// listener sets alpha back to 1.
		final WindowManager.LayoutParams wl = mActivity.getWindow().getAttributes();
		wl.alpha = 0.5f;
		mActivity.getWindow().setAttributes(wl);
		// Returning false passes every touch on to normal popup handling.
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// A background drawable is set because PopupWindow needs one to dismiss on outside touches
		// and the back key on older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams mWl = mActivity.getWindow().getAttributes();
				mWl.alpha = 1f;
				mActivity.getWindow().setAttributes(mWl);
			}
		});
	}

	/**
	 * Daemon timer that drives message 2; it is started only by firstLoading, which schedules the
	 * task below.
	 */
	private Timer timer = new Timer(true);
	/**
	 * The task posts message 2 every 500 ms once scheduled, and nothing after mHandler is cleared.
	 */
	private TimerTask task = new TimerTask() {
		public void run() {
			if (mHandler != null)
				mHandler.sendEmptyMessage(2);
		}
	};

	/**
	 * 释放内存
	 */
	private void releaseMemory() {
		// Cancelling the task and timer first stops new ticks before the handler reference is
		// cleared.
		task.cancel();
		task = null;
		timer.cancel();
		timer = null;
		mHandler = null;
		this.mTvXia = null;
		this.mTvShang = null;
		this.mTvDui = null;
		this.mTvCuo = null;
		this.mTvPross = null;
		this.mCustomViewPager = null;
		this.mTvTag = null;
		this.mTvTimu = null;
		this.mIvImage = null;
		this.videoVie = null;
		this.mLinDaan = null;
		this.mLinBottom = null;
		this.mRelXuXian = null;
		this.mTvDetail = null;
		this.view = null;
		this.adapter = null;
		this.mPopupWindow = null;
		this.uri = null;
		this.mScroller = null;
		// With mPagetList null, firstLoading and loadingMore return early for any load message
		// still in the queue.
		this.mPagetList = null;
		this.ids = null;
		this.mList = null;
		for (View view : layouts) {
			view = null;
		}
		this.layouts = null;
	}

	/**
	 * Reacts to page changes: it updates the progress text and favorite label, builds pages on
	 * first visit, and moves video playback to the selected page.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		final PracticeActivity activity;

		public MyOnPageChangeListener(PracticeActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Runs on every page change, including those made by setCurrentItem in onClick, record,
		 * the restore loop and the popup.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onPageSelected(int position) {
			activity.setTvProssText(position);
			activity.isFav(DBDataSql.getInstance().isFav(activity.ids.get(position).getId()), false,
					activity.ids.get(position).getId());
			// Becomes true when the question at this position is found in mList, meaning its page
			// was already built; in that case only uri is recomputed, so onResume replays that
			// question's raw clip.
			Boolean isresult = false;
			final int size = activity.mList.size();
			final int id = activity.ids.get(position).getId();
			for (int i = 0; i < size; i++) {
				if (activity.mList.get(i).getId_() == id) {
					isresult = true;
					// The selected page's video URI is kept so onResume restarts that clip.
					activity.uri = "android.resource://com.jx.activity/" + activity.getResources().getIdentifier(
							"jsxy_" + activity.mList.get(i).getQuestion_id(), "raw", "com.jx.activity");
					break;
				}
			}
			// The previous page's clip is paused before the selected page is built or looked up.
			if (activity.videoVie != null) {
				activity.videoVie.pause();
			}
			// 该页尚未加载过则加载
			if (!isresult) {
				activity.showView(position);
			}
			// Fetches the selected page's video by its tag; pages without a video return null, so
			// nothing starts.
			activity.videoVie = (VideoView) activity.layouts.get(position).findViewWithTag("videoVie");
			if (activity.videoVie != null) {
				activity.videoVie.start();
			}
		}

	}

	/**
	 * Static handler with weak references, so queued load messages do not keep the activity
	 * reachable; onCreate passes the activity for both references.
	 */
	static class StaticHandler extends Handler {

		private final WeakReference<Context> weakContext;
		private final WeakReference<PracticeActivity> mParent;

		public StaticHandler(Context context, PracticeActivity parent) {
			super();
			weakContext = new WeakReference<Context>(context);
			mParent = new WeakReference<PracticeActivity>(parent);
		}

		@Override
		public void handleMessage(Message msg) {
			Context context = weakContext.get();
			PracticeActivity parent = mParent.get();
			// A cleared reference means the activity is gone, so the message is dropped.
			if (context == null || parent == null) {
				return;
			}
			switch (msg.what) {
			// 第一次加载数据
			case 1:
				parent.firstLoading();
				break;
			// 加载更多
			case 2:
				parent.loadingMore();
				break;
			}
			super.handleMessage(msg);
		}
	}

}
