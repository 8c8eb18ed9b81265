/*
 * Holds the title, content, status and toggle views of a stage task row; the constructor fills
 * them through ButterKnife from the @Bind ids.
 */
package com.jx.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

class StageViewHolder {
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.item_stage_tv_content)
	TextView tvContent;
	@Bind(R.id.tv_status)
	TextView tvStatus;
	@Bind(R.id.item_stage_tb_change)
	ToggleButton tbChange;

	StageViewHolder(View view) {
		 ButterKnife.bind(this, view);
	}
}
