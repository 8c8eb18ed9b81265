/*
 * Receives true only when the reply's result field is "1".
 */
package com.jd.jr.risk.core;

interface WhiteListCallback {
    void onWhiteListChecked(boolean isWhite);
}
