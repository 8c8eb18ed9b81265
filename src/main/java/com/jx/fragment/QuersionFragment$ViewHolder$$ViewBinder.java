/*
 * Looks up each of the 22 views of a QuersionFragment.ViewHolder by resource id in the inflated
 * source and assigns it to the field of the same name; unbind sets all of those fields back to
 * null. ButterKnife picks this class by its name, and bind must run on a view that contains every
 * id, since each lookup is required. After unbind the holder's fields are null until the next
 * bind.
 */
package com.jx.fragment;

import android.view.View;

import com.jx.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/** Binds the views of {@link QuersionFragment.ViewHolder}; ButterKnife finds this class by its name. */
public class QuersionFragment$ViewHolder$$ViewBinder<T extends QuersionFragment.ViewHolder> implements ViewBinder<T> {
  /**
   * Every id must be present in the inflated view, or findRequiredView fails and its message names
   * the quoted field. castView also checks the type of the typed fields.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each value is cast and stored in its field before the
    // next findRequiredView overwrites it.
    View view;
    // The quoted strings appear only in error messages; here each id matches its field name, so a
    // failing id points straight at its field.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.layTask, "field 'layTask'");
    target.layTask = finder.castView(view, R.id.layTask, "field 'layTask'");
    view = finder.findRequiredView(source, R.id.layGoToClass2, "field 'layGoToClass2'");
    target.layGoToClass2 = finder.castView(view, R.id.layGoToClass2, "field 'layGoToClass2'");
    view = finder.findRequiredView(source, R.id.imvClose, "field 'imvClose'");
    target.imvClose = finder.castView(view, R.id.imvClose, "field 'imvClose'");
    view = finder.findRequiredView(source, R.id.tvAnswers, "field 'tvAnswers'");
    target.tvAnswers = finder.castView(view, R.id.tvAnswers, "field 'tvAnswers'");
    view = finder.findRequiredView(source, R.id.listAnswers, "field 'listAnswers'");
    target.listAnswers = finder.castView(view, R.id.listAnswers, "field 'listAnswers'");
    view = finder.findRequiredView(source, R.id.listRecommend, "field 'listRecommend'");
    target.listRecommend = finder.castView(view, R.id.listRecommend, "field 'listRecommend'");
    // castView casts to the field's declared type, so changing a view's class in the layout
    // without changing the field makes bind fail here.
    view = finder.findRequiredView(source, R.id.htmlIdea, "field 'htmlIdea'");
    target.htmlIdea = finder.castView(view, R.id.htmlIdea, "field 'htmlIdea'");
    // The lay* lookups from here through layAnswers follow the same rule as above: removing any of
    // these ids from the layout makes findRequiredView fail before later fields are set.
    view = finder.findRequiredView(source, R.id.layShunxuPractice, "field 'layShunxuPractice'");
    target.layShunxuPractice = finder.castView(view, R.id.layShunxuPractice, "field 'layShunxuPractice'");
    view = finder.findRequiredView(source, R.id.layModeTest, "field 'layModeTest'");
    target.layModeTest = finder.castView(view, R.id.layModeTest, "field 'layModeTest'");
    view = finder.findRequiredView(source, R.id.layRecommend, "field 'layRecommend'");
    target.layRecommend = finder.castView(view, R.id.layRecommend, "field 'layRecommend'");
    view = finder.findRequiredView(source, R.id.layAttention, "field 'layAttention'");
    target.layAttention = finder.castView(view, R.id.layAttention, "field 'layAttention'");
    view = finder.findRequiredView(source, R.id.layAnswers, "field 'layAnswers'");
    target.layAnswers = finder.castView(view, R.id.layAnswers, "field 'layAnswers'");
    // From here to the end, each field is a text field assigned the same way; a field added to the
    // holder needs a matching lookup here and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.tvHaveDo, "field 'tvHaveDo'");
    target.tvHaveDo = finder.castView(view, R.id.tvHaveDo, "field 'tvHaveDo'");
    view = finder.findRequiredView(source, R.id.tvHighestScore, "field 'tvHighestScore'");
    target.tvHighestScore = finder.castView(view, R.id.tvHighestScore, "field 'tvHighestScore'");
    view = finder.findRequiredView(source, R.id.tvSpecial, "field 'tvSpecial'");
    target.tvSpecial = finder.castView(view, R.id.tvSpecial, "field 'tvSpecial'");
    view = finder.findRequiredView(source, R.id.tvChapter, "field 'tvChapter'");
    target.tvChapter = finder.castView(view, R.id.tvChapter, "field 'tvChapter'");
    view = finder.findRequiredView(source, R.id.tvRandom, "field 'tvRandom'");
    target.tvRandom = finder.castView(view, R.id.tvRandom, "field 'tvRandom'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvFav, "field 'tvFav'");
    target.tvFav = finder.castView(view, R.id.tvFav, "field 'tvFav'");
    view = finder.findRequiredView(source, R.id.tvNotDo, "field 'tvNotDo'");
    target.tvNotDo = finder.castView(view, R.id.tvNotDo, "field 'tvNotDo'");
  }

  /**
   * Clears every field so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    // Every field bound above is cleared here in the same order, so no view stays referenced after
    // unbinding.
    target.refresh = null;
    target.layTask = null;
    target.layGoToClass2 = null;
    target.imvClose = null;
    target.tvAnswers = null;
    target.listAnswers = null;
    target.listRecommend = null;
    target.htmlIdea = null;
    target.layShunxuPractice = null;
    target.layModeTest = null;
    target.layRecommend = null;
    target.layAttention = null;
    target.layAnswers = null;
    target.tvHaveDo = null;
    target.tvHighestScore = null;
    target.tvSpecial = null;
    target.tvChapter = null;
    target.tvRandom = null;
    target.tvOk = null;
    target.tvError = null;
    target.tvFav = null;
    target.tvNotDo = null;
  }
}
