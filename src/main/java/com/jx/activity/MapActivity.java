/*
 * Screen activity whose creation step only calls the base class, with an empty view setup hook.
 */
package com.jx.activity;

import android.os.Bundle;

public class MapActivity extends  BaseActivity {

 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
	 
		 
	}

	@Override
	public void initView() {
 
		 
		 
	}
 
 
	 

    

}
