/*
 * Watches the system broadcast for closing system dialogs and turns its "reason" extra into Home
 * key callbacks. start registers the receiver on the given context and stop unregisters it, so the
 * two must be paired. Android throws IllegalArgumentException when a receiver that is not
 * registered is unregistered.
 */
package com.melsatra.mynetvue4.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeButtonListener {
    /**
     * An inner class, so onReceive can forward to the outer receive method and reach its listener.
     */
    class HomeBtnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            receive(context, intent);
        }
    }
    private static final String HOME_PRESS = "homekey";  //短按Home键
    private static final String HOME_LONG_PRESS = "recentapps"; //长按Home键
    
    private Context mContext = null;
    private IntentFilter mHomeBtnIntentFilter = null;
    private OnHomeBtnPressListener mOnHomeBtnPressListener = null;
    private HomeBtnReceiver mHomeBtnReceiver = null;

    public interface OnHomeBtnPressListener {
        void onHomeBtnPress();//短按Home键
        void onHomeBtnLongPress();//长按Home键
    }
    
    public HomeButtonListener(Context context, OnHomeBtnPressListener listener) {
        mContext = context;
        mHomeBtnReceiver = new HomeBtnReceiver();
        // The filter matches only this one action, and receive checks the action again before
        // reading the extra.
        mHomeBtnIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mOnHomeBtnPressListener = listener;
    }

    public void start() {
        mContext.registerReceiver(mHomeBtnReceiver, mHomeBtnIntentFilter);
    }

    public void stop() {
        mContext.unregisterReceiver(mHomeBtnReceiver);
    }
    
    private void receive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            // A missing reason, or any reason other than the two constants, is ignored. Nothing is
            // called when no listener was given.
            String reason = intent.getStringExtra("reason");
            if (reason != null && mOnHomeBtnPressListener != null) {
                if (HOME_PRESS.equals(reason) ) {
                    mOnHomeBtnPressListener.onHomeBtnPress();
                }
                else if (HOME_LONG_PRESS.equals(reason)) {
                    mOnHomeBtnPressListener.onHomeBtnLongPress();
                }
            }
        }
    }
    
}
