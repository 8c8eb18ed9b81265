/*
 * Text watcher for a CPEdit that, after each edit, notifies its observer and re-reads the right
 * icon so the clear or tip icon follows the text.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

import android.text.Editable;
import android.text.TextWatcher;

class TextChangeWatcher implements TextWatcher {
    final CPEdit edit;

    TextChangeWatcher(final CPEdit edit) {
        this.edit = edit;
    }

    public void afterTextChanged(Editable s) {
        if (edit.observer != null) {
            // The observer gets null for both the observable and the argument, so it learns only
            // that the text changed, not what it is.
            edit.observer.update(null, null);
        }
        edit.setCompoundDrawablesWithIntrinsicBounds(null, null,
                edit.rightIconProvider.getIcon(), null);
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }
}
