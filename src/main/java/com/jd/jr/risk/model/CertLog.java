/*
 * Immutable holder pairing a crash dump's text with the identifier taken from its file name;
 * getClientTime, getLogName and getLogId all return that same identifier.
 */
package com.jd.jr.risk.model;

/**
 * 崩溃日志(.dump 文件): 文件内容为异常栈, 文件名(去掉扩展名)为日志时间, 也是删除文件用的标识
 */
public class CertLog {
    private final String exception;
    private final String logId;

    public CertLog(String exception, String logId) {
        this.exception = exception;
        this.logId = logId;
    }

    public String getException() {
        return exception;
    }

    public String getClientTime() {
        return logId;
    }

    public String getLogName() {
        return logId;
    }

    public String getLogId() {
        return logId;
    }
}
