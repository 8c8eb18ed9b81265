/*
 * Runnable that puts a CPEdit's cursor after its last character, using the length at run time.
 */
package com.talrinor.payment.jdpaysdk.widget.edit;

class CursorToEndTask implements Runnable {
    final CPEdit edit;

    CursorToEndTask(final CPEdit edit) {
        this.edit = edit;
    }

    public void run() {
        edit.setSelection(edit.getText().length());
    }
}
