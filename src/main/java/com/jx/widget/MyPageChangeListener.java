/*
 * Listens to the ViewPager of a SlideShowView. It copies each selected page into currentItem and
 * highlights the matching dot. When a manual swipe goes past either end, it wraps around to the
 * other end. Its own isAutoPlay flag records whether the last scroll went through the settling
 * state.
 */
package com.jx.widget;

import android.support.v4.view.ViewPager;

class MyPageChangeListener implements ViewPager.OnPageChangeListener{
	final SlideShowView slideShowView;

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// ViewPager scroll states are 1 dragging, 2 settling and 0 idle. A drag clears the flag
		// and settling sets it, so the idle branch wraps only when a drag ended with no settling
		// phase in between.
		switch (arg0) {     
	        case 1://手势滑动中      
		                isAutoPlay = false;    
		                break;    
		        case 2://界面切换中      
		                isAutoPlay = true;    
		                break;      
		        case 0://滑动结束，即切换完毕或者加载完毕      
		                // 当前为最后一张，此时从右向左滑，则切换到第一张    
		                if (slideShowView.viewPager.getCurrentItem() == slideShowView.viewPager.getAdapter().getCount() - 1 && !isAutoPlay) { 
		                	slideShowView.viewPager.setCurrentItem(0);    
		                }     
		                // 当前为第一张，此时从左向右滑，则切换到最后一张    
		                else if (slideShowView.viewPager.getCurrentItem() == 0 && !isAutoPlay) {  
		                	slideShowView.viewPager.setCurrentItem(slideShowView.viewPager.getAdapter()  .getCount() - 1);     
		                }     
		                break;      
		        }
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		// Records the page so that SlideShowTask advances from here and not from an older index.
		slideShowView.currentItem = pos;
		// Assumes one dot per page, so pos indexes dotViewsList directly.
		for(int i=0;i < slideShowView.dotViewsList.size();i++){    
	            if(i==pos){  
	            	slideShowView.dotViewsList.get(pos).setBackgroundResource(R.drawable.banner_selected);    
	            }else {  
	            	slideShowView.dotViewsList.get(i).setBackgroundResource(R.drawable.banner_unselected);    
	           }     
	        }    
	}

	MyPageChangeListener(SlideShowView slideShowView) {
        this.slideShowView = slideShowView;
        isAutoPlay = false;
	}
	 boolean isAutoPlay ;
}
