/*
 * Handles the confirm button on the set-password guide. With a seller type present, "smallfree"
 * starts the small-amount flow, and any other type moves on through navigateNext only when
 * counterData.secure is set. With no type the click does nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

/**
 * 设置按钮点击事件
 */
class SetPwdGuideButtonListener implements View.OnClickListener
{
    final SetPwdGuideFragment fragment;
    
    SetPwdGuideButtonListener(SetPwdGuideFragment setMobilePwdGuidFragment)
    {
        this.fragment = setMobilePwdGuidFragment;
        
    }
    
    @Override
    public void onClick(View arg0)
    {    	
        if ( fragment.counterData != null
                && fragment.counterData.seller != null
                && fragment.counterData.seller.type != null){
        	if("smallfree".equals(fragment.counterData.seller.type)){
        		fragment.submitSmallFree();
        	}else if(fragment.counterData != null && fragment.counterData.secure){
        		fragment.navigateNext();
        	}
        }    		
    }
    
}
