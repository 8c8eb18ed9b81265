package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.jx.controller.SpecialView;

/**
 * @Description: 专项练习（科目由 "kemu" 决定）；各分类的点击由 SpecialView 处理
 */
public class SpecialAct extends BaseActivity {

	/** 专项分类的按钮，SpecialView 按这些 id 打开对应的练习 */
	private static final int[] ITEM_IDS = { R.id.ic_back, R.id.ll_wenzi,
			R.id.ll_tupian, R.id.ll_yincang, R.id.ll_fakuan, R.id.ll_jiujia,
			R.id.ll_jifen, R.id.ll_bx, R.id.ll_bz, R.id.ll_isa, R.id.ll_lk,
			R.id.ll_ss, R.id.ll_dg, R.id.ll_sudu, R.id.ll_xinhaodeng,
			R.id.ll_jishu, R.id.ll_dt, R.id.ll_panduan, R.id.ll_yiprolem,
			R.id.ll_jvli, R.id.ll_zz, R.id.ll_shoushi };

	String class_type;

	@Override
	public void initView() {
		mTvTitle.setText("专项练习");
		class_type = getIntent().getStringExtra("kemu");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_special);
		new SpecialView(this);
	}

	public String getClass_type() {
		return class_type;
	}

	@Override
	public void setOnClick(OnClickListener onClickListener) {
		super.setOnClick(onClickListener);
		for (int id : ITEM_IDS) {
			View view = findViewById(id);
			if (view != null) {
				view.setOnClickListener(onClickListener);
			}
		}
	}
}
