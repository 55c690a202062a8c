/*
 * Builds a media slice as a field-by-field copy of an NVTFileMeta. Path, type and version go to
 * the superclass constructor; output path, seek points, channel type, first and last PTS, frame
 * count and size, and the audio and video fields are set afterwards.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;

public class NVMediaSlice extends NVTFileMeta {

    public NVMediaSlice(NVTFileMeta meta) {
        super(meta.getFilePath(), meta.getType(), meta.getVersion());
        setOutputPath(meta.getOutputPath());
        setSeekKeyFramePTS(meta.getSeekKeyFramePTS());
        setSeekPTSSpec(meta.getSeekPTSSpec());
        setSeekPTSFixed(meta.getSeekPTSFixed());
        setChannelType(meta.getChannelType());
        setFirstPTS(meta.getFirstPts());
        setLastPTS(meta.getLastPTS());
        setFramesCount(meta.getFramesCount());
        setFramesSize(meta.getFramesSize());
        this.audio = meta.audio;
        this.video = meta.video;
    }
}
