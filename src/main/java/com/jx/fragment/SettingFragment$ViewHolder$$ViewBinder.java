/*
 * Binds the nineteen view fields of SettingFragment.ViewHolder and clears them again on unbind.
 * Each field is looked up as a required view in the source; eighteen are cast to the field's
 * declared type, while layLineTopQq is a plain View and is assigned without a cast. Unbinding sets
 * the same nineteen fields to null, so any reference taken from the holder after that point is
 * null.
 */
package com.jx.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SettingFragment$ViewHolder$$ViewBinder<T extends com.jx.fragment.SettingFragment.ViewHolder> implements ViewBinder<T> {
  /**
   * Any lookup fails with its quoted field description if the view is absent from the layout, and
   * castView fails the same way if the found view does not match the field's type, so the holder
   * can only be bound against a layout that contains all nineteen views with compatible classes.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    target.imvHead = finder.castView(finder.findRequiredView(source, 2131690053, "field 'imvHead'"), 2131690053, "field 'imvHead'");
    target.layHead = finder.castView(finder.findRequiredView(source, 2131689855, "field 'layHead'"), 2131689855, "field 'layHead'");
    target.tvLogin = finder.castView(finder.findRequiredView(source, 2131690037, "field 'tvLogin'"), 2131690037, "field 'tvLogin'");
    target.tvName = finder.castView(finder.findRequiredView(source, 2131689893, "field 'tvName'"), 2131689893, "field 'tvName'");
    target.layMyOrder = finder.castView(finder.findRequiredView(source, 2131690054, "field 'layMyOrder'"), 2131690054, "field 'layMyOrder'");
    target.layMyEvent = finder.castView(finder.findRequiredView(source, 2131690055, "field 'layMyEvent'"), 2131690055, "field 'layMyEvent'");
    target.layMyIous = finder.castView(finder.findRequiredView(source, 2131690056, "field 'layMyIous'"), 2131690056, "field 'layMyIous'");
    target.layMyCoach = finder.castView(finder.findRequiredView(source, 2131690057, "field 'layMyCoach'"), 2131690057, "field 'layMyCoach'");
    target.layMyReservation = finder.castView(finder.findRequiredView(source, 2131690059, "field 'layMyReservation'"), 2131690059, "field 'layMyReservation'");
    target.layMyAdviser = finder.castView(finder.findRequiredView(source, 2131690058, "field 'layMyAdviser'"), 2131690058, "field 'layMyAdviser'");
    target.layMyAgreement = finder.castView(finder.findRequiredView(source, 2131690060, "field 'layMyAgreement'"), 2131690060, "field 'layMyAgreement'");
    target.layJoinQQGroup = finder.castView(finder.findRequiredView(source, 2131690062, "field 'layJoinQQGroup'"), 2131690062, "field 'layJoinQQGroup'");
    target.layAbout1217 = finder.castView(finder.findRequiredView(source, 2131690063, "field 'layAbout1217'"), 2131690063, "field 'layAbout1217'");
    target.layMyCommemt = finder.castView(finder.findRequiredView(source, 2131690064, "field 'layMyCommemt'"), 2131690064, "field 'layMyCommemt'");
    target.layShare = finder.castView(finder.findRequiredView(source, 2131689771, "field 'layShare'"), 2131689771, "field 'layShare'");
    target.tvVersion = finder.castView(finder.findRequiredView(source, 2131690066, "field 'tvVersion'"), 2131690066, "field 'tvVersion'");
    target.imvVersion = finder.castView(finder.findRequiredView(source, 2131690067, "field 'imvVersion'"), 2131690067, "field 'imvVersion'");
    target.layVersion = finder.castView(finder.findRequiredView(source, 2131690065, "field 'layVersion'"), 2131690065, "field 'layVersion'");
    // No cast is needed because the field is declared as View.
    target.layLineTopQq = finder.findRequiredView(source, 2131690061, "field 'layLineTopQq'");
  }

  /**
   * Must clear exactly the fields set in bind; adding a field to the holder means adding it to
   * both methods.
   */
  @Override public void unbind(T target) {
    target.imvHead = null;
    target.layHead = null;
    target.tvLogin = null;
    target.tvName = null;
    target.layMyOrder = null;
    target.layMyEvent = null;
    target.layMyIous = null;
    target.layMyCoach = null;
    target.layMyReservation = null;
    target.layMyAdviser = null;
    target.layMyAgreement = null;
    target.layJoinQQGroup = null;
    target.layAbout1217 = null;
    target.layMyCommemt = null;
    target.layShare = null;
    target.tvVersion = null;
    target.imvVersion = null;
    target.layVersion = null;
    target.layLineTopQq = null;
  }
}
