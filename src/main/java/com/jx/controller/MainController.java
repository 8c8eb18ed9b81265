/*
 * Registers itself as the main activity's click listener on construction; its handler has only a
 * default case, so every click is ignored.
 */
package com.jx.controller;

import android.view.View;

import com.jx.activity.MainActivity;

public class MainController implements View.OnClickListener {
	private MainActivity			mActivity;

	public MainController(MainActivity activity) {
		this.mActivity = activity;
		this.mActivity.setOnClick(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
}
