/*
 * Logs at debug level the action of each broadcast it receives; no other work is done for any
 * action.
 */
package com.melsatra.mynetvue4.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVPushCheckReceiver extends BroadcastReceiver {
    /**
     * Tagged with the simple class name.
     */
    private final static Logger LOG = LoggerFactory.getLogger(NVPushCheckReceiver.class.getSimpleName());

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.debug("action: " + intent.getAction());
        if(intent.getAction().equals("repeating")){

        }
    }

}
