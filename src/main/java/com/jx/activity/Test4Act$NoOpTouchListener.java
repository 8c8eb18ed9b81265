/*
 * A touch listener that always returns false, so it never consumes the event and the view's own
 * touch handling still runs.
 */
package com.jx.activity;

import android.view.MotionEvent;
import android.view.View;

/** 터치 이벤트를 소비하지 않는다. */
class Test4Act$NoOpTouchListener implements View.OnTouchListener {

    final Test4Act activity;

    Test4Act$NoOpTouchListener(Test4Act activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
