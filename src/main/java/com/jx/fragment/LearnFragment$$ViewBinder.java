/*
 * Binds the view fields of LearnFragment to views found in a layout and clears them again
 * afterwards. bind looks up each view by its numeric id in the given source through the Finder,
 * casts it to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null, so the fragment stops holding views it no longer shows. The id and field pairs
 * must match the fragment's declarations.
 */
package com.jx.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LearnFragment$$ViewBinder<T extends LearnFragment> implements ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in the source, then castView
   * converts the view to the field type. The quoted text names the field in the error that
   * ButterKnife raises when a view is missing or has the wrong type. One missing view therefore
   * stops the whole bind. The order of the steps does not matter, because each field is set on its
   * own.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The same local view variable is reused for every field. It only carries each lookup result
    // into the cast on the next line.
    view = finder.findRequiredView(source, 2131690039, "field 'layTask'");
    target.layTask = finder.castView(view, 2131690039, "field 'layTask'");
    view = finder.findRequiredView(source, 2131690070, "field 'tvReserveNum'");
    target.tvReserveNum = finder.castView(view, 2131690070, "field 'tvReserveNum'");
    view = finder.findRequiredView(source, 2131690071, "field 'tvTrainNum'");
    target.tvTrainNum = finder.castView(view, 2131690071, "field 'tvTrainNum'");
    view = finder.findRequiredView(source, 2131690069, "field 'layNum'");
    target.layNum = finder.castView(view, 2131690069, "field 'layNum'");
    view = finder.findRequiredView(source, 2131690072, "field 'reserveMsg'");
    target.reserveMsg = finder.castView(view, 2131690072, "field 'reserveMsg'");
    view = finder.findRequiredView(source, 2131690073, "field 'listTrainingRecord'");
    target.listTrainingRecord = finder.castView(view, 2131690073, "field 'listTrainingRecord'");
    view = finder.findRequiredView(source, 2131690074, "field 'reserveBtn'");
    target.reserveBtn = finder.castView(view, 2131690074, "field 'reserveBtn'");
    view = finder.findRequiredView(source, 2131690068, "field 'layTrainingAppointment'");
    target.layTrainingAppointment = finder.castView(view, 2131690068, "field 'layTrainingAppointment'");
    view = finder.findRequiredView(source, 2131690374, "field 'htmlIdea'");
    target.htmlIdea = finder.castView(view, 2131690374, "field 'htmlIdea'");
    view = finder.findRequiredView(source, 2131690375, "field 'imvClose'");
    target.imvClose = finder.castView(view, 2131690375, "field 'imvClose'");
    view = finder.findRequiredView(source, 2131690373, "field 'layAttention'");
    target.layAttention = finder.castView(view, 2131690373, "field 'layAttention'");
    view = finder.findRequiredView(source, 2131690076, "field 'layLight'");
    target.layLight = finder.castView(view, 2131690076, "field 'layLight'");
    view = finder.findRequiredView(source, 2131690077, "field 'laySpeech'");
    target.laySpeech = finder.castView(view, 2131690077, "field 'laySpeech'");
    view = finder.findRequiredView(source, 2131690075, "field 'layLightSpeech'");
    target.layLightSpeech = finder.castView(view, 2131690075, "field 'layLightSpeech'");
    view = finder.findRequiredView(source, 2131689865, "field 'offlinDownload'");
    target.offlinDownload = finder.castView(view, 2131689865, "field 'offlinDownload'");
    view = finder.findRequiredView(source, 2131690079, "field 'gridVideo'");
    target.gridVideo = finder.castView(view, 2131690079, "field 'gridVideo'");
    view = finder.findRequiredView(source, 2131690078, "field 'layVideo'");
    target.layVideo = finder.castView(view, 2131690078, "field 'layVideo'");
    view = finder.findRequiredView(source, 2131689869, "field 'listviewNews'");
    target.listviewNews = finder.castView(view, 2131689869, "field 'listviewNews'");
    view = finder.findRequiredView(source, 2131690033, "field 'layRecommend'");
    target.layRecommend = finder.castView(view, 2131690033, "field 'layRecommend'");
    view = finder.findRequiredView(source, 2131689674, "field 'refresh'");
    target.refresh = finder.castView(view, 2131689674, "field 'refresh'");
    view = finder.findRequiredView(source, 2131690371, "field 'tvAnswers'");
    target.tvAnswers = finder.castView(view, 2131690371, "field 'tvAnswers'");
    view = finder.findRequiredView(source, 2131690372, "field 'listAnswers'");
    target.listAnswers = finder.castView(view, 2131690372, "field 'listAnswers'");
    view = finder.findRequiredView(source, 2131690370, "field 'layAnswers'");
    target.layAnswers = finder.castView(view, 2131690370, "field 'layAnswers'");
  }

  /**
   * Nulls exactly the fields that bind assigned. Code that runs after this call must not touch
   * these views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.layTask = null;
    target.tvReserveNum = null;
    target.tvTrainNum = null;
    target.layNum = null;
    target.reserveMsg = null;
    target.listTrainingRecord = null;
    target.reserveBtn = null;
    target.layTrainingAppointment = null;
    target.htmlIdea = null;
    target.imvClose = null;
    target.layAttention = null;
    target.layLight = null;
    target.laySpeech = null;
    target.layLightSpeech = null;
    target.offlinDownload = null;
    target.gridVideo = null;
    target.layVideo = null;
    target.listviewNews = null;
    target.layRecommend = null;
    target.refresh = null;
    target.tvAnswers = null;
    target.listAnswers = null;
    target.layAnswers = null;
  }
}
