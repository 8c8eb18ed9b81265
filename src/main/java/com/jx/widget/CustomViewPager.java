/*
 * A ViewPager whose swipe paging can be switched off. While isCanScroll is false, both touch
 * overrides return false. Child views then still receive touches, but swipes never page.
 * Programmatic page changes are not affected.
 */
package com.jx.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 设计一个可以控制是否滑动的viewpager
 */
public class CustomViewPager extends ViewPager {

    /**设置滑动标志位*/
    private boolean isCanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**重写事件拦截方法*/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false never steals the gesture from children, so they keep receiving it.
        return isCanScroll ? super.onInterceptTouchEvent(arg0) : false;
    }

    /**重写事件方法*/
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return isCanScroll ? super.onTouchEvent(arg0) : false;
    }

    /**设置是否可以滑动*/
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}
