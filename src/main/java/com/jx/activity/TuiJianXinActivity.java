package com.jx.activity;

import android.os.Bundle;

/**
 * 推荐信（教练详情的"推荐"打开，extra "id" 为教练 id）。这一版本里没有它的页面和接口，
 * 与 MapActivity 一样只有空壳。
 */
public class TuiJianXinActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
	}
}
