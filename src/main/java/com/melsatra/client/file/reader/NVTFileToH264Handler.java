/*
 * Extracts H264 frames from an NVT file reader into a raw output file. The constructor deletes any
 * existing file at the path and opens an output stream on it. Each frame callback appends the
 * payload of an H264 frame and flushes, and the EOF callback closes the stream. Null frames and
 * frames of other media types are logged and dropped. The stream stays open from construction
 * until EOF is delivered.
 */
package com.melsatra.client.file.reader;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.mux.NVMediaConverterException;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.renviza.android.client.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class NVTFileToH264Handler extends NVTFileReaderSimpleHandler {
    private final String outputPath;
    private final FileOutputStream outputStream;
    
    public NVTFileToH264Handler(String outputFilePath) throws NVMediaConverterException {
        super();
        // A null or empty path is rejected before the file system is touched.
        if (StringUtils.isNullOrEmpty(outputFilePath)) {
            throw new NVMediaConverterException("NVTFileToH264Handler: invalid arg.");
        }
        try {
            File outputFile = new File(outputFilePath);
            // Any existing file is removed before the stream is opened, so the output holds only
            // frames from this run.
            FileUtils.safeDelete(outputFile);
            outputPath = outputFilePath;
            outputStream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            // Open failures are turned into a converter exception that carries the path.
            throw new NVMediaConverterException("NVTFileToH264Handler: FileNotFoundException: " + outputFilePath);
        } catch (SecurityException e) {
            throw new NVMediaConverterException("NVTFileToH264Handler: SecurityException: " + outputFilePath);
        }
    }
    
    @Override
	public void onNVTFileReaderFrameRead(NVTFileMeta fileMeta, NVCameraMediaFrame frame) {
		if (null != frame && NVTMediaType.H264 == frame.getMediaType()) {
	        try {
                // Flushing after each frame puts the bytes into the file even if EOF never
                // arrives. A write error is only logged, so that frame is lost and later frames
                // are still written.
                outputStream.write(frame.getMediaData());
                outputStream.flush();
            } catch (IOException e) {
                LOGGER.error("{}: {}", outputPath, Throwables.getStackTraceAsString(e));
            }
		} else {
			LOGGER.warn("null frame or mediaType not matched");
		}
	}

    @Override
    public void onNVTFileReaderStart(NVTFileMeta fileMeta) {}
    
    @Override
    public void onNVTFileReaderEOF(NVTFileMeta fileMeta, int errorCode, boolean reversed) {
        // The stream is closed whatever the errorCode is.
        close();
    }
    
    /**
     * Close errors are only logged.
     */
    private synchronized void close() {
        try {
            outputStream.close();
        } catch (Exception e) {
            LOGGER.warn("{}: {}", outputPath, Throwables.getStackTraceAsString(e));
        }
    }
    
}
