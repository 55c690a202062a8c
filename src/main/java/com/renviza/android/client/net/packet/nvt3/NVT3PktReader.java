/*
 * Reads an NVT3 recording file in order. The constructor opens a buffered stream, NVT3FileIsValid
 * checks the header, and each readPktFromFile call then returns one record. Every record is a
 * 4-byte little-endian length followed by that many bytes, the framing NVT3_PKT_BODY produces. The
 * stream position is shared between the two methods, so the header check must run once before any
 * record read, and close ends all reading.
 */
package com.renviza.android.client.net.packet.nvt3;

import com.renviza.android.client.business.NVBusinessUtil;
import com.renviza.android.client.net.packet.NetviewPktReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class NVT3PktReader implements NetviewPktReader {
    private InputStream is;

    /**
     * A missing file leaves is null, so every later read returns null or false.
     */
    public NVT3PktReader(String filePath) {
        try {
            is = new BufferedInputStream(new FileInputStream(new File(filePath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] readPktFromFile(String filePath) {
        try {
            if (is == null) {
                return null;
            }

            byte[] bytes = new byte[4];
            // Fewer than 4 prefix bytes, as at end of file, yields null.
            if (is.read(bytes) != 4) {
                return null;
            }

            int length = NVBusinessUtil.littleEndianByteArrayToInt(bytes);

            bytes = new byte[length];
            if (is.read(bytes) != length) {
                return null;
            }

            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean NVT3FileIsValid(){
        try {
            if (is == null) {
                return false;
            }

            byte[] bytes = new byte[4];
            // The header is 4 ID bytes, a little-endian length that must be 1, and one version
            // byte that must equal 1. These are the 9 bytes NVT3_PKT_HEADER.getBytes builds.
            if (is.read(bytes) == 4 && !Arrays.equals(bytes, NVT3_PKT_HEADER.getID())) {
                return false;
            }
            if (is.read(bytes) != 4) {
                return false;
            }

            int length = NVBusinessUtil.littleEndianByteArrayToInt(bytes);

            bytes = new byte[length];
            if (length != 1 || is.read(bytes) != 1) {
                return false;
            }

            if(bytes[0]!=1){
                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void close() {
        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            is = null;
        }
    }
}
