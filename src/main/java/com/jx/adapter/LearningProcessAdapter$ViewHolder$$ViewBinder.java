/*
 * Fills the six view fields of a learning-step row by required lookup under the source view and
 * casts tvStatus, layBigRing and tvTitle to their declared types; unbind sets the same six fields
 * back to null.
 */
package com.jx.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/** Binds the views of {@link LearningProcessAdapter.ViewHolder}; ButterKnife finds this class by its name. */
public class LearningProcessAdapter$ViewHolder$$ViewBinder<T extends LearningProcessAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with the quoted field name in its message rather than leaving the field
    // null; layTopLine, layBottomLine and laySmallRing are stored as plain View.
    view = finder.findRequiredView(source, 2131689737, "field 'layTopLine'");
    target.layTopLine = view;
    view = finder.findRequiredView(source, 2131689881, "field 'layBottomLine'");
    target.layBottomLine = view;
    view = finder.findRequiredView(source, 2131689841, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131689841, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131689883, "field 'laySmallRing'");
    target.laySmallRing = view;
    // castView checks that the found view fits FrameLayout, the declared type of layBigRing.
    view = finder.findRequiredView(source, 2131689882, "field 'layBigRing'");
    target.layBigRing = finder.castView(view, 2131689882, "field 'layBigRing'");
    view = finder.findRequiredView(source, 2131689884, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689884, "field 'tvTitle'");
  }

  /**
   * Clears each field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.layTopLine = null;
    target.layBottomLine = null;
    target.tvStatus = null;
    target.laySmallRing = null;
    target.layBigRing = null;
    target.tvTitle = null;
  }
}
