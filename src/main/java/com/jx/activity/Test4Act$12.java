/*
 * Click listener for option D. It stops further answering on the question by making rows A to D
 * unclickable, and hides the activity's detail text and mRelXuXian. It marks D's image with the
 * same drawable resource the B and C listeners use, then calls record.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jx.bean.Question;

/**
 * 选项D点击
 *
 */
class Test4Act$12 implements View.OnClickListener {
	final Test4Act activity;
	final LinearLayout linA;
	final LinearLayout linB;
	final LinearLayout linC;
	final LinearLayout linD;
	final Question question;
	final ImageView imageD;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		
		// 控件不可点击
		linA.setClickable(false);
		linB.setClickable(false);
		linC.setClickable(false);
		linD.setClickable(false);
		
		// These views live on the activity and are shared by every option listener, so whichever
		// option is clicked hides them.
		activity.mTvDetail.setVisibility(View.GONE);
		activity.mRelXuXian.setVisibility(View.GONE);
		
		imageD.setImageDrawable(activity.getResources().getDrawable(2130837696));
		
		// D passes "128", next to B's "32" and C's "64". The answer is turned into a String the
		// same way as in the other listeners.
		activity.record(question.getId_(),"128",question.getAnswer_()+"");
		
	}
	
	Test4Act$12(Test4Act act, LinearLayout layoutA, LinearLayout layoutB,LinearLayout layoutC, LinearLayout layoutD,ImageView image, Question item) {
		activity = act;
		linA = layoutA;
		linB = layoutB;
		linC = layoutC;
		linD = layoutD;
		imageD = image;
		question = item;
    }
}
