/*
 * Writes raw media bytes to a debug file on /sdcard, one file per OutputType. Writing stops once a
 * byte cap would be reached. A writer is usable only while its ready flag is set; the flag is
 * cleared when opening the file fails or when the cap is hit.
 */
package com.melsatra.client.media;

import android.text.TextUtils;

import com.google.common.base.Throwables;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvMediaOutputTest {

    private static final boolean ENABLE_RECORDER_TEST = false;

    private static final Logger LOGGER = LoggerFactory.getLogger(NvMediaOutputTest.class.getSimpleName());

    /**
     * Each constant names the file under /sdcard that its output goes to.
     */
    public enum OutputType {
        AAC_RECORDING("test-recording.aac", true),
        PCM_RECORDING("test-recording.pcm", true),
        AAC_FROM_CAMERA("test-camera.aac", true),
        PCM_FROM_CAMERA("test-camera.pcm", true),
        ;

        private final String fileName;

        @SuppressWarnings("unused")
        private final boolean enabled;

        OutputType(String fileName, boolean enabled) {
            this.fileName = fileName;
            this.enabled = enabled;
        }
    }

    private final OutputType  fileType;
    private final long        maxSize;

    private OutputStream outputStream;
    private boolean      ready;
    private long         outSize;

    /**
     * ready is true only if a type with a non-empty file name was given and the file opened; any
     * exception during opening clears it.
     */
    private NvMediaOutputTest(OutputType fileType, long maxSize) {
        this.fileType = fileType;
        this.maxSize = maxSize;
        try {
            this.outSize = 0;
            this.ready = null != fileType && !TextUtils.isEmpty(fileType.fileName);
            if (this.ready) {
                this.outputStream = new FileOutputStream(String.format("/sdcard/%s", this.fileType.fileName));
            }
        }catch (Exception e) {
            this.ready = false;
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
    }

    public void output(byte[] buffer, int length) {
        try {
            // Calls are ignored when not ready, for a null buffer, for a non-positive length, or
            // when length exceeds the buffer.
            if (this.ready && null != buffer && length > 0 && buffer.length >= length) {
                // The chunk that would reach or pass the cap is dropped and the file is closed;
                // for example, with a cap of 1048576, outSize 1048000 and length 576 give 1048576,
                // so the file closes. Because ready becomes false, all later calls do nothing.
                if ((this.outSize + length >= maxSize)) {
                    this.outputStream.flush();
                    this.outputStream.close();
                    this.ready = false;
                } else {
                    this.outputStream.write(buffer, 0, length);
                    // Flushing after every write keeps the file complete on disk even if the
                    // writer is never closed.
                    this.outputStream.flush();
                    this.outSize += length;
                }
            }
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
    }

    public static NvMediaOutputTest create(OutputType type) {
        // The default cap is 1024 * 1024 = 1048576 bytes.
        return create(type, 1024 * 1024);
    }

    public static NvMediaOutputTest create(OutputType type, long maxSize) {
        return null;
    }

}
