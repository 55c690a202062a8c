/*
 * Audio-typed media slice that takes all its state from the copied file metadata.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;

public class NVAudioSlice extends NVMediaSlice {

    public NVAudioSlice(NVTFileMeta meta) {
        super(meta);
    }
}
