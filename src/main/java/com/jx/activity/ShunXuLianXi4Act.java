/*
 * Runs a question-practice screen: initView picks a list of ErrorRecord entries from the database
 * or from saved preferences according to the "sql" intent extra, and the ViewPager shows one
 * inflated page per entry. Pages are inflated in batches from a Pager, first by firstLoading and
 * then by loadingMore, which a 500 ms timer triggers through StaticHandler when the current page
 * reaches the last loaded one. showView fills a page from its Question with judgement, single or
 * multiple choice options whose answers are bitmasks (A=16, B=32, C=64, D=128). Answers go through
 * check or allcheck for marks, counters and database writes, then record updates ids and, in
 * sequential mode, saves progress.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * Activity that is its own click listener for the navigation and counter views; the page state
 * lives in the fields below and is shared by showView, the click listeners, the page listener and
 * the handler.
 */
public class ShunXuLianXi4Act extends BaseActivity implements
		OnClickListener {
	private TextView mTvTimu;
	private ImageView mIvImage;
	/**
	 * VideoView of the video page most recently built or looked up; onPageSelected and
	 * onPageScrolled reassign it, and onResume restarts it with uri.
	 */
	VideoView videoVie;
	private LinearLayout mLinDaan;
	private RelativeLayout mLinBottom;
	RelativeLayout mRelXuXian;
	TextView mTvDetail;
	private TextView mTvXia, mTvPross, mTvShang;
	TextView mTvDui, mTvCuo;
	/**
	 * Answer-card popup; windowsShow replaces it with a new window each time it runs.
	 */
	PopupWindow mPopupWindow;
	/**
	 * One inflated tanchulayout view per loaded question, in the same order as ids, so
	 * layouts.get(n) is the page for ids.get(n); entries are only appended as batches load.
	 */
	List<View> layouts = new ArrayList<View>();
	/**
	 * Adapter over layouts; loadingMore calls notifyDataSetChanged on it after appending a batch.
	 */
	TiKuViewPagerAdapter adapter;
	ViewPager mCustomViewPager;
	private TextView mTvTag;
	/**
	 * Last inflated page view; it is only a scratch reference for the inflate loops.
	 */
	private View view;
	/**
	 * Size of the batch last fetched from mPagetList; zero means no more batches are left.
	 */
	int mSize;
	/**
	 * The question list for this session. Each ErrorRecord carries the question id, the stored
	 * answer and pick, and a state that record sets to 1 for right and 2 for wrong, with 0 meaning
	 * unanswered. Its size is the total shown in the progress text.
	 */
	List<ErrorRecord> ids = new ArrayList<ErrorRecord>();
	/**
	 * Progress dialog shown from initView until firstLoading finishes or the list turns out empty.
	 */
	LoadAnimationUtils utils;

	/**
	 * Collects every Question that showView loads; each call appends, so revisiting a page adds
	 * that question again.
	 */
	List<Question> mList = new ArrayList<Question>();
	/**
	 * Set true in the fav1 to fav5 modes before the list is loaded.
	 */
	boolean isfav = false;
	/**
	 * Counts of right and wrong answers shown in mTvDui and mTvCuo; in sequential mode they start
	 * from the states in the saved list.
	 */
	int dui = 0;
	int cuo = 0;
	/**
	 * android.resource URI of the video that showView built last, reused by onResume to restart
	 * playback.
	 */
	private String uri = "";
	/**
	 * True until the first onResume, which follows creation directly, so only later resumes
	 * restart the video.
	 */
	boolean isfast = true;
	/**
	 * Picks on the current multiple-choice page. They are activity-wide, so showView clears them
	 * when it builds a multiple-choice page and the confirm handler clears them after scoring.
	 */
	boolean isa = false;
	boolean isb = false;
	boolean isc = false;
	boolean isd = false;
	/**
	 * Batches over ids built with Pager.create(ids, 50); getPagedList(n) gives batch n, and an
	 * empty batch ends loading.
	 */
	Pager<ErrorRecord> mPagetList;
	/**
	 * Number of the next batch to inflate, starting at 1 and incremented after each non-empty
	 * batch.
	 */
	int pager = 1;
	/**
	 * True only in sequential practice ("sx"); it turns on saving answers and the page index to
	 * preferences and restoring that page at start.
	 */
	boolean issx = false;

	/**
	 * Sets the layout, registers this activity on the buttons and creates the handler that the
	 * loading timer posts to. setOnClick dereferences mTvXia and the other views that initView
	 * looks up, so those must already be assigned when it is called here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shunxulianxi);
		setOnClick(this);
		// The handler is bound to the main looper, so loadingMore runs on the UI thread even
		// though the timer task fires on the timer's own thread.
		mHandler = new StaticHandler(this, ShunXuLianXi4Act.this);

	}

	/**
	 * Receives the timer's empty messages; releaseMemory sets it to null so the task stops
	 * sending.
	 */
	Handler mHandler = null;

	/**
	 * Daemon timer that drives task; firstLoading schedules it every 500 ms after a 500 ms delay.
	 */
	private Timer timer = new Timer(true);
	/**
	 * Runs on the timer thread and only posts a message; all view work happens in
	 * StaticHandler.handleMessage on the main thread.
	 */
	private TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// 定时通知主线程检查是否需要加载下一页
			if (mHandler != null) {
				mHandler.sendEmptyMessage(0);
			}
		}
	};

	/**
	 * Sets up the title-bar favourite button and finds the views, then chooses the question source
	 * from the "sql" extra. Most values map to a DBUtilsSql or DBDataSql query with fixed
	 * arguments, and every branch sets the title from the "title" extra. If no branch assigns ids
	 * it keeps its empty initial list and the empty-list path below runs.
	 */
	@Override
	@SuppressLint("NewApi")
	public void initView() {
		utils = new LoadAnimationUtils(this);
		// The progress animation stays up until firstLoading or the empty-list branch closes it.
		utils.showProcessAnimation();
		mTvRightTitle.setText("收藏");
		Drawable drawable = getResources().getDrawable(R.drawable.timuhuansbg);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
		mTvRightTitle.setCompoundDrawablePadding(15);
		mTvRightTitle.setTextColor(getResources().getColor(R.color.white));
		mTvRightTitle.setVisibility(View.VISIBLE);
		mTvXia = (TextView) findViewById(R.id.tv_next);
		mTvShang = (TextView) findViewById(R.id.tv_shang);
		mTvDui = (TextView) findViewById(R.id.tv_dui);
		mTvCuo = (TextView) findViewById(R.id.tv_cuo);
		mTvPross = (TextView) findViewById(R.id.tv_pross);
		mCustomViewPager = (ViewPager) findViewById(R.id.customViewPager);
		mLinBottom = (RelativeLayout) findViewById(R.id.lin_bottom);
		Intent intent = getIntent();
		if (intent != null) {

			if ("sx".equals(intent.getStringExtra("sql"))) {// 顺序练习
				mTvTitle.setText(intent.getStringExtra("title"));
				// Sequential mode resumes from the JSON list that record saved under "ids4"; only
				// when nothing is saved is the list queried fresh.
				String ids4list = SharedPreferencesUtil.getInstance(
						ShunXuLianXi4Act.this).getString("ids4", "");
				if (TextUtils.isEmpty(ids4list)) {
					ids = DBUtilsSql.getInstance().sxlx(this, "kemu3");
					issx = true;
				} else {
					// The saved list keeps each entry's state, so the counters are rebuilt from
					// it: for example states 1, 2, 1, 0 give dui 2 and cuo 1.
					ids = JSONArray.parseArray(ids4list, ErrorRecord.class);
					issx = true;
					int size = ids.size();
					for (int i = 0; i < size; i++) {
						if (ids.get(i).getState() == 1) {
							dui++;
						} else if (ids.get(i).getState() == 2) {
							cuo++;
						}
					}
					mTvDui.setText("" + dui);
					mTvCuo.setText("" + cuo);
				}
			} else if ("sj".equals(intent.getStringExtra("sql"))) {// 随机抽题
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().sjlx(this, "kemu3");
			} else if ("yc".equals(intent.getStringExtra("sql"))) {// 易错易混
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(this, "kemu3");
			} else if ("text".equals(intent.getStringExtra("sql"))) {// 文字题库
				mTvTitle.setText(intent.getStringExtra("title"));
				// The text, image and following category modes differ only in the number passed to
				// majorNum together with "kemu3".
				ids = DBUtilsSql.getInstance()
						.majorNum(ShunXuLianXi4Act.this, "kemu3", 1);
			} else if ("image".equals(intent.getStringExtra("sql"))) {// 图片题库
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance()
						.majorNum(ShunXuLianXi4Act.this, "kemu3", 2);
			} else if ("isc".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance()
						.majorNum(ShunXuLianXi4Act.this, "kemu3", 6);
			} else if ("isa".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance()
						.majorNum(ShunXuLianXi4Act.this, "kemu3", 8);
			}else if ("time".equals(intent.getStringExtra("sql"))) {// 时间
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance()
						.majorNum(ShunXuLianXi4Act.this, "kemu3", 28);
			}else if ("xinhao".equals(intent.getStringExtra("sql"))) {// 信号
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance()
						.majorNum(ShunXuLianXi4Act.this, "kemu3", 35);
			}else if ("dis".equals(intent.getStringExtra("sql"))) {// 距离
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 30);
			}else if ("jifen".equals(intent.getStringExtra("sql"))) {// 记分
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 36);
			}else if ("fakuan".equals(intent.getStringExtra("sql"))) {// 罚款
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 31);
			}else if ("jiujia".equals(intent.getStringExtra("sql"))) {// 酒驾
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 37);
			}else if ("sudu".equals(intent.getStringExtra("sql"))) {// 速度
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 32);
			}else if ("dg".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 39);
			}else if ("bx".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 38);
			}else if ("yb".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 44);
			}else if ("bz".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 33);
			}else if ("zz".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 40);
			}else if ("ss".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 34);
			}else if ("lk".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().majorNum(ShunXuLianXi4Act.this, "kemu3", 41);
			} else if ("ok".equals(intent.getStringExtra("sql"))) {// 成功提交的
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBDataSql.getInstance().success(2,
						ShunXuLianXi4Act.this);
			} else if ("error1".equals(intent.getStringExtra("sql"))) {// 错误提交的
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBDataSql.getInstance().error(2, ShunXuLianXi4Act.this);
			} else if ("error2".equals(intent.getStringExtra("sql"))) {// 道路交通安全法律、法规和规章
				mTvTitle.setText(intent.getStringExtra("title"));
				// These four modes use the errorQuestion overload that takes the number 2 and a
				// category string instead of "kemu3".
				ids = DBUtilsSql.getInstance().errorQuestion(
						ShunXuLianXi4Act.this, 2, "道路交通安全法律、法规和规章");
			} else if ("error3".equals(intent.getStringExtra("sql"))) {// 交通信号
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(
						ShunXuLianXi4Act.this, 2, "交通信号");
			} else if ("error4".equals(intent.getStringExtra("sql"))) {// 安全行车、文明驾驶基础知识
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(
						ShunXuLianXi4Act.this, 2, "安全行车、文明驾驶基础知识");
			} else if ("error5".equals(intent.getStringExtra("sql"))) {// 机动车驾驶操作相关基础知识
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().errorQuestion(
						ShunXuLianXi4Act.this, 2, "机动车驾驶操作相关基础知识");
			} else if ("fav1".equals(intent.getStringExtra("sql"))) {// 收藏夹
				// The favourite modes also set isfav before loading.
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBDataSql.getInstance().favList(2,
						ShunXuLianXi4Act.this);
			} else if ("fav2".equals(intent.getStringExtra("sql"))) {// 收藏夹
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().favList(ShunXuLianXi4Act.this,
						2, "道路交通安全法律、法规和规章");
			} else if ("fav3".equals(intent.getStringExtra("sql"))) {
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().favList(ShunXuLianXi4Act.this, 2,
						"交通信号");
			} else if ("fav4".equals(intent.getStringExtra("sql"))) {
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().favList(ShunXuLianXi4Act.this, 2,
						"安全行车、文明驾驶基础知识");
			} else if ("fav5".equals(intent.getStringExtra("sql"))) {
				isfav = true;
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().favList(ShunXuLianXi4Act.this, 2,
						"机动车驾驶操作相关基础知识");
			} else if ("nooption".equals(intent.getStringExtra("sql"))) {
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().noOptionList(ShunXuLianXi4Act.this,"kemu3");
			} else {
				// Any other "sql" value, including null, reaches selectId1 unchanged.
				mTvTitle.setText(intent.getStringExtra("title"));
				ids = DBUtilsSql.getInstance().selectId1(
						ShunXuLianXi4Act.this, intent.getStringExtra("sql"));
			}
		}

		// A non-empty list is split into batches and the first batch is built after 300 ms;
		// runOnUiThread is needed because TimerTask.run executes on the timer thread, not the UI
		// thread.
		if (ids.size() != 0) {
			mPagetList = Pager.create(ids, 50);
			// A local one-shot timer, separate from the timer field; it cancels itself on its
			// first run.
			final Timer timer = new Timer(true);
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// mPagetList is rechecked because releaseMemory clears it if the
							// activity is destroyed within the 300 ms delay.
							if (mPagetList != null) {
								firstLoading();
							}
						}
					});

				}
			}, 300);

		} else {
			// With no questions the screen stays empty: the favourite button is hidden and a toast
			// is shown.
			utils.closeProcessAnimation();
			mTvRightTitle.setVisibility(View.GONE);
			CommonUtil.showToast(ShunXuLianXi4Act.this, "暂无该类型的题目");
		}

	}

	/**
	 * Inflates the first batch, installs the scroller and adapter, restores or resets the current
	 * page, builds page 0 and starts the timer that loads further batches. It must run only once
	 * per activity, since it creates a new adapter and schedules the task field, and a TimerTask
	 * cannot be scheduled twice.
	 */
	final void firstLoading() {
		// pager is 1 here, so this is the first batch; an empty batch returns before any adapter
		// is set.
		mSize = mPagetList.getPagedList(pager).size();
		if (mSize == 0) {
			return;
		}
		for (int i = 0; i < mSize; i++) {
			view = LayoutInflater.from(ShunXuLianXi4Act.this).inflate(
					R.layout.tanchulayout, null);
			if (layouts == null) {
				return;
			}
			layouts.add(view);
		}
		// Advancing pager after the batch is in layouts makes the next loadingMore call fetch the
		// following batch.
		pager++;

		try {
			// ViewPager keeps its Scroller in the private field mScroller; replacing it by
			// reflection with FixedSpeedScroller lets page changes use the 700 ms duration set
			// below. If the field cannot be set the exception is only printed.
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			mScroller = new FixedSpeedScroller(mCustomViewPager.getContext(),
					new AccelerateInterpolator());
			mField.set(mCustomViewPager, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mScroller.setmDuration(700);

		adapter = new TiKuViewPagerAdapter(layouts);
		mCustomViewPager.setAdapter(adapter);

		mCustomViewPager
				.setOnPageChangeListener(new MyOnPageChangeListener());
		// Keeps three pages on each side of the current one attached, so the views of nearby pages
		// stay alive while the user moves between them.
		mCustomViewPager.setOffscreenPageLimit(3);
		// The transformer is set again in loadingMore after each batch.
		mCustomViewPager.setPageTransformer(true, new DepthPageTransformer());
		if (issx) {
			// This reads the page index saved by record. The batches up to it are loaded first,
			// since ViewPager clamps an index past the last loaded page to that last page.
			int currentPage = SharedPreferencesUtil.getInstance(
					ShunXuLianXi4Act.this).getInt("pagerindex", 0);
			// For a saved index 120 with 50 pages loaded, loadUpTo keeps calling loadingMore until
			// layouts holds at least 121 pages or a batch comes back empty.
			loadUpTo(currentPage);
			mCustomViewPager.setCurrentItem(currentPage);
			setTvProssText(currentPage);// 设置显示当前页数/总页数
		} else {
			mCustomViewPager.setCurrentItem(0);
			setTvProssText(0);
		}
		// showView(0) fills the first page's content; other pages are filled when onPageSelected
		// fires for them.
		showView(0);
		// From here on the task checks every 500 ms whether the user is on the last loaded page.
		timer.schedule(task, 500, 500);
		if (utils.processDialog.isShowing()) {
			utils.closeProcessAnimation();
		}
	}

	/**
	 * Replacement scroller installed into the ViewPager; its duration sets the speed of every page
	 * change.
	 */
	FixedSpeedScroller mScroller;

	/**
	 * Appends the next batch of blank page views and tells the adapter about them. It is called by
	 * StaticHandler when the current page is the last loaded one, and by loadUpTo. It does nothing
	 * after releaseMemory, or once getPagedList returns an empty batch.
	 */
	final void loadingMore() {
		if (mPagetList == null) {
			return;
		}
		mSize = mPagetList.getPagedList(pager).size();
		if (mSize == 0) {
			return;
		}
		for (int i = 0; i < mSize; i++) {
			view = LayoutInflater.from(ShunXuLianXi4Act.this).inflate(
					R.layout.tanchulayout, null);
			if (layouts == null) {
				return;
			}
			layouts.add(view);
		}

		mCustomViewPager.setPageTransformer(true, new DepthPageTransformer());

		// pager moves on only after a non-empty batch, so repeated calls at the end of the list
		// fetch the same empty batch and return.
		pager++;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Loads further batches until the page at position exists or no more pages are added.
	 */
	private void loadUpTo(int position) {
		// Each pass compares the size before and after loadingMore, and an unchanged size stops
		// the loop even when position lies beyond the end of ids. For example position 70 with 50
		// pages loaded: 70 > 49, so one batch is loaded; if that brings 100 pages, 70 > 99 is
		// false and the loop ends.
		while (position > layouts.size() - 1) {
			int loaded = layouts.size();
			loadingMore();
			// layouts is rechecked since releaseMemory sets it to null.
			if (layouts == null || layouts.size() == loaded) {
				break;
			}
		}
	}

	/**
	 * Called from onDestroy before super. It stops the loading timer first so no more messages
	 * reach the handler, then drops references to views, data and the popup. StaticHandler and
	 * showView check layouts for null, so a message already queued returns without work.
	 */
	private void releaseMemory() {
		// TimerTask.cancel stops future runs of the task, and Timer.cancel ends the timer's
		// thread.
		task.cancel();
		task = null;
		timer.cancel();
		timer = null;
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
		view = null;
		adapter = null;
		mPopupWindow = null;
		uri = null;
		mScroller = null;
		mPagetList = null;
		ids = null;
		mList = null;
		for (View view : layouts) {
			view = null;
		}
		layouts = null;
	}

	/**
	 *
	 * @MethodName: setTvProssText
	 * @param position
	 * @ReturnType void
	 * @Description: 设置显示当前页数/总页数
	 */
	final void setTvProssText(int position) {
		String String1 = String.valueOf(position + 1);
		StringBuilder builder = new StringBuilder(String1);
		builder.append("/");
		builder.append(ids.size());
		mTvPross.setText(builder);
	}

	/**
	 *
	 * @MethodName: allcheck
	 * @param A
	 * @param B
	 * @param C
	 * @param D
	 * @param i
	 * @ReturnType void
	 * @Description: 点击错误时候所有选项的图标
	 */
	public void allcheck(TextView A, TextView B, TextView C, TextView D, int i) {
		if (i == 16) {// A是正确选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			// setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing until
			// bounds are set, so every drawable here is first sized to its minimum width and
			// height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);

			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);

		} else if (i == 32) {// B是正确选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			B.setCompoundDrawables(drawable, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			A.setCompoundDrawables(drawable2, null, null, null);
			A.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 64) {// C是正确选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			C.setCompoundDrawables(drawable, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			A.setCompoundDrawables(drawable_1, null, null, null);
			A.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 128) {// D是正确选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			D.setCompoundDrawables(drawable, null, null, null);
			D.setCompoundDrawablePadding(15);

			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			A.setCompoundDrawables(drawable_3, null, null, null);
			A.setCompoundDrawablePadding(15);
		} else if (i == 16 + 32) {// AB选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 16 + 64) {// AC选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 16 + 128) {// AD选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 32 + 64) {// BC选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 32 + 128) {// BD选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 64 + 128) {// CD选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);

		} else if (i == 16 + 32 + 64) {// ABC选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 16 + 32 + 128) {// ABD选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 16 + 64 + 128) {// ACD选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 32 + 64 + 128) {// BCD选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou3);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		} else if (i == 16 + 32 + 64 + 128) {// ABCD选项
			Drawable drawable = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			A.setCompoundDrawables(drawable, null, null, null);
			A.setCompoundDrawablePadding(15);
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			B.setCompoundDrawables(drawable2, null, null, null);
			B.setCompoundDrawablePadding(15);

			Drawable drawable_1 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(),
					drawable_1.getMinimumHeight());
			C.setCompoundDrawables(drawable_1, null, null, null);
			C.setCompoundDrawablePadding(15);

			Drawable drawable_3 = getResources().getDrawable(
					R.drawable.tihuanxuangou2);
			drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(),
					drawable_3.getMinimumHeight());
			D.setCompoundDrawables(drawable_3, null, null, null);
			D.setCompoundDrawablePadding(15);
		}
	}

	/**
	 * 页面切换时暂停上一页视频并加载当前页内容
	 */
	class MyOnPageChangeListener implements OnPageChangeListener {
		/**
		 * showView rebuilds the selected page each time, so answers given earlier are redrawn from
		 * the states in ids rather than kept in the views.
		 */
		@Override
		public void onPageSelected(int position) { // 设定新的页面
			// The videos on the pages just before and after the new one are paused. Position 0 has
			// no page before it.
			if (position > 0) {
				videoVie = (VideoView) layouts.get(position - 1).findViewWithTag(
						"videoVie");
				if (videoVie != null) {
					videoVie.pause();
				}
			}
			if (position + 1 < layouts.size()) {
				videoVie = (VideoView) layouts.get(position + 1).findViewWithTag(
						"videoVie");
				if (videoVie != null) {
					videoVie.pause();
				}
			}
			showView(position);
		}

		/**
		 * Called repeatedly during a drag or animation, with position as the leftmost visible
		 * page. It starts that page's video if it has one and keeps the progress text following
		 * the scroll.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// findViewWithTag returns null on pages without a video, which is why the result is
			// checked.
			videoVie = (VideoView) layouts.get(position).findViewWithTag("videoVie");
			if (videoVie != null) {
				videoVie.start();
			}
			setTvProssText(position);// 设置显示当前页数/总页数

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 *
	 * @MethodName: check
	 * @param A
	 * @param B
	 * @param C
	 * @param D
	 * @param uoption
	 * @param option
	 * @param qId
	 * @param b
	 * @ReturnType void
	 * @Description: 点击选项正确或者错误时图片的更改
	 */

	@SuppressLint("NewApi")
	public void check(ImageView A, ImageView B, ImageView C, ImageView D,
			String uoption, String option, int qId, boolean b) {
		// For example a pick of "32" against an answer of "16" takes the wrong branch: cuo goes
		// up, B gets tihuanxuangou2 and A gets tihuanxuangou3.
		if (uoption.equals(option)) {
			if (!b) {// 重新加载时只显示结果，不再计数
				dui++;
				mTvDui.setText("" + dui);
				DBDataSql.getInstance().addOption(qId, 1, 0, 0, 2);
			}

			if (uoption.equals("16")) {// A是正确的
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				A.setImageDrawable(drawable);
			} else if (uoption.equals("32")) {// B是正确的
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				B.setImageDrawable(drawable);
			} else if (uoption.equals("64")) {// C是正确的
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				C.setImageDrawable(drawable);
			} else if (uoption.equals("128")) {// D是正确的
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				D.setImageDrawable(drawable);
			}
		} else {// 已选择错误
			
			if (!b) {// 重新加载时只显示结果，不再计数
				cuo++;
				mTvCuo.setText("" + cuo);
				DBDataSql.getInstance().addOption(qId, 0, 1, 0, 2);
			}
			
			//判断错误之后需要显示的选项状态
			if (uoption.equals("16") && option.equals("32")) {// A已选，正确是B
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				A.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				B.setImageDrawable(drawable1);

			} else if (uoption.equals("16") && option.equals("64")) {// A已选，正确是C
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				A.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				C.setImageDrawable(drawable1);
			} else if (uoption.equals("16") && option.equals("128")) {// A已选，正确是D
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				A.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				D.setImageDrawable(drawable1);
			} else if (uoption.equals("32") && option.equals("16")) {// B已选，正确是A
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				B.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				A.setImageDrawable(drawable1);
			} else if (uoption.equals("32") && option.equals("64")) {// B已选，正确是C
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				B.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				C.setImageDrawable(drawable1);
			} else if (uoption.equals("32") && option.equals("128")) {// B已选，正确是D
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				B.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				D.setImageDrawable(drawable1);
			} else if (uoption.equals("64") && option.equals("16")) {// C已选，正确是A
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				C.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				A.setImageDrawable(drawable1);
			} else if (uoption.equals("64") && option.equals("32")) {// C已选，正确是B
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				C.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				B.setImageDrawable(drawable1);
			} else if (uoption.equals("64") && option.equals("128")) {// C已选，正确是D
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				C.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				D.setImageDrawable(drawable1);
			} else if (uoption.equals("128") && option.equals("16")) {// D已选，正确是A
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				D.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				A.setImageDrawable(drawable1);
			} else if (uoption.equals("128") && option.equals("32")) {// D已选，正确是B
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				D.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				B.setImageDrawable(drawable1);
			} else if (uoption.equals("128") && option.equals("64")) {// D已选，正确是C
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou2);
				D.setImageDrawable(drawable);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou3);
				C.setImageDrawable(drawable1);
			}
		}
	}

	// 根据收藏状态切换标题栏的收藏按钮
	public void isFav(int state, Boolean b, int id) {
		if (state == 1) {
			if (b) {
				mTvRightTitle.setText("收藏");
				Drawable drawable = getResources().getDrawable(
						R.drawable.timuhuansbg);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);

				DBDataSql.getInstance().addOption(id, 0, 2);
			} else {
				mTvRightTitle.setText("取消");
				Drawable drawable = getResources().getDrawable(
						R.drawable.timu_item_fac);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);

				DBDataSql.getInstance().addOption(id, 1, 2);
			}
		} else {
			if (b) {
				mTvRightTitle.setText("取消");
				Drawable drawable = getResources().getDrawable(
						R.drawable.timu_item_fac);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);

				DBDataSql.getInstance().addOption(id, 1, 2);
			} else {
				mTvRightTitle.setText("收藏");
				Drawable drawable = getResources().getDrawable(
						R.drawable.timuhuansbg);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(drawable, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
			}
		}
	}

	/**
	 * Handles the shared title bar and bottom bar views. The favourite and navigation cases index
	 * ids with the pager's current item, which matches because page n shows ids.get(n).
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		// The current question's stored favourite state goes to isFav with b true, which flips it
		// and updates the button.
		case R.id.tv_right_title:
			isFav(DBDataSql.getInstance().isFav(
					ids.get(mCustomViewPager.getCurrentItem()).getId()), true,
					ids.get(mCustomViewPager.getCurrentItem()).getId());
			break;
		case R.id.tv_next:
			// The end test uses the full size of ids, so the toast appears only on the last
			// question overall.
			if (mCustomViewPager.getCurrentItem() == ids.size() - 1) {
				CommonUtil.showToast(this, "已经到头了");
			} else {
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() + 1);
			}
			break;
		case R.id.tv_shang:
			if (mCustomViewPager.getCurrentItem() == 0) {
				CommonUtil.showToast(this, "已经是第一题了");
			} else {
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() - 1);
			}
			break;
		case R.id.tv_dui:
		case R.id.tv_cuo:
		case R.id.tv_pross:
			// windowsShow builds a fresh popup each time, so the card always shows the current
			// counters and page.
			windowsShow();
			mPopupWindow.setAnimationStyle(R.style.Animation);
			mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0);

			break;
		default:
			break;
		}
	}

	/**
	 * releaseMemory runs before super.onDestroy so the timer is stopped before the activity is
	 * torn down.
	 */
	@Override
	public void onDestroy() {
		releaseMemory();
		super.onDestroy();

	}

	/**
	 * On every resume after the first, resets videoVie to uri and starts it again; the first call,
	 * right after creation, only clears isfast.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!isfast) {
			if (videoVie != null) {
				videoVie.setVideoURI(Uri.parse(uri));
				videoVie.start();
			}
		} else {
			isfast = false;
		}
	}

	/**
	 * Stores the answer for question id in ids: option and uoption are saved, and state becomes 1
	 * if they are equal strings, 2 otherwise. A right answer also moves the pager one page
	 * forward. In sequential mode the whole list and the current page index are written to
	 * preferences after each answer, where initView and firstLoading read them on the next start.
	 */
	public void record(int id, String option, String uoption) {
		int size = ids.size();
		// Every entry with a matching id is updated; an id listed twice would also move the pager
		// once per match.
		for (int i = 0; i < size; i++) {
			if (ids.get(i).getId() == id) {
				ids.get(i).setOption(option);
				ids.get(i).setUoption(uoption);
				if (uoption.equals(option)) {// 正确
					mCustomViewPager.setCurrentItem(mCustomViewPager
							.getCurrentItem() + 1);
					ids.get(i).setState(1);// 设置状态为正确1，错误2
				} else {
					ids.get(i).setState(2);
				}
			}
		}

		if (issx) {// 顺序练习，answer记录到sp里面
			// The list is serialized with JSONArray, the same form initView reads back with
			// parseArray. Because the index is read after the forward move, a right answer saves
			// the following page.
			SharedPreferencesUtil.getInstance(ShunXuLianXi4Act.this).putString(
					"ids4", JSONArray.toJSONString(ids));
			SharedPreferencesUtil.getInstance(ShunXuLianXi4Act.this).putInt(
					"pagerindex", mCustomViewPager.getCurrentItem());
		}

	}

	/**
	 * Adds the bottom bar views to the listeners the base class registers; each view must already
	 * be found, or the call fails on null.
	 */
	@Override
	public void setOnClick(OnClickListener onClickListener) {
		super.setOnClick(onClickListener);
		mTvXia.setOnClickListener(onClickListener);
		mTvShang.setOnClickListener(onClickListener);
		mTvDui.setOnClickListener(onClickListener);
		mTvCuo.setOnClickListener(onClickListener);
		mTvPross.setOnClickListener(onClickListener);
		mLinBottom.setOnClickListener(onClickListener);
	}

	/**
	 * 设置第 i 页的题目、媒体和选项
	 *
	 * @MethodName: showView
	 * @param i
	 * @ReturnType void
	 */
	@SuppressLint("NewApi")
	public void showView(int i) {
		if (layouts == null || i > layouts.size() - 1) {
			return;
		}
		if (layouts.get(i) == null) {
			return;
		}
		// The id is passed as a string; the Question holds the text, options, explanation, media
		// type and the answer_ bitmask used in scoring.
		final Question question = DBUtilsSql.getInstance().questionEntry(
				ShunXuLianXi4Act.this, "" + ids.get(i).getId());
		mList.add(question);

		// 显示收藏情况
		isFav(DBDataSql.getInstance().isFav(ids.get(i).getId()), false, ids.get(i).getId());

		// Layout for the option label TextViews, filling the row width.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		// The shared view fields are re-pointed at page i's views on each call, so the code below
		// always edits the page being built.
		mTvTag = (TextView) layouts.get(i).findViewById(R.id.tv_tag);
		mTvTimu = (TextView) layouts.get(i).findViewById(R.id.tv_timu);
		mLinDaan = (LinearLayout) layouts.get(i).findViewById(R.id.lin_daan);
		// Views added by an earlier build of this page are removed before it is built again.
		if (mLinDaan.getTag(R.id.lin_daan) == null) {
			// The tag is stored under the view's own id, so it does not clash with other tags on
			// the same view.
			mLinDaan.setTag(R.id.lin_daan, mLinDaan.getChildCount());
		} else {
			// For example with 2 children at first and 6 after options were added, a rebuild
			// removes 4 views from index 2. This keeps tags such as "linA" and "A" unique in the
			// page, which the findViewWithTag lookups below rely on.
			int base = (Integer) mLinDaan.getTag(R.id.lin_daan);
			mLinDaan.removeViews(base, mLinDaan.getChildCount() - base);
		}
		mRelXuXian = (RelativeLayout) layouts.get(i).findViewById(
				R.id.xiangxi_xuxian);// 虚线
		mRelXuXian.setVisibility(View.GONE);
		mTvDetail = (TextView) layouts.get(i).findViewById(
				R.id.tv_xuanzhongda_jiexi);
		mTvDetail.setVisibility(View.GONE);
		mTvTimu.setText("\t\t\t\t\t\t\t\t\t\t"
				+ question.getQuestion_());
		// The explanation is rendered as HTML and stays hidden until the question is answered.
		mTvDetail.setText(Html
				.fromHtml(question.getExplain_()));
		// Media type 1 adds a 150 dp image and media type 2 a 150 dp looping video above the
		// options; other values add neither.
		if (question.getMedia_type()==1) {// 图片题
			mIvImage = new ImageView(ShunXuLianXi4Act.this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, CommonUtil.dip2px(
							ShunXuLianXi4Act.this, 150));
			params2.gravity = Gravity.CENTER;
			params2.setMargins(0, 0, 0,
					CommonUtil.dip2px(ShunXuLianXi4Act.this, 8));
			mIvImage.setLayoutParams(params2);
			mLinDaan.addView(mIvImage);
			// The drawable is looked up by the name "jsxy_" plus the question id in the
			// com.jx.activity package; getIdentifier returns 0 when no such resource exists.
			Bitmap bitmapOrg = CommonUtil.readBitMap(
					ShunXuLianXi4Act.this, getResources().getIdentifier(
							"jsxy_" + question.getQuestion_id(), "drawable",
							"com.jx.activity"));
			
			 mIvImage.setImageBitmap(bitmapOrg);
		} else if (question.getMedia_type()==2) {// 视频题
			videoVie = new VideoView(ShunXuLianXi4Act.this);
			videoVie.setTag("videoVie");
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, CommonUtil.dip2px(
							ShunXuLianXi4Act.this, 150));
			params2.gravity = Gravity.CENTER;
			params2.setMargins(0, 0, 0,
					CommonUtil.dip2px(ShunXuLianXi4Act.this, 8));
			videoVie.setLayoutParams(params2);
			mLinDaan.addView(videoVie);
			// Same naming scheme in the raw folder, turned into an android.resource URI that is
			// also kept in uri for onResume.
			uri = "android.resource://com.jx.activity/"
					+ getResources().getIdentifier(
							"jsxy_" + question.getQuestion_id(), "raw",
							"com.jx.activity");
			videoVie.setVideoURI(Uri.parse(uri));
			videoVie.start();
			// Looping is set on the MediaPlayer in onPrepared, since the player is only handed
			// over once it is prepared.
			videoVie.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);// 循环播放
				}
			});

		}

		// Row layout for each option, with 6 dp above and below.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params1.setMargins(0, CommonUtil.dip2px(
				ShunXuLianXi4Act.this, 6), 0, CommonUtil.dip2px(
				ShunXuLianXi4Act.this, 6));
		params1.gravity = Gravity.CENTER_VERTICAL;
		if (question.getOption_type()==0) {// 判断
			LinearLayout linear1, linear2;
			ImageView image1, image2;
			TextView text1, text2;
			mTvTag.setText("判断题");
			linear1 = new LinearLayout(ShunXuLianXi4Act.this);
			linear1.setTag("linA");
			linear1.setOrientation(LinearLayout.HORIZONTAL);
			linear1.setLayoutParams(params1);
			linear1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_answer_cyan));
			linear1.setClickable(true);
			mLinDaan.addView(linear1);
			image1 = new ImageView(ShunXuLianXi4Act.this);
			image1.setTag("isa");
			image1.setImageDrawable(getResources().getDrawable(R.drawable.a));
			image1.setPadding(CommonUtil.dip2px(ShunXuLianXi4Act.this,
					6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
					6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
					6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
					6));
			image1.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			linear1.addView(image1);
			text1 = new TextView(ShunXuLianXi4Act.this);
			text1.setTag("A");
			text1.setLayoutParams(params);
			text1.setText("正确");
			text1.setTextScaleX(CommonUtil.px2sp(25, 25));
			text1.setGravity(Gravity.CENTER_VERTICAL);
			text1.setPadding(15, CommonUtil.dip2px(
					ShunXuLianXi4Act.this, 10), 15,
					CommonUtil.dip2px(ShunXuLianXi4Act.this,
							10));
			linear1.addView(text1);
			linear2 = new LinearLayout(ShunXuLianXi4Act.this);
			linear2.setTag("linB");
			linear2.setOrientation(LinearLayout.HORIZONTAL);
			linear2.setLayoutParams(params1);
			linear2.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_answer_cyan));
			linear2.setClickable(true);
			mLinDaan.addView(linear2);
			image2 = new ImageView(ShunXuLianXi4Act.this);
			// This image is tagged "isB" and the lookup below uses the same string;
			// findViewWithTag compares tags with equals, so the two must stay identical.
			image2.setTag("isB");
			image2.setImageDrawable(getResources().getDrawable(R.drawable.b));
			image2.setPadding(CommonUtil.dip2px(ShunXuLianXi4Act.this,
					6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
					6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
					6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
					6));
			image2.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			linear2.addView(image2);
			text2 = new TextView(ShunXuLianXi4Act.this);
			text2.setTag("B");
			text2.setLayoutParams(params);
			text2.setText("错误");
			text2.setTextScaleX(CommonUtil.px2sp(25, 25));
			text2.setGravity(Gravity.CENTER_VERTICAL);
			text2.setPadding(15, CommonUtil.dip2px(
					ShunXuLianXi4Act.this, 10), 15,
					CommonUtil.dip2px(ShunXuLianXi4Act.this,
							10));
			linear2.addView(text2);
			// The lookups search the whole page, which works because the removal step above left a
			// single view per tag.
			final ImageView A1 = (ImageView) layouts.get(i).findViewWithTag(
					"isa");
			final ImageView B1 = (ImageView) layouts.get(i).findViewWithTag(
					"isB");
			final LinearLayout linA = (LinearLayout) layouts.get(i)
					.findViewWithTag("linA");
			final LinearLayout linB = (LinearLayout) layouts.get(i)
					.findViewWithTag("linB");
			// Answered pages are redrawn from ids without calling check, so the counters and
			// database are not touched again.
			if (ids.get(i).getState() != 0) {
				linA.setClickable(false);
				linB.setClickable(false);
				mTvDetail.setVisibility(View.VISIBLE);
				mRelXuXian.setVisibility(View.VISIBLE);
				if (ids.get(i).getState() == 1) {// 正确
					// A right pick marks only the chosen image, matching what check drew when the
					// question was answered.
					if (ids.get(i).getUoption().equals("16")) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.tihuanxuangou2);
						A1.setImageDrawable(drawable);
					} else if (ids.get(i).getUoption().equals("32")) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.tihuanxuangou2);
						B1.setImageDrawable(drawable);
					}
				} else if (ids.get(i).getState() == 2) {// 错误
					if (ids.get(i).getUoption().equals("16")) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.tihuanxuangou2);
						A1.setImageDrawable(drawable);
						Drawable drawable1 = getResources().getDrawable(
								R.drawable.tihuanxuangou3);
						B1.setImageDrawable(drawable1);
					} else if (ids.get(i).getUoption().equals("32")) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.tihuanxuangou2);
						B1.setImageDrawable(drawable);
						Drawable drawable1 = getResources().getDrawable(
								R.drawable.tihuanxuangou3);
						A1.setImageDrawable(drawable1);
					}
				}
			} else {
				// Both rows are made unclickable before scoring so a second tap cannot count the
				// same question twice.
				linA.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						linB.setClickable(false);
						linA.setClickable(false);
						// C and D are passed as null for a judgement question, so its answer is
						// expected to be "16" or "32". Every question type is scored against the
						// answer_ bitmask.
						check(A1, B1, null, null, "16",
								String.valueOf(question.getAnswer_()),
								question.getId_(), false);
						// record runs after check; on a right answer it moves the pager, which
						// selects the next page and builds it.
						record(question.getId_(), String.valueOf(question.getAnswer_()), "16");
					}

				});
				linB.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						linA.setClickable(false);
						linB.setClickable(false);
						check(A1, B1, null, null, "32",
								String.valueOf(question.getAnswer_()),
								question.getId_(), false);
						record(question.getId_(), String.valueOf(question.getAnswer_()), "32");
					}
				});
			}
		} else if (question.getOption_type()==1) {// 单选
			ImageView image1, image2, image3, image4;
			TextView text1, text2, text3, text4;
			mTvTag.setText("单选题");
			LinearLayout linear1, linear2, linear3, linear4;
			// Each option row is added only if its text is non-empty.
			if (!TextUtils.isEmpty(question.getOption_a())) {
				linear1 = new LinearLayout(ShunXuLianXi4Act.this);
				linear1.setTag("linA");
				linear1.setOrientation(LinearLayout.HORIZONTAL);
				linear1.setLayoutParams(params1);
				linear1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_answer_cyan));
				linear1.setClickable(true);
				mLinDaan.addView(linear1);
				image1 = new ImageView(ShunXuLianXi4Act.this);
				image1.setTag("isa");
				image1.setImageDrawable(getResources()
						.getDrawable(R.drawable.a));
				image1.setPadding(CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6));
				image1.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				linear1.addView(image1);
				text1 = new TextView(ShunXuLianXi4Act.this);
				text1.setTag("A");
				text1.setLayoutParams(params);
				text1.setText(question.getOption_a());
				text1.setTextScaleX(CommonUtil.px2sp(25, 25));
				text1.setGravity(Gravity.CENTER_VERTICAL);
				text1.setPadding(15, CommonUtil.dip2px(
						ShunXuLianXi4Act.this, 10), 15,
						CommonUtil.dip2px(ShunXuLianXi4Act.this,
								10));
				linear1.addView(text1);
			}
			if (!TextUtils.isEmpty(question.getOption_b())) {
				linear2 = new LinearLayout(ShunXuLianXi4Act.this);
				linear2.setTag("linB");
				linear2.setOrientation(LinearLayout.HORIZONTAL);
				linear2.setLayoutParams(params1);
				linear2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_answer_cyan));
				linear2.setClickable(true);
				mLinDaan.addView(linear2);
				image2 = new ImageView(ShunXuLianXi4Act.this);
				image2.setTag("isb");
				image2.setImageDrawable(getResources()
						.getDrawable(R.drawable.b));
				image2.setPadding(CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6));
				image2.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				linear2.addView(image2);
				text2 = new TextView(ShunXuLianXi4Act.this);
				text2.setTag("B");
				text2.setLayoutParams(params);
				text2.setText(question.getOption_b());
				text2.setTextScaleX(CommonUtil.px2sp(25, 25));
				text2.setGravity(Gravity.CENTER_VERTICAL);
				text2.setPadding(15, CommonUtil.dip2px(
						ShunXuLianXi4Act.this, 10), 15,
						CommonUtil.dip2px(ShunXuLianXi4Act.this,
								10));
				linear2.addView(text2);
			}
			if (!TextUtils.isEmpty(question.getOption_c())) {
				linear3 = new LinearLayout(ShunXuLianXi4Act.this);
				linear3.setTag("linC");
				linear3.setOrientation(LinearLayout.HORIZONTAL);
				linear3.setLayoutParams(params1);
				linear3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_answer_cyan));
				linear3.setClickable(true);
				mLinDaan.addView(linear3);
				image3 = new ImageView(ShunXuLianXi4Act.this);
				image3.setTag("isc");
				image3.setImageDrawable(getResources()
						.getDrawable(R.drawable.c));
				image3.setPadding(CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6));
				image3.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				linear3.addView(image3);
				text3 = new TextView(ShunXuLianXi4Act.this);
				text3.setTag("C");
				text3.setLayoutParams(params);
				text3.setText(question.getOption_c());
				text3.setTextScaleX(CommonUtil.px2sp(25, 25));
				text3.setGravity(Gravity.CENTER_VERTICAL);
				text3.setPadding(15, CommonUtil.dip2px(
						ShunXuLianXi4Act.this, 10), 15,
						CommonUtil.dip2px(ShunXuLianXi4Act.this,
								10));
				linear3.addView(text3);
			}
			if (!TextUtils.isEmpty(question.getOption_d())) {
				linear4 = new LinearLayout(ShunXuLianXi4Act.this);
				linear4.setTag("linD");
				linear4.setOrientation(LinearLayout.HORIZONTAL);
				linear4.setLayoutParams(params1);
				linear4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_answer_cyan));
				linear4.setClickable(true);
				mLinDaan.addView(linear4);
				image4 = new ImageView(ShunXuLianXi4Act.this);
				image4.setTag("isd");
				image4.setImageDrawable(getResources()
						.getDrawable(R.drawable.d));
				image4.setPadding(CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6), CommonUtil.dip2px(ShunXuLianXi4Act.this,
						6));
				image4.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				linear4.addView(image4);
				text4 = new TextView(ShunXuLianXi4Act.this);
				text4.setTag("D");
				text4.setLayoutParams(params);
				text4.setText(question.getOption_d());
				text4.setTextScaleX(CommonUtil.px2sp(25, 25));
				text4.setGravity(Gravity.CENTER_VERTICAL);
				text4.setPadding(15, CommonUtil.dip2px(
						ShunXuLianXi4Act.this, 10), 15,
						CommonUtil.dip2px(ShunXuLianXi4Act.this,
								10));
				linear4.addView(text4);
			}
			// All four options are expected to have text here, because the code below calls
			// methods on each row and image.
			final LinearLayout linA = (LinearLayout) layouts.get(i)
					.findViewWithTag("linA");
			final LinearLayout linB = (LinearLayout) layouts.get(i)
					.findViewWithTag("linB");
			final LinearLayout linC = (LinearLayout) layouts.get(i)
					.findViewWithTag("linC");
			final LinearLayout linD = (LinearLayout) layouts.get(i)
					.findViewWithTag("linD");
			final ImageView A1 = (ImageView) layouts.get(i).findViewWithTag(
					"isa");
			final ImageView B1 = (ImageView) layouts.get(i).findViewWithTag(
					"isb");
			final ImageView C1 = (ImageView) layouts.get(i).findViewWithTag(
					"isc");
			final ImageView D1 = (ImageView) layouts.get(i).findViewWithTag(
					"isd");
			if (ids.get(i).getState() != 0) {// 做过
				linA.setClickable(false);
				linB.setClickable(false);
				linC.setClickable(false);
				linD.setClickable(false);
				mTvDetail.setVisibility(View.VISIBLE);
				mRelXuXian.setVisibility(View.VISIBLE);
				// check with b true redraws the stored pick and answer without counting; the
				// empty-string prefix turns a null field into the string "null" so equals can
				// still be called.
				check(A1, B1, C1, D1, "" + ids.get(i).getUoption(), "" + ids.get(i)
						.getOption(), question.getId_(), true);
			} else {
			// Each row disables all four before scoring, then check and record run with that row's
			// bit: A 16, B 32, C 64, D 128.
			linA.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					linA.setClickable(false);
					linB.setClickable(false);
					linC.setClickable(false);
					linD.setClickable(false);
					check(A1, B1, C1, D1, "16",
							String.valueOf(question.getAnswer_()), question.getId_(),
							false);
					record(question.getId_(), String.valueOf(question.getAnswer_()), "16");

				}
			});
			linB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					linA.setClickable(false);
					linB.setClickable(false);
					linC.setClickable(false);
					linD.setClickable(false);
					check(A1, B1, C1, D1, "32",
							String.valueOf(question.getAnswer_()), question.getId_(),
							false);
					record(question.getId_(), String.valueOf(question.getAnswer_()), "32");
				}
			});
			linC.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					linA.setClickable(false);
					linB.setClickable(false);
					linC.setClickable(false);
					linD.setClickable(false);
					check(A1, B1, C1, D1, "64",
							String.valueOf(question.getAnswer_()), question.getId_(),
							false);
					record(question.getId_(), String.valueOf(question.getAnswer_()), "64");

				}

			});
			linD.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					linA.setClickable(false);
					linB.setClickable(false);
					linC.setClickable(false);
					linD.setClickable(false);
					check(A1, B1, C1, D1, "128",
							String.valueOf(question.getAnswer_()), question.getId_(),
							false);
					record(question.getId_(), String.valueOf(question.getAnswer_()), "128");

				}

			});
			}

		} else if (question.getOption_type()==2) {// 多选
			mTvTag.setText("多选题");
			// Picks left from another page are cleared before this page is built.
			isa = false;
			isb = false;
			isc = false;
			isd = false;
			if (!TextUtils.isEmpty(question.getOption_a())) {
				TextView text1 = new TextView(ShunXuLianXi4Act.this);
				text1.setTag("A");
				// Multiple-choice options are plain TextViews carrying their icon as a compound
				// drawable, so allcheck and the tap handlers change the icon in place.
				text1.setLayoutParams(params1);
				text1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_option_item));
				text1.setClickable(true);
				text1.setGravity(Gravity.CENTER_VERTICAL);
				text1.setPadding(15, 15, 15, 15);
				text1.setText(question.getOption_a());
				// setBackgroundColor replaces the bg_option_item background set just above, so the
				// option shows the bg_unified colour.
				text1.setBackgroundColor(getResources().getColor(
						R.color.bg_unified));
				text1.setClickable(true);
				Drawable drawable = getResources().getDrawable(
						R.drawable.tihuanxuangou);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				text1.setCompoundDrawables(drawable, null, null, null);
				text1.setCompoundDrawablePadding(15);
				mLinDaan.addView(text1);
			}
			if (!TextUtils.isEmpty(question.getOption_b())) {
				TextView text2 = new TextView(ShunXuLianXi4Act.this);
				text2.setTag("B");
				text2.setLayoutParams(params1);
				text2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_option_item));
				text2.setClickable(true);
				text2.setGravity(Gravity.CENTER_VERTICAL);
				text2.setPadding(15, 15, 15, 15);
				text2.setText(question.getOption_b());
				text2.setBackgroundColor(getResources().getColor(
						R.color.bg_unified));
				text2.setClickable(true);
				Drawable drawable1 = getResources().getDrawable(
						R.drawable.tihuanxuangou1);
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
						drawable1.getMinimumHeight());
				text2.setCompoundDrawables(drawable1, null, null, null);
				text2.setCompoundDrawablePadding(15);
				mLinDaan.addView(text2);
			}
			if (!TextUtils.isEmpty(question.getOption_c())) {
				TextView text3 = new TextView(ShunXuLianXi4Act.this);
				text3.setTag("C");
				text3.setLayoutParams(params1);
				text3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_option_item));
				text3.setClickable(true);
				text3.setGravity(Gravity.CENTER_VERTICAL);
				text3.setPadding(15, 15, 15, 15);
				text3.setText(question.getOption_c());
				text3.setBackgroundColor(getResources().getColor(
						R.color.bg_unified));
				text3.setClickable(true);
				Drawable drawable2 = getResources().getDrawable(
						R.drawable.multi_c);
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
						drawable2.getMinimumHeight());
				text3.setCompoundDrawables(drawable2, null, null, null);
				text3.setCompoundDrawablePadding(15);
				mLinDaan.addView(text3);
			}

			if (!TextUtils.isEmpty(question.getOption_d())) {
				TextView text4 = new TextView(ShunXuLianXi4Act.this);
				text4.setTag("D");
				text4.setLayoutParams(params1);
				text4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_option_item));
				text4.setClickable(true);
				text4.setGravity(Gravity.CENTER_VERTICAL);
				text4.setPadding(15, 15, 15, 15);
				text4.setBackgroundColor(getResources().getColor(
						R.color.bg_unified));
				text4.setClickable(true);
				text4.setText(question.getOption_d());
				Drawable drawable3 = getResources().getDrawable(
						R.drawable.tianhaunxuangou3);
				drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
						drawable3.getMinimumHeight());
				text4.setCompoundDrawables(drawable3, null, null, null);
				text4.setCompoundDrawablePadding(15);
				mLinDaan.addView(text4);
			}
			 // 确认按钮
				RelativeLayout relative = new RelativeLayout(this);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				relative.setLayoutParams(params2);

				// Confirm button, half the screen width and centred in its own RelativeLayout row;
				// on a 1080 px wide screen it is 540 px wide.
				final TextView qd = new TextView(ShunXuLianXi4Act.this);
				qd.setLayoutParams(new LinearLayout.LayoutParams(
						CommonUtil.getScreenWidth(ShunXuLianXi4Act.this) / 2,
						LayoutParams.WRAP_CONTENT));
				qd.setGravity(Gravity.CENTER_HORIZONTAL);
				qd.setBackground(getResources().getDrawable(
						R.drawable.bt_confirm_bg_selector));
				qd.setText("确定答案");
				qd.setTextColor(getResources().getColor(R.color.white));

				RelativeLayout.LayoutParams parame = new RelativeLayout.LayoutParams(
						CommonUtil.getScreenWidth(ShunXuLianXi4Act.this) / 2,
						LayoutParams.WRAP_CONTENT);

				parame.setMargins(0,
						CommonUtil.dip2px(ShunXuLianXi4Act.this, 20), 0,
						CommonUtil.dip2px(ShunXuLianXi4Act.this, 6));
				// -1 is the value of RelativeLayout.TRUE, which turns the centring rule on.
				parame.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
				relative.addView(qd, parame);
				mLinDaan.addView(relative);

			// All four options are expected here, since a listener is set on each looked-up view.
			final TextView A1 = (TextView) layouts.get(i).findViewWithTag("A");
			final TextView B1 = (TextView) layouts.get(i).findViewWithTag("B");
			final TextView C1 = (TextView) layouts.get(i).findViewWithTag("C");
			final TextView D1 = (TextView) layouts.get(i).findViewWithTag("D");
			// Tapping an option sets its flag and marks it; a second tap leaves the flag set, and
			// nothing is scored until the confirm button is pressed.
			A1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					isa = true;
					Drawable drawable = getResources().getDrawable(
							R.drawable.tihuanxuangou2);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					A1.setCompoundDrawables(drawable, null, null, null);
					A1.setCompoundDrawablePadding(15);
				}
			});
			B1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					isb = true;
					Drawable drawable1 = getResources().getDrawable(
							R.drawable.tihuanxuangou2);
					drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
							drawable1.getMinimumHeight());
					B1.setCompoundDrawables(drawable1, null, null, null);
					B1.setCompoundDrawablePadding(15);
				}
			});
			C1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					isc = true;
					Drawable drawable2 = getResources().getDrawable(
							R.drawable.tihuanxuangou2);
					drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
							drawable2.getMinimumHeight());
					C1.setCompoundDrawables(drawable2, null, null, null);
					C1.setCompoundDrawablePadding(15);
				}
			});
			D1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					isd = true;
					Drawable drawable3 = getResources().getDrawable(
							R.drawable.tihuanxuangou2);
					drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
							drawable3.getMinimumHeight());
					D1.setCompoundDrawables(drawable3, null, null, null);
					D1.setCompoundDrawablePadding(15);
				}
			});
			// The button disables itself first so one confirmation is scored once. For example
			// picks A and C give uoption 80; with an answer of 80 dui rises and addOption gets 1
			// as its second argument, otherwise cuo rises and the 1 moves to the third argument.
			qd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					qd.setClickable(false);
					// 选中的选项按 A=16、B=32、C=64、D=128 累加
					int uoption = 0;
					if (isa) {
						uoption += 16;
					}
					if (isb) {
						uoption += 32;
					}
					if (isc) {
						uoption += 64;
					}
					if (isd) {
						uoption += 128;
					}
					int option = 0;
					// If the answer is not numeric, option stays 0 and allcheck marks no option.
					try {
						option = Integer.parseInt(String.valueOf(question.getAnswer_()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// allcheck shows the right answer whatever was picked, replacing the marks the
					// taps drew.
					allcheck(A1, B1, C1, D1, option); // 显示正确答案
					if (uoption == option) {
						dui++;
						mTvDui.setText("" + dui);
						DBDataSql.getInstance().addOption(question.getId_(), 1, 0, 0, 2);
					} else {
						cuo++;
						mTvCuo.setText("" + cuo);
						DBDataSql.getInstance().addOption(question.getId_(), 0, 1, 0, 2);
					}
					// record gets the picked sum as a string; a right answer moves the pager
					// forward.
					record(question.getId_(), String.valueOf(question.getAnswer_()),
							String.valueOf(uoption));
					isa = false;
					isb = false;
					isc = false;
					isd = false;
				}
			});
			// An answered question is shown locked with its explanation and answer, so it is not
			// counted again.
			if (ids.get(i).getState() != 0) {// 做过
				A1.setClickable(false);
				B1.setClickable(false);
				C1.setClickable(false);
				D1.setClickable(false);
				qd.setClickable(false);
				mTvDetail.setVisibility(View.VISIBLE);
				mRelXuXian.setVisibility(View.VISIBLE);
				try {
					// The stored answer string is parsed back to the bitmask; a non-numeric value
					// is printed and leaves the options unmarked.
					allcheck(A1, B1, C1, D1, Integer.parseInt(ids.get(i).getOption()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Builds the answer-card popup: copies the current counters and progress text, offers previous
	 * and next buttons, and fills a GridView with a RecordAdapter over ids and the current page.
	 * Picking a cell loads batches up to it and jumps there. The window is dimmed to half alpha
	 * while the popup shows and restored on dismiss.
	 */
	public void windowsShow() {
		View view = LayoutInflater.from(ShunXuLianXi4Act.this).inflate(
				R.layout.tanchuchulianxikapian, null);
		GridView mGridView = (GridView) view
				.findViewById(R.id.gv_tanchuchulianxi);
		TextView qd_xia = (TextView) view.findViewById(R.id.tv_next);
		TextView qd_shang = (TextView) view.findViewById(R.id.tv_shang);

		TextView qd_dui = (TextView) view.findViewById(R.id.tv_dui);
		qd_dui.setText(mTvDui.getText().toString());

		TextView qd_cuo = (TextView) view.findViewById(R.id.tv_cuo);
		qd_cuo.setText(mTvCuo.getText().toString());

		TextView qd_pross = (TextView) view.findViewById(R.id.tv_pross);
		qd_pross.setText(mTvPross.getText().toString());

		qd_xia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toast check runs after the move, so it fires when the move lands on the last
				// question.
				mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
				if (mCustomViewPager.getCurrentItem() == ids.size() - 1) {
					CommonUtil.showToast(ShunXuLianXi4Act.this, "已经到头了");
				}
				mPopupWindow.dismiss();
			}
		});
		qd_shang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Likewise the first-question toast is checked after moving back.
				mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() - 1);
				if (mCustomViewPager.getCurrentItem() == 0) {
					CommonUtil.showToast(ShunXuLianXi4Act.this, "已经是第一题了");
				}

				mPopupWindow.dismiss();
			}
		});
		// The counter and progress copies inside the popup only close it.
		qd_dui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		qd_cuo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

			}
		});
		qd_pross.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mPopupWindow.dismiss();
			}
		});
		RecordAdapter recordAdapter = new RecordAdapter(
				ids, ShunXuLianXi4Act.this, mCustomViewPager.getCurrentItem());
		mGridView.setAdapter(recordAdapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the full ids list, so the batches up to it are loaded first,
				// since setCurrentItem clamps to the pages loaded so far.
				loadUpTo(position);
				mCustomViewPager.setCurrentItem(position);
				mPopupWindow.dismiss();

			}
		});
		 // Up to 60 questions the popup wraps its content; above that its height is two thirds of
		 // the screen, divided first in integers, so a 1920 px screen gives 1920 / 3 * 2 = 1280
		 // px.
		 if (ids.size()<=60) {
			 // The last argument makes the popup focusable, so it receives key events such as
			 // back.
			 mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			}else {
				mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, CommonUtil.getScreenHeight(ShunXuLianXi4Act.this)/3*2, true);
			}

		mPopupWindow.setTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.Animation);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);

		// ACTION_OUTSIDE touches dismiss the popup and are consumed; other touches pass on to the
		// popup's own views.
		mPopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		// A non-null background is set before showing; on older platform releases PopupWindow
		// handles outside touches and the back key only when it has one.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {// 关闭弹窗时恢复窗口透明度
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * 持有 Activity 弱引用的 Handler，翻到已加载的最后一页时加载下一页
	 */
	static class StaticHandler extends Handler {
		private final WeakReference<ShunXuLianXi4Act> mActivity;

		/**
		 * Binds to the main looper of the given context, so handleMessage always runs on the UI
		 * thread.
		 */
		StaticHandler(Context context, ShunXuLianXi4Act activity) {
			super(context.getMainLooper());
			mActivity = new WeakReference<ShunXuLianXi4Act>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The activity may be gone or already released; the fields checked here are the ones
			// releaseMemory sets to null.
			ShunXuLianXi4Act activity = mActivity.get();
			if (activity == null || activity.mCustomViewPager == null
					|| activity.layouts == null) {
				return;
			}
			// The test is >= size - 1, so the next batch is appended as soon as the user reaches
			// the last loaded page; with 50 pages loaded that happens at index 49. Once batches
			// run out loadingMore returns at once, so each 500 ms tick costs only this check.
			if (activity.mCustomViewPager.getCurrentItem() >= activity.layouts.size() - 1) {
				activity.loadingMore();
			}
		}
	}


}
