/*
 * Reads a file of length-prefixed frames into a list of NVCameraMediaFrame and hands that list to
 * a subclass's video2mp4, which does the actual conversion.
 */
package com.melsatra.client.media.mux;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.renviza.android.client.util.common.NetviewType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVVideoConvertor {
    private static final Logger LOG = LoggerFactory.getLogger(NVVideoConvertor.class);

    public void video2mp4(String nvtPath, String outputFolder, String tempFolder) throws NVMediaConverterException{
        List<NVCameraMediaFrame> frames  = nvt2mediaFrames(nvtPath);

        video2mp4(frames, outputFolder, tempFolder);
    }

    // Each frame is stored as a 4-byte length followed by the encoded frame.
    List<NVCameraMediaFrame> nvt2mediaFrames(String nvtPath) {
        // Frames decoded before any error are still returned, so a missing or unreadable file
        // gives the frames read so far, possibly none.
        List<NVCameraMediaFrame> frames  = new ArrayList<>();
        InputStream in = null;
        try {
            File nvtFile = new File(nvtPath);
            // remaining counts unread bytes so a bad length is caught before allocating: a
            // 158-byte file holding 4+100+4+50 goes 158, 154, 54, 50, 0.
            long remaining = nvtFile.length();
            in = new FileInputStream(nvtFile);
            byte[] temp = new byte[4];
            // A read returning fewer than 4 bytes ends the loop, so trailing bytes shorter than a
            // prefix are ignored.
            while ((in.read(temp)) == 4) {
                remaining -= 4;
                int len = NetviewType.byte2int(temp, 0);
                // A negative length, or one reaching past the end of the file, stops reading and
                // keeps the frames already collected.
                if (len < 0 || len > remaining) {
                    LOG.error("invalid frame length {} in file: {}", len, nvtPath);
                    break;
                }
                byte[] data = new byte[len];
                in.read(data, 0, len);
                remaining -= len;
                frames.add(new NVCameraMediaFrame(data).decode());
            }
        } catch (FileNotFoundException e) {
            LOG.error("read file failed: " + nvtPath, e);
        } catch (IOException e) {
            LOG.error("read file failed: " + nvtPath, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LOG.error("", e);
                }
            }
        }
        return frames;
    }

    public abstract void video2mp4(List<NVCameraMediaFrame> frames, String outputFolder, String tempFolder) throws NVMediaConverterException;
}
