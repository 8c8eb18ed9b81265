/*
 * Finds the city grid in the source by its numeric id, casts it into the activity's gridCity
 * field, and sets that field back to null on unbind.
 */
package com.jx.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689702, "field 'gridCity'");
    target.gridCity = finder.castView(view, 2131689702, "field 'gridCity'");
  }

  @Override public void unbind(T target) {
    target.gridCity = null;
  }
}
