/*
 * Caches an upload row's views: cover, name, size or status text, progress text, progress bar,
 * action icon and clickable area.
 */
package com.jx.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

class UoloadViewHolder {
	ImageView mIvBg;
	TextView mTvName;
	TextView mTvSize;
	TextView mTvProg;
	RoundCornerProgressBar bar;
	ImageView mIvConll;
	LinearLayout mRelClick;
}
