/*
 * Submits the typed password for checking when the next button is clicked.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.PasswordConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CheckPwdNextClickListener implements View.OnClickListener {
    
    final CheckPwdFragment fragment;
    
    CheckPwdNextClickListener(CheckPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // An empty password is only tracked; the request below is still attempted.
        if (TextUtils.isEmpty(fragment.pwdInput.getText())) {
            Tracker.onEvent("");
        }
        String pwd = "";
        if (fragment.pwdInput != null) {
            pwd = String.valueOf(fragment.pwdInput.getEdit().getText());
        }
        // The request needs payResult.channel.seller for its password token; if any of these is
        // null, the click does nothing and shows no message.
        CounterResult counterResult = fragment.counterData.payResult;
        PasswordConfig passwordConfig = null;
        if (counterResult != null) {
            PayInfo checkChannel = counterResult.channel;
            if (checkChannel != null) {
                passwordConfig = checkChannel.seller;
                if (passwordConfig != null) {
                    CounterApi api = new CounterApi(fragment.activity);
                    // The reply is handled by CheckPwdNextCallback, which receives this listener.
                    api.checkPassword(pwd, passwordConfig.pwdToken,
                        fragment.counterData.getCounterConfig(),
                        new CheckPwdNextCallback(this));
                }
            }
        }
    }
}
