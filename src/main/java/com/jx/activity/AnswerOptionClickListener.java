/*
 * Grades one answer submission for a question shown by Test4Act. On click it reads which of the
 * activity's four selection flags are set, puts a leading icon on each selected option's TextView,
 * and compares the combined code of the selection with the question's stored answer. A match
 * raises the activity's dui counter and its label, and a mismatch raises cuo and its label. Either
 * way the outcome goes to DBDataSql.addOption and the choice goes to Test4Act.record. After a
 * graded click the options are locked and the flags cleared, and a click with nothing selected
 * only shows a toast.
 */
package com.jx.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.utils.CommonUtil;

/**
 * Each instance is bound to one Question and its four option views, so the answer it checks
 * against is fixed when it is built, while the selection itself is read from the activity each
 * time it is clicked.
 */
class AnswerOptionClickListener implements OnClickListener {
    /**
     * Holds all the mutable state this listener reads and writes: the isa to isd selection flags,
     * the dui and cuo counters with their mTvDui and mTvCuo labels, mTvDetail and mRelXuXian, the
     * Resources used to load the icons, and the record method.
     */
    final Test4Act activity;
    /**
     * Gets the icon only when A is part of the selection, and like the other three option views it
     * is made unclickable once a selection has been graded.
     */
    final TextView optionA;
    /**
     * getAnswer_ supplies the combined option code, which is compared for exact equality with the
     * code of the selection; getId_ keys both the DBDataSql.addOption call and the record call.
     */
    final Question question;
    final TextView optionB;
    final TextView optionC;
    final TextView optionD;
    /**
     * Hidden only after a graded answer; a click rejected for an empty selection leaves it as it
     * is.
     */
    final TextView tip;

    /**
     * The arguments are not grouped by type: the Question comes third, between the views for
     * option A and option B, so a caller passing them by position must keep exactly this order.
     */
    AnswerOptionClickListener(Test4Act test4Act, TextView textView, Question question, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.activity = test4Act;
        this.optionA = textView;
        this.question = question;
        this.optionB = textView2;
        this.optionC = textView3;
        this.optionD = textView4;
        this.tip = textView5;
    }

