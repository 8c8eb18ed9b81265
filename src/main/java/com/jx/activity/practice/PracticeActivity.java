/*
 * Runs a quiz screen that loads an ordered list of question records chosen by intent extras, shows
 * one question per page in a FilpView, and records each answer. initView picks the list through
 * getListClass1 or getListClass3, then after a short delay shows page 0 and may offer to resume.
 * showView builds each page and wires the option clicks, and those clicks call record. record
 * updates the entry's state, the right and wrong counters and the database through addOption, then
 * saveIndex stores the list and the furthest page in shared preferences for sequential and chapter
 * modes. The ids list is the state every method shares, and each entry's state (0 unanswered, 1
 * right, 2 wrong) decides how its page is drawn.
 */
package com.jx.activity.practice;

import static com.jx.utils.ContextTools.addQuestionChildView;
import static com.jx.utils.ContextTools.judgmentQuestionChoiceCheck;
import static com.jx.utils.ContextTools.normalMultipleChoiceUpdata;
import static com.jx.utils.ContextTools.normalSingleChoiceCheck;
import static com.jx.utils.ContextTools.showFunctionGuide;
import static com.jx.utils.ContextTools.showNormalPop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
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

import com.google.gson.reflect.TypeToken;
import com.jx.activity.BaseActivity;
import com.jx.activity.R;
import com.jx.adapter.RecordAdapter;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.AppProgressDialog;
import com.jx.widget.CustomOptionView;
import com.jx.widget.CustomOptionView.CustomOptionViewEnum;
import com.jx.widget.CustomPracticeTitleBtnView;
import com.jx.widget.CustomVideoView;
import com.jx.widget.FilpView;
import com.jx.widget.FilpView.OnNextListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnNextListener so page swipes in mFilpView arrive in setOnNextListenner, and
 * OnClickListener for the fixed bar views registered in setOnClick.
 */
