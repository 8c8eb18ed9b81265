/*
 * A right-icon provider for CPXPasswordInput. It chooses the eye drawable from the input's
 * passwordShown flag and, on click, toggles visibility through setPasswordShow.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.graphics.drawable.Drawable;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.widget.edit.RightIconProvider;

/**
 * 密码右图处理类.
 */
class PasswordIconCallback implements RightIconProvider {


    final CPXPasswordInput input;

    PasswordIconCallback(CPXPasswordInput input) {
        this.input = input;
    }

    /*---------------------------------- implements RightIconProvider begin ----------------------------------*/
    
    @Override
    public Drawable getIcon() {
        Drawable dr = null;
        // A disabled input gets null, so it shows no right icon.
        if (this.input.isEnabled()) {
            // While the text is shown the hide icon is offered, and while it is masked the show
            // icon. Each drawable is loaded on first need and kept in the input's field, so later
            // calls reuse it.
            if (this.input.passwordShown) {
                if (this.input.hideIcon == null) {
                    this.input.hideIcon = this.input.getResources().getDrawable(DrawableRes.password_icon_hide);
                }
                dr = this.input.hideIcon;
            }
            else {
                if (this.input.showIcon == null) {
                    this.input.showIcon = this.input.getResources().getDrawable(DrawableRes.password_icon_show);
                }
                dr = this.input.showIcon;
            }
        }
        return dr;
    }

    @Override
    public void onIconClick() {
        // Flips passwordShown through setPasswordShow, which unmasks or masks the text and redraws
        // the right icon from the new value.
        this.input.setPasswordShow(!this.input.passwordShown);
    }
    
    /*---------------------------------- implements RightIconProvider end ----------------------------------*/
    
}
