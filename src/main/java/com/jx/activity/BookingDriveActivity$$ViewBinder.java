/*
 * Finds the four booking views in the given source by numeric id and casts each into the matching
 * field of the activity (date, time, subject and booking button); unbind sets the same four fields
 * back to null.
 */
package com.jx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BookingDriveActivity$$ViewBinder<T extends BookingDriveActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the field when no view has that id, so a layout
    // without any one of these views stops binding there instead of leaving the field null.
    view = finder.findRequiredView(source, 2131689699, "field 'tvDate'");
    target.tvDate = finder.castView(view, 2131689699, "field 'tvDate'");
    view = finder.findRequiredView(source, 2131689679, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131689679, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131689700, "field 'tvClass'");
    target.tvClass = finder.castView(view, 2131689700, "field 'tvClass'");
    view = finder.findRequiredView(source, 2131689701, "field 'tvBooking'");
    target.tvBooking = finder.castView(view, 2131689701, "field 'tvBooking'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTime = null;
    target.tvClass = null;
    target.tvBooking = null;
  }
}
