/*
 * Every method is a no-op: openWithFile always returns false, close does nothing, and readFrame
 * always returns null.
 */
package com.melsatra.client.file.writer;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

public class NVMediaFrameFileWriter {
    public boolean openWithFile(final String path, final boolean encrypted) {
        return false;
    }
    public void close() {}
    public NVCameraMediaFrame readFrame() {return null;}
}
