/*
 * Attaches the seven widget fields of EvaluateCoachActivity to views in its layout and later
 * detaches them. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and assigns it on the target; unbind sets the same fields back to null, so
 * both methods must cover the same fields.
 */
package com.jx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jx.widget.CustomRatingBar;

public class EvaluateCoachActivity$$ViewBinder<T extends EvaluateCoachActivity> implements ViewBinder<T> {
  /**
   * The quoted field description only appears in the error raised when a required view is absent,
   * so it should match the field being assigned.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689706, "field 'etComment'");
    target.etComment = finder.castView(view, 2131689706, "field 'etComment'");
    view = finder.findRequiredView(source, 2131689714, "field 'viewStarLevel'");
    target.viewStarLevel = finder.castView(view, 2131689714, "field 'viewStarLevel'");
    view = finder.findRequiredView(source, 2131689715, "field 'tvScore'");
    target.tvScore = finder.castView(view, 2131689715, "field 'tvScore'");
    view = finder.findRequiredView(source, 2131689716, "field 'imvAnonymous'");
    target.imvAnonymous = finder.castView(view, 2131689716, "field 'imvAnonymous'");
    view = finder.findRequiredView(source, 2131689707, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, 2131689707, "field 'tvSubmit'");
    view = finder.findRequiredView(source, 2131689712, "field 'tvHaveShuttle'");
    target.tvHaveShuttle = finder.castView(view, 2131689712, "field 'tvHaveShuttle'");
    view = finder.findRequiredView(source, 2131689713, "field 'tvNotShuttle'");
    target.tvNotShuttle = finder.castView(view, 2131689713, "field 'tvNotShuttle'");
  }

  /**
   * After this call any access to these fields sees null, so no widget may be touched once the
   * target is unbound.
   */
  @Override public void unbind(T target) {
    target.etComment = null;
    target.viewStarLevel = null;
    target.tvScore = null;
    target.imvAnonymous = null;
    target.tvSubmit = null;
    target.tvHaveShuttle = null;
    target.tvNotShuttle = null;
  }
}
