package com.belvenix.echocancelling.utils;

/**
 * Voice activity detection over 16-bit PCM frames.
 */
public interface IVad {
    void create();

    void destroy();

    /**
     * @return 1 when the frame holds speech, 0 when not, negative on error
     */
    int process(short[] samples, int length);
}
