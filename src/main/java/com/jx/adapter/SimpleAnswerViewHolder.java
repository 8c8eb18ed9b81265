/*
 * Caches the question and time views of one answer row.
 */
package com.jx.adapter;

import android.widget.TextView;

class SimpleAnswerViewHolder{
	TextView tvTitle;
	TextView tvTime;
}
