/*
 * Binds six ServiceActivity view fields to their layout views by id and clears them on unbind.
 * Each view is looked up as required, so a missing id makes binding fail, and it is then cast to
 * the declared type of its field.
 */
package com.jx.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ServiceActivity$$ViewBinder<T extends com.jx.activity.ServiceActivity>
    implements ViewBinder<T> {
  /**
   * source is the activity or view to search; the quoted string names the field in any error
   * message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_actionbar, "field 'layActionbar'");
    target.layActionbar = finder.castView(view, R.id.lay_actionbar, "field 'layActionbar'");
    view = finder.findRequiredView(source, R.id.imv_user_head, "field 'imvUserHead'");
    target.imvUserHead = finder.castView(view, R.id.imv_user_head, "field 'imvUserHead'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.lay_button, "field 'layButton'");
    target.layButton = finder.castView(view, R.id.lay_button, "field 'layButton'");
  }

  /**
   * Nulls each bound field so the views can be released; after this the fields must not be used
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.layActionbar = null;
    target.imvUserHead = null;
    target.tvService = null;
    target.tvPhone = null;
    target.viewpager = null;
    target.layButton = null;
  }
}
