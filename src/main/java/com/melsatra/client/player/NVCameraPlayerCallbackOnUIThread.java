/*
 * Wraps a player callback so that each event, sent from any thread, is posted as a Message to a
 * Handler on the main looper and delivered from there. Success flags travel in arg1 as SUCCESS or
 * FAILED. Tick seconds and the recorded file's context and path travel in obj. The callback is
 * held weakly, and the handler holds this object weakly, so neither keeps the other alive and
 * events are dropped once either is gone. The same handler drives media controller visibility
 * through show, hide, hold and toggle. release() empties the queue and detaches the handler, after
 * which every method does nothing.
 */
package com.melsatra.client.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.lang.ref.WeakReference;

/**
 * All callback of NVCameraPlayer would be called in UI thread.
 */
class NVCameraPlayerCallbackOnUIThread implements NVMediaControllerOperator, NVCameraPlayerCallback{
    private UiHandler handler;
    private static final int FAILED = 0;
    private static final int SUCCESS = 1;
    /**
     * Placeholder for the unused arg2 of obtained messages.
     */
    private static final int UNDIFINED = 0;
    private static final int MSG_MEDIA_RECORDER_START = 2000;
    private static final int MSG_MEDIA_RECORDER_END = 2001;
    private static final int MSG_MEDIA_RECORDER_TICK = 2002;
    private static final int MSG_MEDIA_RECORDER_FINISH = 2003;
    private static final int MSG_AUDIO_PLAYER_START = 2010;
    private static final int MSG_AUDIO_PLAYER_STOP = 2011;
    private static final int MSG_VIDEO_PLAYER_START = 2020;
    private static final int MSG_VIDEO_PLAYER_STOP = 2021;
    private static final int MSG_SHOW_MEDIA_CONTROLLER = 2031;
    private static final int MSG_HIDE_MEDIA_CONTROLLER = 2032;
    /**
     * Delay before a controller shown by show() hides itself.
     */
    private static final long TIME_HIDE_MEDIA_CONTROLLER_DELAYED_MS = 5000;
    /**
     * Delay after which hold() shows the controller again, without a timed hide.
     */
    private static final long TIME_HOLD_MEDIA_CONTROLLER_DELAYED_MS = 500;
    private WeakReference<NVCameraPlayerCallback> waekCallback;
    /**
     * Written only on the main thread when show or hide messages are handled; toggle() reads it to
     * choose its action.
     */
    private boolean mediaContrllerVisible;

    /**
     * With a null callback, waekCallback stays null and every event is dropped when it is handled.
     */
    NVCameraPlayerCallbackOnUIThread(NVCameraPlayerCallback callback) {
        if (callback != null)
            this.waekCallback = new WeakReference<>(callback);
        this.handler = new UiHandler(this);
    }

    /**
     * The class is static and refers to its host only through a weak reference, so queued messages
     * do not keep the host alive. Being bound to the main looper makes handleMessage run on the UI
     * thread.
     */
    private static class UiHandler extends Handler {
        WeakReference<NVCameraPlayerCallbackOnUIThread> weakHost;

        UiHandler(NVCameraPlayerCallbackOnUIThread host) {
            super(Looper.getMainLooper());
            this.weakHost = new WeakReference<>(host);
        }

        @Override public void handleMessage(Message msg) {
            // release() sets weakHost to null, so messages handled after that go nowhere.
            if (this.weakHost != null) {
                NVCameraPlayerCallbackOnUIThread host = this.weakHost.get();
                if (host != null)
                    host.handlePlayerCallbackMessage(msg);
            }
        }
    }

