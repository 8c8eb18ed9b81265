/*
 * Reacts to the question pager landing on a page; only onPageSelected does any work. The progress
 * text and the favourite state are refreshed for that page's id. The page's view is built only if
 * its question id is not already in mList, and video playback moves from the previous page to the
 * new one.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.VideoView;

import com.jx.db.DBDataSql;

public class Test4Act$MyOnPageChangeListener implements OnPageChangeListener {

    final Test4Act activity;

    public Test4Act$MyOnPageChangeListener(Test4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onPageSelected(int position) {
        activity.setTvProssText(position);
        activity.isFav(
                DBDataSql.getInstance().fav(activity.ids.get(position).getId(), activity), false, activity.ids.get(position).getId());
        int size = activity.mList.size();
        int id = activity.ids.get(position).getId();
        // isGone ends up true when some mList entry has the selected page's id, and in that case
        // showView is skipped.
        Boolean isGone = false;
        for (int i = 0; i < size; i++) {
            if (activity.mList.get(i).getId_() == id) {
                isGone = true;
                break;
            }
        }
        // The old video is paused before videoVie is overwritten, because once it is overwritten
        // this code no longer holds a reference to the old one.
        if (activity.videoVie != null) {
            activity.videoVie.pause();
        }
        if (!isGone) {
            activity.showView(position);
        }
        // videoVie becomes null when the new page has no view tagged "videoVie", and the null
        // checks cover that case.
        activity.videoVie = (VideoView) (activity.layouts.get(position))
                .findViewWithTag("videoVie");
        if (activity.videoVie != null) {
            activity.videoVie.start();
        }
    }

}
