package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

/**
 * Callbacks come on the thread that runs the scan; EOF is always the last call.
 */
public interface NVTFileReaderHandler {
    /**
     * @param meta returned object of me
     * @param frameCount number of frames read so far, not the frame count of the whole file
     * @param inExceptional true if reading was interrupted
     */
    void onNVTFileReaderEOF(NVTFileMeta meta, int frameCount, boolean inExceptional);

    void onNVTFileReaderFrameRead(NVTFileMeta meta, NVCameraMediaFrame frame);

    /**
     * type detected callback
     *
     * @param meta returned object of me
     */
    void onNVTFileReaderStart(NVTFileMeta meta);
}
