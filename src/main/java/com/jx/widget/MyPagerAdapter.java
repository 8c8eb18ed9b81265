/*
 * Supplies SlideShowView's prebuilt ImageViews as ViewPager pages, one per index. Each page loads
 * its image with Universal Image Loader from the URL stored in its tag. A tap opens that banner's
 * link in LoadUrlAct. Pages are added to and removed from the pager rather than recreated. The
 * view itself serves as the page key, and isViewFromObject compares it by identity.
 */
package com.jx.widget;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jx.activity.LoadUrlAct;
import com.jx.utils.CommonUtil;

class MyPagerAdapter extends PagerAdapter {
    final SlideShowView slideShowView;

    MyPagerAdapter(SlideShowView slideShowView) {
        super();
        this.slideShowView = slideShowView;
    }
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(slideShowView.imageViewsList.get(arg1));  
	}
	@Override
	public void finishUpdate(View arg0) {}

	@Override
	public int getCount() {
		return slideShowView.imageViewsList.size();
	}

	@Override
	public Object instantiateItem(View arg0, final int position) {
		ImageView imageView = slideShowView.imageViewsList.get(position);  
        // The URL comes from the tag set in initUI.
        ImageLoader.getInstance().displayImage(imageView.getTag()+"", imageView);
       
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            	// Opens only when a bean exists at this position and its link is not null, empty
            	// or "#". The size check covers pages built from a list of a different length,
            	// such as the single placeholder page created when the request fails and mList is
            	// null.
            	if (slideShowView.mList != null && position < slideShowView.mList.size() && slideShowView.mList.get(position) != null && slideShowView.mList.get(position).link != null && !"".equals(slideShowView.mList.get(position).link)&&!"#".equals(slideShowView.mList.get(position).link)) {
                    Bundle b = new Bundle();
                    // LoadUrlAct receives the link under "url" and the bean's name under "tag".
                    b.putString("url", slideShowView.mList.get(position).link);
                    b.putString("tag", slideShowView.mList.get(position).name);
                    CommonUtil.openActicity(slideShowView.context, LoadUrlAct.class, b);

                }
            }
        });
		
		((ViewPager) arg0).addView(slideShowView.imageViewsList.get(position));    
		// Returning the view makes it the key that isViewFromObject matches.
		return slideShowView.imageViewsList.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	} 
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {}
	 @Override
     public Parcelable saveState() {   
          // No state is saved, so restoreState gets nothing to restore.
          return null;   
     }
	@Override
	public void startUpdate(View container) {}
	
	
}
