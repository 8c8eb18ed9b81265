/*
 * A right-icon provider for CPMobilePwdInput that always returns no drawable and ignores icon
 * clicks.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.graphics.drawable.Drawable;

import com.talrinor.payment.jdpaysdk.widget.edit.RightIconProvider;

/**
 * 密码框右图处理.
 */
class MobilePwdIconCallback implements RightIconProvider {

    final CPMobilePwdInput input;
    
    MobilePwdIconCallback(CPMobilePwdInput input) {
        this.input = input;
    }
    
    /*---------------------------------- implements RightIconProvider begin ----------------------------------*/


    @Override
    public Drawable getIcon() {
        // The stored input is never read; null is returned whatever its state.
        return null;
    }

    @Override
    public void onIconClick() {
    }

    
    /*---------------------------------- implements RightIconProvider end ----------------------------------*/

}
