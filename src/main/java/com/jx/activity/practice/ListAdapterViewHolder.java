/*
 * Holds the text and check-image views of one popup row, bound by ButterKnife from the row view,
 * plus the adapter that created it.
 */
package com.jx.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class ListAdapterViewHolder {
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.imv_select)
    ImageView imvSelect;

    final ListAdapter adapter;

    ListAdapterViewHolder(ListAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
