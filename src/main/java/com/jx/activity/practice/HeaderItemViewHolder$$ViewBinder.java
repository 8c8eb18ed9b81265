package com.jx.activity.practice;

import android.view.View;

import com.jx.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/** Binds the views of {@link HeaderItemViewHolder}; ButterKnife finds this class by its name. */
public class HeaderItemViewHolder$$ViewBinder<T extends HeaderItemViewHolder> implements ViewBinder<T> {
  /**
   * Every id must be present in the inflated view, or findRequiredView fails and its message names
   * the quoted field. castView also checks the type of the typed fields.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_main_lay, "field 'layMain'");
    target.layMain = view;
    view = finder.findRequiredView(source, R.id.imv_icon, "field 'imvIcon'");
    target.imvIcon = finder.castView(view, R.id.imv_icon, "field 'imvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lay_bottom_line, "field 'layBottomLine'");
    target.layBottomLine = view;
  }

  /**
   * Clears every field so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.layMain = null;
    target.imvIcon = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.layBottomLine = null;
  }
}
