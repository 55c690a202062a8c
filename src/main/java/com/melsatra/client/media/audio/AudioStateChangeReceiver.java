package com.melsatra.client.media.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells a voice service when the audio output changes: a headset plugged in or out, or a
 * Bluetooth A2DP device connecting or going away.
 */
public class AudioStateChangeReceiver extends BroadcastReceiver {

    public interface AudioStateChangedListener {
        void onSpeakerStateChanged();

        void onBluetoothConnect(boolean btA2dpOn);
    }

    private final AudioStateChangedListener listener;

    public AudioStateChangeReceiver(AudioStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The broadcasts to register this receiver for.
     */
    public IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case AudioManager.ACTION_HEADSET_PLUG:
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                listener.onSpeakerStateChanged();
                break;
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                // connecting and disconnecting are passed over; only the final states count
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    listener.onBluetoothConnect(true);
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    listener.onBluetoothConnect(false);
                }
                break;
            default:
                break;
        }
    }
}
