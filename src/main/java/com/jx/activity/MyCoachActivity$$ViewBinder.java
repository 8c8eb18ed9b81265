/*
 * Binds the sixteen view fields of the coach detail screen and later clears them. bind looks up
 * each view by its resource ID through the finder, casts it to the field's declared type and
 * stores it on the target. unbind sets the same sixteen fields back to null. The activity can only
 * use these fields between a call to bind and a call to unbind.
 */
package com.jx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.widget.CustomRatingBar;

/**
 * Generic over T so that the same binding code serves MyCoachActivity and any subclass of it.
 */
public class MyCoachActivity$$ViewBinder<T extends MyCoachActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment first finds a required view, then casts it to the field type. The quoted
        // field name is passed to both calls, so a failure message says which field's view was
        // missing or had the wrong type.
        target.stuNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689979, "field 'stuNum'"), 2131689979, "field 'stuNum'");
        target.stuPass = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689981, "field 'stuPass'"), 2131689981, "field 'stuPass'");
        target.stuPass3 = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689983, "field 'stuPass3'"), 2131689983, "field 'stuPass3'");
        target.coachHead = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131689975, "field 'coachHead'"), 2131689975, "field 'coachHead'");
        target.caochName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689976, "field 'caochName'"), 2131689976, "field 'caochName'");
        target.caochAge = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689977, "field 'caochAge'"), 2131689977, "field 'caochAge'");
        // This view is cast to the custom rating bar type, so the layout must hold that widget at
        // this ID. A plain view there would fail the cast.
        target.vStarLevel = (CustomRatingBar) finder.castView((View) finder.findRequiredView(source, 2131689924, "field 'vStarLevel'"), 2131689924, "field 'vStarLevel'");
        target.tvBranch = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689978, "field 'tvBranch'"), 2131689978, "field 'tvBranch'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689786, "field 'tvPhone'"), 2131689786, "field 'tvPhone'");
        target.schoolAddress = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689985, "field 'schoolAddress'"), 2131689985, "field 'schoolAddress'");
        target.carType = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689986, "field 'carType'"), 2131689986, "field 'carType'");
        target.carNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689987, "field 'carNum'"), 2131689987, "field 'carNum'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, 2131689988, "field 'listView'"), 2131689988, "field 'listView'");
        target.seeAll = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689989, "field 'seeAll'"), 2131689989, "field 'seeAll'");
        target.tvBindingCoach = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689991, "field 'tvBindingCoach'"), 2131689991, "field 'tvBindingCoach'");
        target.tvNoComment = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689990, "field 'tvNoComment'"), 2131689990, "field 'tvNoComment'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field assigned in bind, which releases the view references once the target
        // is unbound. A field added to bind but left out here would keep holding its view.
        target.stuNum = null;
        target.stuPass = null;
        target.stuPass3 = null;
        target.coachHead = null;
        target.caochName = null;
        target.caochAge = null;
        target.vStarLevel = null;
        target.tvBranch = null;
        target.tvPhone = null;
        target.schoolAddress = null;
        target.carType = null;
        target.carNum = null;
        target.listView = null;
        target.seeAll = null;
        target.tvBindingCoach = null;
        target.tvNoComment = null;
    }
}
