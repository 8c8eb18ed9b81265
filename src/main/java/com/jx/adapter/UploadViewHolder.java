/*
 * Caches the cover, play icon and name views of one video row.
 */
package com.jx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UploadViewHolder {
	ImageView mIvBg;
	TextView mTvName;
	ImageView mIvConll;
}
