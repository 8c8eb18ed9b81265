/*
 * Shows the wrong-answer book for one driving-test subject, chosen by the "kemu" intent extra:
 * initView fills a total count and four per-category counts from the database, and onClick opens
 * the matching practice screen, clears the record or opens a popup. The popup lists the "errornum"
 * setting choices through ListAdapter. Picking a row stores the row index in shared preferences
 * and updates mTvState. The shared class_type decides both which subject number (1 or 2) is
 * queried and which practice activity is launched.
 */
package com.jx.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 答错题
 */

public class TopicNoAct extends BaseActivity implements OnClickListener {

	private RelativeLayout mRelAllError, mRelDL, mRelJT, mRelAQ, mRelJC,
			mRenErrorSetting;

	private TextView mTvAllError, mTvDl, mTvJT, mTvAQ, mTvJC;
	/**
	 * Shows the saved "errornum" value: "关闭" for 0, otherwise the number followed by "次".
	 */
	TextView mTvState;
	/**
	 * Built anew by showWiondws on every click of the settings row, and dismissed from the item
	 * click handler.
	 */
	PopupWindow mClassWiondws;

	/**
	 * Only the exact string "kemu1" selects subject 1; any other value, including a missing extra
	 * (null), falls through to subject 2.
	 */
	String class_type;

	@Override
	public void initView() {
		mTvTitle.setText("答错题");
		mTvRightTitle.setText("清空");
		mTvRightTitle.setVisibility(View.VISIBLE);
		mRelAllError = (RelativeLayout) findViewById(R.id.rl_all_error);
		mRelDL = (RelativeLayout) findViewById(R.id.rl_dl);
		mRelJT = (RelativeLayout) findViewById(R.id.rl_jt);
		mRelAQ = (RelativeLayout) findViewById(R.id.rl_aq);
		mRelJC = (RelativeLayout) findViewById(R.id.rl_jc);

		mTvAllError = (TextView) findViewById(R.id.tv_all_error);
		mTvDl = (TextView) findViewById(R.id.tv_dl);
		mTvJT = (TextView) findViewById(R.id.tv_jt);
		mTvAQ = (TextView) findViewById(R.id.tv_aq);
		mTvJC = (TextView) findViewById(R.id.tv_jc);
		mRenErrorSetting = (RelativeLayout) findViewById(R.id.rl_error_setting);
		mTvState = (TextView) findViewById(R.id.acui_text);
		// A missing key reads as 0, so a fresh install shows "关闭".
		int errorNum = SharedPreferencesUtil.getInstance(this).getInt(
				"errornum", 0);
		if (errorNum == 0) {
			mTvState.setText("关闭");
		} else {
			mTvState.setText(errorNum + "次");
		}

		class_type = getIntent().getStringExtra("kemu");
		// Both branches run the same five queries and differ only in the subject number, 1 or 2.
		// Each label is the size of the returned list plus "题", so 12 rows show "12题".
		if ("kemu1".equals(class_type)) {
			mTvAllError.setText(DBDataSql.getInstance()
					.error(1, TopicNoAct.this).size() + "题");
			mTvDl.setText(DBUtilsSql
					.getInstance()
					.errorQuestion(
							TopicNoAct.this,
							1,
							"道路交通安全法律、法规和规章").size()
					+ "题");
			mTvJT.setText(DBUtilsSql
					.getInstance()
					.errorQuestion(
							TopicNoAct.this,
							1,
							"交通信号").size()
					+ "题");
			mTvAQ.setText(DBUtilsSql
					.getInstance()
					.errorQuestion(
							TopicNoAct.this,
							1,
							"安全行车、文明驾驶基础知识").size()
					+ "题");
			mTvJC.setText(DBUtilsSql
					.getInstance()
					.errorQuestion(
							TopicNoAct.this,
							1,
							"机动车驾驶操作相关基础知识").size()
					+ "题");
		} else {
			mTvAllError.setText(DBDataSql.getInstance()
					.error(2, TopicNoAct.this).size() + "题");
			mTvDl.setText(DBUtilsSql
					.getInstance()
					.errorQuestion(
							TopicNoAct.this,
							2,
							"道路交通安全法律、法规和规章").size()
					+ "题");
			mTvJT.setText(DBUtilsSql
					.getInstance()
					.errorQuestion(
							TopicNoAct.this,
							2,
							"交通信号").size()
					+ "题");
			mTvAQ.setText(DBUtilsSql
					.getInstance()
					.errorQuestion(
							TopicNoAct.this,
							2,
							"安全行车、文明驾驶基础知识").size()
					+ "题");
			mTvJC.setText(DBUtilsSql
					.getInstance()
					.errorQuestion(
							TopicNoAct.this,
							2,
							"机动车驾驶操作相关基础知识").size()
					+ "题");
		}
	}

