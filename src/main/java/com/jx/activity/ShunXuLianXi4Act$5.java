/*
 * Click handler for option B of a two-choice question: it locks both options, compares the stored
 * answer code with B's code 32, and updates the activity's right or wrong count, its label and the
 * option icons. Outside favourites mode it also writes the outcome to the database. It then shows
 * the detail section and records the choice.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jx.bean.Question;
import com.jx.db.DBDataSql;

// 二选一题目的B选项确认
class ShunXuLianXi4Act$5 implements View.OnClickListener
{
	final ShunXuLianXi4Act activity;
	final LinearLayout layA;
	final LinearLayout layB;
	final Question question;
	final ImageView xuan1B;
	final ImageView xuan1A;

	ShunXuLianXi4Act$5(ShunXuLianXi4Act act, LinearLayout layoutA, LinearLayout layoutB, Question 
		currentQuestion, ImageView imageB, ImageView imageA) {
		activity = act;
		layA = layoutA;
		layB = layoutB;
		question = currentQuestion;
		xuan1B = imageB;
		xuan1A = imageA;
	}

	public void onClick(View v) {
		// Both options are locked first so a second tap cannot count the same question twice.
		layA.setClickable(false);
		layB.setClickable(false);
		if(question.getAnswer_() == 32) {
			activity.dui++;
			activity.mTvDui.setText(activity.dui+ "");

			xuan1B.setImageDrawable(activity.getResources().getDrawable(2130837696));
			if(!activity.isfav)						// 非收藏模式时记录答对
				DBDataSql.getInstance().addOption(question.getId_(), 1, 0, 0, activity,1);
		} else {
			activity.cuo++;
			activity.mTvCuo.setText(activity.cuo + "");
			if(!activity.isfav)						// 非收藏模式时记录答错
				DBDataSql.getInstance().addOption(question.getId_(), 0, 1, 0, activity,1);
			// On a wrong answer, B gets a different icon and A gets the icon that B shows on a
			// right answer.
			xuan1B.setImageDrawable(activity.getResources().getDrawable(2130837654));
			xuan1A.setImageDrawable(activity.getResources().getDrawable(2130837696));
		}
		activity.mTvDetail.setVisibility(0);		// 详情栏可见
		activity.mRelXuXian.setVisibility(0);		// 虚线可见

		// The chosen code goes in as "32" and the stored answer as its decimal string, e.g. answer
		// 16 gives record(id, "32", "16").
		activity.record(question.getId_(),"32",""+ question.getAnswer_());
	}
}
