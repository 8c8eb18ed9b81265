/*
 * Scheduler task that advances SlideShowView's currentItem by one, wrapping at the end, and posts
 * a message so the view's handler moves the pager on its own thread.
 */
package com.jx.widget;

class SlideShowTask implements Runnable {
	final SlideShowView slideShowView;

	@Override
	public void run() {
		// 图片尚未加载完成时跳过本次切换
		if (slideShowView.viewPager == null || slideShowView.imageViewsList.isEmpty()) {
			return;
		}
		synchronized (slideShowView.viewPager) {
			// For example, with 3 images item 2 becomes (2+1)%3 = 0.
			slideShowView.currentItem = (slideShowView.currentItem + 1) % slideShowView.imageViewsList.size();
			slideShowView.handler.obtainMessage().sendToTarget();
		}
		
		
	}
	SlideShowTask(SlideShowView slideShowView) {
        super();    
        this.slideShowView = slideShowView;
}

}
