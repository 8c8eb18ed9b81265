/*
 * Key listener for ID numbers: NumberKeyListener keeps only digits and X in either case, and the
 * text input type lets the soft keyboard offer letters.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 证件号按键: 只接受数字和X.
 */
class IdCardKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X', 'x'};

    final CPIdCardInput input;

    IdCardKeyListener(CPIdCardInput input) {
        this.input = input;
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
