/*
 * A timed 45-minute exam screen that loads the "kemu1" exam records, shows one question per
 * ViewPager page and tallies right and wrong answers until the answers are submitted to
 * TestCompleteAct. initView loads the records and arms a one-shot 100 ms Timer; its message
 * reaches StaticHandler, which calls firstLoading on the handler's thread to inflate one empty
 * page per record, install the adapter and start the countdown. Each page's question, media and
 * option rows are built by showView when the page is first shown, and onPageSelected uses mList to
 * avoid building a page twice. An option click passes the chosen code and the correct answer to
 * record, which updates the shared dui/cuo counters and the entry in ids, then may call complete
 * or show the popup from showwindow. The lists ids and layouts share indices with the pager
 * positions.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.FixedSpeedScroller;
import com.jx.utils.LoadAnimationUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TestAct extends BaseActivity implements OnClickListener{
	/**
	 * Started at the end of firstLoading and cancelled in releaseMemory; it drives the title text
	 * and calls complete when it runs out.
	 */
	private MyCountDownTimer countDownTimer;
	private TextView mTvShang;
	private TextView mTvXia;
	private TextView mTvDui;
	private TextView mTvCuo;
	private TextView mTvPross;
	private RelativeLayout mLinBottom;
	
	/**
	 * Like the other per-page view fields below, this is reassigned on every showView call, so it
	 * holds the view from the most recently built page, not the current one.
	 */
	RelativeLayout mRelXuXian;
	
	ViewPager mCustomViewPager;
	/**
	 * One inflated page per exam record, at the same index as ids; the pager adapter shows this
	 * list and showView fills its entries.
	 */
	List<View> layouts = new ArrayList<View>();
	TiKuViewPagerAdapter adapter;
	
	private View view;//单个view
	private TextView mTvTag;
	private TextView mTvTimu;
	private ImageView mIvImage;
	private LinearLayout mLinDaan;
	private Drawable drawable;
	TextView mTvDetail;
	/**
	 * Exam records from DBUtilsSql.test, in pager order; record writes each answer back into the
	 * matching entry, and complete serialises the whole list.
	 */
	List<ErrorRecord> ids = new ArrayList<ErrorRecord>();
	/**
	 * Questions already rendered by showView, in build order; onPageSelected scans it by id so
	 * that each page's option rows are added only once.
	 */
	List<Question> mList = new ArrayList<Question>();
	
	/**
	 * The video on the page being shown; onPageSelected pauses it before leaving a page and then
	 * looks up the next page's video by its "videoVie" tag.
	 */
	VideoView videoVie;
	
	/**
	 * Answer-sheet popup built anew on each windowsShow call.
	 */
	PopupWindow mPopupWindow;
	/**
	 * Confirmation popup built anew on each showwindow call; its OK button submits through
	 * complete.
	 */
	PopupWindow mClassWiondws;
	
	LoadAnimationUtils utils;
	
	/**
	 * Installed into the ViewPager by reflection in firstLoading so that page changes animate over
	 * a fixed duration.
	 */
	FixedSpeedScroller mScroller;
	
	/**
	 * Correct and wrong answer counts; the score shown in the prompts is dui, one point per
	 * correct answer, and dui + cuo is the number answered.
	 */
	int dui=0,cuo=0;
	@Override
	public void initView() {
		utils=new LoadAnimationUtils(this);
		utils.showProcessAnimation();//开始加载动画
		
		mTvRightTitle.setText("收藏");
		Drawable id = this.getResources().getDrawable(R.drawable.shoucang);
		id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
		mTvRightTitle.setCompoundDrawables(id, null, null, null);
		mTvRightTitle.setCompoundDrawablePadding(15);
		mTvRightTitle.setVisibility(View.VISIBLE);
		
		mTvXia = (TextView) findViewById(R.id.customTiKu_xia);
		mTvShang = (TextView) findViewById(R.id.customTiKu_shang);
		mTvDui = (TextView) findViewById(R.id.customTiKu_dui);
		mTvCuo = (TextView) findViewById(R.id.customTiKu_cuo);
		mTvPross = (TextView) findViewById(R.id.customTiKu_pross);
		
		mCustomViewPager = (ViewPager) findViewById(R.id.viewPager);
		
		mLinBottom= (RelativeLayout) findViewById(R.id.customTiKu_tiku);
		
		// The pages, the progress text "n/total" and the finish check in record are all sized from
		// this list, so it must be loaded before firstLoading runs.
		ids = DBUtilsSql.getInstance().test(this, "kemu1");
		
		// The left bottom button serves as submit here, and the right one is hidden and made
		// unclickable, so onClick's next-page case is not reachable from it.
		mTvShang.setText("交卷");
		mTvXia.setVisibility(View.INVISIBLE);
		mTvXia.setClickable(false);
		
		// The TimerTask runs on the Timer's own thread, so it only posts message 1; StaticHandler
		// then runs firstLoading on the thread the handler was created on in onCreate.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The null check skips the post when mHandler is not set yet or has been cleared
				// by releaseMemory; the timer is cancelled either way, so the task fires at most
				// once.
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1);
				}
				timer.cancel();
			}
		}, 100);
	}
	
	/**
	 * Updates the favourite label and may write the favourite state for record idx; msgnum is the
	 * stored state from DBDataSql.isFav and mFav says whether to toggle. With mFav true (a tap on
	 * the label), a stored 1 becomes label "收藏" and a write of 0, and any other value becomes
	 * label "取消" and a write of 1. With mFav false (a page refresh), a stored 1 shows "取消" and
	 * writes 1 again, and any other value shows "收藏" with no write.
	 */
	public void isFav(int msgnum,Boolean  mFav,int idx){
		// The label and its icon are set together in each branch, and the bounds are set
		// explicitly because setCompoundDrawables draws with the bounds the drawable already has.
		if(msgnum == 1){
			if(mFav){
				mTvRightTitle.setText("收藏");
				Drawable id = this.getResources().getDrawable(R.drawable.shoucang);
				id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(id, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(idx, 0, 1);	
			}else{
				mTvRightTitle.setText("取消");
				Drawable id = this.getResources().getDrawable(R.drawable.qukong);
				id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(id, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(idx, 1, 1);
			}
		}else{
			// Toggle from an unset state: mark the record as a favourite.
			if(mFav){
				mTvRightTitle.setText("取消");
				Drawable id = this.getResources().getDrawable(R.drawable.qukong);
				id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(id, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
				DBDataSql.getInstance().addOption(idx, 1, 1);
			}else{
				mTvRightTitle.setText("收藏");
				Drawable id = this.getResources().getDrawable(R.drawable.shoucang);
				id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());
				mTvRightTitle.setCompoundDrawables(id, null, null, null);
				mTvRightTitle.setCompoundDrawablePadding(15);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Any part of the bottom bar opens the answer sheet, which is rebuilt on every tap so its
		// counts and current position are fresh.
		case R.id.customTiKu_tiku:
		case R.id.customTiKu_dui:
		case R.id.customTiKu_cuo:
		case R.id.customTiKu_pross:
			windowsShow();
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.customTiKu_xia:
			mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
			break;
		// The submit button and the left title button both show the same confirmation text; for
		// example dui = 30 and cuo = 5 gives "answered 35, correct 30, score 30".
		case R.id.customTiKu_shang:
			showwindow(2,"您已经回答了"+(dui+cuo)+"题,答对"+dui+"题,考试得分"+dui+"分,确定交卷?");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
			break;
		case R.id.left:
			showwindow(1,"您已经回答了"+(dui+cuo)+"题,答对"+dui+"题,考试得分"+dui+"分,确定交卷?");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
			break;
		// Toggles the favourite for the record on the current page; the record id serves both for
		// the lookup and for the write.
		case R.id.tv_right_title:
			isFav(DBDataSql.getInstance().isFav(ids.get(mCustomViewPager.getCurrentItem()).getId()),true,ids.get(mCustomViewPager.getCurrentItem()).getId());
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customtiku_8_4);
		// Wires onClick to the views that initView has already looked up, so it throws if initView
		// has not run by this point.
		setOnClick(this);
		// The handler is created on the UI thread, so the message posted from the Timer thread
		// runs firstLoading on the UI thread.
		mHandler = new StaticHandler(this,this);
	}
	@Override
	public void onDestroy() {
		releaseMemory();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showwindow(1,"您已经回答了"+(dui+cuo)+"题,答对"+dui+"题,考试得分"+dui+"分,确定交卷?");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
		}
		// Returns false for every key, including those other than back, without passing them to
		// super.
		return false;
	}
	
	/**
	 * Resource URI of the most recently built video page.
	 */
	private String uri = "";
	Handler mHandler = null;
	int counter = 0;
	/**
	 * 首次加载内容区
	 */
	final void firstLoading() {
		// Builds the pager once the records are loaded: it inflates one empty page per record,
		// returning early if layouts was already cleared by releaseMemory. It then installs the
		// adapter, a fixed-speed scroller, the page transformer and the page listener, fills page
		// 0 and starts the 45-minute countdown.
		int count = ids.size();
		for (int i = 0; i < ids.size(); i++) {
			view = LayoutInflater.from(this).inflate(R.layout.customtiku_8_4_item, null);
			if (layouts == null) {
				return;
			}
			layouts.add(view);
		}
		// The adapter receives the whole page list up front; the question content is only added
		// later by showView.
		adapter = new TiKuViewPagerAdapter(layouts);
		
		// ViewPager's private mScroller field is replaced by reflection so that setmDuration
		// controls how long a page change animates.
		try {
			Field field=ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			mScroller = new FixedSpeedScroller(mCustomViewPager.getContext(), new AccelerateInterpolator());
			field.set(mCustomViewPager, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Every page change then takes 600 ms, including the automatic advance done by record.
		mScroller.setmDuration(600);
		mCustomViewPager.setPageTransformer(true, new CommonUtil.DepthPageTransformer());
		mCustomViewPager.setAdapter(adapter);// 导入数据
		mCustomViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
		
		// Keeps up to three pages on each side attached, so the views that showView adds stay
		// alive while nearby pages are shown.
		mCustomViewPager.setOffscreenPageLimit(3);
		
		// The page listener only reports changes of page, so page 0's progress text and content
		// are set directly on the next lines; with no records the progress reads "1/0" and
		// showView returns at once.
		mCustomViewPager.setCurrentItem(0);
		
		setTvProssText(0);
		
		showView(0);
		
		utils.closeProcessAnimation();
		
		// The initial title matches the countdown's first value; onTick replaces it once the timer
		// is running.
		mTvTitle.setText("倒计时 45:00");
		// 45 * 60 * 1000 = 2,700,000 ms in total, with a tick every 1,000 ms.
		countDownTimer=new MyCountDownTimer(45*60*1000, 1000);//总45分钟
		countDownTimer.start();
	}
	
	/**
	 * Countdown that shows the remaining minutes and seconds in the title and submits the exam
	 * when time runs out.
	 */
	class MyCountDownTimer extends CountDownTimer{
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mTvTitle.setText("时间到");
			complete();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			long seconds = millisUntilFinished / 1000;
			long hour = seconds / 3600;
			long minute = seconds % 3600 / 60;
			long second = seconds % 60;
			mTvTitle.setText("倒计时 "+minute + ":" + second);
		}
	}
	
	/**
	 * Cancels the countdown and nulls the views, popups and lists. Later code that checks for a
	 * null mHandler or a null layouts returns quietly, but most other methods would throw after
	 * this.
	 */
	private void releaseMemory() {
		countDownTimer.cancel();
		countDownTimer=null;
		
		mHandler=null;
		mTvXia=null;
		mTvShang=null;
		mTvDui=null;
		mTvCuo=null;
		mTvPross=null;
		mCustomViewPager=null;
		
		mTvTag=null;
		mTvTimu=null;
		mIvImage=null;
		videoVie=null;
		mRelXuXian=null;
		mTvDetail=null;
		
		view = null;
		adapter = null;
		drawable = null;
		
		mPopupWindow=null;
		mClassWiondws=null;

		mLinBottom=null;
		mScroller=null;
		
		ids=null;
		mList=null;
		for (View v : layouts) {
		}
		layouts=null;
	}
	
	/**
	 * Builds the centred confirmation popup with the text str; callers show it themselves with
	 * showAtLocation. The window is dimmed to 50% alpha here, and the alpha goes back to 1 when
	 * the popup is dismissed.
	 */
	public void showwindow(int msg,String str) {
		View view = LayoutInflater.from(this).inflate(R.layout.customtiku_windows, null);
		TextView cText=(TextView) view.findViewById(R.id.window_tv_msg);
		cText.setText(str);
		TextView back = (TextView) view.findViewById(R.id.back);
		TextView ok = (TextView) view.findViewById(R.id.ok);
		
		// The back button only closes the popup, so the exam continues.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mClassWiondws.dismiss();
			}
		});
		// OK closes the popup and submits through complete.
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mClassWiondws.dismiss();
				complete();
			}
		});
		
		
		// The width is three quarters of the screen in integer steps: a width of 1080 gives 1080 /
		// 4 * 3 = 810, and 1079 gives 269 * 3 = 807. The final true makes the popup focusable.
		mClassWiondws = new PopupWindow(view, CommonUtil.getScreenWidth(this) / 4 * 3,LayoutParams.WRAP_CONTENT, true);
		mClassWiondws.setTouchable(true);
		mClassWiondws.setAnimationStyle(R.style.PopupAnimation);
		// 设置屏幕透明度
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The dimming applies as soon as the popup is built, not when it is shown.
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		mClassWiondws.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		mClassWiondws.setBackgroundDrawable(new BitmapDrawable());

		// 当popWindow消失时，恢复屏幕原有的透明度
		mClassWiondws.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * Builds the answer-sheet popup: it copies the correct, wrong and progress texts from the main
	 * bar and shows a grid of every record through RecordAdapter, with the current page passed in.
	 * Tapping a grid cell, or next/previous, moves the pager and closes the sheet.
	 */
	public void windowsShow() {
		View view = LayoutInflater.from(this).inflate(R.layout.item_customtiku_view,null);

		GridView mgridView = (GridView) view.findViewById(R.id.customTiKu_tiku_gridview);
		TextView mTvXia = (TextView) view.findViewById(R.id.customTiKu_xia);
		TextView mTvShang = (TextView) view.findViewById(R.id.customTiKu_shang);
		TextView mTvDui = (TextView) view.findViewById(R.id.customTiKu_dui);
		// The locals shadow the fields of the same name, so this.mTvDui and the others read the
		// main bar's current values.
		mTvDui.setText(this.mTvDui.getText().toString());
		TextView mTvCuo = (TextView) view.findViewById(R.id.customTiKu_cuo);
		mTvCuo.setText(this.mTvCuo.getText().toString());
		TextView mTvPross = (TextView) view.findViewById(R.id.customTiKu_pross);
		mTvPross.setText(this.mTvPross.getText().toString());

		// Next and previous move the pager by one and close the sheet; ViewPager keeps the index
		// within 0..count-1.
		mTvXia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
				mPopupWindow.dismiss();
			}
		});
		mTvShang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() - 1);
				mPopupWindow.dismiss();
			}
		});
		mTvDui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		mTvCuo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		mTvPross.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		
		// The grid positions match the pager positions because both come from ids in the same
		// order, so a tap jumps straight to that question.
		mgridView.setAdapter(new RecordAdapter(ids, TestAct.this,mCustomViewPager.getCurrentItem()));
		mgridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				mCustomViewPager.setCurrentItem(position);
				mPopupWindow.dismiss();
			}
		});

		// Up to 60 records the sheet wraps its content; with more it is capped at two thirds of
		// the screen height, for example 1920 / 3 * 2 = 1280 px.
		if (ids.size() <= 60) {
			mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
		} else {
			mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,CommonUtil.getScreenHeight(this) / 3 * 2,true);
		}
		mPopupWindow.setTouchable(true);
		// 设置动画的样式
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// 设置屏幕透明度
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the activity while the sheet is open; the dismiss listener below sets the alpha
		// back to 1.
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		mPopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 当popWindow消失时，恢复屏幕原有的透明度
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
	 * 设置进度文字（当前题号/总题数）
	 */
	final void setTvProssText(int position) {
		// Progress is shown 1-based, as "position + 1 / total": position 4 with 50 records gives
		// "5/50".
		StringBuilder prossBuilder = new StringBuilder(String.valueOf(position + 1)).append("/").append(ids.size());
		mTvPross.setText(prossBuilder);
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		mTvXia.setOnClickListener(listener);
		mTvShang.setOnClickListener(listener);
		mTvDui.setOnClickListener(listener);
		mTvCuo.setOnClickListener(listener);
		mTvPross.setOnClickListener(listener);
		mLinBottom.setOnClickListener(listener);
	}
    
    /**
     * ViewPager监听事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
    	/**
    	 * When a page becomes current, updates the progress text and the favourite label, builds
    	 * the page if it has not been built yet, and switches video playback to the new page.
    	 */
    	@Override
    	@SuppressLint("NewApi")
    	public void onPageSelected(int position) {
    		setTvProssText(position);
    		
    		isFav(DBDataSql.getInstance().isFav(ids.get(position).getId()),false,ids.get(position).getId());
    		
    		// Looks for a question already in mList with this record's id; without this check,
    		// returning to a page would append a second set of option rows to it.
    		Boolean isChongfu=false;
    		int index=mList.size();
    		int positionInt=ids.get(position).getId();
			for(int i=0;i<index;i++){
    			if(mList.get(i).getId_()==positionInt){
    				isChongfu=true;
    				break;
    			}
    		}
			// The outgoing page's video is paused before videoVie is reassigned below; otherwise
			// it would keep playing off-screen.
			if (videoVie != null) {
				videoVie.pause();
			}
			// On a first visit showView also sets videoVie to the new page's video and starts it;
			// the tag lookup below then reaches that same view.
			if(!isChongfu){
    			showView(position);
    		}
			
			// Pages without a video give null here, and nothing is started.
			videoVie = (VideoView) layouts.get(position).findViewWithTag("videoVie");
			if (videoVie != null) {
				videoVie.start();
			}
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
    }
    
    /**
     * Fills the page at position with its question: it loads the question from the database,
     * records it in mList and refreshes the favourite label. It then adds an image or a looping
     * video for media types 1 and 2, and adds clickable option rows for true/false (type 0) or
     * single choice (type 1). It returns without changes when layouts is null or position is out
     * of range.
     */
    @SuppressLint("NewApi")
	public void showView(int position) {
    	// Guards against being called after releaseMemory or with a position past the last page,
    	// for example position 0 when there are no records.
    	if(null == layouts){
    		return;
    	}
    	if(position > layouts.size() - 1){
    		return;
    	}
    	if(layouts.get(position) ==null){
    		return;
    	}
    	
    	// The record id is passed as a string key; question.getId_() is later used as the record
    	// id in record and in the option writes.
    	final Question question=DBUtilsSql.getInstance().questionEntry(this,""+ids.get(position).getId());
		mList.add(question);
		
		// Called with mFav false, so this only refreshes the label, plus the rewrite when the
		// record is stored as a favourite.
		isFav(DBDataSql.getInstance().isFav(ids.get(position).getId()),false,ids.get(position).getId());
		
		LinearLayout.LayoutParams layoutParamsFM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Each page is inflated from the same layout, so these lookups are made within this page's
		// view and then kept in the shared fields.
		mTvTag = ((TextView) layouts.get(position).findViewById(R.id.customTiKuItem_tag));
		mTvTimu = ((TextView) layouts.get(position).findViewById(R.id.customTiKuItem_timu));
		mIvImage = ((ImageView) layouts.get(position).findViewById(R.id.customTiKuItem_image));
		mLinDaan = ((LinearLayout) layouts.get(position).findViewById(R.id.customTiKuItem_daan));
		mRelXuXian = ((RelativeLayout) layouts.get(position).findViewById(R.id.customTiKy_rel_xuxian));
		mRelXuXian.setVisibility(View.GONE);
		mTvDetail = ((TextView) layouts.get(position).findViewById(R.id.customTiKy_detail));
		mTvDetail.setVisibility(View.GONE);
		
		// The question text is indented with ten tab characters; the explanation is parsed as HTML
		// and hidden.
		mTvTimu.setText("\t\t\t\t\t\t\t\t\t\t"+question.getQuestion_());
    	mTvDetail.setText(Html.fromHtml(question.getExplain_()));
    	mTvDetail.setVisibility(View.GONE);
    	mRelXuXian.setVisibility(View.GONE);
    	
		// Media type 0 adds nothing; types 1 and 2 add a 150dp-high view at the top of the answer
		// area, before the option rows.
		if(question.getMedia_type() != 0){
			if(question.getMedia_type() == 1){
				mIvImage = new ImageView(this);
				LinearLayout.LayoutParams Pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this,150));
				Pm.gravity = Gravity.CENTER;
				Pm.setMargins(CommonUtil.dip2px(this,5),CommonUtil.dip2px(this,5),CommonUtil.dip2px(this,5),CommonUtil.dip2px(this,8));
				mIvImage.setLayoutParams(Pm);
				mLinDaan.addView(mIvImage);
				
				// The image is found by resource name, "jsxy_" plus the question id, in the
				// drawable resources of the com.jx.activity package.
				int res = getResources().getIdentifier("jsxy_"+question.getQuestion_id(), "drawable","com.jx.activity");
				mIvImage.setImageBitmap(CommonUtil.readBitMap(this, res));
			}else if(question.getMedia_type() == 2){
				// The video is tagged "videoVie" so that onPageSelected can find it again in this
				// page's view, and it loops once prepared.
				videoVie = new VideoView(this);
				videoVie.setTag("videoVie");
				LinearLayout.LayoutParams Pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this,150));
				Pm.gravity = Gravity.CENTER;
				Pm.setMargins(CommonUtil.dip2px(this,5),CommonUtil.dip2px(this,5),CommonUtil.dip2px(this,5),CommonUtil.dip2px(this,8));
				videoVie.setLayoutParams(Pm);
				mLinDaan.addView(videoVie);
				
				int res = getResources().getIdentifier("jsxy_"+question.getQuestion_id(), "raw","com.jx.activity");
				uri = "android.resource://com.jx.activity/"+res;
				videoVie.setVideoURI(Uri.parse(uri));
				videoVie.start();
				// The prepared callback turns on looping; the start call above takes effect once
				// the VideoView has loaded the URI.
				videoVie.setOnPreparedListener(new OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.setLooping(true);
					}
				});
			}
		}

		LinearLayout.LayoutParams layoutParamsLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsLL.setMargins(CommonUtil.dip2px(this,5),CommonUtil.dip2px(this, 6),CommonUtil.dip2px(this,5),CommonUtil.dip2px(this, 6));
		layoutParamsLL.gravity = Gravity.CENTER_VERTICAL;
		// Type 0 gets exactly two rows, "正确" (answer code 16) and "错误" (code 32); each row is a
		// horizontal layout with an icon and a text, and its tag is used to find it again below.
		if (question.getOption_type() == 0) {
			mTvTag.setText("判断题");
			
			final LinearLayout layout2=new LinearLayout(this);
			layout2.setTag("linA");
			layout2.setOrientation(LinearLayout.HORIZONTAL);
			layout2.setLayoutParams(layoutParamsLL);
			layout2.setBackgroundDrawable(TestAct.this.getResources().getDrawable(R.drawable.customanwser));
			layout2.setClickable(true);
			mLinDaan.addView(layout2);

			final ImageView isa = new ImageView(this);
			isa.setTag("isa");
			isa.setImageDrawable(TestAct.this.getResources().getDrawable(R.drawable.eighti));
			isa.setPadding(CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6));
			isa.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			layout2.addView(isa);

			final TextView TA = new TextView(this);
			TA.setTag("A");
			TA.setLayoutParams(layoutParamsFM);
			TA.setText("正确");
			TA.setTextScaleX(CommonUtil.px2sp(25, 25));
			TA.setGravity(Gravity.CENTER_VERTICAL);
			TA.setPadding(15,CommonUtil.dip2px(this, 10),15,CommonUtil.dip2px(this,10));
			layout2.addView(TA);
			
			final LinearLayout layout3=new LinearLayout(this);
			layout3.setTag("linB");
			layout3.setOrientation(LinearLayout.HORIZONTAL);
			layout3.setLayoutParams(layoutParamsLL);
			layout3.setBackgroundDrawable(TestAct.this.getResources().getDrawable(R.drawable.customanwser));
			layout3.setClickable(true);
			mLinDaan.addView(layout3);

			final ImageView isB = new ImageView(this);
			isB.setTag("isB");
			isB.setImageDrawable(TestAct.this.getResources().getDrawable(R.drawable.eightii));
			isB.setPadding(CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6));
			isB.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			layout3.addView(isB);

			final TextView TB = new TextView(this);
			TB.setTag("B");
			TB.setLayoutParams(layoutParamsFM);
			TB.setText("错误");
			TB.setGravity(Gravity.CENTER_VERTICAL);
			TB.setTextScaleX(CommonUtil.px2sp(25, 25));
			TB.setPadding(15,CommonUtil.dip2px(this, 10),15,CommonUtil.dip2px(this,10));
			layout3.addView(TB);
			

			// The rows and icons are looked up again by tag within this page; because showView
			// builds each page only once, each tag occurs once per page.
			final ImageView isaa = ((ImageView) layouts.get(position).findViewWithTag("isa"));
			final ImageView isbb = ((ImageView) layouts.get(position).findViewWithTag("isB"));
			
			final LinearLayout lA = ((LinearLayout) layouts.get(position).findViewWithTag("linA"));
			final LinearLayout lB = ((LinearLayout) layouts.get(position).findViewWithTag("linB"));
			
			// Answering locks both rows so that a question can be answered only once, and marks
			// the chosen row's icon.
			lA.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					lA.setClickable(false);
					lB.setClickable(false);
					mTvDetail.setVisibility(View.GONE);
					mRelXuXian.setVisibility(View.GONE);
					
					// Option A stands for code 16: the outcome is written at once, and record then
					// compares the same codes and writes it again.
					if(question.getAnswer_() == 16){
						DBDataSql.getInstance().addOption(question.getId_(), 1, 0, 0, 1);
					}else{
						DBDataSql.getInstance().addOption(question.getId_(), 0, 1, 0, 1);
					}
					
					isaa.setImageDrawable(getResources().getDrawable(R.drawable.ninetyone));
					// record receives the chosen code first and the correct answer second, and it
					// moves the pager to the next page.
					record(question.getId_(), "16", ""+question.getAnswer_());

				}
			});
			lB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					lA.setClickable(false);
					lB.setClickable(false);
					mTvDetail.setVisibility(View.GONE);
					mRelXuXian.setVisibility(View.GONE);
					
					if(question.getAnswer_() == 32){
						DBDataSql.getInstance().addOption(question.getId_(), 1, 0, 0, 1);
					}else{
						DBDataSql.getInstance().addOption(question.getId_(), 0, 1, 0, 1);
					}
					isbb.setImageDrawable(getResources().getDrawable(R.drawable.ninetyone));
					record(question.getId_(), "32", ""+question.getAnswer_());
				}
			});
		}
		else if (question.getOption_type() == 1) {
			// Single choice adds a row only for each non-empty option text; the rows for A to D
			// carry codes 16, 32, 64 and 128.
			mTvTag.setText("单选题");
			
			// Tags "linA" to "linD" and "isa" to "isd" identify the rows and icons for the lookups
			// below.
			if(!TextUtils.isEmpty(question.getOption_a())){
				final LinearLayout layout2=new LinearLayout(this);
				layout2.setTag("linA");
				layout2.setOrientation(LinearLayout.HORIZONTAL);
				layout2.setLayoutParams(layoutParamsLL);
				layout2.setBackgroundDrawable(TestAct.this.getResources().getDrawable(R.drawable.customanwser));
				layout2.setClickable(true);
				mLinDaan.addView(layout2);

				final ImageView isa = new ImageView(this);
				isa.setTag("isa");
				isa.setImageDrawable(TestAct.this.getResources().getDrawable(R.drawable.eighti));
				isa.setPadding(CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6));
				isa.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				layout2.addView(isa);

				final TextView TA = new TextView(this);
				TA.setTag("A");
				TA.setLayoutParams(layoutParamsFM);
				TA.setText(question.getOption_a());
				TA.setTextScaleX(CommonUtil.px2sp(25, 25));
				TA.setGravity(Gravity.CENTER_VERTICAL);
				TA.setPadding(15,CommonUtil.dip2px(this, 10),15,CommonUtil.dip2px(this,10));
				layout2.addView(TA);
			}
			
			if(!TextUtils.isEmpty(question.getOption_b())){
				final LinearLayout layout3=new LinearLayout(this);
				layout3.setTag("linB");
				layout3.setOrientation(LinearLayout.HORIZONTAL);
				layout3.setLayoutParams(layoutParamsLL);
				layout3.setBackgroundDrawable(TestAct.this.getResources().getDrawable(R.drawable.customanwser));
				layout3.setClickable(true);
				mLinDaan.addView(layout3);

				final ImageView isb = new ImageView(this);
				isb.setTag("isb");
				isb.setImageDrawable(TestAct.this.getResources().getDrawable(R.drawable.eightii));
				isb.setPadding(CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6));
				isb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				layout3.addView(isb);

				final TextView TB = new TextView(this);
				TB.setTag("B");
				TB.setLayoutParams(layoutParamsFM);
				TB.setText(question.getOption_b());
				TB.setGravity(Gravity.CENTER_VERTICAL);
				TB.setTextScaleX(CommonUtil.px2sp(25, 25));
				TB.setPadding(15,CommonUtil.dip2px(this, 10),15,CommonUtil.dip2px(this,10));
				layout3.addView(TB);
			}
			
			if(!TextUtils.isEmpty(question.getOption_c())){
				final LinearLayout layout4=new LinearLayout(this);
				layout4.setTag("linC");
				layout4.setOrientation(LinearLayout.HORIZONTAL);
				layout4.setLayoutParams(layoutParamsLL);
				layout4.setBackgroundDrawable(TestAct.this.getResources().getDrawable(R.drawable.customanwser));
				layout4.setClickable(true);
				mLinDaan.addView(layout4);

				final ImageView isc = new ImageView(this);
				isc.setTag("isc");
				isc.setImageDrawable(TestAct.this.getResources().getDrawable(R.drawable.eightiii));
				isc.setPadding(CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6));
				isc.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				layout4.addView(isc);

				final TextView TC = new TextView(this);
				TC.setTag("C");
				TC.setLayoutParams(layoutParamsFM);
				TC.setText(question.getOption_c());
				TC.setGravity(Gravity.CENTER_VERTICAL);
				TC.setTextScaleX(CommonUtil.px2sp(25, 25));
				TC.setPadding(15,CommonUtil.dip2px(this, 10),15,CommonUtil.dip2px(this,10));
				layout4.addView(TC);
			}
			
			if(!TextUtils.isEmpty(question.getOption_d())){
				final LinearLayout layout5=new LinearLayout(this);
				layout5.setTag("linD");
				layout5.setOrientation(LinearLayout.HORIZONTAL);
				layout5.setLayoutParams(layoutParamsLL);
				layout5.setBackgroundDrawable(TestAct.this.getResources().getDrawable(R.drawable.customanwser));
				layout5.setClickable(true);
				mLinDaan.addView(layout5);

				final ImageView isd = new ImageView(this);
				isd.setTag("isd");
				isd.setImageDrawable(TestAct.this.getResources().getDrawable(R.drawable.eightiv));
				isd.setPadding(CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6),CommonUtil.dip2px(this,6));
				isd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				layout5.addView(isd);

				final TextView TD = new TextView(this);
				TD.setTag("D");
				TD.setLayoutParams(layoutParamsFM);
				TD.setText(question.getOption_d());
				TD.setGravity(Gravity.CENTER_VERTICAL);
				TD.setTextScaleX(CommonUtil.px2sp(25, 25));
				TD.setPadding(15,CommonUtil.dip2px(this, 10),15,CommonUtil.dip2px(this,10));
				layout5.addView(TD);
			}

			// The listeners are attached to the looked-up rows, so all four options must have been
			// added for these calls to find their views.
			final LinearLayout layoutA = ((LinearLayout) layouts.get(position).findViewWithTag("linA"));
			final LinearLayout layoutB = ((LinearLayout) layouts.get(position).findViewWithTag("linB"));
			final LinearLayout layoutC = ((LinearLayout) layouts.get(position).findViewWithTag("linC"));
			final LinearLayout layoutD = ((LinearLayout) layouts.get(position).findViewWithTag("linD"));

			final ImageView isaa = ((ImageView) layouts.get(position).findViewWithTag("isa"));
			final ImageView isbb = ((ImageView) layouts.get(position).findViewWithTag("isb"));
			final ImageView iscc = ((ImageView) layouts.get(position).findViewWithTag("isc"));
			final ImageView isdd = ((ImageView) layouts.get(position).findViewWithTag("isd"));
			
			// Any choice locks all four rows, marks its own icon and passes its code to record,
			// which does the scoring.
			layoutA.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					layoutA.setClickable(false);
					layoutB.setClickable(false);
					layoutC.setClickable(false);
					layoutD.setClickable(false);
					mTvDetail.setVisibility(View.GONE);
					mRelXuXian.setVisibility(View.GONE);
					
					isaa.setImageDrawable(getResources().getDrawable(R.drawable.ninetyone));
					record(question.getId_(), "16", ""+question.getAnswer_());
				}
			});
			layoutB.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					layoutA.setClickable(false);
					layoutB.setClickable(false);
					layoutC.setClickable(false);
					layoutD.setClickable(false);
					mTvDetail.setVisibility(View.GONE);
					mRelXuXian.setVisibility(View.GONE);
					isbb.setImageDrawable(getResources().getDrawable(R.drawable.ninetyone));
					record(question.getId_(), "32", ""+question.getAnswer_());
				}
			});
			layoutC.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					layoutA.setClickable(false);
					layoutB.setClickable(false);
					layoutC.setClickable(false);
					layoutD.setClickable(false);
					mTvDetail.setVisibility(View.GONE);
					mRelXuXian.setVisibility(View.GONE);
					iscc.setImageDrawable(getResources().getDrawable(R.drawable.ninetyone));
					record(question.getId_(), "64", ""+question.getAnswer_());
				}
			});
			layoutD.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					layoutA.setClickable(false);
					layoutB.setClickable(false);
					layoutC.setClickable(false);
					layoutD.setClickable(false);
					mTvDetail.setVisibility(View.GONE);
					mRelXuXian.setVisibility(View.GONE);
					isdd.setImageDrawable(getResources().getDrawable(R.drawable.ninetyone));
					record(question.getId_(), "128", ""+question.getAnswer_());
				}
			});

		} else if (question.getOption_type() == 2) {
		}
	}
    
    
    /**
     * Scores one answer: tag is the record id, answer is the code the user chose and uoption is
     * the correct code. Every record with a matching id gets both codes, a state of 1 for correct
     * or 2 for wrong, and a database write, and dui or cuo goes up by one for each match. It
     * submits once all records are answered, and shows a prompt when the wrong count reaches 11.
     */
    public void record(int tag,String answer,String uoption){
    	// The pager advances before the counters change; ViewPager reports the new page at once,
    	// so the next page is built first, and on the last page the index stays the same.
    	mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem()+1);
    	
    	int index=ids.size();
    	// The loop checks every record, not just the first match, so two records with the same id
    	// would both be scored.
    	for(int i=0;i<index;i++){
    		int id_ = ids.get(i).getId();
    		if(id_==tag){
    			ids.get(i).setOption(answer);
    			ids.get(i).setUoption(uoption);
    			
    			// Both codes are compared as strings, for example "32".equals("32") counts as
    			// correct and "16" against "32" as wrong.
    			if(uoption.equals(answer)){
    				dui++;
    				mTvDui.setText(""+dui);
    				ids.get(i).setState(1);
    				DBDataSql.getInstance().addOption(tag, 1, 0, 0, 1);
    			}else{
    				cuo++;
    				mTvCuo.setText(""+cuo);
    				ids.get(i).setState(2);
    				DBDataSql.getInstance().addOption(tag, 0, 1, 0, 1);
    			}
    		}
    	}
    	
    	// Submits when the number answered equals the number of records; with 100 records that is
    	// dui + cuo = 100.
    	if((dui+cuo)==ids.size()){
			complete();
		}
    	
    	// The test is for exactly 11, so the prompt appears once, on the eleventh wrong answer;
    	// its back button continues the exam, and OK submits through complete.
    	if(cuo==11){
			showwindow(1,"您已答错11题,考试得分"+dui+"分,成绩不合格,是否继续答题？");
			mClassWiondws.showAtLocation(mTvCuo, Gravity.CENTER, 0, 0);
			
		}
    }
    
    /**
     * Opens TestCompleteAct with the time text, the answered records as a fastjson array, the
     * correct count and the subject key "kemu1".
     */
    final void complete(){
    	
    	Bundle bundle;
    	bundle = new Bundle();
		// Removing the "倒计时" prefix leaves the remaining time with its leading space, for example
		// " 44:59"; after time is up the text is "时间到", which has no prefix and passes through
		// unchanged.
		bundle.putString("time", mTvTitle.getText().toString().replace("倒计时", ""));
		// Each ErrorRecord carries the option, uoption and state set by record, so the result
		// screen receives every answer given.
		bundle.putString("json", JSONArray.toJSONString(ids));
		bundle.putInt("dui", dui);
		bundle.putString("kemu", "kemu1");
		CommonUtil.openActicity(TestAct.this, TestCompleteAct.class, bundle);
    	
    }
    
	/**
	 * Posts firstLoading from the Timer thread back to the UI thread, holding the activity only
	 * through weak references so that a pending message does not keep it alive.
	 */
	static class StaticHandler extends Handler {
		private final WeakReference<Context> weakContext;
		private final WeakReference<TestAct> mParent;
		public StaticHandler(Context context, TestAct act) {
			weakContext = new WeakReference<Context>(context);
			mParent = new WeakReference<TestAct>(act);
		}

		/**
		 * Any message runs firstLoading, but only while both references still resolve; once the
		 * activity has been collected, the message is dropped.
		 */
		@Override
		public void handleMessage(Message msg) {
			Context context = weakContext.get();
			TestAct act = mParent.get();
			if (context != null && act != null) {
				act.firstLoading();
				super.handleMessage(msg);
			}
		}
	}
	
}
