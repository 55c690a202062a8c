/*
 * Selects .log files. When isFilter is set, files whose name contains the current yyyyMMddHH hour
 * string are skipped.
 */
package com.melsatra.mynetvue4.common.log;

import java.io.File;
import java.io.FilenameFilter;

public class HistoryLogFileFilter implements FilenameFilter {

    boolean isFilter = true;

    public HistoryLogFileFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (isFilter)
            return !filename.contains(LogUploadUtils.getCurrentDateHourString())
                    && filename.endsWith(".log");
        else
            return filename.endsWith(".log");
    }
}
