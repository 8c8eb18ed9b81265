/*
 * Receives a request's outcome: an int status and an encrypted string.
 */
package com.jd.jr.risk.core;

public interface Callback {
    void onResult(int success, String encryptedData);
}
