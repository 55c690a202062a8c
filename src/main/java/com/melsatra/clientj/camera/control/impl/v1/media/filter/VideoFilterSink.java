package com.melsatra.clientj.camera.control.impl.v1.media.filter;

/**
 * The end of a VideoFilterPipeline.
 */
public interface VideoFilterSink {
    void dataSunk(Object data) throws Exception;

    void exceptionCaught(Object data, Throwable cause);
}
