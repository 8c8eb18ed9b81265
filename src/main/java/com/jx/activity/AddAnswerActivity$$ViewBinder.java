/*
 * Binds the two views of the answer-input screen onto the activity's fields, looking each up by
 * resource id and casting it to the field's declared type. A missing view fails with the given
 * field description.
 */
package com.jx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AddAnswerActivity$$ViewBinder<T extends com.jx.activity.AddAnswerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689685, "field 'answerContent'");
    target.answerContent = finder.castView(view, 2131689685, "field 'answerContent'");
    view = finder.findRequiredView(source, 2131689500, "field 'gridview'");
    target.gridview = finder.castView(view, 2131689500, "field 'gridview'");
  }

  /**
   * Drops both view references so the activity stops holding them after unbinding.
   */
  @Override public void unbind(T target) {
    target.answerContent = null;
    target.gridview = null;
  }
}
