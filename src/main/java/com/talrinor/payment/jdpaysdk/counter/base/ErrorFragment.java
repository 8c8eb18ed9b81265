/*
 * Error page fragment that inflates the common error layout and makes its whole root view
 * clickable. A tap goes to ErrorFragmentClickListener, which calls the activity's onInitComplete.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinor.payment.jdpaysdk.LayoutRes;

/**
 * 错误页面
 *
 */
public class ErrorFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View resultView = inflater.inflate(LayoutRes.common_error_fragment, container, false);
        resultView.setOnClickListener(new ErrorFragmentClickListener(this));
        return resultView;
    }


}
