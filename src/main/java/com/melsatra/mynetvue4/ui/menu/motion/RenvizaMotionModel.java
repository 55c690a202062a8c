/*
 * Holds the query window, which runs from 0 to the moment of creation by default. It also holds
 * per-key start keys, where any non-null value means more to load, and the loaded events grouped
 * by key.
 */
package com.melsatra.mynetvue4.ui.menu.motion;

import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenvizaMotionModel {
    protected Map<String, String> startKeys = new HashMap<>();
    protected Map<String, List<RenvizaMotionEvent>> eventData = new HashMap<>();
    public long startTime = 0;
    public long endTime = System.currentTimeMillis();
}
