/*
 * Chooses a reader from a file's first four bytes. The v2 magic selects NVTFileReaderV2; otherwise
 * those bytes are read with byte2uintLittle, as scanBody reads frame sizes, and taken as the size
 * of the first frame of a headerless V1 file. It returns null for an empty path, a missing file or
 * a directory, a file of 4 bytes or less, a short read, or any exception.
 */
package com.melsatra.client.file.reader;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileScanner;
import com.renviza.android.client.util.common.NetviewType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTFileReaderFactory {
    private static final Logger LOG = LoggerFactory.getLogger(NVTFileReaderFactory.class.getSimpleName());

    public static NVTFileReader getReader(String path) {
        if(Strings.isNullOrEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if(!file.exists() || file.isDirectory() || file.length() <= 4) {
            LOG.warn("file not found: {}", path);
            return null;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        try {
            byte [] buffer = new byte[4];
            int bytesRead = in.read(buffer);
            in.close();
            if(bytesRead != buffer.length) {
               return null;
            }

            if(NVTFileScanner.isNVT3V2(buffer, 0)) {
                return new NVTFileReaderV2(path);
            }

            // A first size over 5242880 bytes rejects the file instead of scanning it; a size
            // exactly at the limit still yields a V1 reader.
            if(NetviewType.byte2uintLittle(buffer, 0) > NVTFileReaderTpl.FRAME_SIZE_OOM) {
                return null;
            }

            return new NVTFileReaderV1(path);
        } catch (Exception e) {
            LOG.error("{}: {}", path, Throwables.getStackTraceAsString(e));
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LOG.error("{}: {}", path, Throwables.getStackTraceAsString(e));
                }
            }
        }

        return null;
    }
}
