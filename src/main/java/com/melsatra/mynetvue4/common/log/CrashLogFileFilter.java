/*
 * Selects crash log files whose names contain today's yyyyMMdd string and that are not zips. In
 * delete-list mode, .log files are excluded as well.
 */
package com.melsatra.mynetvue4.common.log;

import java.io.File;
import java.io.FilenameFilter;

public class CrashLogFileFilter implements FilenameFilter {

    private boolean mIsDeleteList = false;

    public CrashLogFileFilter(boolean isDeleteList) {
        this.mIsDeleteList = isDeleteList;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (mIsDeleteList) {
            return filename.contains(LogUploadUtils.getCurrentDateString()) && !filename.endsWith(".zip") && !filename.endsWith(".log");
        } else {
            return filename.contains(LogUploadUtils.getCurrentDateString()) && !filename.endsWith(".zip");
        }
    }
}
