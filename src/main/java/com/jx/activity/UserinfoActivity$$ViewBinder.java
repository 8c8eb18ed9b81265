/*
 * Attaches the tvLoginOut field of a UserinfoActivity to the required view with the given id,
 * failing if that view is absent, and clears the field again on unbind.
 */
package com.jx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UserinfoActivity$$ViewBinder<T extends com.jx.activity.UserinfoActivity>
    implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689862, "field 'tvLoginOut'");
    target.tvLoginOut = finder.castView(view, 2131689862, "field 'tvLoginOut'");
  }

  @Override public void unbind(T target) {
    target.tvLoginOut = null;
  }
}
