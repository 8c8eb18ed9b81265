/*
 * Binds ServiceDetailActivity's textDetail field to the required text_detail view, cast to the
 * field's type, and sets it back to null on unbind.
 */
package com.jx.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ServiceDetailActivity$$ViewBinder<T extends com.jx.activity.ServiceDetailActivity>
    implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_detail, "field 'textDetail'");
    target.textDetail = finder.castView(view, R.id.text_detail, "field 'textDetail'");
  }

  @Override public void unbind(T target) {
    target.textDetail = null;
  }
}