    // Options are encoded as bits: A = 16, B = 32, C = 64, D = 128; a multiple choice answer is their sum.
    @Override
    public void onClick(View v) {
        // The chain of fifteen branches covers every non-empty subset of the four flags, and each
        // condition fixes every flag as set or clear, so at most one branch runs and with no flag
        // set none does. Grading is an exact match only: choosing A alone (16) on a question whose
        // answer is 48 (A and B) counts as wrong, with no partial credit. This first branch is the
        // single choice A, code 16.
        if (this.activity.isa && !this.activity.isb && !this.activity.isc && !this.activity.isd) {
            // The icon must be given bounds before setCompoundDrawables, because that method draws
            // using the bounds already on the drawable. Without setBounds the icon would have
            // empty bounds and would not appear; setCompoundDrawablesWithIntrinsicBounds is the
            // variant that sizes the icon itself.
            Drawable drawable1 = this.activity.getResources().getDrawable(2130837696);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            this.optionA.setCompoundDrawables(drawable1, null, null, null);
            // The gap between the icon and the option text is 15 pixels, and every branch uses the
            // same value.
            this.optionA.setCompoundDrawablePadding(15);
            // The comparison is against the whole stored code. For example, an answer of 16 makes
            // A alone correct, and any other stored value makes this pick wrong.
            if (16 == this.question.getAnswer_()) {
                // The counter field and its label are updated together so the shown total always
                // equals dui; the label text is the int turned into a String by appending it to an
                // empty string.
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                // Correct and wrong outcomes differ only in whether the 1 sits in the second or
                // the third argument. The question id, the zero fourth argument, the activity and
                // the trailing 2 are the same in every addOption call in this method.
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            // Runs after the outcome has been counted, whichever way it went. record gets the
            // chosen code as a fixed string and the stored answer as a string, so a wrong pick of
            // A on a question whose answer is 32 passes "16" and "32".
            this.activity.record(this.question.getId_(), "16", this.question.getAnswer_() + "");
        } else if (this.activity.isb && !this.activity.isa && !this.activity.isc && !this.activity.isd) {
            Drawable drawable2 = this.activity.getResources().getDrawable(2130837696);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            this.optionB.setCompoundDrawables(drawable2, null, null, null);
            this.optionB.setCompoundDrawablePadding(15);
            if (32 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "32", this.question.getAnswer_() + "");
        } else if (this.activity.isc && !this.activity.isa && !this.activity.isb && !this.activity.isd) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.optionC.setCompoundDrawables(drawable, null, null, null);
            this.optionC.setCompoundDrawablePadding(15);
            if (64 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "64", this.question.getAnswer_() + "");
        } else if (this.activity.isd && !this.activity.isa && !this.activity.isb && !this.activity.isc) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.optionD.setCompoundDrawables(drawable, null, null, null);
            this.optionD.setCompoundDrawablePadding(15);
            if (128 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "128", this.question.getAnswer_() + "");
        } else if (this.activity.isa && this.activity.isb && !this.activity.isc && !this.activity.isd) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable1 = this.activity.getResources().getDrawable(2130837696);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            this.optionA.setCompoundDrawables(drawable, null, null, null);
            this.optionA.setCompoundDrawablePadding(15);
            this.optionB.setCompoundDrawables(drawable1, null, null, null);
            this.optionB.setCompoundDrawablePadding(15);
            if (48 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "48", this.question.getAnswer_() + "");
        } else if (this.activity.isa && this.activity.isc && !this.activity.isb && !this.activity.isd) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.optionA.setCompoundDrawables(drawable, null, null, null);
            this.optionA.setCompoundDrawablePadding(15);
            Drawable drawable1 = this.activity.getResources().getDrawable(2130837696);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            this.optionC.setCompoundDrawables(drawable1, null, null, null);
            this.optionC.setCompoundDrawablePadding(15);
            if (80 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "80", this.question.getAnswer_() + "");
        } else if (this.activity.isa && this.activity.isd && !this.activity.isc && !this.activity.isb) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.optionA.setCompoundDrawables(drawable, null, null, null);
            this.optionA.setCompoundDrawablePadding(15);
            Drawable drawable1 = this.activity.getResources().getDrawable(2130837696);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            this.optionD.setCompoundDrawables(drawable1, null, null, null);
            this.optionD.setCompoundDrawablePadding(15);
            if (144 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "144", this.question.getAnswer_() + "");
        } else if (this.activity.isa && this.activity.isb & this.activity.isc && !this.activity.isd) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.optionA.setCompoundDrawables(drawable, null, null, null);
            this.optionA.setCompoundDrawablePadding(15);
            Drawable drawable1 = this.activity.getResources().getDrawable(2130837696);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            this.optionB.setCompoundDrawables(drawable1, null, null, null);
            this.optionB.setCompoundDrawablePadding(15);
            Drawable drawable2 = this.activity.getResources().getDrawable(2130837696);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            this.optionC.setCompoundDrawables(drawable2, null, null, null);
            this.optionC.setCompoundDrawablePadding(15);
            if (112 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "112", this.question.getAnswer_() + "");
        } else if (this.activity.isa && this.activity.isb && this.activity.isd && !this.activity.isc) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.optionA.setCompoundDrawables(drawable, null, null, null);
            this.optionA.setCompoundDrawablePadding(15);
            Drawable drawable1 = this.activity.getResources().getDrawable(2130837696);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            this.optionB.setCompoundDrawables(drawable1, null, null, null);
            this.optionB.setCompoundDrawablePadding(15);
            Drawable drawable2 = this.activity.getResources().getDrawable(2130837696);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            this.optionD.setCompoundDrawables(drawable2, null, null, null);
            this.optionD.setCompoundDrawablePadding(15);
            if (176 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "176", this.question.getAnswer_() + "");
        } else if (this.activity.isa && this.activity.isc && this.activity.isd && !this.activity.isb) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.optionA.setCompoundDrawables(drawable, null, null, null);
            this.optionA.setCompoundDrawablePadding(15);
            Drawable drawable1 = this.activity.getResources().getDrawable(2130837696);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            this.optionC.setCompoundDrawables(drawable1, null, null, null);
            this.optionC.setCompoundDrawablePadding(15);
            Drawable drawable2 = this.activity.getResources().getDrawable(2130837696);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            this.optionD.setCompoundDrawables(drawable2, null, null, null);
            this.optionD.setCompoundDrawablePadding(15);
            if (208 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "208", this.question.getAnswer_() + "");
        } else if (this.activity.isa && this.activity.isb && this.activity.isc && this.activity.isd) {
            Drawable drawable = this.activity.getResources().getDrawable(2130837696);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.optionA.setCompoundDrawables(drawable, null, null, null);
            this.optionA.setCompoundDrawablePadding(15);
            Drawable drawable1 = this.activity.getResources().getDrawable(2130837696);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            this.optionB.setCompoundDrawables(drawable1, null, null, null);
            this.optionB.setCompoundDrawablePadding(15);
            Drawable drawable2 = this.activity.getResources().getDrawable(2130837696);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            this.optionC.setCompoundDrawables(drawable2, null, null, null);
            this.optionC.setCompoundDrawablePadding(15);
            Drawable drawable3 = this.activity.getResources().getDrawable(2130837696);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            this.optionD.setCompoundDrawables(drawable3, null, null, null);
            this.optionD.setCompoundDrawablePadding(15);
            if (240 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "240", this.question.getAnswer_() + "");
        } else if (this.activity.isb && this.activity.isc && !this.activity.isa && !this.activity.isd) {
            Drawable drawable4 = this.activity.getResources().getDrawable(2130837696);
            drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
            this.optionB.setCompoundDrawables(drawable4, null, null, null);
            this.optionB.setCompoundDrawablePadding(15);
            Drawable drawable5 = this.activity.getResources().getDrawable(2130837696);
            drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
            this.optionC.setCompoundDrawables(drawable5, null, null, null);
            this.optionC.setCompoundDrawablePadding(15);
            if (96 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "96", this.question.getAnswer_() + "");
        } else if (this.activity.isb && this.activity.isd && !this.activity.isa && !this.activity.isc) {
            Drawable drawable6 = this.activity.getResources().getDrawable(2130837696);
            drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
            this.optionB.setCompoundDrawables(drawable6, null, null, null);
            this.optionB.setCompoundDrawablePadding(15);
            Drawable drawable7 = this.activity.getResources().getDrawable(2130837696);
            drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
            this.optionD.setCompoundDrawables(drawable7, null, null, null);
            this.optionD.setCompoundDrawablePadding(15);
            if (160 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "160", this.question.getAnswer_() + "");
        } else if (this.activity.isb && this.activity.isc && this.activity.isd && !this.activity.isa) {
            Drawable drawable8 = this.activity.getResources().getDrawable(2130837696);
            drawable8.setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());
            this.optionB.setCompoundDrawables(drawable8, null, null, null);
            this.optionB.setCompoundDrawablePadding(15);
            Drawable drawable9 = this.activity.getResources().getDrawable(2130837696);
            drawable9.setBounds(0, 0, drawable9.getMinimumWidth(), drawable9.getMinimumHeight());
            this.optionD.setCompoundDrawables(drawable9, null, null, null);
            this.optionD.setCompoundDrawablePadding(15);
            Drawable drawable10 = this.activity.getResources().getDrawable(2130837696);
            drawable10.setBounds(0, 0, drawable10.getMinimumWidth(), drawable10.getMinimumHeight());
            this.optionC.setCompoundDrawables(drawable10, null, null, null);
            this.optionC.setCompoundDrawablePadding(15);
            if (224 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "224", this.question.getAnswer_() + "");
        } else if (this.activity.isc && this.activity.isd && !this.activity.isa && !this.activity.isb) {
            Drawable drawable11 = this.activity.getResources().getDrawable(2130837696);
            drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
            this.optionC.setCompoundDrawables(drawable11, null, null, null);
            this.optionC.setCompoundDrawablePadding(15);
            Drawable drawable12 = this.activity.getResources().getDrawable(2130837696);
            drawable12.setBounds(0, 0, drawable12.getMinimumWidth(), drawable12.getMinimumHeight());
            this.optionD.setCompoundDrawables(drawable12, null, null, null);
            this.optionD.setCompoundDrawablePadding(15);
            if (192 == this.question.getAnswer_()) {
                this.activity.dui = this.activity.dui + 1;
                this.activity.mTvDui.setText(this.activity.dui + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
            } else {
                this.activity.cuo = this.activity.cuo + 1;
                this.activity.mTvCuo.setText(this.activity.cuo + "");
                DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
            }
            this.activity.record(this.question.getId_(), "192", this.question.getAnswer_() + "");
        }
        // This is true exactly when one of the branches above ran, so the cleanup below only
        // follows a graded answer.
        if (this.activity.isa || this.activity.isb || this.activity.isc || this.activity.isd) {
            // GONE removes both views from the layout as well as hiding them, so the space they
            // took is freed.
            this.activity.mTvDetail.setVisibility(View.GONE);
            this.activity.mRelXuXian.setVisibility(View.GONE);
            // After grading, the option views no longer accept clicks, and the icons set above
            // stay on them.
            this.optionA.setClickable(false);
            this.optionB.setClickable(false);
            this.optionC.setClickable(false);
            this.optionD.setClickable(false);
            // Clearing the shared flags means a repeat click now finds none set and only gets the
            // toast, so the same question cannot be counted a second time in dui or cuo through
            // this listener.
            this.activity.isa = false;
            this.activity.isb = false;
            this.activity.isc = false;
            this.activity.isd = false;
            this.tip.setVisibility(View.GONE);
            // Returning here skips the toast below, which is meant only for an empty selection.
            return;
        }
        // Reached only when all four flags are false. It shows a toast asking the user to pick an
        // answer and changes no counter, view or database state.
        CommonUtil.showToast(this.activity, "请选择答案");
    }
}
