/*
 * Holds the header widgets of the booking screen: the mock-test pass button and its panel, the
 * four column title cells, the day-row container, the record link, the record list and the
 * pull-to-refresh scroll view.
 */
package com.jx.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jx.R;
import com.jx.widget.CustomTrainingBookingView;

class HeaderItemViewHolder {
    final TrainBookingFragment fragment;
    @Bind(R.id.btn_pass)
    TextView btnPass;
    @Bind(R.id.lay_pass)
    LinearLayout layPass;
    @Bind(R.id.layDate)
    CustomTrainingBookingView layDate;
    @Bind(R.id.layMorning)
    CustomTrainingBookingView layMorning;
    @Bind(R.id.layAfternoon)
    CustomTrainingBookingView layAfternoon;
    @Bind(R.id.layNight)
    CustomTrainingBookingView layNight;
    @Bind(R.id.lay_content)
    LinearLayout layContent;    @Bind(R.id.lay_booking)
    LinearLayout layBooking;
    @Bind(R.id.tv_booking_record)
    TextView tvBookingRecord;    @Bind(R.id.lay_bottom)
    FrameLayout layBottom;
    @Bind(R.id.listTraining)
    ListView listTraining;
    @Bind(R.id.refresh)
    PullToRefreshScrollView refresh;


    HeaderItemViewHolder(TrainBookingFragment trainBookingFragment, View view) {
        this.fragment = trainBookingFragment;
        ButterKnife.bind(this, view);
    }
}
