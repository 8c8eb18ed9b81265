/*
 * Connects the four views of a BindingCoachFragment1217 layout to its fields and clears them
 * again. bind fails, naming the field, when an id is missing under source or the view has the
 * wrong type.
 */
package com.jx.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jx.R;

public class BindingCoachFragment1217$$ViewBinder<T extends BindingCoachFragment1217>
    implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvTop, "field 'imvTop'");
    target.imvTop = finder.castView(view, R.id.imvTop, "field 'imvTop'");
    view = finder.findRequiredView(source, R.id.tvPrompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tvPrompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.tvPass1, "field 'tvPass1'");
    target.tvPass1 = finder.castView(view, R.id.tvPass1, "field 'tvPass1'");
    view = finder.findRequiredView(source, R.id.layTrainingGroupPhone, "field 'layTrainingGroupPhone'");
    target.layTrainingGroupPhone = finder.castView(view, R.id.layTrainingGroupPhone, "field 'layTrainingGroupPhone'");
  }

  /**
   * Nulls the same four fields bind sets, so both lists must change together.
   */
  @Override public void unbind(T target) {
    target.imvTop = null;
    target.tvPrompt = null;
    target.tvPass1 = null;
    target.layTrainingGroupPhone = null;
  }
}
