/*
 * Caches the header and expandable-section views of one SaleListAdapter row, including the nested
 * remark list and the call button, and holds its adapter.
 */
package com.jx.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.widget.ListViewForScrollView;

class SaleListViewHolder {
    FrameLayout lay_top;
    TextView tv_name;
    TextView tv_order_status;
    TextView tv_order_income;
    TextView tv_recommend_type;
    TextView tv_time;
    ImageView imv_tag;
    ListViewForScrollView list_student;
    View viewBlank;
    LinearLayout layList;
    TextView tv_call;
    final SaleListAdapter adapter;

    SaleListViewHolder(SaleListAdapter adapter) {
        this.adapter = adapter;
    }
}
