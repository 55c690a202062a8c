/*
 * Checked exception declared by the slice-based MP4 conversion, with the usual three constructors.
 */
package com.melsatra.client.media.mux;

public class NVMediaConverterException extends Exception {
    public NVMediaConverterException() {
        super();
    }

    public NVMediaConverterException(String message) {
        super(message);
    }

    public NVMediaConverterException(String message, Throwable cause) {
        super(message, cause);
    }
}
