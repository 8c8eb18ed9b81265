/*
 * Fills the three fields of OpenCityAdapter.ViewHolder from a row view for ButterKnife.bind, and
 * clears them on unbind. Each view is looked up by id and then cast to the field's type. The
 * description strings name the field in ButterKnife's error messages.
 */
package com.jx.adapter;

import android.view.View;

import com.jx.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

@SuppressWarnings("unchecked")
public class OpenCityAdapter$ViewHolder$$ViewBinder<T extends OpenCityAdapter.ViewHolder> implements ViewBinder<T>{
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;

        // findRequiredView fails instead of returning null when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.imv_city, "field 'imvCity'");
        target.imvCity = finder.castView(view, R.id.imv_city, "field 'imvCity'");

        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");

        view = finder.findRequiredView(source, R.id.imv_select, "field 'imvSelect'");
        target.imvSelect = finder.castView(view, R.id.imv_select, "field 'imvSelect'");
    }

    @Override
    public void unbind(T target) {
        target.imvCity = null;
        target.tvCity = null;
        target.imvSelect = null;
    }
}
