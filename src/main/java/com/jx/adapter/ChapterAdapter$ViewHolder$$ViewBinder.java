/*
 * Looks up each required view of a chapter row under the given source view, stores it in the
 * holder's fields and casts the three typed ones; unbind sets the same five fields back to null.
 */
package com.jx.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/** Binds the views of {@link ChapterAdapter.ViewHolder}; ButterKnife finds this class by its name. */
public class ChapterAdapter$ViewHolder$$ViewBinder<T extends ChapterAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name in its message when the id is missing, so
    // a field is never silently left null; layMain and layBottomLine are stored as plain View
    // without a cast.
    view = finder.findRequiredView(source, 2131689878, "field 'layMain'");
    target.layMain = view;
    view = finder.findRequiredView(source, 2131689886, "field 'imvIcon'");
    target.imvIcon = finder.castView(view, 2131689886, "field 'imvIcon'");
    view = finder.findRequiredView(source, 2131689884, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689884, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689879, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, 2131689879, "field 'tvNumber'");
    view = finder.findRequiredView(source, 2131689881, "field 'layBottomLine'");
    target.layBottomLine = view;
  }

  /**
   * Clears every field that bind set, so the holder stops holding on to the row's views.
   */
  @Override public void unbind(T target) {
    target.layMain = null;
    target.imvIcon = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.layBottomLine = null;
  }
}
