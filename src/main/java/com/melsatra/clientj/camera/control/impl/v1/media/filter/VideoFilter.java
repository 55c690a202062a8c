package com.melsatra.clientj.camera.control.impl.v1.media.filter;

/**
 * One step of a VideoFilterPipeline; passes data on with pipeline.doFilter.
 */
public interface VideoFilter {
    void filter(Object data, VideoFilterPipeline pipeline);
}