    private void handlePlayerCallbackMessage(Message msg) {
        // The callback is looked up again for each message, because it may have been
        // garbage-collected since the message was posted.
        NVCameraPlayerCallback callback = waekCallback == null ? null : waekCallback.get();
        switch (msg.what) {
            case MSG_MEDIA_RECORDER_START:
                if (callback != null)
                    callback.onMediaRecorderStart(msg.arg1 == SUCCESS);
                break;

            case MSG_MEDIA_RECORDER_TICK:
                if (callback != null)
                    callback.onMediaRecorderTick(msg.obj != null ? ((Long)msg.obj) : 0);
                break;

            case MSG_MEDIA_RECORDER_END:
                if (callback != null)
                    callback.onMediaRecorderEnd();
                break;

            case MSG_MEDIA_RECORDER_FINISH:
                if (callback != null) {
                    if (msg.obj != null) {
                        // obj is the Pair built in onMediaRecorderCompressed, and either of its
                        // fields may be null.
                        Pair<Context, String> contextAndPath = (Pair<Context, String>)msg.obj;
                        callback.onMediaRecorderCompressed(contextAndPath.first, contextAndPath.second);
                    } else
                        callback.onMediaRecorderCompressed(null, null);
                }
                break;

            case MSG_AUDIO_PLAYER_START:
                if (callback != null)
                    callback.onAudioPlayerStart(msg.arg1 == SUCCESS);
                break;

            case MSG_AUDIO_PLAYER_STOP:
                if (callback != null)
                    callback.onAudioPlayerStop();
                break;

            case MSG_VIDEO_PLAYER_START:
                if (callback != null)
                    callback.onVideoPlayerStart(msg.arg1 == SUCCESS);
                break;

            case MSG_VIDEO_PLAYER_STOP:
                if (callback != null)
                    callback.onVideoPlayerStop();
                break;

            case MSG_SHOW_MEDIA_CONTROLLER:
                mediaContrllerVisible = true;
                if (mediaCtrlerVisibilityChangedListener != null)
                    mediaCtrlerVisibilityChangedListener.onMediaControllerVisibilityChanged(true);
                // arg1 is 1 only for messages from show(), which schedule a hide after 5000 ms.
                // hold() sends 0, so the controller then stays visible until it is hidden.
                if (msg.arg1 == 1 && handler !=null) {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_MEDIA_CONTROLLER, TIME_HIDE_MEDIA_CONTROLLER_DELAYED_MS);
                }
                break;

            case MSG_HIDE_MEDIA_CONTROLLER:
                mediaContrllerVisible = false;
                if (mediaCtrlerVisibilityChangedListener != null)
                    mediaCtrlerVisibilityChangedListener.onMediaControllerVisibilityChanged(false);
                break;
        }
    }

    @Override public void onMediaRecorderStart(boolean ok) {
        // The field is read once, so the null check and the send use the same reference even if
        // release() clears the field meanwhile.
        UiHandler h = handler;
        if (h != null)
            Message.obtain(h, MSG_MEDIA_RECORDER_START, ok ? SUCCESS : FAILED, UNDIFINED).sendToTarget();
    }

    @Override public void onMediaRecorderTick(long timeSeconds) {
        UiHandler h = handler;
        if (h != null)
            Message.obtain(h, MSG_MEDIA_RECORDER_TICK, timeSeconds).sendToTarget();
    }

    @Override public void onMediaRecorderEnd() {
        UiHandler h = handler;
        if (h != null)
            h.sendEmptyMessage(MSG_MEDIA_RECORDER_END);
    }

    @Override public void onMediaRecorderCompressed(Context context, String videoFilePath) {
        UiHandler h = handler;
        if (h != null) {
            Pair<Context, String> pathInfo = new Pair<>(context, videoFilePath);
            Message.obtain(h, MSG_MEDIA_RECORDER_FINISH, pathInfo).sendToTarget();
        }
    }

    @Override public void onAudioPlayerStart(boolean success) {
        UiHandler h = handler;
        if (h != null)
            Message.obtain(h, MSG_AUDIO_PLAYER_START, success ? SUCCESS : FAILED, UNDIFINED).sendToTarget();
    }

    @Override public void onAudioPlayerStop() {
        UiHandler h = handler;
        if (h != null)
            h.sendEmptyMessage(MSG_AUDIO_PLAYER_STOP);
    }

    @Override public void onVideoPlayerStart(boolean success) {
        UiHandler h = handler;
        if (h != null)
            Message.obtain(h, MSG_VIDEO_PLAYER_START, success ? SUCCESS : FAILED, UNDIFINED).sendToTarget();
    }

    @Override public void onVideoPlayerStop() {
        UiHandler h = handler;
        if (h != null)
            h.sendEmptyMessage(MSG_VIDEO_PLAYER_STOP);
    }

    ///////////////////////////// MediaController ///////////////////////////////////

    private OnMediaControllerVisibilityChangedListener mediaCtrlerVisibilityChangedListener;
    private final NVMediaControllerHandler mediaCtrlerHandler = new NVMediaControllerHandler() {

        @Override public void show() {
            if (handler != null) {
                // Cancelling a pending hide restarts the countdown; for example, show() at 0 s and
                // again at 3 s leads to a hide at 8 s, not at 5 s.
                handler.removeMessages(MSG_HIDE_MEDIA_CONTROLLER);
                Message.obtain(handler, MSG_SHOW_MEDIA_CONTROLLER, 1, 0).sendToTarget();
            }
        }

        @Override public void hide() {
            if (handler != null) {
                // This also cancels a delayed show queued by hold().
                handler.removeMessages(MSG_SHOW_MEDIA_CONTROLLER);
                handler.sendEmptyMessage(MSG_HIDE_MEDIA_CONTROLLER);
            }
        }

        @Override public void hold() {
            if (handler != null) {
                // Both pending messages are cleared, so the only effect left is one show after 500
                // ms with no timed hide.
                handler.removeMessages(MSG_SHOW_MEDIA_CONTROLLER);
                handler.removeMessages(MSG_HIDE_MEDIA_CONTROLLER);
                Message msg = Message.obtain();
                msg.what = MSG_SHOW_MEDIA_CONTROLLER;
                msg.arg1 = 0;
                handler.sendMessageDelayed(msg, TIME_HOLD_MEDIA_CONTROLLER_DELAYED_MS);
            }
        }

        @Override public void toggle() {
            // The flag changes only when queued messages are handled, so a toggle right after
            // show() may still see the old state and call show() again.
            if (mediaContrllerVisible)
                hide();
            else
                show();
        }

        @Override public void release() {
            if (handler != null) {
                // All pending show, hide and player-event messages are discarded. Clearing
                // weakHost and handler cannot be undone, and every later call finds handler null
                // and does nothing.
                handler.removeCallbacksAndMessages(null);
                if (handler.weakHost != null) {
                    handler.weakHost.clear();
                    handler.weakHost = null;
                }
                handler = null;
            }
        }
    };
    /**
     * The listener is held strongly; passing null stops visibility notifications.
     */
    @Override public void setListener(OnMediaControllerVisibilityChangedListener listener) {
        this.mediaCtrlerVisibilityChangedListener = listener;
    }

    @Override public NVMediaControllerHandler getHandler() {
        return this.mediaCtrlerHandler;
    }
    //////////////////////////////////////////////////////////////////////////////////
}
