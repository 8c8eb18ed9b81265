/*
 * Page listener that acts only when a page is selected. For the question id stored at that
 * position in the activity's ids, it updates the page counter and the favourite icon, builds the
 * page if that question is not yet in the loaded list mList, and moves video playback from the old
 * page to the new one. Because ids and layouts are both read by the page position, both must be
 * indexed the same way as the pager.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.VideoView;

import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;

// 翻页后更新页码和收藏状态，题目未加载时生成该页，并播放该页的视频
public class ShunXuLianXi4Act$MyOnPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ShunXuLianXi4Act activity;
	public ShunXuLianXi4Act$MyOnPageChangeListener(ShunXuLianXi4Act act) {
		activity = act;
	}

	public void onPageScrollStateChanged(int state) {
	}
	
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	 @SuppressLint("NewApi")
		public void onPageSelected(int position) {
		   		activity.setTvProssText(position);													// 设置页码
				
				// Each ids entry is cast to ErrorRecord, and its id is the key for the favourite
				// lookup and for the search below.
				boolean isSc = DBDataSql.getInstance().fav(((ErrorRecord)activity.ids.get(position)).getId(), activity);
				
				activity.isFav(isSc, false, ((ErrorRecord)activity.ids.get(position)).getId());  			//更新收藏的图标
				
				// This is a linear search over the loaded questions: if ids[position] holds id 57
				// and mList holds 55, 56 and 57, the third item sets has.
				Boolean has = false;
				int len = activity.mList.size();
				int qid = ((ErrorRecord)activity.ids.get(position)).getId();
				for (int i = 0; i < len; i++) 
				{
					if (((Question)activity.mList.get(i)).getId_() == qid)
					{
						has = true;
						break;
					}
				}
				
				// The previous page's video is paused before videoVie is replaced, since otherwise
				// nothing would stop it.
				if (activity.videoVie != null) {
					activity.videoVie.pause();
				}
				if(!has){																		// 该题尚未加载时生成该页
					activity.showView(position);
				}
				
				// findViewWithTag returns null when the page has no view tagged videoVie, so the
				// field can become null and then nothing starts.
				activity.videoVie = (VideoView) ((View)activity.layouts.get(position)).findViewWithTag("videoVie");        // 播放当前页的视频
				if(activity.videoVie != null){                           
					activity.videoVie.start();
				}
	}
	
	
}
