/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations and only logs
 * them. Each callback first runs the base class handling, then writes the message's toString at
 * info level, or a warning when the message is null. No state is kept between calls.
 */
package com.melsatra.mynetvue4.service.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JPushTagMessageReceiver extends JPushMessageReceiver {
    /**
     * Tagged with the simple class name, so log lines show JPushTagMessageReceiver without its
     * package.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(JPushTagMessageReceiver.class.getSimpleName());

    @Override
    public void onTagOperatorResult(Context context,
                                    JPushMessage jPushMessage) {
        // The base call comes before logging, so it is invoked even when the message is null.
        super.onTagOperatorResult(context, jPushMessage);
        // A null message is logged as a warning rather than dereferenced.
        if (jPushMessage == null) {
            LOGGER.warn("null msg");
        } else {
            LOGGER.info("{}", jPushMessage.toString());
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context,
                                         JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        if (jPushMessage == null) {
            LOGGER.warn("null msg");
        } else {
            LOGGER.info("{}", jPushMessage.toString());
        }
    }

    @Override
    public void onAliasOperatorResult(Context context,
                                      JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        if (jPushMessage == null) {
            LOGGER.warn("null msg");
        } else {
            LOGGER.info("{}", jPushMessage.toString());
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context,
                                             JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        if (jPushMessage == null) {
            LOGGER.warn("null msg");
        } else {
            LOGGER.info("{}", jPushMessage.toString());
        }
    }
}
