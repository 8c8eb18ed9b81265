/*
 * One global debug flag, off by default and writable from anywhere.
 */
package com.support.log.config;

/**
 * 日志开关(调试时打印请求参数)
 */
public class LogConfig {
    public static boolean debug = false;
}
