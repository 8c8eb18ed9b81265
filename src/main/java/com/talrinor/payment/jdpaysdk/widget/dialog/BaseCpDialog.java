/*
 * Base for the counter dialogs. It fixes the dialog style and the window setup in onCreate, then
 * calls the subclass hooks getLayoutId and setupViews, in that order.
 */
package com.talrinor.payment.jdpaysdk.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.talrinor.payment.jdpaysdk.ResourceStyles;

/**
 * 收银台所有的Dialog都要从这里继承
 * 
 */

public abstract class BaseCpDialog extends TrackedDialog {

    public BaseCpDialog(Context context) {
       super(context, ResourceStyles.cp_dialog);
    }

    protected abstract int getLayoutId();

    protected abstract void setupViews();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects feature requests once content is added, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // The full-screen size is only a default, because setupViews runs afterwards and may
        // shrink it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        
        // 设置views
        setupViews();
        
    }

}
