package com.jx.activity.practice;

import android.view.View;

import com.jx.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/** Binds the views of {@link ListAdapterViewHolder}; ButterKnife finds this class by its name. */
public class ListAdapterViewHolder$$ViewBinder<T extends ListAdapterViewHolder> implements ViewBinder<T> {
  /**
   * Every id must be present in the inflated view, or findRequiredView fails and its message names
   * the quoted field. castView also checks the type of the typed fields.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.imv_select, "field 'imvSelect'");
    target.imvSelect = finder.castView(view, R.id.imv_select, "field 'imvSelect'");
  }

  /**
   * Clears every field so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.imvSelect = null;
  }
}
