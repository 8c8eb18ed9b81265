/*
 * Stand-in for the wheel picker's com.byl.datepicker.wheelview.WheelView (a copy of the
 * android-wheel widget inside a date-picker demo; not served on Maven Central). A plain wheel: it
 * draws the visible items around the current one (the current one in the middle, highlighted);
 * dragging up or down moves the current item one step per item height (wrapping round when
 * cyclic), and the scrolling listeners hear of each drag's start and end. Only the members the app
 * calls, besides the layout constructors.
 */
package com.byl.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.byl.datepicker.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel moves the current item in whole-item jumps while a finger drags and draws only adapter
 * text, with no fling, no animated settling and no item views; android-wheel's WheelView scrolls
 * smoothly, follows flings and justifies to the nearest item after release.
 */
public class WheelView extends View {

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        currentPaint.setTextSize(textSize);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.BLACK);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        setCurrentItem(currentItem);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * A non-cyclic index out of range is clamped to the nearest end here (with 7 items, 9 gives
     * 6), while android-wheel ignores such an index. With no adapter or no items, this stub resets
     * the current item to 0, whereas android-wheel leaves it unchanged.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        if (count == 0) {
            currentItem = 0;
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastY - event.getY()) / itemHeight());
                if (steps != 0) {
                    lastY -= steps * itemHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text != null) {
                float baseline = centerY + offset * itemHeight + textPaint.getTextSize() / 3;
                canvas.drawText(text.toString(), x, baseline, offset == 0 ? currentPaint : textPaint);
            }
        }
    }
}
