/*
 * Reader for headerless files: scanHeader reads nothing, so frames start at byte 0, and
 * isChennalParamFromFile returns true, so scanBody takes channel parameters from the frames
 * themselves.
 */
package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;

import java.io.IOException;
import java.io.InputStream;

public class NVTFileReaderV1 extends NVTFileReaderTpl {
    public NVTFileReaderV1(String path) { super(path, V1); }

    @Override protected boolean scanHeader(NVTFileMeta m, InputStream in, NVTChannelParamParser parser, NVTFileReaderHandler handler) throws IOException { return true; }

    @Override protected boolean isChennalParamFromFile() { return true; }
}
