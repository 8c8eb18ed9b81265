/*
 * Caches a NormalItemAdapter row's views; the reading-count and bottom-line fields stay null
 * outside type 2.
 */
package com.jx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class NormalItemViewHolder {
    TextView tvReadingQuantity;
    TextView tvTitle;
    ImageView imvIcon;
    View layLeftLine;
    View layBottomLine;
    TextView tvIntroduce;
}
