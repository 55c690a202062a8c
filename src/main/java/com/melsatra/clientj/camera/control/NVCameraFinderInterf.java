package com.melsatra.clientj.camera.control;

import java.util.List;

/**
 * Searches the LAN for cameras; results go to the finder's callback.
 */
public interface NVCameraFinderInterf {
    /**
     * Searches for timeoutInSecond seconds; a null or empty idFilters asks every camera.
     */
    void startSearch(int timeoutInSecond, List<String> idFilters);

    void startListenOnConfig(int timeoutInSecond);

    void stop();
}
