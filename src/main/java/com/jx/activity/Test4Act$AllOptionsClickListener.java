/*
 * Handles a tap on option A of a question with four option rows. All four rows are locked,
 * mTvDetail and mRelXuXian are hidden, A's radio image is switched to the selected drawable, and
 * the choice is passed to the activity's record method.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jx.bean.Question;

/** 4지선다 문제에서 옵션 A 클릭 (A-D 모두 잠금) */
class Test4Act$AllOptionsClickListener implements View.OnClickListener {

    final Test4Act activity;
    final LinearLayout linA;
    final LinearLayout linB;
    final LinearLayout linC;
    final LinearLayout linD;
    final ImageView imageA;
    final Question question;

    Test4Act$AllOptionsClickListener(Test4Act activity, LinearLayout linA, LinearLayout linB, LinearLayout linC, LinearLayout linD, ImageView imageA, Question question) {
        this.activity = activity;
        this.linA = linA;
        this.linB = linB;
        this.linC = linC;
        this.linD = linD;
        this.imageA = imageA;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // Locking every row first stops a later tap from recording a second answer for the same
        // question.
        linA.setClickable(false);
        linB.setClickable(false);
        linC.setClickable(false);
        linD.setClickable(false);
        activity.mTvDetail.setVisibility(View.GONE);
        activity.mRelXuXian.setVisibility(View.GONE);
        imageA.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.radio_y));
        // "16" is the decimal form of 0x10, the value the two-row A listener compares answers
        // against; unlike that listener, nothing is written through DBDataSql here.
        activity.record(question.getId_(), "16", question.getAnswer_() + "");
    }
}
