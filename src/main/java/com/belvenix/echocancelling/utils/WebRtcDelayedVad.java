/*
 * Wraps the native WebRtcVad with a hangover, so a frame counts as voice while any of the last
 * holdSize raw decisions was voice and short pauses do not cut speech off. If the native library
 * is missing, the constructor catches the exception, and every later call becomes a no-op that
 * reports voice.
 */
package com.belvenix.echocancelling.utils;

import com.google.common.base.Throwables;

import java.util.LinkedList;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebRtcDelayedVad implements IVad {
    private final static Logger LOG = LoggerFactory.getLogger(WebRtcDelayedVad.class.getSimpleName());

    private final WebRtcVad _vad;
    private Queue<Boolean>  flags;
    private int             usefulCount;
    private int             holdSize;

    public WebRtcDelayedVad(int sampleRate, int level, int holdSize) {
        WebRtcVad vad = null;
        try {
            vad = new WebRtcVad(sampleRate, level);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }

        _vad = vad;
        flags = new LinkedList<Boolean>();
        usefulCount = 0;
        this.holdSize = holdSize;
    }

    @Override
    public void create() {
        if (_vad != null)
            _vad.create();
    }

    @Override
    public void destroy() {
        if (_vad != null)
            _vad.destroy();
    }

    @Override
    public int process(short[] samples, int length) {
        if (_vad == null)
            return 1;

        int res = _vad.process(samples, length);
        // Zero or negative raw results count as silence. For example, holdSize 3 with raw results
        // 1,0,0,0 returns 1,1,1,0.
        return (push(res > 0) ? 1 : res);
    }

    // Keeps reporting voice while any of the last holdSize frames contained voice.
    private boolean push(boolean flag) {
        flags.offer(flag);
        usefulCount += flag ? 1 : 0;
        if (flags.size() > holdSize) {
            boolean first = flags.poll();
            usefulCount -= first ? 1 : 0;
        }
        return usefulCount > 0;
    }
}
