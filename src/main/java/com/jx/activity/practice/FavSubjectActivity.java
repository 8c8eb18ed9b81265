/*
 * Shows the favourites of one subject: a header row with the total favourite count, then every
 * chapter with its own favourite count. Tapping the header opens PracticeActivity with the "fav"
 * source and the title "收藏", and tapping a chapter sends that chapter's title instead. initView
 * creates the header, which setOnClick needs, and onResume recounts and rebinds the list so the
 * numbers follow changes made on the practice screen.
 */
package com.jx.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.activity.BaseActivity;
import com.jx.activity.R;
import com.jx.adapter.ChapterAdapter;
import com.jx.bean.Chapter;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FavSubjectActivity extends BaseActivity implements View.OnClickListener {
	private ListView mListView;
	private View mHeaderItemView = null;
	private HeaderItemViewHolder mHeaderItemHolder = null;
	List<Chapter> mList = new ArrayList<Chapter>();
	String class_type;
	int course;
	@Override
	public void initView() {
		mTvTitle.setText("收藏");
		// The header is inflated only once and added to the list once. onResume refreshes only its
		// count.
		if (mHeaderItemHolder == null) {
			mHeaderItemView = LayoutInflater.from(this).inflate(R.layout.item_type_bar, null);
			mHeaderItemHolder = new HeaderItemViewHolder(mHeaderItemView);
			mHeaderItemHolder.imvIcon.setImageResource(R.mipmap.icon_star_yellow_select);
			mHeaderItemHolder.tvTitle.setText("全部收藏");
		}

		Intent intent = getIntent();
		class_type = intent.getStringExtra("kemu");
		// "kemu1" maps to course 1, and any other value, including a missing extra, maps to 2. The
		// course selects which favourites are counted.
		if("kemu1".equals(class_type)){
			course = 1;
		}else{
			course = 2;
		}
		mListView = (ListView) findViewById(R.id.lv_chapter);
		mListView.addHeaderView(mHeaderItemView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left:
				finish();
				break;
			case R.id.lay_main:
				Bundle bundle = new Bundle();
				bundle.putString("title", "收藏");
				bundle.putString("sql","fav");
				bundle.putString("kemu", class_type);
				CommonUtil.openActicity(FavSubjectActivity.this, PracticeActivity.class, bundle);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_simulation);
		setOnClick(this);
	}

	@Override
	public void setOnClick(View.OnClickListener onClick) {
		super.setOnClick(onClick);
		// mHeaderItemHolder is created in initView, so this call needs initView to have run first.
		mHeaderItemHolder.layMain.setOnClickListener(onClick);
	}

	/**
	 * ButterKnife fills the annotated fields from the inflated item_type_bar row.
	 */
	public static final class HeaderItemViewHolder {
		@Bind(R.id.lay_main)
		View layMain;
		@Bind(R.id.imv_icon)
		ImageView imvIcon;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_number)
		TextView tvNumber;
		@Bind(R.id.lay_bottom_line)
		View layBottomLine;

		HeaderItemViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		mHeaderItemHolder.tvNumber.setText(DBDataSql.getInstance().favnum(course,this)+"");
		mList = DBUtilsSql.getInstance().chapterList(this,class_type);
		for(Chapter chapter:mList){
			// Each chapter's count is the number of favourites whose chapter title matches, looked
			// up one chapter at a time.
			chapter.setCount_(DBUtilsSql.getInstance().favList(this,course,chapter.getTitle_()).size());
		}
		mListView.setAdapter(new ChapterAdapter(mList,this));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header takes position 0, so the chapter rows are shifted by one: position 3
				// opens mList.get(2). A tap on the header, or a position past the list, does
				// nothing here.
				if (position >= 1 && position-1 < mList.size()) {
					Bundle bundle = new Bundle();
					bundle.putString("title", mList.get(position-1).getTitle_());
					bundle.putString("sql", "fav");
					bundle.putString("kemu", class_type);
					CommonUtil.openActicity(FavSubjectActivity.this, PracticeActivity.class, bundle);
				}
			}
		});
	}
}
