package com.melsatra.client.file.reader;

import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelParam;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

/**
 * Readers walk a file frame by frame, fill in an NVTFileMeta and may report each frame to a
 * handler.
 */
public interface NVTFileReader {

    /**
     * Builds channel parameters from a frame; it may return null when nothing can be parsed.
     */
    interface NVTChannelParamParser {
        NVCameraChannelParam parseFrame(NVTFileMeta meta, NVCameraMediaFrame frame);
    }

    /**
     * scan & fill out file meta information
     * @param parser optional
     * @return mata obj
     */
    NVTFileMeta scan(NVTChannelParamParser parser);

    /**
     * similar to NVTFileReader#scan(NVTChannelParamParser),
     * with optional callback
     * @param parser optional
     * @param cb optional callback object
     * @param recordAsTime pace frame callbacks by their pts
     * @return nvt file meta object
     */
    NVTFileMeta scan(NVTChannelParamParser parser, NVTFileReaderHandler cb, boolean recordAsTime);

    /**
     * @param parser  optional
     * @param cb      optional callback
     * @param timeLine decide read start point, ms
     * @return mata obj
     */
    NVTFileMeta seek(NVTChannelParamParser parser, final NVTFileReaderHandler  cb, long timeLine, boolean recordAsTime);

    /**
     * skip frames until the one with pts timeLine, then will onward callback frames
     * @param parser  optional
     * @param cb      optional callback
     * @param timeLine seek time, ms
     * @return mata obj
     */
    NVTFileMeta skip(NVTChannelParamParser parser,  final NVTFileReaderHandler cb, long timeLine, boolean recordAsTime);
}
