/*
 * A logback filter whose threshold is one static level shared by every instance and changed at
 * runtime through setLevel. With no level set, every event is NEUTRAL; otherwise events below it
 * are DENY. For example, with WARN an INFO event is dropped and an ERROR event passes on as
 * NEUTRAL.
 */
package com.melsatra.mynetvue4.logback.filter;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVFileLogLevelFilter extends Filter<ILoggingEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(NVFileLogLevelFilter.class);

    private static Level currentConfigLevel = null;

    public static Level getLevel() {
        return currentConfigLevel;
    }

    public static void setLevel(Level level) {
        currentConfigLevel = level;
    }

    @Override
    public FilterReply decide(ILoggingEvent event) {
        if (currentConfigLevel != null) {
            if (!event.getLevel().isGreaterOrEqual(currentConfigLevel)) {
                return FilterReply.DENY;
            }
        }
        return FilterReply.NEUTRAL;
    }
}
