/*
 * Handles the skip button on the set-password guide by finishing the hosting activity outright
 * instead of stepping back one screen.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

/**
 * 关闭按钮的点击事件
 */
class SetPwdGuideCloseListener implements View.OnClickListener
{
    final SetPwdGuideFragment fragment;
    
    SetPwdGuideCloseListener(SetPwdGuideFragment setMobilePwdGuidFragment)
    {
        this.fragment = setMobilePwdGuidFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.activity.finish();
    }
}
