/*
 * Butter Knife binder that fills the seven annotated view fields of the welfare detail activity
 * and later clears them. bind looks up each view by its id with findRequiredView, which fails when
 * the view is missing, and then casts it to the field's type. unbind sets the same fields to null
 * so that the activity no longer holds the views.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class WelfareDetailActivity$$ViewBinder<T extends WelfareDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast that uses the same id and description, so an error names
    // the field that failed.
    view = finder.findRequiredView(source, 2131689870, "field 'welfareImage'");
    target.welfareImage = finder.castView(view, 2131689870, "field 'welfareImage'");
    view = finder.findRequiredView(source, 2131689871, "field 'welfarePrice'");
    target.welfarePrice = finder.castView(view, 2131689871, "field 'welfarePrice'");
    view = finder.findRequiredView(source, 2131689872, "field 'welfareTitme'");
    target.welfareTitme = finder.castView(view, 2131689872, "field 'welfareTitme'");
    view = finder.findRequiredView(source, 2131689873, "field 'welfareIcon'");
    target.welfareIcon = finder.castView(view, 2131689873, "field 'welfareIcon'");
    view = finder.findRequiredView(source, 2131689875, "field 'welfareBtn'");
    target.welfareBtn = finder.castView(view, 2131689875, "field 'welfareBtn'");
    view = finder.findRequiredView(source, 2131689876, "field 'welfareExplain'");
    target.welfareExplain = finder.castView(view, 2131689876, "field 'welfareExplain'");
    view = finder.findRequiredView(source, 2131689874, "field 'Surplus'");
    target.Surplus = finder.castView(view, 2131689874, "field 'Surplus'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind sets, so a field added to bind needs a matching line
    // here.
    target.welfareImage = null;
    target.welfarePrice = null;
    target.welfareTitme = null;
    target.welfareIcon = null;
    target.welfareBtn = null;
    target.welfareExplain = null;
    target.Surplus = null;
  }
}
