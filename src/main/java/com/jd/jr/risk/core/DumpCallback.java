/*
 * After an upload reports success, deletes the log's logId.dump file inside the logFile directory;
 * a failed upload leaves the file in place.
 */
package com.jd.jr.risk.core;

import java.io.File;

import com.jd.jr.risk.model.CertLog;
import com.jd.jr.risk.util.FileUtils;

class DumpCallback implements LogUploadCallback {
    final RiskClient owner;
    final File logFile;
    final CertLog logInfo;

    DumpCallback(RiskClient owner, File logFile, CertLog logInfo) {
        this.owner = owner;
        this.logFile = logFile;
        this.logInfo = logInfo;
    }

    @Override
    public void onLogUploaded(boolean success) {
        if (success) {
            FileUtils.deleteFile(new File(logFile, logInfo.getLogId() + ".dump"));
        }
    }
}
