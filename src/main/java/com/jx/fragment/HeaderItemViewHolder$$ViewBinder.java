/*
 * Copies views out of a view tree into the twelve widget fields of a HeaderItemViewHolder and
 * clears them again. bind takes each field in turn through findRequiredView and castView, with one
 * numeric id per field, and unbind sets the same twelve fields to null. The ids for layDate
 * through layNight are the same ones ViewHolder$$ViewBinder uses, so the header and each day row
 * share those four cell ids.
 */
package com.jx.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HeaderItemViewHolder$$ViewBinder<T extends HeaderItemViewHolder> implements ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView throws an exception naming the quoted field when the id is
   * absent from source, so every one of these views must exist in the layout. castView then casts
   * the view to the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690400, "field 'btnPass'");
    target.btnPass = finder.castView(view, 2131690400, "field 'btnPass'");
    view = finder.findRequiredView(source, 2131690399, "field 'layPass'");
    target.layPass = finder.castView(view, 2131690399, "field 'layPass'");
    view = finder.findRequiredView(source, 2131690102, "field 'layDate'");
    target.layDate = finder.castView(view, 2131690102, "field 'layDate'");
    view = finder.findRequiredView(source, 2131690103, "field 'layMorning'");
    target.layMorning = finder.castView(view, 2131690103, "field 'layMorning'");
    view = finder.findRequiredView(source, 2131690104, "field 'layAfternoon'");
    target.layAfternoon = finder.castView(view, 2131690104, "field 'layAfternoon'");
    view = finder.findRequiredView(source, 2131690105, "field 'layNight'");
    target.layNight = finder.castView(view, 2131690105, "field 'layNight'");
    view = finder.findRequiredView(source, 2131690030, "field 'layContent'");
    target.layContent = finder.castView(view, 2131690030, "field 'layContent'");
    view = finder.findRequiredView(source, 2131690401, "field 'layBooking'");
    target.layBooking = finder.castView(view, 2131690401, "field 'layBooking'");
    view = finder.findRequiredView(source, 2131690403, "field 'tvBookingRecord'");
    target.tvBookingRecord = finder.castView(view, 2131690403, "field 'tvBookingRecord'");
    view = finder.findRequiredView(source, 2131690402, "field 'layBottom'");
    target.layBottom = finder.castView(view, 2131690402, "field 'layBottom'");
    view = finder.findRequiredView(source, 2131690080, "field 'listTraining'");
    target.listTraining = finder.castView(view, 2131690080, "field 'listTraining'");
    view = finder.findRequiredView(source, 2131689674, "field 'refresh'");
    target.refresh = finder.castView(view, 2131689674, "field 'refresh'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the old view tree reachable.
   */
  @Override public void unbind(T target) {
    target.btnPass = null;
    target.layPass = null;
    target.layDate = null;
    target.layMorning = null;
    target.layAfternoon = null;
    target.layNight = null;
    target.layContent = null;
    target.layBooking = null;
    target.tvBookingRecord = null;
    target.layBottom = null;
    target.listTraining = null;
    target.refresh = null;
  }
}
