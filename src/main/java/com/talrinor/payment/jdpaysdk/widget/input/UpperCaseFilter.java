/*
 * An InputFilter for CPIdCardInput that replaces inserted text with its upper-case form.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * 自动转大写过滤器.
 */
class UpperCaseFilter implements InputFilter {

    final CPIdCardInput input;
    
    UpperCaseFilter(CPIdCardInput input) {
        this.input = input;
    }

    /*---------------------------------- implements InputFilter begin ----------------------------------*/



    @SuppressLint("DefaultLocale")
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The result is never null, so it always replaces the insertion. toUpperCase uses the
        // default locale, and the returned String carries no spans.
        return source.toString().toUpperCase();
    }

    /*---------------------------------- implements InputFilter end ----------------------------------*/

}
