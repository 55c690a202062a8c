/*
 * Checked exception thrown by VoiceService.init, which NVAudioHandlerV2.init passes on to its
 * caller.
 */
package com.melsatra.client.media.audio;

public class VoiceServiceException extends Exception {

    public VoiceServiceException() {
        super();
    }

    public VoiceServiceException(String message) {
        super(message);
    }

    public VoiceServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
