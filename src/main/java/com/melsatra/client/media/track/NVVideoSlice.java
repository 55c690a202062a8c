/*
 * Video slice with no behavior beyond the NVMediaSlice built from file metadata.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTFileMeta;

public class NVVideoSlice extends NVMediaSlice {

    public NVVideoSlice(NVTFileMeta meta) {
        super(meta);
    }
}
