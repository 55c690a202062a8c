/*
 * Enumerates the device operations, grouped as connection, setting and player calls, and declares
 * a callback that reports each operation either as called or as having thrown.
 */
package com.melsatra.mynetvue4.view.player;

public enum  DeviceControllerApi {
    //connection calls:
    CONNECT,
    CONNECT_BELL,
    RECONNECT_BELL,
    DISCONNECT,
    PLAY,
    REPLAY,
    RESUME_PLAY,
    STOP,
    SEND_MEDIA_FRAME,
    SET_AUDIO_DIRECTION,
    READ_PLUGINS,
    WRITE_PLUGIN_INFO,

    //setting calls:
    SET_MEDIA_QUALITY,
    SET_TIME_ZONE,
    SYNC_TIME,
    GET_WIFI_LIST,
    CONFIG_WIFI,
    SET_SPEAKER_STATE,
    SET_SPEAKER_VOLUME,
    SET_LOCK_STATE,
    SET_LIGHT_STATE,
    SET_FLIP_STATE,
    SET_SDCARD_STATE,
    SEND_PTZ_CMD,
    SET_LULLABY,
    SET_DYNAMIC_EXPOSURE,
    SET_TEMPERATURE_AND_HUMIDITY,

    //player calls:
    START_LIVE_PLAY,
    START_BELL_PLAY,
    START_REPLAY,
    STOP_LIVE_PLAY,
    STOP_BELL_PLAY,
    STOP_REPLAY,
    CLOSE,
    HANGUP_WITH_MESSAGE,
    ;

    /**
     * Each method receives one of the constants above; onApiThrows also receives the Throwable
     * reported for that call.
     */
    public interface Callback {
        void onApiCalled(DeviceControllerApi api);
        void onApiThrows(DeviceControllerApi api, Throwable e);
    }
}
