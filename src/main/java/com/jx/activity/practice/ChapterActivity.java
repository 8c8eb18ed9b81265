/*
 * Lists the chapters of the subject named by the "kemu" extra, read through DBUtilsSql, and opens
 * PracticeActivity for the chapter the user taps. The bundle it sends carries the chapter title,
 * the subject, the chapter number under KEY_INTENT_CHAPTER_ID, and a query that selects the
 * question ids of that chapter. The left button closes the screen.
 */
package com.jx.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jx.activity.BaseActivity;
import com.jx.activity.R;
import com.jx.adapter.ChapterAdapter;
import com.jx.bean.Chapter;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ChapterActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_INTENT_CHAPTER_ID = "key_intent_chapter_id";
    private ListView mListView;
    List<Chapter> mList = new ArrayList<Chapter>();
    String class_type;

    @Override
    public void initView() {
        mTvTitle.setText("章节练习");
        Intent intent = getIntent();
        class_type = intent.getStringExtra("kemu");
        mListView = (ListView) findViewById(R.id.lv_chapter);
        // Replaces the empty list the field starts with. The click handler below reads mList when
        // a row is tapped, so its position indexes the same list the adapter shows.
        mList = DBUtilsSql.getInstance().chapterList(this,class_type);
        mListView.setAdapter(new ChapterAdapter(mList,this));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mList.get(position).getTitle_());
                bundle.putString("kemu", class_type);
                bundle.putString(KEY_INTENT_CHAPTER_ID,mList.get(position).getChapter_()+"");
                // The chapter number is appended straight into the query text, so chapter 3 gives
                // "select id_ from xc_exam_question where chapter_id =3".
                bundle.putString("sql","select id_ from xc_exam_question where chapter_id ="+mList.get(position).getChapter_());
                CommonUtil.openActicity(ChapterActivity.this, PracticeActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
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
    }
}
