/*
 * Gives no-op start and end-of-file callbacks, so a subclass only implements
 * onNVTFileReaderFrameRead; the logger is named after the concrete subclass.
 */
package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVTFileReaderSimpleHandler implements NVTFileReaderHandler {
    protected final Logger LOGGER = LoggerFactory.getLogger(this.getClass().getSimpleName());
    @Override public void onNVTFileReaderEOF(NVTFileMeta meta, int frameCount, boolean inExceptional) {}
    @Override public void onNVTFileReaderStart(NVTFileMeta meta){}
}
