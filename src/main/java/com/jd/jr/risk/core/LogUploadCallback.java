/*
 * Receives whether a log upload reply carried code "000".
 */
package com.jd.jr.risk.core;

interface LogUploadCallback {
    void onLogUploaded(boolean success);
}
