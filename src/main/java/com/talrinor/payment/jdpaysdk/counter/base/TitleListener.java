/*
 * Callback the activity fires whenever its title text changes.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

public interface TitleListener {
    void onTitleChanged(String title);
}
