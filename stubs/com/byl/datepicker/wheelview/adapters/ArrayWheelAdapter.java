/*
 * Stand-in for the wheel picker's com.byl.datepicker.wheelview.adapters.ArrayWheelAdapter (not
 * served on Maven Central): the items of an array, as their toString().
 */
package com.byl.datepicker.wheelview.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        return item != null ? item.toString() : null;
    }
}
