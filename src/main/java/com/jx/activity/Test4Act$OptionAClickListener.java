/*
 * Handles a tap on option A of a question with two option rows. Both rows are locked and mTvDetail
 * and mRelXuXian are hidden. The outcome is then stored through DBDataSql.addOption, A's radio
 * image is marked selected, and the choice is passed to record.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jx.bean.Question;
import com.jx.db.DBDataSql;

/** 옵션 A 클릭 */
class Test4Act$OptionAClickListener implements View.OnClickListener {

    final Test4Act activity;
    final LinearLayout linA;
    final LinearLayout linB;
    final Question question;
    final ImageView imageA;

    Test4Act$OptionAClickListener(Test4Act activity, LinearLayout linA, LinearLayout linB, Question question, ImageView imageA) {
        this.activity = activity;
        this.linA = linA;
        this.linB = linB;
        this.question = question;
        this.imageA = imageA;
    }

    @Override
    public void onClick(View v) {
        linA.setClickable(false);
        linB.setClickable(false);
        activity.mTvDetail.setVisibility(View.GONE);
        activity.mRelXuXian.setVisibility(View.GONE);
        // 0x10 is 16, the code record receives for A. When the stored answer matches it, addOption
        // gets 1 in its second argument; otherwise the 1 goes in the third, and the last argument
        // is 2 in both cases.
        if (question.getAnswer_() == 0x10) {
            DBDataSql.getInstance().addOption(question.getId_(),
                    1,
                    0,
                    0,
                    activity, 2);
        } else {
            DBDataSql.getInstance().addOption(question.getId_(),
                    0,
                    1,
                    0,
                    activity, 2);
        }
        imageA.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.radio_y));
        // Record gets the tapped option's code and the stored answer as decimal strings, for
        // example "16" and "32" when B was the answer.
        activity.record(question.getId_(), "16", question.getAnswer_() + "");
    }

}
