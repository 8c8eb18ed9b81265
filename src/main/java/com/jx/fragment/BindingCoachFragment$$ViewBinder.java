/*
 * Attaches the views of a BindingCoachFragment layout to the fragment's fields and detaches them
 * again. bind looks up each id under source and casts it to the field's type. unbind nulls the
 * same seven fields, so the fragment holds no views once its own view is gone.
 */
package com.jx.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jx.R;

public class BindingCoachFragment$$ViewBinder<T extends BindingCoachFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field name, and the same text
        // labels a failed cast.
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tvSearchCoach, "field 'tvSearchCoach'");
        target.tvSearchCoach = finder.castView(view, R.id.tvSearchCoach, "field 'tvSearchCoach'");
        view = finder.findRequiredView(source, R.id.laySearchCoach, "field 'laySearchCoach'");
        target.laySearchCoach = finder.castView(view, R.id.laySearchCoach, "field 'laySearchCoach'");
        view = finder.findRequiredView(source, R.id.imvTop, "field 'imvTop'");
        target.imvTop = finder.castView(view, R.id.imvTop, "field 'imvTop'");
        view = finder.findRequiredView(source, R.id.tvInvitationCoach, "field 'tvInvitationCoach'");
        target.tvInvitationCoach = finder.castView(view, R.id.tvInvitationCoach, "field 'tvInvitationCoach'");
        view = finder.findRequiredView(source, R.id.layNoCoach, "field 'layNoCoach'");
        target.layNoCoach = finder.castView(view, R.id.layNoCoach, "field 'layNoCoach'");
        view = finder.findRequiredView(source, R.id.tvSearchAgain, "field 'tvSearchAgain'");
        target.tvSearchAgain = finder.castView(view, R.id.tvSearchAgain, "field 'tvSearchAgain'");
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields bind assigned, so adding a field to one method needs the
        // other too.
        target.etPhone = null;
        target.tvSearchCoach = null;
        target.laySearchCoach = null;
        target.imvTop = null;
        target.tvInvitationCoach = null;
        target.layNoCoach = null;
        target.tvSearchAgain = null;
    }

}
