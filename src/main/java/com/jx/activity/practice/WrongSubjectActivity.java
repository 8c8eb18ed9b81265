/*
 * Shows the wrong-answer review screen for one subject: a header row for all wrong answers, one
 * row per chapter with its error count, and a footer row that sets a repeat count. The subject
 * comes from the "kemu" intent extra and is mapped to a course number that the database queries
 * use. initView builds the header and footer, onResume reloads the chapter counts and the adapter,
 * and onClick handles clearing, leaving, the setting popup and opening all wrong answers. The
 * popup lists options from list() through ListAdapter and saves the chosen index under "errornum".
 */
package com.jx.activity.practice;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.BaseActivity;
import com.jx.adapter.ChapterAdapter;
import com.jx.bean.Chapter;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 错题强化
 */

public class WrongSubjectActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Footer row that opens the repeat-count popup; initView assigns it.
     */
    private LinearLayout mRenErrorSetting;
    /**
     * Shows the saved repeat setting; initView sets it, and so does choosing an option in the
     * popup.
     */
    TextView mTvState;
    /**
     * showWiondws rebuilds this on every call, and both onClick and the popup's item listener use
     * whichever instance is current.
     */
    PopupWindow mClassWiondws;
    /**
     * 1 for "kemu1" and 2 for any other subject, including a missing extra; it is passed to the
     * error queries.
     */
    int course;
    /**
     * 头部View
     */
    private View mHeaderItemView = null;
    /**
     * Created once in initView; onResume and setOnClick dereference it, so both rely on initView
     * having run first.
     */
    private HeaderItemViewHolder mHeaderItemHolder = null;

    private ListView mListView;

    String class_type;// 科目，如 kemu1


    /**
     * Chapters shown below the header; onResume replaces the list, and click handling indexes it
     * by list position minus one for the header.
     */
    List<Chapter> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_subject);
        // setOnClick reads mHeaderItemHolder and mRenErrorSetting, which only initView assigns, so
        // initView must have run by this point or this call throws a NullPointerException.
        setOnClick(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("答错题");
        mTvRightTitle.setText("清空");
        mTvRightTitle.setVisibility(View.VISIBLE);

        View reView = LayoutInflater.from(this).inflate(R.layout.error_class_item, null);
        mRenErrorSetting = (LinearLayout) reView.findViewById(R.id.ren_error_setting);
        mTvState = (TextView) reView.findViewById(R.id.tv_state);

        // The stored value is the popup index: 0 means off and n means n times, so 3 shows "3次".
        int number = SharedPreferencesUtil.getInstance().getInt("errornum", 0);
        if (number == 0) {
            mTvState.setText("关闭");
        } else {
            mTvState.setText(number + "次");
        }

        // The guard keeps the header from being inflated and bound a second time if initView runs
        // again.
        if (null == mHeaderItemHolder) {
            mHeaderItemView = LayoutInflater.from(this).inflate(R.layout.header_item_wrong, null);
            mHeaderItemHolder = new HeaderItemViewHolder(mHeaderItemView);
            mHeaderItemHolder.imvIcon.setImageResource(R.mipmap.cuoti);
            mHeaderItemHolder.tvTitle.setText("全部错题");
        }


        class_type = getIntent().getStringExtra("kemu");
        if ("kemu1".equals(class_type)) {
            course = 1;
        } else {
            course = 2;
        }
        mListView = (ListView) findViewById(R.id.listview);
        // With the header and footer added, chapter rows sit at positions 1 through mList.size()
        // in item clicks.
        mListView.addHeaderView(mHeaderItemView);
        mListView.addFooterView(reView);
        mListView.setFooterDividersEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Total wrong answers across the whole course, not tied to a chapter, written as a bare
        // number.
        mHeaderItemHolder.tvNumber.setText("" + DBDataSql.getInstance().error(course, WrongSubjectActivity.this).size());//总错题数

        // Chapters are reloaded on every resume, so their counts are recomputed each time the
        // screen comes back to the foreground.
        mList = DBUtilsSql.getInstance().chapterList(WrongSubjectActivity.this, class_type);//更新数据

        for (Chapter chapter : mList) {
            // Runs one query per chapter, filtered by its title, and stores the count on the
            // Chapter object before the adapter is built from mList.
            chapter.setCount_(DBUtilsSql.getInstance().errorQuestion(WrongSubjectActivity.this, course, chapter.getTitle_()).size());//章节错题数
        }

        // A new adapter and listener are set on each resume; the listener reads the field mList,
        // so it indexes the latest list.
        mListView.setAdapter(new ChapterAdapter(mList, this));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer's position equals mList.size() + 1 and the header's is 0, so this check
                // keeps them from opening a chapter.
                if (position >= 1 && (position - 1) < mList.size()) {
                    Bundle args = new Bundle();
                    // PracticeActivity receives the chapter title, the "error" source and the
                    // subject.
                    args.putString("title", mList.get(position - 1).getTitle_());
                    args.putString("sql", "error");
                    args.putString("kemu", class_type);
                    CommonUtil.openActicity(WrongSubjectActivity.this, PracticeActivity.class, args);
                }

            }
        });

    }

    @Override
    public void setOnClick(View.OnClickListener clickListener) {
        super.setOnClick(clickListener);
        // The header row and the footer setting row share one listener, and onClick tells them
        // apart by view id.
        mHeaderItemHolder.layMain.setOnClickListener(clickListener);
        mRenErrorSetting.setOnClickListener(clickListener);
    }


    @Override
    public void onClick(View v) {
        Bundle args = null;
        switch (v.getId()) {
            case R.id.tv_right_title:
                // Clears the stored wrong answers for course 1 or 2, chosen the same way as the
                // course field.
                if ("kemu1".equals(class_type)) {
                    DBDataSql.getInstance().cleanError(this, 1);
                } else {
                    DBDataSql.getInstance().cleanError(this, 2);
                }
                mHeaderItemHolder.tvNumber.setText("0题");
                // Zeroes the cached counts instead of querying again, then rebuilds the adapter so
                // the rows redraw.
                for (Chapter chapter : mList) {
                    chapter.setCount_(0);
                }
                mListView.setAdapter(new ChapterAdapter(mList, this));
                break;
            case R.id.left:
                finish();
                break;
            case R.id.ren_error_setting:
                // showWiondws must run first because it builds the popup, assigns mClassWiondws
                // and dims the window.
                showWiondws();
                mClassWiondws.showAtLocation(mListView, Gravity.CENTER, 0, 0);
                break;
            case R.id.item_main_lay://全部错题
                args = new Bundle();
                args.putString("title", "全部错题");
                args.putString("sql", "error");
                args.putString("kemu", class_type);
                CommonUtil.openActicity(this, PracticeActivity.class, args);
                break;
            default:
                break;
        }
    }


    /**
     * 弹窗选项："关闭"，以及 1次 到 8次
     */
    final List<String> list() {
        // Index i here must match the index saved by the popup: 0 is off, then indexes 1 to 8 are
        // "1次" to "8次", nine options in all.
        List<String> stringList = new ArrayList<>();
        stringList.add("关闭");
        for (int i = 0; i < 8; i++) {
            stringList.add((i + 1) + "次");
        }
        return stringList;
    }

    public void showWiondws() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        ListView listView = (ListView) contentView.findViewById(R.id.pop_list);
        // The saved index marks the matching row, so 2 marks "2次".
        int number = SharedPreferencesUtil.getInstance().getInt("errornum", 0);
        listView.setAdapter(new ListAdapter(this, number));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is saved directly, so it must stay equal to the option's index
                // in list().
                SharedPreferencesUtil.getInstance().putInt("errornum", position);

                if (position == 0) {
                    mTvState.setText("关闭");
                } else {
                    mTvState.setText(position + "次");
                }

                mClassWiondws.dismiss();
            }
        });
        // Width is four fifths of the screen, dividing first: a 1080-pixel screen gives 216 times
        // 4, or 864 pixels.
        mClassWiondws = new PopupWindow(contentView, (CommonUtil.getScreenWidth(this) / 5) * 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mClassWiondws.setTouchable(true);
        mClassWiondws.setAnimationStyle(R.style.Poplog_bottom_to_top);
        /**
         * 设置背景透明
         * */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity behind the popup; the dismiss listener sets alpha back to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        mClassWiondws.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });

        //响应键盘
        mClassWiondws.setBackgroundDrawable(new BitmapDrawable());

        // Runs on any dismissal, including the one after an item click, so the dimming is undone
        // however the popup closes.
        mClassWiondws.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });

    }
}
