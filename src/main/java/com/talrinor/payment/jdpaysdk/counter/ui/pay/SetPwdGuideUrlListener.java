/*
 * Opens the seller URL from the guide's description in BrowserActivity, passed under the "url"
 * extra. A click with an empty URL does nothing, and counterData and its seller must be non-null
 * when it is clicked.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.browser.BrowserActivity;

/**
 * 描述信息点击事件，打开链接
 */
class SetPwdGuideUrlListener implements View.OnClickListener
{
    final SetPwdGuideFragment fragment;
    
    SetPwdGuideUrlListener(SetPwdGuideFragment setMobilePwdGuidFragment)
    {
        this.fragment = setMobilePwdGuidFragment;
        
    }
    
    @Override
    public void onClick(View arg0)
    {
    	if(!TextUtils.isEmpty(fragment.counterData.seller.url)){
    		Intent i = new Intent();
            i.putExtra("url",  fragment.counterData.seller.url);
            i.setClass(fragment.activity,BrowserActivity.class);
            fragment.activity.startActivity(i);
    	}
    }

}
