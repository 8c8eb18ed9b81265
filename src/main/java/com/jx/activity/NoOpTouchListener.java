/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * own touch handling still runs.
 */
package com.jx.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class NoOpTouchListener implements OnTouchListener {
    final Test4Act activity;

    NoOpTouchListener(Test4Act test4Act) {
        this.activity = test4Act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
