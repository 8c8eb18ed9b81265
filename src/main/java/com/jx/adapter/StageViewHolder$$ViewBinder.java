/*
 * Fills StageViewHolder's four view fields for ButterKnife. bind finds each required view in the
 * source under its numeric resource id and casts it into the matching field. unbind sets all four
 * fields back to null.
 */
package com.jx.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class StageViewHolder$$ViewBinder<T extends StageViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView is used for each of the four fields, and the field name is passed in its
   * description for error messages.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131689884, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689884, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, 2131689841, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131689841, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, 2131689903, "field 'tbChange'");
    target.tbChange = finder.castView(view, 2131689903, "field 'tbChange'");
    view = (View) finder.findRequiredView(source, 2131689770, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131689770, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvStatus = null;
    target.tbChange = null;
    target.tvContent = null;
  }
}
