/*
 * Binds the views of AnswerDetailActivity's layout into its eleven view fields and releases them
 * again. bind looks up each view by its integer id in source through the ButterKnife Finder and
 * casts it to the field's type, while unbind sets the same eleven fields back to null.
 */
package com.jx.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AnswerDetailActivity$$ViewBinder<T extends com.jx.activity.AnswerDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so every field here must exist in the
   * layout; the quoted text names the field in that failure message. castView then casts to the
   * declared field type, so changing a field's type in the activity needs a matching view in the
   * layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689694, "field 'imageHead'");
    target.imageHead = finder.castView(view, 2131689694, "field 'imageHead'");
    view = finder.findRequiredView(source, 2131689695, "field 'answerItemName'");
    target.answerItemName = finder.castView(view, 2131689695, "field 'answerItemName'");
    view = finder.findRequiredView(source, 2131689696, "field 'answerItemContext'");
    target.answerItemContext = finder.castView(view, 2131689696, "field 'answerItemContext'");
    view = finder.findRequiredView(source, 2131689500, "field 'gridview'");
    target.gridview = finder.castView(view, 2131689500, "field 'gridview'");
    view = finder.findRequiredView(source, 2131689697, "field 'showTime'");
    target.showTime = finder.castView(view, 2131689697, "field 'showTime'");
    view = finder.findRequiredView(source, 2131689698, "field 'showNum'");
    target.showNum = finder.castView(view, 2131689698, "field 'showNum'");
    view = finder.findRequiredView(source, 2131689687, "field 'pullListview'");
    target.pullListview = finder.castView(view, 2131689687, "field 'pullListview'");
    view = finder.findRequiredView(source, 2131689690, "field 'commentAdd'");
    target.commentAdd = finder.castView(view, 2131689690, "field 'commentAdd'");
    view = finder.findRequiredView(source, 2131689691, "field 'editAdd'");
    target.editAdd = finder.castView(view, 2131689691, "field 'editAdd'");
    view = finder.findRequiredView(source, 2131689692, "field 'pullsc'");
    target.pullsc = finder.castView(view, 2131689692, "field 'pullsc'");
    view = finder.findRequiredView(source, 2131690084, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, 2131690084, "field 'mTvRight'");
  }

  /**
   * Clears each reference that bind set, so the activity holds no views after unbinding; a field
   * added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.imageHead = null;
    target.answerItemName = null;
    target.answerItemContext = null;
    target.gridview = null;
    target.showTime = null;
    target.showNum = null;
    target.pullListview = null;
    target.commentAdd = null;
    target.editAdd = null;
    target.pullsc = null;
    target.mTvRight = null;
  }
}
