/*
 * Kinds of log upload that LogUploadUtils passes to UploadLogTask.
 */
package com.melsatra.mynetvue4.common.log;

public enum LogType {
    CRASH,
    DAILY
}
