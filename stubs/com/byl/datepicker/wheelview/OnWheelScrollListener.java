/*
 * Stand-in for the wheel picker's com.byl.datepicker.wheelview.OnWheelScrollListener (a copy of the
 * android-wheel widget inside a date-picker demo; not served on Maven Central).
 */
package com.byl.datepicker.wheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
