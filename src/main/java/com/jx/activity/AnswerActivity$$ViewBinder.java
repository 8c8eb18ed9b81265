/*
 * Binds the ask button and the pull-to-refresh list of the question screen onto the activity's
 * fields by resource id, casting each view to its field type. A missing view fails with the given
 * field description.
 */
package com.jx.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AnswerActivity$$ViewBinder<T extends com.jx.activity.AnswerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689686, "field 'btnAnswer'");
    target.btnAnswer = finder.castView(view, 2131689686, "field 'btnAnswer'");
    view = finder.findRequiredView(source, 2131689687, "field 'pullListview'");
    target.pullListview = finder.castView(view, 2131689687, "field 'pullListview'");
  }

  /**
   * Clears both view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnAnswer = null;
    target.pullListview = null;
  }
}
