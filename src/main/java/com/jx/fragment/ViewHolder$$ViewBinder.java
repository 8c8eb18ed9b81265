/*
 * Fills the four cell fields of a ViewHolder from one inflated day row, and nulls them on unbind.
 * Each lookup is required, so bind throws if the row lacks any of the four ids. These ids match
 * the header's title cells.
 */
package com.jx.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ViewHolder$$ViewBinder<T extends ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690102, "field 'layDate'");
    target.layDate = finder.castView(view, 2131690102, "field 'layDate'");
    view = finder.findRequiredView(source, 2131690103, "field 'layMorning'");
    target.layMorning = finder.castView(view, 2131690103, "field 'layMorning'");
    view = finder.findRequiredView(source, 2131690104, "field 'layAfternoon'");
    target.layAfternoon = finder.castView(view, 2131690104, "field 'layAfternoon'");
    view = finder.findRequiredView(source, 2131690105, "field 'layNight'");
    target.layNight = finder.castView(view, 2131690105, "field 'layNight'");
  }

  @Override public void unbind(T target) {
    target.layDate = null;
    target.layMorning = null;
    target.layAfternoon = null;
    target.layNight = null;
  }
}
