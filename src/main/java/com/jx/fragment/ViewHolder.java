/*
 * Holds the date cell and the morning, afternoon and night cells of one day row, which
 * ButterKnife.bind fills from the given view.
 */
package com.jx.fragment;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.R;
import com.jx.widget.CustomTrainingBookingView;

class ViewHolder {
    @Bind(R.id.layDate)
    CustomTrainingBookingView layDate;
    @Bind(R.id.layMorning)
    CustomTrainingBookingView layMorning;
    @Bind(R.id.layAfternoon)
    CustomTrainingBookingView layAfternoon;
    @Bind(R.id.layNight)
    CustomTrainingBookingView layNight;

    ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
