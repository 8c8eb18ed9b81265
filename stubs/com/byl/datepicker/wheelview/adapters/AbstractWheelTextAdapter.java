/*
 * Stand-in for the wheel picker's com.byl.datepicker.wheelview.adapters.AbstractWheelTextAdapter
 * (not served on Maven Central): the items of a WheelView, as texts.
 */
package com.byl.datepicker.wheelview.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {

    protected final Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
