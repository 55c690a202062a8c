/*
 * Converts frames to MP4 by writing the video payloads to a temporary .h264 file and running
 * ffmpeg on it through NVNative. video2mp4 checks the frames, derives the input frame rate, writes
 * the temp file, calls generate and then deletes the temp file. The order matters because ffmpeg
 * reads the file written just before it.
 */
package com.melsatra.client.media.mux;

import com.melsatra.client.media.NVNative;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVVideoFFmpegCLTConvertor extends NVVideoConvertor {
    private static final Logger LOG       = LoggerFactory.getLogger(NVVideoFFmpegCLTConvertor.class);
    /**
     * Output frame rate, passed to ffmpeg as the second -r.
     */
    private static final int    TARGET_FR = 15;

    @Override
    public void video2mp4(List<NVCameraMediaFrame> frames, String outputPath, String tempDir) throws NVMediaConverterException{
        // At least two frames are needed so the first and last PTS can form a span.
        if (frames == null || frames.size() < 2) {
            LOG.error("data invalid, not enough data. size: {}", frames != null ? frames.size() : 0);
            throw new NVMediaConverterException("data invalid, not enough data.");
        }
        // The input frame rate comes from the video frame count over the PTS span, taking PTS as
        // milliseconds: 300 frames over 20000 gives 15. An empty PTS span is rejected.
        long span = frames.get(frames.size() - 1).getPTS() - frames.get(0).getPTS();
        if (span == 0) {
            throw new NVMediaConverterException("data invalid, PTS span is zero.");
        }
        long videoCount = 0;
        for (NVCameraMediaFrame frame : frames) {
            if (frame.isVideoFrame()) {
                videoCount++;
            }
        }
        // Integer division truncates, so 299 video frames over 20000 give 14, not 14.95. The span
        // runs from the first to the last frame of any kind, but only video frames are counted.
        int sF = (int)(videoCount * 1000 / span);

        File outputFile = new File(outputPath);
        // For an output of "/x/out.mp4" the temp file is tempDir + "/temp_out.mp4.h264".
        String tempFilePath = tempDir + "/temp_" + outputFile.getName() + ".h264";
        writeToFile(tempFilePath,frames);
        generate(sF, TARGET_FR, tempFilePath, outputPath);
        FileUtils.deleteFolder(tempFilePath, true);
    }

    /**
     * Writes only the media data of video frames, back to back with nothing added between them; a
     * null list yields an empty file. A failure to open or write is logged and rethrown as
     * NVMediaConverterException.
     */
    void writeToFile(String filePath, List<NVCameraMediaFrame> frames) throws NVMediaConverterException {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            if (frames != null) {
                for (NVCameraMediaFrame frame : frames) {
                    if(frame.isVideoFrame()){
                        outputStream.write(frame.getMediaData());
                    }
                }
            }
            outputStream.flush();
        } catch (IOException e) {
            LOG.error("", e);
            throw new NVMediaConverterException("failed to write temp file.", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LOG.error("", e);
                }
            }
        }
    }

    /**
     * Builds the ffmpeg arguments: read inputPath as raw h264 at frameRate, copy the video stream
     * without re-encoding, set tagetFR as the output rate, and overwrite outputPath with -y.
     */
    void generate(int frameRate, int tagetFR, String inputPath, String outputPath) {
        List<String> ffcmdline = new ArrayList<>();
        ffcmdline.add("ffmpeg");
        {
            ffcmdline.add("-f");
            ffcmdline.add("h264");
            ffcmdline.add("-r");
            ffcmdline.add("" + frameRate);
            ffcmdline.add("-c:v");
            ffcmdline.add("h264");
            ffcmdline.add("-i");
            ffcmdline.add(inputPath);
        }
        {
            ffcmdline.add("-c:v");
            ffcmdline.add("copy");
            ffcmdline.add("-r");
            ffcmdline.add("" + tagetFR);
        }
        ffcmdline.add(outputPath);
        ffcmdline.add("-y");
        if (ffcmdline != null) {
            StringBuilder ffcmd = new StringBuilder();
            for (int idx = 0; idx < ffcmdline.size(); ++idx) {
                ffcmd.append(ffcmdline.get(idx));
                ffcmd.append(" ");
            }
            NVNative.runFFMPEG(ffcmdline.toArray(new String[ffcmdline.size()]));
        }
    }
}