	@Override
	public void onClick(View v) {
		Bundle mBundle;
		switch (v.getId()) {
		// Back arrow in the title bar; it closes this screen.
		case R.id.left:
			finish();
			break;

		case R.id.rl_all_error:
			mBundle = new Bundle();
			mBundle.putString("title", "全部错题");
			// The "sql" values error1 to error5 tell the practice screen which wrong-answer set to
			// load. Subject 1 opens PracticeActivity and every other subject opens
			// ShunXuLianXi4Act.
			mBundle.putString("sql", "error1");
			if ("kemu1".equals(class_type)) {
				CommonUtil.openActicity(TopicNoAct.this, PracticeActivity.class,
						mBundle);
			} else {
				CommonUtil.openActicity(TopicNoAct.this,
						ShunXuLianXi4Act.class, mBundle);
			}
			break;
		case R.id.rl_dl:
			mBundle = new Bundle();
			mBundle.putString("title",
					"道路交通安全法律、法规和规章");
			mBundle.putString("sql", "error2");
			if ("kemu1".equals(class_type)) {
				CommonUtil.openActicity(TopicNoAct.this, PracticeActivity.class,
						mBundle);
			} else {
				CommonUtil.openActicity(TopicNoAct.this,
						ShunXuLianXi4Act.class, mBundle);
			}
			break;
		case R.id.rl_jt:
			mBundle = new Bundle();
			mBundle.putString("title",
					"交通信号");
			mBundle.putString("sql", "error3");
			if ("kemu1".equals(class_type)) {
				CommonUtil.openActicity(TopicNoAct.this, PracticeActivity.class,
						mBundle);
			} else {
				CommonUtil.openActicity(TopicNoAct.this,
						ShunXuLianXi4Act.class, mBundle);
			}
			break;
		case R.id.rl_aq:
			mBundle = new Bundle();
			mBundle.putString("title",
					"安全行车、文明驾驶基础知识");
			mBundle.putString("sql", "error4");
			if ("kemu1".equals(class_type)) {
				CommonUtil.openActicity(TopicNoAct.this, PracticeActivity.class,
						mBundle);
			} else {
				CommonUtil.openActicity(TopicNoAct.this,
						ShunXuLianXi4Act.class, mBundle);
			}
			break;
		case R.id.rl_jc:
			mBundle = new Bundle();
			mBundle.putString("title",
					"机动车驾驶操作相关基础知识");
			mBundle.putString("sql", "error5");
			if ("kemu1".equals(class_type)) {
				CommonUtil.openActicity(TopicNoAct.this, PracticeActivity.class,
						mBundle);
			} else {
				CommonUtil.openActicity(TopicNoAct.this,
						ShunXuLianXi4Act.class, mBundle);
			}
			break;
		case R.id.rl_error_setting:
			// showWiondws must run first, because it creates the PopupWindow that is shown here;
			// it also dims the activity.
			showWiondws();
			mClassWiondws.showAtLocation(mTvAllError, Gravity.CENTER_VERTICAL
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_right_title:
			if ("kemu1".equals(class_type)) {
				// Deletes the stored wrong answers for the current subject only.
				DBDataSql.getInstance().cleanError(TopicNoAct.this, 1);
			} else {
				DBDataSql.getInstance().cleanError(TopicNoAct.this, 2);
			}
			// The labels are set to zero directly rather than queried again.
			mTvAllError.setText("0题");
			mTvDl.setText("0题");
			mTvJT.setText("0题");
			mTvAQ.setText("0题");
			mTvJC.setText("0题");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_no);
		// Uses the row views that initView looks up, so those fields must already be assigned when
		// this runs.
		setOnClick(this);
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		mRelAllError.setOnClickListener(listener);
		mRelDL.setOnClickListener(listener);
		mRelJT.setOnClickListener(listener);
		mRelAQ.setOnClickListener(listener);
		mRelJC.setOnClickListener(listener);
		mRenErrorSetting.setOnClickListener(listener);
	}

	/**
	 * Builds a new list on every call: "关闭" at index 0, then "1次" to "8次", nine entries in all.
	 * Each entry's index equals the count it shows, which is why the index can be stored as-is.
	 */
	final List<String> list() {
		List<String> l = new ArrayList<String>();
		l.add("关闭");
		for (int i = 0; i < 8; i++) {
			l.add((i + 1) + "次");
		}
		return l;
	}

	public void showWiondws() {
		View popView = LayoutInflater.from(TopicNoAct.this).inflate(
				R.layout.act_classfication_item, null);

		ListView allClassList = (ListView) popView
				.findViewById(R.id.acai_list_view);
		allClassList.setAdapter(new ListAdapter());

		allClassList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position is saved directly as the count. Row 3 stores 3 and shows
				// "3次"; row 0 stores 0 and shows "关闭", matching how initView reads it.
				SharedPreferencesUtil.getInstance(TopicNoAct.this).putInt(
						"errornum", position);
				if (position == 0) {
					mTvState.setText("关闭");
				} else {
					mTvState.setText(position + "次");
				}
				mClassWiondws.dismiss();
			}
		});

		// Width is three quarters of the screen, using integer division first: 1080 px gives
		// 1080/4 = 270, times 3 = 810. The final true makes the popup focusable.
		mClassWiondws = new PopupWindow(popView, CommonUtil
				.getScreenWidth(TopicNoAct.this)
				/ (4) * 3, LayoutParams.WRAP_CONTENT, true);
		mClassWiondws.setTouchable(true);
		mClassWiondws.setAnimationStyle(R.style.share_out_in_animation);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity while the popup is open; the dismiss listener below restores
		// alpha to 1.0.
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);

		mClassWiondws.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch go on to the popup's normal handling.
				return false;
			}
		});
		// Gives the popup a background, which PopupWindow needs on older platform versions for
		// outside touches and Back to dismiss it.
		mClassWiondws.setBackgroundDrawable(new BitmapDrawable());
		mClassWiondws
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						lp.alpha = 1.0f;
						getWindow().setAttributes(lp);
					}
				});
	}

	/**
	 * Adapter over list(); each method rebuilds that nine-entry list, so positions 0 to 8 are
	 * valid.
	 */
	class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list().size();
		}

		@Override
		public Object getItem(int position) {
			return list().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Creates a new TextView for every row with 10 dp padding on each side, converted to
			// pixels, and full list width.
			TextView textView = new TextView(TopicNoAct.this);
			int px = CommonUtil.dip2px(TopicNoAct.this, 10);
			textView.setPadding(px, px, px, px);

			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(layoutParams);

			textView.setText(list().get(position));
			return textView;
		}
	}
}
