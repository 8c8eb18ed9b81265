/*
 * Binds TrainFragment's tvRight and layTitle as required, cast views and sets both fields back to
 * null on unbind.
 */
package com.jx.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TrainFragment$$ViewBinder<T extends com.jx.fragment.TrainFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    target.tvRight = finder.castView(finder.findRequiredView(source, 2131689994, "field 'tvRight'"), 2131689994, "field 'tvRight'");
    target.layTitle = finder.castView(finder.findRequiredView(source, 2131690034, "field 'layTitle'"), 2131690034, "field 'layTitle'");
  }

  @Override public void unbind(T target) {
    target.tvRight = null;
    target.layTitle = null;
  }
}
