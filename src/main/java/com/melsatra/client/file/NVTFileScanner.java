/*
 * Entry points for reading a recorded file. scanFile asks the factory for a reader that fits the
 * file's leading bytes and returns its scan result, or, when none fits, an empty meta with version
 * V1 and type UNKNOWN. isNVT3V2 compares a 4-byte value read with byte2uint against the v2 file
 * magic.
 */
package com.melsatra.client.file;

import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.renviza.android.client.util.common.NetviewType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTFileScanner {
    private static final Logger LOG = LoggerFactory.getLogger(NVTFileScanner.class.getSimpleName());

    public static NVTFileMeta scanFile(String path, NVTFileReader.NVTChannelParamParser parser) {
        NVTFileReader reader = NVTFileReaderFactory.getReader(path);
        if(reader != null) {
            return reader.scan(parser);
        }

        return new NVTFileMeta(path);
    }

    public static boolean isNVT3V2(byte[] data, int offset) {
        return isNVT3V2((int)NetviewType.byte2uint(data, offset));
    }
    public static boolean isNVT3V2(int magic) {
        // file magic number of the v2 format
        return 1314280499 == magic;
    }

    public static NVTFileMeta[] splitNVTFiles(String fileUrl) {
        return null;
    }
}
