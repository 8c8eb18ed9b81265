/*
 * Source of CPEdit's right drawable and handler for taps on it.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

import android.graphics.drawable.Drawable;

public interface RightIconProvider {
    /**
     * 获得显示在右边的图标
     *
     */
    Drawable getIcon();

    /**响应当前显示图标的点击事件*/
    void onIconClick();
}
