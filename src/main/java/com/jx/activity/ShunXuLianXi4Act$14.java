/*
 * Grades a four-option question when the confirm control is tapped, using which options the user
 * has toggled through four boolean flags on the hosting activity. The set flags pick one fixed
 * bit-mask sum, which is compared with the question's stored answer. On a match the correct
 * counter goes up and each chosen option gets a drawable mark. On a mismatch the wrong counter
 * goes up and all options, with the answer, are passed to the activity's allcheck. Both outcomes
 * may write to the DBDataSql singleton and then call the activity's record, after which the
 * options are locked, the flags cleared and the confirm view hidden.
 */
package com.jx.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.utils.CommonUtil;

// Answers are bit masks: A = 16, B = 32, C = 64, D = 128.
class ShunXuLianXi4Act$14
  implements View.OnClickListener
{
  /**
   * Host activity; onClick reads and writes its isa to isd selection flags, its dui and cuo
   * counters, the text views showing them and its isfav flag directly, so this listener keeps no
   * copies of that state.
   */
  final ShunXuLianXi4Act activity;
  /**
   * Question being graded; getId_ keys both the database write and the record call, and getAnswer_
   * holds the correct answer as a sum of the option masks.
   */
  final Question question;
  /**
   * The four option views are held so that chosen options can be marked on a correct answer, all
   * four can go to allcheck on a wrong one, and every option can be made unclickable after
   * grading.
   */
  final TextView optionA;
  final TextView optionB;
  final TextView optionC;
  final TextView optionD;
  /**
   * Confirm control this listener serves; it is set to GONE once a selection has been graded, but
   * left visible when nothing was selected.
   */
  final TextView confirmView;

  /**
   * Captures the activity, the question and the five views for one question; the listener holds no
   * state beyond these references.
   */
  ShunXuLianXi4Act$14(ShunXuLianXi4Act activity, Question question, TextView optionA, TextView optionB, TextView optionC, TextView optionD, TextView confirmView)
  {
    this.activity = activity;
    this.question = question;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.confirmView = confirmView;
  }

  /**
   * Each of the fifteen branches below sets every flag explicitly as required on or off, so at
   * most one runs per tap. With no flag set none runs and only the toast block at the end acts.
   * For example, an answer of A and C (16 + 64 = 80) is correct only when exactly isa and isc are
   * set; picking A alone sends 16, which fails against 80.
   */
  @Override
  public void onClick(View view)
  {
    // Only A chosen, so the chosen mask is 16.
    if ((this.activity.isa) && (!this.activity.isb) && (!this.activity.isc) && (!this.activity.isd))
    {
      // Plain equality, not a bit test: an answer of 48 (A and B) does not match a lone A even
      // though it contains the 16 bit.
      if (16 == this.question.getAnswer_())
      {
        // Correct path: raise the right-answer count and show the new value; concatenating with an
        // empty string turns the int into text for setText.
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        // In favourites mode the DBDataSql write is skipped, while the on-screen counters above
        // still change.
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        // Loads the drawable resource that every correct branch uses; setCompoundDrawables draws
        // nothing until bounds are set, so the next line sizes it to its minimum width and height.
        Drawable drawableA = this.activity.getResources().getDrawable(2130837696);
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        this.optionA.setCompoundDrawables(drawableA, null, null, null);
        // Puts 15 pixels between the mark and the option text.
        this.optionA.setCompoundDrawablePadding(15);
      }
      else
      {
        // Wrong path: raise the wrong-answer count and show it.
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        // Outside favourites the miss is stored with the 1 moved to the third argument, where a
        // correct answer puts it in the second.
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        // allcheck receives all four options plus the correct mask rather than the chosen one; no
        // mark is set here on this path.
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      // Runs after either outcome: the chosen mask goes as a literal string and the correct mask
      // as its decimal text, so choosing A for an answer of 80 records "16" and "80".
      this.activity.record(this.question.getId_(), "16", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isb) && (!this.activity.isa) && (!this.activity.isc) && (!this.activity.isd))
    {
      // Only B chosen; 32 is the B bit alone.
      if (32 == this.question.getAnswer_())
      {
        // Same correct-path steps as for A, with the mark going on option B instead.
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        // Each marked option gets the drawable from its own getDrawable call.
        Drawable drawableB = this.activity.getResources().getDrawable(2130837696);
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        this.optionB.setCompoundDrawables(drawableB, null, null, null);
        this.optionB.setCompoundDrawablePadding(15);
      }
      else
      {
        // Any other answer, including one that contains B among others such as 96 (B and C),
        // counts as wrong.
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      // Records 32 as the chosen mask next to the correct one.
      this.activity.record(this.question.getId_(), "32", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isc) && (!this.activity.isa) && (!this.activity.isb) && (!this.activity.isd))
    {
      // Only C chosen; the mask is 64.
      if (64 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableC = this.activity.getResources().getDrawable(2130837696);
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        this.optionC.setCompoundDrawables(drawableC, null, null, null);
        this.optionC.setCompoundDrawablePadding(15);
      }
      else
      {
        // For example an answer of 192 (C and D) with only C picked lands here.
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "64", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isd) && (!this.activity.isa) && (!this.activity.isb) && (!this.activity.isc))
    {
      // Only D chosen; 128 is the highest single bit.
      if (128 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableD = this.activity.getResources().getDrawable(2130837696);
        drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
        this.optionD.setCompoundDrawables(drawableD, null, null, null);
        this.optionD.setCompoundDrawablePadding(15);
      }
      else
      {
        // A lone D against an answer of 144 (A and D) is counted as wrong here.
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "128", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isa) && (this.activity.isb) && (!this.activity.isc) && (!this.activity.isd))
    {
      // A and B together: 16 + 32 = 48.
      if (48 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        // Both chosen options get a mark, and marks are only added when the whole combination
        // matches.
        Drawable drawableA = this.activity.getResources().getDrawable(2130837696);
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        Drawable drawableB = this.activity.getResources().getDrawable(2130837696);
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        this.optionA.setCompoundDrawables(drawableA, null, null, null);
        this.optionA.setCompoundDrawablePadding(15);
        this.optionB.setCompoundDrawables(drawableB, null, null, null);
        this.optionB.setCompoundDrawablePadding(15);
      }
      else
      {
        // Picking A and B when the answer is A alone (16) fails, since 48 is not 16.
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "48", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isa) && (this.activity.isc) && (!this.activity.isb) && (!this.activity.isd))
    {
      // A and C: 16 + 64 = 80.
      if (80 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableA = this.activity.getResources().getDrawable(2130837696);
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        this.optionA.setCompoundDrawables(drawableA, null, null, null);
        this.optionA.setCompoundDrawablePadding(15);
        Drawable drawableC = this.activity.getResources().getDrawable(2130837696);
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        this.optionC.setCompoundDrawables(drawableC, null, null, null);
        this.optionC.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "80", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isa) && (this.activity.isd) && (!this.activity.isc) && (!this.activity.isb))
    {
      // A and D: 16 + 128 = 144.
      if (144 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableA = this.activity.getResources().getDrawable(2130837696);
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        this.optionA.setCompoundDrawables(drawableA, null, null, null);
        this.optionA.setCompoundDrawablePadding(15);
        Drawable drawableD = this.activity.getResources().getDrawable(2130837696);
        drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
        this.optionD.setCompoundDrawables(drawableD, null, null, null);
        this.optionD.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "144", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isa) && (this.activity.isb & this.activity.isc) && (!this.activity.isd))
    {
      // A, B and C: 16 + 32 + 64 = 112; the condition above joins isb and isc with &, which for
      // booleans gives the same result as && while evaluating both sides.
      if (112 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableA = this.activity.getResources().getDrawable(2130837696);
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        this.optionA.setCompoundDrawables(drawableA, null, null, null);
        this.optionA.setCompoundDrawablePadding(15);
        Drawable drawableB = this.activity.getResources().getDrawable(2130837696);
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        this.optionB.setCompoundDrawables(drawableB, null, null, null);
        this.optionB.setCompoundDrawablePadding(15);
        Drawable drawableC = this.activity.getResources().getDrawable(2130837696);
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        this.optionC.setCompoundDrawables(drawableC, null, null, null);
        this.optionC.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "112", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isa) && (this.activity.isb) && (this.activity.isd) && (!this.activity.isc))
    {
      // A, B and D: 16 + 32 + 128 = 176.
      if (176 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableA = this.activity.getResources().getDrawable(2130837696);
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        this.optionA.setCompoundDrawables(drawableA, null, null, null);
        this.optionA.setCompoundDrawablePadding(15);
        Drawable drawableB = this.activity.getResources().getDrawable(2130837696);
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        this.optionB.setCompoundDrawables(drawableB, null, null, null);
        this.optionB.setCompoundDrawablePadding(15);
        Drawable drawableD = this.activity.getResources().getDrawable(2130837696);
        drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
        this.optionD.setCompoundDrawables(drawableD, null, null, null);
        this.optionD.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "176", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isa) && (this.activity.isc) && (this.activity.isd) && (!this.activity.isb))
    {
      // A, C and D: 16 + 64 + 128 = 208.
      if (208 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableA = this.activity.getResources().getDrawable(2130837696);
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        this.optionA.setCompoundDrawables(drawableA, null, null, null);
        this.optionA.setCompoundDrawablePadding(15);
        Drawable drawableC = this.activity.getResources().getDrawable(2130837696);
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        this.optionC.setCompoundDrawables(drawableC, null, null, null);
        this.optionC.setCompoundDrawablePadding(15);
        Drawable drawableD = this.activity.getResources().getDrawable(2130837696);
        drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
        this.optionD.setCompoundDrawables(drawableD, null, null, null);
        this.optionD.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "208", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isa) && (this.activity.isb) && (this.activity.isc) && (this.activity.isd))
    {
      // All four options: 16 + 32 + 64 + 128 = 240, the largest mask any branch checks.
      if (240 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableA = this.activity.getResources().getDrawable(2130837696);
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        this.optionA.setCompoundDrawables(drawableA, null, null, null);
        this.optionA.setCompoundDrawablePadding(15);
        Drawable drawableB = this.activity.getResources().getDrawable(2130837696);
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        this.optionB.setCompoundDrawables(drawableB, null, null, null);
        this.optionB.setCompoundDrawablePadding(15);
        Drawable drawableC = this.activity.getResources().getDrawable(2130837696);
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        this.optionC.setCompoundDrawables(drawableC, null, null, null);
        this.optionC.setCompoundDrawablePadding(15);
        Drawable drawableD = this.activity.getResources().getDrawable(2130837696);
        drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
        this.optionD.setCompoundDrawables(drawableD, null, null, null);
        this.optionD.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "240", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isb) && (this.activity.isc) && (!this.activity.isa) && (!this.activity.isd))
    {
      // B and C: 32 + 64 = 96; this and the later pairs come after the triples, which does not
      // change the result because every condition fixes all four flags.
      if (96 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableB = this.activity.getResources().getDrawable(2130837696);
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        this.optionB.setCompoundDrawables(drawableB, null, null, null);
        this.optionB.setCompoundDrawablePadding(15);
        Drawable drawableC = this.activity.getResources().getDrawable(2130837696);
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        this.optionC.setCompoundDrawables(drawableC, null, null, null);
        this.optionC.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "96", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isb) && (this.activity.isd) && (!this.activity.isa) && (!this.activity.isc))
    {
      // B and D: 32 + 128 = 160.
      if (160 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableB = this.activity.getResources().getDrawable(2130837696);
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        this.optionB.setCompoundDrawables(drawableB, null, null, null);
        this.optionB.setCompoundDrawablePadding(15);
        Drawable drawableD = this.activity.getResources().getDrawable(2130837696);
        drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
        this.optionD.setCompoundDrawables(drawableD, null, null, null);
        this.optionD.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "160", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isb) && (this.activity.isc) && (this.activity.isd) && (!this.activity.isa))
    {
      // B, C and D: 32 + 64 + 128 = 224.
      if (224 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        // Marks are applied in the order B, D, C here; each option gets its own drawable, so the
        // order does not change the result.
        Drawable drawableB = this.activity.getResources().getDrawable(2130837696);
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        this.optionB.setCompoundDrawables(drawableB, null, null, null);
        this.optionB.setCompoundDrawablePadding(15);
        Drawable drawableD = this.activity.getResources().getDrawable(2130837696);
        drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
        this.optionD.setCompoundDrawables(drawableD, null, null, null);
        this.optionD.setCompoundDrawablePadding(15);
        Drawable drawableC = this.activity.getResources().getDrawable(2130837696);
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        this.optionC.setCompoundDrawables(drawableC, null, null, null);
        this.optionC.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      this.activity.record(this.question.getId_(), "224", "" + this.question.getAnswer_());
    }
    else if ((this.activity.isc) && (this.activity.isd) && (!this.activity.isa) && (!this.activity.isb))
    {
      // C and D: 64 + 128 = 192, the last of the fifteen non-empty combinations.
      if (192 == this.question.getAnswer_())
      {
        this.activity.dui = this.activity.dui + 1;
        this.activity.mTvDui.setText("" + this.activity.dui);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 1, 0, 0, this.activity, 2);
        Drawable drawableC = this.activity.getResources().getDrawable(2130837696);
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        this.optionC.setCompoundDrawables(drawableC, null, null, null);
        this.optionC.setCompoundDrawablePadding(15);
        Drawable drawableD = this.activity.getResources().getDrawable(2130837696);
        drawableD.setBounds(0, 0, drawableD.getMinimumWidth(), drawableD.getMinimumHeight());
        this.optionD.setCompoundDrawables(drawableD, null, null, null);
        this.optionD.setCompoundDrawablePadding(15);
      }
      else
      {
        this.activity.cuo = this.activity.cuo + 1;
        this.activity.mTvCuo.setText("" + this.activity.cuo);
        if (!this.activity.isfav)
          DBDataSql.getInstance().addOption(this.question.getId_(), 0, 1, 0, this.activity, 2);
        this.activity.allcheck(this.optionA, this.optionB, this.optionC, this.optionD, this.question.getAnswer_());
      }
      // Records 192 as the chosen mask.
      this.activity.record(this.question.getId_(), "192", "" + this.question.getAnswer_());
    }
    // Runs after the branch chain and reads the flags before they are cleared below; with none set
    // no branch ran, so only a toast asking for a choice is shown and the question stays open.
    if ((!this.activity.isa) && (!this.activity.isb) && (!this.activity.isc) && (!this.activity.isd))
    {
      CommonUtil.showToast(this.activity, "请选择答案");
    }
    else
    {
      // 0 is View.VISIBLE; the detail view and the mRelXuXian layout are shown only once something
      // has been graded.
      this.activity.mTvDetail.setVisibility(0);
      this.activity.mRelXuXian.setVisibility(0);
      // Stops all four options from receiving clicks once the question is graded.
      this.optionA.setClickable(false);
      this.optionB.setClickable(false);
      this.optionC.setClickable(false);
      this.optionD.setClickable(false);
      // Flags are cleared only here, after the grading and the check above have read them;
      // clearing them earlier would send every tap into the toast branch.
      this.activity.isa = false;
      this.activity.isb = false;
      this.activity.isc = false;
      this.activity.isd = false;
      // 8 is View.GONE, which takes the confirm control out of the layout.
      this.confirmView.setVisibility(8);
    }
  }
}