public class PracticeActivity extends BaseActivity implements
		OnClickListener, OnNextListener {

	/**
	 * Each entry's state is 0 until answered, then 1 for right or 2 for wrong; option holds the
	 * chosen code and uoption the correct one, both as strings. The list is replaced, not cleared,
	 * when a cached run is resumed.
	 */
	List<ErrorRecord> ids = new ArrayList<ErrorRecord>();//题目顺序集合
	/**
	 * Filled by judgeNativeListData from JSON in shared preferences; it becomes ids only when the
	 * user accepts the resume prompt.
	 */
	List<ErrorRecord> tempIds = new ArrayList<>();//本地缓存的题目顺序集合

	private TextView mTvDui;
	private TextView mTvCuo;
	private TextView mTvPross;
	PracticeActivity mActivity;
	private LinearLayout mLinDaan;
	private TextView mTvDetail;
	private TextView mTvTag;
	private TextView mTvTimu;
	PopupWindow mPopupWindow;
	FilpView mFilpView;
	private RelativeLayout mLinBottom;
	private TextView tvDelete;
	/**
	 * Running totals shown in mTvDui and mTvCuo; record increments them and
	 * statisticalDataForsetText recounts them from ids.
	 */
	private int dui = 0, cuo = 0;
	private VideoView videoVie;
	private String uri = "";
	/**
	 * True until the first onResume, so the video restart there runs only on later resumes.
	 */
	boolean isfast = true;
	private String class_type;
	private String mTitle;
	/**
	 * Set only in "sx" mode; makes judgePageIndex and saveIndex use the fixed sequential keys
	 * instead of the chapter keys.
	 */
	private boolean issx = false;
	LinearLayout layQuestionsAnalysis;

	/**
	 * Selection flags for a multiple-choice page; reset when such a page is drawn in test mode and
	 * again after the answer is confirmed.
	 */
	boolean isa = false;
	boolean isb = false;
	boolean isc = false;
	boolean isd = false;
	/**
	 * Mode name from the intent; the getListClass methods map known names to queries and pass any
	 * other value to selectId1.
	 */
	private String sql = null;
	/**
	 * 1 for "kemu1", 2 otherwise; passed to each DBDataSql write so the result is stored under
	 * that course.
	 */
	private int course_id;
	private TextView tvFavStatus;
	private AppProgressDialog appProgressDialog;
	CustomPracticeTitleBtnView titleLayButton;
	/**
	 * With kemu "kemu1" and chapter "12" this becomes "kemu1_chapter_list_record_by_12"; the
	 * suffix is added in initView.
	 */
	private String keyChapterListByIdRecord = "";//章节练习缓存的key
	private String keyChapterPracticePagerIndex = "";//章节练习记录页脚的key
	private String chapterId;//练习的章节对应的id

	@Override
	public void initView() {//初始化视图
		// The dialog is dismissed at the end of initView, before the delayed first page is drawn,
		// so it covers only the list query.
		appProgressDialog = new AppProgressDialog(this);
		appProgressDialog.show();
		titleLayButton = (CustomPracticeTitleBtnView) findViewById(R.id.titleLayButton);
		titleLayButton.setCustomEvaViewListener(new CustomPracticeTitleBtnView.TitleBtnClickListener() {

			@Override
			public void onTitleBtnClickReturn(boolean isChooseLeft) {
				// Left selected means test mode with clickable options; the other side shows
				// answers directly. Redrawing the current page applies the switch at once.
				mTestMode = isChooseLeft;
				showView(mFilpView.getCurrentpager());
			}
		});

		tvFavStatus = (TextView) this.findViewById(R.id.tvFavStatus);
		mTvDui = (TextView) this.findViewById(R.id.tv_dui);
		mTvCuo = (TextView) this.findViewById(R.id.tv_cuo);
		mTvPross = (TextView) this.findViewById(R.id.t_process);
		mFilpView = (FilpView) this.findViewById(R.id.flip);
		mFilpView.setOnNextListener(this);
		mLinBottom = (RelativeLayout) this.findViewById(R.id.lin_bottom);
		tvDelete = (TextView) this.findViewById(R.id.tvDelete);

		Intent intent = getIntent();
		if (null != intent) {
			class_type = intent.getStringExtra("kemu");
			mTitle = intent.getStringExtra("title");
			sql = intent.getStringExtra("sql");
			chapterId = intent.getStringExtra("key_intent_chapter_id");
			// Both keys are built even without a chapter id, but they are read or written only
			// when chapterId is non-empty.
			keyChapterListByIdRecord = class_type + "_chapter_list_record_by_";
			keyChapterPracticePagerIndex = class_type + "_chapter_practice_pageindex_";
			keyChapterListByIdRecord += chapterId;
			keyChapterPracticePagerIndex += chapterId;

			// Any value other than "kemu1" takes the "kemu3" queries and course 2.
			if ("kemu1".equals(class_type)) {
				course_id = 1;
				getListClass1(intent);
			} else {
				getListClass3(intent);
				course_id = 2;
			}
		}
		// Test mode is forced on at start whatever the title buttons showed before.
		mTestMode = true;
		titleLayButton.setLeftBtnSelect(mTestMode);
		if (ids.size() != 0) {
			// Deferred 200 ms on mFilpView's queue. Page 0 is drawn before the page count is set
			// and before the resume prompt, so accepting the prompt replaces a page already on
			// screen.
			mFilpView.postDelayed(new Runnable() {
				@Override
				public void run() {
					showView(0);
					mFilpView.setMaxSize(ids.size());
					judgePageIndex();
					// The function guide appears only the first time; the flag is written before
					// the guide is shown.
					boolean key_function_guide_switch = SharedPreferencesUtil.getInstance().getBoolean("key_function_guide_switch", false);
					if (!key_function_guide_switch) {
						SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_switch", true);
						showFunctionGuide(PracticeActivity.this, titleLayButton, 0);
					}
				}
			}, 200);

		} else {
			// With an empty list no page, page count or prompt is set up, but the screen stays
			// open.
			showToast("暂无该类型的题目");
		}
		appProgressDialog.dismiss();
	}

	/**
	 * Selects ids by mode for course 1. Only "sx" and the fallback with a non-empty chapterId
	 * check the cached list, matching the modes saveIndex writes. "error" also reveals the delete
	 * button; for "error" and "fav", the titles 全部错题 and 收藏 load the whole set, and any other
	 * title is passed on as a filter.
	 */
	private void getListClass1(Intent intent) {
		if ("sx".equals(sql)) {
			issx = true;
			ids = DBUtilsSql.getInstance().sxlx(mActivity, "kemu1");
			// These keys must match the ones saveIndex writes and judgePageIndex reads for course
			// 1.
			judgeNativeListData("shunxu_practice_record_list_1", "pagerindex");
		} else if ("sj".equals(sql)) {
			ids = DBUtilsSql.getInstance().sjlx(mActivity, "kemu1");
		} else if ("yc".equals(sql)) {
			ids = DBUtilsSql.getInstance().errorQuestion(mActivity, "kemu1");
		} else if ("text".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 1);
		} else if ("image".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 2);
		} else if ("isc".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 6);
		} else if ("isa".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 8);
		} else if ("time".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 28);
		} else if ("xinhao".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 35);
		} else if ("dis".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 30);
		} else if ("jifen".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 36);
		} else if ("fakuan".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 31);
		} else if ("jiujia".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 37);
		} else if ("sudu".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 32);
		} else if ("dg".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 39);
		} else if ("bx".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 38);
		} else if ("yb".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 44);
		} else if ("bz".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 33);
		} else if ("zz".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 40);
		} else if ("ss".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 34);
		} else if ("lk".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(mActivity, "kemu1", 41);
		} else if ("ok".equals(sql)) {
			ids = DBDataSql.getInstance().success(1, mActivity);
		} else if ("error".equals(sql)) {
			if (mTitle.equals("全部错题")) {
				ids = DBDataSql.getInstance().error(1, this);
			} else {
				ids = DBUtilsSql.getInstance().errorQuestion(this, 1, mTitle);
			}
			tvDelete.setVisibility(View.VISIBLE);
		} else if ("fav".equals(sql)) {
			if (mTitle.equals("收藏")) {
				ids = DBDataSql.getInstance().favList(1, this);
			} else {
				ids = DBUtilsSql.getInstance().favList(this, 1, mTitle);
			}
		} else if ("nooption".equals(sql)) {
			ids = DBUtilsSql.getInstance().noOptionList(this, "kemu1");
		} else {
			// An unmatched mode string is passed through as the selection itself.
			ids = DBUtilsSql.getInstance().selectId1(mActivity, sql);
			if (!TextUtils.isEmpty(chapterId)) {
				judgeNativeListData(keyChapterListByIdRecord, keyChapterPracticePagerIndex);
			}
		}
	}

	/**
	 * Same mapping as getListClass1 with "kemu3" queries and course number 2; the sequential keys
	 * here end in _4.
	 */
	private void getListClass3(Intent intent) {
		if ("sx".equals(sql)) {
			issx = true;
			ids = DBUtilsSql.getInstance().sxlx(this, "kemu3");
			judgeNativeListData("shunxu_practice_record_list_4", "practice_pager_index_4");
		} else if ("sj".equals(sql)) {
			ids = DBUtilsSql.getInstance().sjlx(this, "kemu3");
		} else if ("yc".equals(sql)) {
			ids = DBUtilsSql.getInstance().errorQuestion(this, "kemu3");
		} else if ("text".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 1);
		} else if ("image".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 2);
		} else if ("isc".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 6);
		} else if ("isa".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 8);
		} else if ("time".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 28);
		} else if ("xinhao".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 35);
		} else if ("dis".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 30);
		} else if ("jifen".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 36);
		} else if ("fakuan".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 31);
		} else if ("jiujia".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 37);
		} else if ("sudu".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 32);
		} else if ("dg".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 39);
		} else if ("bx".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 38);
		} else if ("yb".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 44);
		} else if ("bz".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 33);
		} else if ("zz".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 40);
		} else if ("ss".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 34);
		} else if ("lk".equals(sql)) {
			ids = DBUtilsSql.getInstance().majorNum(this, "kemu3", 41);
		} else if ("ok".equals(sql)) {
			ids = DBDataSql.getInstance().success(2, this);
		} else if ("error".equals(sql)) {
			if (mTitle.equals("全部错题")) {
				ids = DBDataSql.getInstance().error(2, this);
			} else {
				ids = DBUtilsSql.getInstance().errorQuestion(this, 2, mTitle);
			}
			tvDelete.setVisibility(View.VISIBLE);
		} else if ("fav".equals(sql)) {
			if (mTitle.equals("收藏")) {
				ids = DBDataSql.getInstance().favList(2, this);
			} else {
				ids = DBUtilsSql.getInstance().favList(this, 2, mTitle);
			}
		} else if ("nooption".equals(sql)) {
			ids = DBUtilsSql.getInstance().noOptionList(this, "kemu3");
		} else {
			ids = DBUtilsSql.getInstance().selectId1(this, sql);
			if (!TextUtils.isEmpty(chapterId)) {
				judgeNativeListData(keyChapterListByIdRecord, keyChapterPracticePagerIndex);
			}
		}
	}

	/**
	 * Loads the cached list for key into tempIds and clears the saved page index when there is no
	 * cache or its length differs from the freshly queried ids. Example: 500 cached entries
	 * against 498 queried removes the index, so judgePageIndex reads 0, no prompt appears, and
	 * tempIds is never used.
	 */
	private void judgeNativeListData(String key, String index) {
		String jsonList = SharedPreferencesUtil.getInstance().getString(key, "");
		if (!TextUtils.isEmpty(jsonList)) {
			Type type = new TypeToken<List<ErrorRecord>>() {
			}.getType();
			tempIds = gson.fromJson(jsonList, type);
			if (tempIds == null || tempIds.size() != ids.size()) {
				SharedPreferencesUtil.getInstance().remove(index);
			}
		} else {
			SharedPreferencesUtil.getInstance().remove(index);
		}
	}

	/**
	 * Reads the saved page index for sequential or chapter mode; other modes leave nativePageIndex
	 * at 0. A positive value is the count written by saveIndex (furthest answered page + 1) and
	 * opens the resume prompt, whose confirm button runs continuePracticeListener.
	 */
	final void judgePageIndex() {
		if (issx) {
			if ("kemu1".equals(class_type)) {
				nativePageIndex = SharedPreferencesUtil.getInstance().getInt("pagerindex",
						0);
			} else {
				nativePageIndex = SharedPreferencesUtil.getInstance().getInt(
						"practice_pager_index_4", 0);
			}
		} else if (!TextUtils.isEmpty(chapterId)) {
			nativePageIndex = SharedPreferencesUtil.getInstance().getInt(keyChapterPracticePagerIndex, 0);
		}
		if (nativePageIndex > 0) {
			String content = "上次做到 " + nativePageIndex + " 题，是否继续做题？";
			String okStr = "继续做题";
			String cancelStr = "重新开始";
			showNormalPop(PracticeActivity.this, titleLayButton, content, okStr, cancelStr, continuePracticeListener, false);
		}
	}

	/**
	 * Locks the four options after a multiple-choice answer, shows the analysis, clears the
	 * selection flags and hides the confirm button so it cannot be pressed again.
	 */
	final void multipleChoiceEnable(View linA, View linB, View linC, View linD, View confirmView) {
		layQuestionsAnalysis.setVisibility(View.VISIBLE);
		linA.setClickable(false);
		linB.setClickable(false);
		linC.setClickable(false);
		linD.setClickable(false);
		isa = false;
		isb = false;
		isc = false;
		isd = false;
		confirmView.setVisibility(View.GONE);
	}

	/**
	 * Same lock for single choice and judgment pages, which have no confirm button or flags.
	 */
	final void singleChoiceEnable(View linA, View linB, View linC, View linD) {
		layQuestionsAnalysis.setVisibility(View.VISIBLE);
		linA.setClickable(false);
		linB.setClickable(false);
		linC.setClickable(false);
		linD.setClickable(false);
	}

	/**
	 * Recomputes dui and cuo from the states in ids instead of incrementing; used after a cached
	 * list replaces ids. Example: states 1, 2, 0, 1 give 2 right and 1 wrong.
	 */
	final void statisticalDataForsetText() {//统计数量，设置对错的数量
		if (ids != null) {
			dui = 0;
			cuo = 0;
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
	}

	/**
	 * Reads the question's favourite flag first and passes it along, so the stored result keeps
	 * that flag. The error guide is shown once, on the first wrong answer, because its flag is
	 * saved before showing.
	 */
	private void addOption(int id, int right, int wrong) {//添加选项
		int fav = DBDataSql.getInstance().isFav(id);
		DBDataSql.getInstance().addOption(id, right, wrong, fav, course_id);
		boolean guideSwitch = SharedPreferencesUtil.getInstance().getBoolean("key_function_guide_error", false);
		if (!guideSwitch && wrong > 0) {
			SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_error", true);
			showFunctionGuide(this, titleLayButton, 1);
		}
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		tvFavStatus.setOnClickListener(listener);
		mTvDui.setOnClickListener(listener);
		mTvCuo.setOnClickListener(listener);
		mTvPross.setOnClickListener(listener);
		mLinBottom.setOnClickListener(listener);
		tvDelete.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDelete:
			// 从错题删除
			if (v.getTag() == null) {
				break;
			}
			int id = (int) v.getTag();
			int fav = DBDataSql.getInstance().isFav(id);
			DBDataSql.getInstance().deleteErrorOption(id, fav, course_id);
			int currentpager = mFilpView.getCurrentpager();
			// Removes the entry on the current page, then shows the same index, or the new last
			// one if the removed entry was last. Example: 3 entries on page 2 leaves 2 entries and
			// shows page 1.
			ids.remove(currentpager);
			int length = ids.size();
			// An emptied list closes the screen.
			if (ids.size() == 0) {
				showToast("暂无该类型的题目");
				this.finish();
				break;
			}
			showView(currentpager >= length ? (length - 1) : currentpager);
			// The page count is shrunk after the replacement page is drawn.
			mFilpView.setMaxSize(length);
			break;
		case R.id.tvFavStatus:
			// 收藏
			ContextTools.isFav(DBDataSql.getInstance().isFav(ids.get(mFilpView.getCurrentpager()).getId()), true,
					ids.get(mFilpView.getCurrentpager()).getId(), this, tvFavStatus, course_id);
			break;
		case R.id.tv_dui:
		case R.id.tv_cuo:
		// All three counters open the same record grid; windowsShow rebuilds the popup each time,
		// and it is shown here at the bottom.
		case R.id.t_process:
			// 做题记录
			windowsShow();
			mPopupWindow.setAnimationStyle(R.style.Choose_Opencate_Animation);
			mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.left:
			// 返回键
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new popup with a grid of every entry in ids, copying the counters and passing the
	 * current page to RecordAdapter. Tapping a cell jumps to that page and closes the popup. The
	 * window is dimmed to alpha 0.5 while it is open and restored to 1.0 on dismiss. It only
	 * builds the popup; the caller shows it.
	 */
	public void windowsShow() {
		// 这里的组件填充到弹出窗口的根视图中
		View windowsview = LayoutInflater.from(mActivity).inflate(
				R.layout.include_gridview, null);
		GridView gridView = (GridView) windowsview.findViewById(R.id.grdv);
		TextView tv_dui = (TextView) windowsview.findViewById(R.id.tv_dui);
		tv_dui.setText(mActivity.mTvDui.getText().toString());
		TextView tv_cuo = (TextView) windowsview.findViewById(R.id.tv_cuo);
		tv_cuo.setText(mActivity.mTvCuo.getText().toString());
		ImageView im_close = (ImageView) windowsview
				.findViewById(R.id.imag_Declare_close);
		im_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		gridView.setAdapter(new RecordAdapter(ids, mActivity, mFilpView
				.getCurrentpager()));
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				showView(arg2);
				mPopupWindow.dismiss();
			}
		});
		// 新建弹出窗口，宽度铺满，高度为屏幕高度的3/5
		mPopupWindow = new PopupWindow(windowsview,
				WindowManager.LayoutParams.MATCH_PARENT,
				CommonUtil.getScreenHeight(mActivity) / 5 * 3, true);
		// The popup above is full width and, dividing first, 3/5 of the screen height: a 1920 px
		// screen gives 1920/5*3 = 1152 px. Its last argument makes it focusable.
		mPopupWindow.setTouchable(true); // 设置PopupWindow可触摸
		mPopupWindow.setAnimationStyle(R.style.Choose_Opencate_Animation);
		WindowManager.LayoutParams params = mActivity.getWindow()
				.getAttributes();
		// Only the dismiss listener below restores the alpha.
		params.alpha = 0.5f;
		mActivity.getWindow().setAttributes(params);
		// Returning false leaves every touch to the popup's normal handling.
		mPopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1.0f;
				mActivity.getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void setOnNextListenner(int currentPager) {//加载下一页
		showView(currentPager);
	}

	/**
	 * 滑动到那页就显示那页
	 *
	 * @param currentPager
	 */
	public void showView(final int currentPager) {
		// Indexes past the end are ignored; with an empty list even page 0 returns here.
		if (ids == null || currentPager > ids.size() - 1) {
			return;
		}
		// A new page view is inflated on every call and handed to the FilpView only at the end
		// through setViewData, so every branch below must finish wiring before that line.
		mFilpView.setCurrentpager(currentPager);
		setTvProssText(currentPager);
		view = LayoutInflater.from(this).inflate(R.layout.include_quiz, null);
		// Text, answer, explanation and media come from the database by the entry's id; the entry
		// itself only holds progress.
		final Question question = DBUtilsSql.getInstance().questionEntry(mActivity, (ids.get(currentPager).getId()) + "");
		// Gives the delete button the id of the question now shown.
		tvDelete.setTag(question.getId_());
		ContextTools.isFav(DBDataSql.getInstance().isFav(ids.get(currentPager).getId()), false,
				ids.get(currentPager).getId(), this, tvFavStatus, course_id);
		mTvTag = (TextView) view.findViewById(R.id.tv_tag);
		mTvTimu = (TextView) view.findViewById(R.id.tv_timu);
		mLinDaan = (LinearLayout) view.findViewById(R.id.lin_daan);
		layQuestionsAnalysis = (LinearLayout) view.findViewById(R.id.lay_questions_analysis);
		layQuestionsAnalysis.setVisibility(View.GONE);
		mTvDetail = (TextView) view.findViewById(R.id.tv_detail);
		mTvTimu.setText(getString(R.string.questions_question_mark) + question.getQuestion_());
		// Newlines are removed before the explanation is parsed as HTML.
		mTvDetail.setText(Html.fromHtml(question.getExplain_().replace("\n", "")));
		// Media type 1 adds a 150 dp image from the drawable named jsxy_ plus the question id;
		// type 2 adds a looping video from the raw resource with that name.
		if (question.getMedia_type() != 0) {
			if (question.getMedia_type() == 1) {
				ImageView imageView = new ImageView(mActivity);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						CommonUtil.dip2px(mActivity, 150f));
				params.gravity = Gravity.CENTER;
				params.setMargins(CommonUtil.dip2px(this, 20f), CommonUtil.dip2px(this, 5f), CommonUtil.dip2px(this, 20f), CommonUtil.dip2px(this, 8f));
				imageView.setLayoutParams(params);
				mLinDaan.addView(imageView);
				Bitmap bitMap = CommonUtil.readBitMap(
						this,
						getResources()
								.getIdentifier("jsxy_" + question.getQuestion_id(), "drawable", "com.jx.activity"));

				imageView.setImageBitmap(bitMap);
			} else if (question.getMedia_type() == 2) {
				videoVie = new CustomVideoView(mActivity);
				// The tag lets onResume find and restart this video.
				videoVie.setTag("videoVie");
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						CommonUtil.dip2px(mActivity, 150f));
				params.gravity = Gravity.CENTER;
				params.setMargins(CommonUtil.dip2px(this, 20f), CommonUtil.dip2px(this, 5f), CommonUtil.dip2px(this, 20f), CommonUtil.dip2px(this, 8f));

				videoVie.setLayoutParams(params);
				mLinDaan.addView(videoVie);
				uri = "android.resource://com.jx.activity/"
						+ getResources().getIdentifier(
								"jsxy_" + question.getQuestion_id(), "raw",
								"com.jx.activity");

				Uri path = Uri.parse(uri);
				videoVie.setVideoURI(path);
				videoVie.start();
				// Looping is turned on once the player is prepared.
				videoVie.setOnPreparedListener(new OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.setLooping(true);
					}
				});
			}
		}
		// Option type 0 is a two-option question labelled 判断, 1 is single choice with four
		// options, 2 is multiple choice with an added confirm button. In each type an answered
		// entry is redrawn from its stored codes, an unanswered one in test mode gets click
		// handlers, and in the other mode the correct answer is shown as if chosen.
		if (question.getOption_type() == 0) {
			mTvTag.setText("判断");
			addQuestionChildView(this, mLinDaan, question, true, true);
			final CustomOptionView linA = (CustomOptionView) view.findViewWithTag("linA");
			final CustomOptionView linB = (CustomOptionView) view.findViewWithTag("linB");
			// uoption holds the correct code and option the user's, in the order record writes
			// them.
			if (ids.get(currentPager).getState() != 0) {
				layQuestionsAnalysis.setVisibility(View.VISIBLE);
				judgmentQuestionChoiceCheck(linA, linB, ids.get(currentPager).getUoption() + "", ids.get(currentPager).getOption() + "");
			} else {
				if (mTestMode) {
					linA.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linB.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linA.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							linA.setClickable(false);
							linB.setClickable(false);
							layQuestionsAnalysis.setVisibility(View.VISIBLE);
							// Option A is recorded as code "16" and B as "32"; record compares it
							// with the answer code as a string.
							judgmentQuestionChoiceCheck(linA, linB, question.getAnswer_() + "", "16");
							record(question.getId_(), "16", question
									.getAnswer_() + "");
						}
					});
					linB.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							linA.setClickable(false);
							linB.setClickable(false);
							layQuestionsAnalysis.setVisibility(View.VISIBLE);
							judgmentQuestionChoiceCheck(linA, linB, question.getAnswer_() + "", "32");
							record(question.getId_(), "32", question
									.getAnswer_() + "");

						}
					});
				} else {
					layQuestionsAnalysis.setVisibility(View.VISIBLE);
					// Passing the answer as both values marks the correct option without any user
					// choice.
					judgmentQuestionChoiceCheck(linA, linB, question.getAnswer_() + "", question.getAnswer_() + "");
				}
			}
		} else if (question.getOption_type() == 1) {
			mTvTag.setText("单选");
			addQuestionChildView(this, mLinDaan, question, true, false);
			final CustomOptionView linA = (CustomOptionView) view.findViewWithTag("linA");
			final CustomOptionView linB = (CustomOptionView) view.findViewWithTag("linB");
			final CustomOptionView linC = (CustomOptionView) view.findViewWithTag("linC");
			final CustomOptionView linD = (CustomOptionView) view.findViewWithTag("linD");
			if (ids.get(currentPager).getState() != 0) {
				singleChoiceEnable(linA, linB, linC, linD);
				normalSingleChoiceCheck(mActivity, linA, linB, linC, linD, ids.get(currentPager).getUoption() + "",
						ids.get(currentPager).getOption() + "");
			} else {
				if (mTestMode) {
					linA.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linB.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linC.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linD.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linA.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							singleChoiceEnable(linA, linB, linC, linD);
							// Single-choice codes are "16", "32", "64" and "128" for A to D; the
							// answer counts as right only when the string equals the answer_
							// value.
							normalSingleChoiceCheck(mActivity, linA, linB, linC, linD, question.getAnswer_() + "", "16");
							record(question.getId_(), "16", question.getAnswer_() + "");
						}
					});
					linB.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							singleChoiceEnable(linA, linB, linC, linD);
							normalSingleChoiceCheck(mActivity, linA, linB, linC, linD, question.getAnswer_() + "", "32");
							record(question.getId_(), "32", question.getAnswer_() + "");
						}
					});
					linC.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							singleChoiceEnable(linA, linB, linC, linD);
							normalSingleChoiceCheck(mActivity, linA, linB, linC, linD, question.getAnswer_() + "", "64");
							record(question.getId_(), "64", question.getAnswer_() + "");
						}
					});
					linD.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							singleChoiceEnable(linA, linB, linC, linD);
							normalSingleChoiceCheck(mActivity, linA, linB, linC, linD, question.getAnswer_() + "", "128");
							record(question.getId_(), "128", question
									.getAnswer_() + "");
						}
					});
				} else {
					singleChoiceEnable(linA, linB, linC, linD);
					normalSingleChoiceCheck(mActivity, linA, linB, linC, linD, question.getAnswer_() + "", question.getAnswer_() + "");
				}
			}
		} else if (question.getOption_type() == 2) {
			mTvTag.setText("多选");
			addQuestionChildView(this, mLinDaan, question, true, false);
			// The confirm button is built in code, 3/4 of the screen width and 40 dp high, centred
			// in a full-width row added below the options.
			RelativeLayout relativeLayout = new RelativeLayout(this);
			relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			final TextView confirmView = new TextView(this);
			confirmView.setLayoutParams(new LinearLayout.LayoutParams(CommonUtil.getScreenWidth(this) / 4 * 3, CommonUtil.dip2px(this, 40f)));
			confirmView.setGravity(Gravity.CENTER);
			confirmView.setBackgroundResource(R.drawable.bg_handle_button_white_normal);
			confirmView.setText("确定答案");
			confirmView.setTextColor(getResources().getColor(R.color.app_main_color));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.getScreenWidth(this) / 4 * 3, CommonUtil.dip2px(this, 40f));
			params.setMargins(0,CommonUtil.dip2px(this,20f),0,CommonUtil.dip2px(this,6f));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
			relativeLayout.addView(confirmView,params);
			mLinDaan.addView(relativeLayout);
			final CustomOptionView linA = (CustomOptionView) view.findViewWithTag("linA");
			final CustomOptionView linB = (CustomOptionView) view.findViewWithTag("linB");
			final CustomOptionView linC = (CustomOptionView) view.findViewWithTag("linC");
			final CustomOptionView linD = (CustomOptionView) view.findViewWithTag("linD");
			// Answered entries redraw from the stored record with the confirm button hidden.
			if (ids.get(currentPager).getState() != 0) {
				multipleChoiceEnable(linA,linB,linC,linD,confirmView);
				normalMultipleChoiceUpdata(this, linA, linB, linC, linD, ids.get(currentPager), true);
			} else {
				if(mTestMode){
					// Flags are cleared because the previous page may have left some set.
					isa = false;
					isb = false;
					isc = false;
					isd = false;
					linA.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linB.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linC.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linD.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
					linA.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isa) {
								isa = false;
								linA.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
							} else {
								isa = true;
								linA.chooseType(CustomOptionViewEnum.TYPE_SELECT);
							}
						}
					});
					linB.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isb) {
								isb = false;
								linB.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
							} else {
								isb = true;
								linB.chooseType(CustomOptionViewEnum.TYPE_SELECT);
							}
						}
					});
					linC.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isc) {
								isc = false;
								linC.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
							} else {
								isc = true;
								linC.chooseType(CustomOptionViewEnum.TYPE_SELECT);
							}
						}
					});
					linD.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isd) {
								isd = false;
								linD.chooseType(CustomOptionViewEnum.TYPE_NORMAL);
							} else {
								isd = true;
								linD.chooseType(CustomOptionViewEnum.TYPE_SELECT);
							}
						}
					});
					confirmView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// At least one option must be selected. getOptionWithChoiceStatus
							// turns the flags into one choice code; the entry is updated first so
							// normalMultipleChoiceUpdata can draw it, then the page is locked and
							// record stores and counts the result.
							if(isa||isb||isc||isd){
								int optionWithChoiceStatus = CommonUtil.getOptionWithChoiceStatus(isa, isb, isc, isd);
								ErrorRecord errorRecord = ids.get(currentPager);
								if(errorRecord!=null){
									errorRecord.setOption(""+optionWithChoiceStatus);
									errorRecord.setUoption(""+question.getAnswer_());
								}
								normalMultipleChoiceUpdata(PracticeActivity.this,linA,linB,linC,linD,errorRecord,true);
								multipleChoiceEnable(linA,linB,linC,linD,confirmView);
								record(question.getId_(),optionWithChoiceStatus+"",question.getAnswer_()+"");
							}else{
								showToast("请选择答案");
							}
						}
					});
				}else{
					// Outside test mode the entry gets the correct answer as both codes for
					// display; its state stays 0, so nothing is counted or saved here.
					ErrorRecord errorRecord = ids.get(currentPager);
					if(errorRecord!=null){
						errorRecord.setOption(""+question.getAnswer_());
						errorRecord.setUoption(""+question.getAnswer_());
					}
					normalMultipleChoiceUpdata(this,linA,linB,linC,linD,errorRecord,false);
					multipleChoiceEnable(linA,linB,linC,linD,confirmView);
				}
			}
		}
		// Hands the finished page to the FilpView.
		mFilpView.setViewData(view);
	}

	/**
	 * 判断题目记录 统计数量，统计数据
	 *
	 * @param id
	 * @param current
	 * @param correct
	 */
	public void record(int id, String current, String correct) {//做题记录
		// The entry updated is the one on the current page, while id is used only for the database
		// write; a page past the end of the list does nothing.
		int currentpager = mFilpView.getCurrentpager();
		if (currentpager < ids.size()) {
			ErrorRecord entry = ids.get(currentpager);
			if (entry != null) {
				entry.setOption(current);
				entry.setUoption(correct);
				// Right or wrong is decided by exact string equality of the two codes. A right
				// answer also moves mFilpView on through nextMonth; a wrong one stays on the page.
				if (correct.equals(current)) {// 正确
					dui++;
					mTvDui.setText(dui + "");
					entry.setState(1);
					addOption(id, 1, 0);
					mFilpView.nextMonth();
				} else {
					cuo++;
					mTvCuo.setText(cuo + "");
					entry.setState(2);
					addOption(id, 0, 1);
				}
				// Progress is saved after every answer, right or wrong.
				saveIndex(currentpager);
			}
		}
	}

	/**
	 * Shows the one-based position: page 0 of 20 entries reads "1/20".
	 */
	private void setTvProssText(int position) {
		int positionNew = position + 1;
		StringBuilder stringBuilder = new StringBuilder(String.valueOf(positionNew));
		stringBuilder.append("/");
		stringBuilder.append(ids.size());
		mTvPross.setText(stringBuilder);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mActivity is this same instance; the list queries and windowsShow use it.
		mActivity = this;
		setContentView(R.layout.activity_practice);
		// Registers this activity as the click handler for the bar views.
		setOnClick(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume after creation is skipped; later ones restart the current page's video,
		// if it has one, by finding the view tagged "videoVie".
		if (isfast) {
			isfast = false;
		} else {
			View findViewWithTag = view == null ? null : view.findViewWithTag("videoVie");
			if (findViewWithTag != null) {
				VideoView videoView = (VideoView) findViewWithTag;
				if (null != videoView) {
					videoView.start();
				}
			}
		}
	}

	/**
	 * Highest page answered in this run, -1 before any answer; set from nativePageIndex when a
	 * cached run is resumed.
	 */
	int tempIndex = -1;
	/**
	 * Keeps the furthest page, not the latest, then for sequential or chapter mode writes the
	 * whole ids list as JSON plus the furthest page + 1. Example: answering page 7 and then page 3
	 * leaves tempIndex 7 and stores 8. Other modes save nothing.
	 */
	private void saveIndex(int currentpager) {
		if (currentpager > tempIndex) {
			tempIndex = currentpager;
		}
		if (issx) {
			if ("kemu1".equals(class_type)) {
				SharedPreferencesUtil.getInstance().putString(
						"shunxu_practice_record_list_1",
						gson.toJson(ids));
				SharedPreferencesUtil.getInstance().putInt(
						"pagerindex", tempIndex + 1);
			} else {
				SharedPreferencesUtil.getInstance().putString(
						"shunxu_practice_record_list_4",
						gson.toJson(ids));
				SharedPreferencesUtil.getInstance().putInt(
						"practice_pager_index_4", tempIndex + 1);
			}
		} else if (!TextUtils.isEmpty(chapterId)) {
			SharedPreferencesUtil.getInstance().putString(
					keyChapterListByIdRecord,
					gson.toJson(ids));
			SharedPreferencesUtil.getInstance().putInt(keyChapterPracticePagerIndex, tempIndex + 1);
		}
	}

	// 做题模式和考试模式切换
	boolean mTestMode = true;

	/**
	 * Saved count read by judgePageIndex; 0 means no resume prompt.
	 */
	int nativePageIndex = 0;
	/**
	 * Root of the page last built by showView; onResume searches it for the video.
	 */
	private View view;



	/**
	 * Accepting the resume prompt swaps in the cached list with its stored states, recounts the
	 * totals and jumps to the saved index, capped at the last page. Example: a saved 8 with 500
	 * entries shows page 8, the one after the furthest answered page 7, and tempIndex becomes 8.
	 */
	private View.OnClickListener continuePracticeListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ids = tempIds;
			tempIndex = nativePageIndex;
			statisticalDataForsetText();
			showView(Math.min(nativePageIndex, ids.size() - 1));
		}
	};


}
