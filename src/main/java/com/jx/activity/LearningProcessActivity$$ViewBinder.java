/*
 * Binds LearningProcessActivity's list view to its listProcess field after the layout is inflated,
 * and sets the field back to null on unbind.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class LearningProcessActivity$$ViewBinder<T extends com.jx.activity.LearningProcessActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout has no such view, so bind
    // never leaves listProcess null.
    view = finder.findRequiredView(source, 2131689736, "field 'listProcess'");
    target.listProcess = finder.castView(view, 2131689736, "field 'listProcess'");
  }

  @Override public void unbind(T target) {
    target.listProcess = null;
  }
}
