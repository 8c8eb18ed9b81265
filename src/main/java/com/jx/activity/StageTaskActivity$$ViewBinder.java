/*
 * ButterKnife binder that fills StageTaskActivity's tvStatus, listTask and tvNoData from their
 * view ids in bind and sets them back to null in unbind.
 */
package com.jx.activity;

import android.view.View;

import butterknife.ButterKnife;

public class StageTaskActivity$$ViewBinder<T extends StageTaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the view is absent, and castView casts it to the field's
        // type.
        view = finder.findRequiredView(source, 2131689841, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, 2131689841, "field 'tvStatus'");
        view = finder.findRequiredView(source, 2131689842, "field 'listTask'");
        target.listTask = finder.castView(view, 2131689842, "field 'listTask'");
        view = finder.findRequiredView(source, 2131689756, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, 2131689756, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        target.tvStatus = null;
        target.listTask = null;
        target.tvNoData = null;
    }
}
