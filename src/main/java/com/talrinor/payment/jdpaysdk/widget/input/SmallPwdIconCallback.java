/*
 * A right-icon provider for CPMobilePwdSmallInput that picks a drawable from the input's password
 * flag and, on click, calls setPassword with the flag flipped.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.graphics.drawable.Drawable;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.widget.edit.RightIconProvider;

/**
 * 密码框右图处理.
 */
class SmallPwdIconCallback implements RightIconProvider {

    final CPMobilePwdSmallInput input;
    
    SmallPwdIconCallback(CPMobilePwdSmallInput input) {
        this.input = input;
    }
    
    /*---------------------------------- implements RightIconProvider begin ----------------------------------*/
    
    @Override
    public Drawable getIcon() {
        Drawable dr = null;
        // A disabled input gets null, meaning no icon.
        if (this.input.isEnabled()) {
            // When password is true, password_icon_hide is loaded into normalDrawable; when false,
            // password_icon_show is loaded into pressedDrawable. Each is loaded once and then
            // cached on the input.
            if (this.input.password) {
                if (this.input.normalDrawable == null) {
                    this.input.normalDrawable = this.input.getResources().getDrawable(DrawableRes.password_icon_hide);
                }
                dr = this.input.normalDrawable;
            }
            else {
                if (this.input.pressedDrawable == null) {
                    this.input.pressedDrawable = this.input.getResources().getDrawable(DrawableRes.password_icon_show);
                }
                dr = this.input.pressedDrawable;
            }
        }
        return dr;
    }

    @Override
    public void onIconClick() {
        // The flag is read before the call, so each click passes the opposite of the current
        // value.
        this.input.setPassword(!this.input.password);
    }
    
    /*---------------------------------- implements RightIconProvider end ----------------------------------*/


}
