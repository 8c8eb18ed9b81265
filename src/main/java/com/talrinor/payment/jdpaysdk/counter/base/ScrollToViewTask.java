/*
 * Delayed task posted by BaseActivity.scrollToViewDelayed that scrolls the activity's ScrollView
 * when a target view sits below its visible height.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.view.View;

class ScrollToViewTask implements Runnable {
    final BaseActivity activity;

    final View targetView;


    ScrollToViewTask(BaseActivity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
	public void run() {
        // max is the scroll view height less a 10 px margin. For example, with height 800, max is
        // 790; a target at screen y 900 with bottom 950 scrolls by 950 - 790 = 160. scrollView is
        // read when the task runs, after the delay.
        int max = activity.scrollView.getHeight() - 10;
        int delta = targetView.getBottom();
        int[] locationOnScreen = {-1, -1};
        targetView.getLocationOnScreen(locationOnScreen);
        if (locationOnScreen[1] > max) {
        	activity.scrollView.smoothScrollBy(0, delta - max);
        }
    }
}
