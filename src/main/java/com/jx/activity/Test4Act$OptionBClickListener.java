/*
 * Handles a tap on option B of a question with two option rows. Both rows are locked and mTvDetail
 * and mRelXuXian are hidden. The outcome is then stored through DBDataSql.addOption, B's radio
 * image is marked selected, and the choice is passed to record.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jx.bean.Question;
import com.jx.db.DBDataSql;

/** 옵션 B 클릭 */
class Test4Act$OptionBClickListener implements View.OnClickListener {

    final Test4Act activity;
    final LinearLayout linA;
    final LinearLayout linB;
    final Question question;
    final ImageView imageB;

    Test4Act$OptionBClickListener(Test4Act activity, LinearLayout linA, LinearLayout linB, Question question, ImageView imageB) {
        this.activity = activity;
        this.linA = linA;
        this.linB = linB;
        this.question = question;
        this.imageB = imageB;
    }

    @Override
    public void onClick(View v) {
        linA.setClickable(false);
        linB.setClickable(false);
        activity.mTvDetail.setVisibility(View.GONE);
        activity.mRelXuXian.setVisibility(View.GONE);
        // 0x20 is 32, the code passed to record for B. A match puts the 1 in addOption's second
        // argument and anything else puts it in the third, with the last argument fixed at 2.
        if (question.getAnswer_() == 0x20) {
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
        imageB.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.radio_y));
        // The answer is appended to an empty string, so an answer of 16 is recorded as "16" next
        // to the tapped code "32".
        activity.record(question.getId_(), "32",
                question.getAnswer_() + "");
    }

}
