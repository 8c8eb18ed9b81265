/*
 * Click handler for option B of a four-option question. It locks all four options and shows the
 * detail section, then hands the four icons, the answer as a string, B's code "32" and the
 * question id to the activity's check, and records the choice. The other three options use the
 * same steps with 16, 64 and 128.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jx.bean.Question;

// 四选项题目的B选项确认

class ShunXuLianXi4Act$7 implements View.OnClickListener
{
	final ShunXuLianXi4Act activity;
	final LinearLayout layA;
	final LinearLayout layB;
	final LinearLayout layC;
	final LinearLayout layD;
	final ImageView xuan1A;
	final ImageView xuan1B;
	final ImageView xuan1C;
	final ImageView xuan1D;
	final Question question;
	

	ShunXuLianXi4Act$7(ShunXuLianXi4Act act, LinearLayout layoutA, LinearLayout layoutB, 
		LinearLayout layoutC, LinearLayout layoutD, ImageView imageA, ImageView imageB, ImageView imageC,
		ImageView imageD, Question currentQuestion) {
		activity = act;
		layA = layoutA;
		layB = layoutB;
		layC = layoutC;
		layD = layoutD;
		xuan1A = imageA;
		xuan1B = imageB;
		xuan1C = imageC;
		xuan1D = imageD;
		question = currentQuestion;
	}
	

	public void onClick(View v) {
		// All four are locked before check runs, so one question takes only one tap.
		layA.setClickable(false);
		layB.setClickable(false);
		layC.setClickable(false);
		layD.setClickable(false);
		activity.mTvDetail.setVisibility(0);
		activity.mRelXuXian.setVisibility(0);
		// The answer is turned into a string, so answer 128 with this tap gives check(..., "128",
		// "32", id, false).
		activity.check(xuan1A, xuan1B, xuan1C, xuan1D,""+ question.getAnswer_(), "32", question.getId_(), false);
		activity.record(question.getId_(),"32",""+ question.getAnswer_());
	}
}
