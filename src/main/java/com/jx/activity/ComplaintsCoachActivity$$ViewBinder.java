/*
 * Finds the comment input, submit button, input layout, prompt text and prompt layout in the
 * source by numeric id, and casts each into the matching field of the activity. unbind sets all
 * five fields back to null.
 */
package com.jx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ComplaintsCoachActivity$$ViewBinder<T extends ComplaintsCoachActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If any of these ids has no view, findRequiredView reports an error that names the field, and
    // binding stops at that view.
    view = finder.findRequiredView(source, 2131689706, "field 'etComment'");
    target.etComment = finder.castView(view, 2131689706, "field 'etComment'");
    view = finder.findRequiredView(source, 2131689707, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, 2131689707, "field 'tvSubmit'");
    view = finder.findRequiredView(source, 2131689705, "field 'layInput'");
    target.layInput = finder.castView(view, 2131689705, "field 'layInput'");
    view = finder.findRequiredView(source, 2131689709, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, 2131689709, "field 'tvPrompt'");
    view = finder.findRequiredView(source, 2131689708, "field 'layPrompt'");
    target.layPrompt = finder.castView(view, 2131689708, "field 'layPrompt'");
  }

  /**
   * Clearing the fields releases the activity's references to its views; any later use of these
   * fields gets null.
   */
  @Override public void unbind(T target) {
    target.etComment = null;
    target.tvSubmit = null;
    target.layInput = null;
    target.tvPrompt = null;
    target.layPrompt = null;
  }
}
