/*
 * Binds NotLoginFragment's three view fields by finding each required view in the source and
 * casting it to the field's type, and nulls them on unbind so the fragment drops its view
 * references.
 */
package com.jx.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class NotLoginFragment$$ViewBinder<T extends com.jx.fragment.NotLoginFragment> implements ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the view is missing, so a layout
   * without any of these views cannot be bound.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    target.layCourse = finder.castView(finder.findRequiredView(source, 2131690015, "field 'layCourse'"), 2131690015, "field 'layCourse'");
    target.tvLogin = finder.castView(finder.findRequiredView(source, 2131690037, "field 'tvLogin'"), 2131690037, "field 'tvLogin'");
    target.listCourse = finder.castView(finder.findRequiredView(source, 2131690038, "field 'listCourse'"), 2131690038, "field 'listCourse'");
  }

  @Override public void unbind(T target) {
    target.layCourse = null;
    target.tvLogin = null;
    target.listCourse = null;
  }
}
