/*
 * Callbacks that a CPXInput user implements to follow text edits and focus; each method also gets
 * the input's current text as toggledText.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.text.Editable;
import android.view.View;

/**
 * 文本变更监听器.
 */
public interface InputListener {

    void onTextBeforeChange(CharSequence s, int start, int count, int after, String toggledText);

    void onTextChange(CharSequence s, int start, int before, int count, String toggledText);

    void onTextAfterChange(Editable s, String toggledText);

    void onViewFocusChange(View view, boolean hasFocus, String toggledText);
}
