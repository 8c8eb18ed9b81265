/*
 * Holds the icon, title, count, clickable body and bottom line of the list's header row, bound by
 * ButterKnife from the view passed to the constructor.
 */
package com.jx.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public final class HeaderItemViewHolder {
    @Bind(R.id.item_main_lay)
    View layMain;
    @Bind(R.id.imv_icon)
    ImageView imvIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.lay_bottom_line)
    View layBottomLine;

    HeaderItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
