/*
 * Attaches eight view fields of a VideoActivity to the required views with their own ids: the
 * video player, the text views, the news list, the back layout and mLin. It clears all of them on
 * unbind. findRequiredView fails when a view is missing, so every id must exist in the layout
 * being bound. castView converts each found view to the field's declared type.
 */
package com.jx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jx.widget.CommonVideoView;
import com.jx.widget.ListViewForScrollView;

public class VideoActivity$$ViewBinder<T extends com.jx.activity.VideoActivity>
    implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The descriptive string names the field, so a missing view or a wrong type is reported
    // against that field.
    view = finder.findRequiredView(source, 2131689863, "field 'commonVideoView'");
    target.commonVideoView = finder.castView(view, 2131689863, "field 'commonVideoView'");
    view = finder.findRequiredView(source, 2131689864, "field 'videoName'");
    target.videoName = finder.castView(view, 2131689864, "field 'videoName'");
    view = finder.findRequiredView(source, 2131689865, "field 'offlinDownload'");
    target.offlinDownload = finder.castView(view, 2131689865, "field 'offlinDownload'");
    view = finder.findRequiredView(source, 2131689866, "field 'teachTitle'");
    target.teachTitle = finder.castView(view, 2131689866, "field 'teachTitle'");
    view = finder.findRequiredView(source, 2131689867, "field 'teachDetail'");
    target.teachDetail = finder.castView(view, 2131689867, "field 'teachDetail'");
    view = finder.findRequiredView(source, 2131689869, "field 'listviewNews'");
    target.listviewNews = finder.castView(view, 2131689869, "field 'listviewNews'");
    view = finder.findRequiredView(source, 2131689850, "field 'mLayoutBack'");
    target.mLayoutBack = finder.castView(view, 2131689850, "field 'mLayoutBack'");
    view = finder.findRequiredView(source, 2131689868, "field 'mLin'");
    target.mLin = finder.castView(view, 2131689868, "field 'mLin'");
  }

  /**
   * Setting every field to null releases the views, so the activity holds no view references after
   * unbind; each field bound above has a matching line here.
   */
  @Override public void unbind(T target) {
    target.commonVideoView = null;
    target.videoName = null;
    target.offlinDownload = null;
    target.teachTitle = null;
    target.teachDetail = null;
    target.listviewNews = null;
    target.mLayoutBack = null;
    target.mLin = null;
  }
}
