/*
 * A ViewFlipper with a single vertical container child, into which setViewData swaps the page
 * content. dispatchTouchEvent feeds every touch to a GestureDetector whose listener is this view.
 * Horizontal flings over 100 px call nextMonth or lastMonth. Those methods keep currentpager
 * between 0 and maxSize - 1, set the slide animations, notify OnNextListener with the new index
 * and then call showNext or showPrevious. setMaxSize must be called first, because with the
 * default of 0 every forward move only shows a toast.
 */
package com.jx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.jx.utils.ToastTools;

/**
 * 根据手势来左右滑动切换页面的自定义控件
 */
public class FilpView extends ViewFlipper implements OnGestureListener {
	private Context mContext;
	private GestureDetector gd;
	private LinearLayout firstView;
	private LinearLayout secondView;
	private LinearLayout currentView;
	private OnNextListener onNextListener;
	/**
	 * This 0-based page index is tracked separately from the flipper's child index.
	 */
	private int currentpager = 0;
	private Animation push_left_in;
	private Animation push_left_out;
	private Animation push_right_in;
	private Animation push_right_out;
	// 最大页数
	private int maxSize;
	
	public FilpView(Context context) {
		super(context);
		mContext=context;
		initView();
	}
	public FilpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
	}
	/**
	 * 初始化View
	 */
	private void initView(){
		gd = new GestureDetector(getContext(), this);
		// 动画_1向左
		push_left_in = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
		// 动画_2向左
		push_left_out = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
		// 动画_向右
		push_right_in = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
		// 动画_向右
		push_right_out = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
		// A fixed 600 ms replaces whatever duration the animation resources declare.
		push_left_in.setDuration(600);
		push_left_out.setDuration(600);
		push_right_in.setDuration(600);
		push_right_out.setDuration(600);
		// This one container is the only child added here, and setViewData replaces its content.
		currentView=new LinearLayout(getContext());
		currentView.setOrientation(LinearLayout.VERTICAL);
		currentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		addView(currentView);
	}
	private void setFirstData(){

	}
	private void setSecondData(){
		
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Log.e("asdjal------", "0");
		if (gd != null){
			Log.e("asdjal------", "1111");
			// A down event passes on to children because onDown returns false. An up event that
			// ends a fling is consumed by onFling and never reaches the children.
			if (gd.onTouchEvent(ev)){
				Log.e("asdjal------", "2111");
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	public int getCurrentpager() {
		return currentpager;
	}
	/**
	 * 切换到上一页，更新显示，并加动画效果
	 */
	public synchronized void lastMonth() {
		// At page 0 only a toast is shown, and the index and listener are untouched.
		if (currentpager == 0) {
			ToastTools.showToast(mContext, "已经是第一题了");
		} else {
			currentpager--;
			setInAnimation(push_right_in);
			setOutAnimation(push_right_out);
			// The listener gets the new index before the flip animation starts.
			if (onNextListener != null) {
				onNextListener.setOnNextListenner(currentpager);
			}
			showPrevious();
		}
	}
	/**
	 * 切换到下一页，更新显示，并加动画效果
	 */
	public synchronized void nextMonth() {
		// For example, with maxSize 5 the valid indexes are 0 to 4, so at index 4 only the toast
		// appears.
		if (currentpager >= (maxSize - 1)) {
			ToastTools.showToast(mContext, "已经到头了");
		} else {
			currentpager++;
			setInAnimation(push_left_in);
			setOutAnimation(push_left_out);
			if (onNextListener != null) {
				onNextListener.setOnNextListenner(currentpager);
			}
			showNext();
		}
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		// The start x minus the end x is the leftward travel; for example, a fling from 400 to 250
		// gives 150, which is over 100, so the next page is shown.
		if(e1.getX()-e2.getX()>100){
			nextMonth();
		}else if(e1.getX()-e2.getX()<-100){
			lastMonth();
		}else{
			// Short flings report consumed, so dispatchTouchEvent keeps that event from children;
			// page-changing flings are consumed as well.
			return true;
		}
		return true;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Touches that no child consumed also go to the detector here.
		return gd.onTouchEvent(me);
	}
	/**
	 * This changes only the index: no animation, listener call or change of the displayed child
	 * happens.
	 */
	public void setCurrentpager(int currentpager) {
		this.currentpager = currentpager;
	}
	/***设置最大长度*/
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
	/**监听事件*/
	public void setOnNextListener(OnNextListener onNextListener) {
		this.onNextListener = onNextListener;
	}
	public void setViewData(View v) {
		// removeAllViewsInLayout does not request a layout itself; the addView call that follows
		// does.
		currentView.removeAllViewsInLayout();
		currentView.addView(v);
	}
	public interface OnNextListener {
		public void setOnNextListenner(int currentPage);
	}

	
}
