/*
 * Caches the row views that ServiceAdapter looks up once per inflated row.
 */
package com.jx.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

 class ServiceViewHolder {
	 TextView mTvTitle;
	 TextView mTvDetail;
	 LinearLayout mLinGone;
	ImageView imvRight;
}
