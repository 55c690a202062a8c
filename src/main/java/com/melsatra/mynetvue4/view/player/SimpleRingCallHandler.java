/*
 * Sets up the player when an incoming call's answer state is reported. It chooses the controller
 * display mode and the model's audio and video flags from the reported media type, notifies the
 * state listener, then turns on audio and sets talk on the presenter. Audio-only and audio-video
 * answers mark the call answered and dismiss the progress dialog. Any other media type leaves the
 * call unanswered in video-only mode, where audio is not turned on.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.client.api.DeviceControllerCallback;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SimpleRingCallHandler {

    private static final Logger LOG = LoggerFactory.getLogger(SimpleRingCallHandler.class.getSimpleName());
    /**
     * Fixed at true, so the loading state is set whenever a call that is not answered is handled
     * on connection.
     */
    static final boolean       SHOW_LOADING_FOR_RINGCALL = true;

    static void checkAnswerTheCall(final MediaPlayerViewBinding binding,
                                   final MediaPlayerViewModel model,
                                   final DeviceControllerRxJava controller,
                                   final SimpleMediaController ctrler,
                                   final SimpleProgressDialog progressDialog,
                                   final DoorBellMediaStateListener stateListener,
                                   final DeviceControllerCallback.CallbackParams callbackParams,
                                   boolean onConnected) {
        // The model must be non-null; with no controller or a model that is not a call, nothing
        // changes.
        if (controller == null || !model.isACall()) {
            LOG.warn("failed: isACall={}, onConnected={}", model.params.isACall, onConnected);
            return;
        }

        LOG.info("task={}, media={}, conn={}, isRingCall={}, onConnected={}",
                callbackParams.taskType, callbackParams.mediaType, callbackParams.connectionType, callbackParams.isRingCall, onConnected);
        // Cleared first; only the default branch sets it back to true, which stops
        // SimpleMediaController.show from showing the controller.
        model.isVideoOnly = false;

        boolean enableAudio = false;

        switch (callbackParams.mediaType) {
        case AUDIO_ONLY:
            model.isCallAnswered = true;
            model.isAudioOnly.set(true);
            if(progressDialog != null) {
                progressDialog.dismiss();
            }
            binding.mediaController.switchMode(MediaControllerView.DisplayMode.AUDIO_ONLY);
            if (ctrler != null) {
                // Audio-only mode holds the controller in place after switching the display.
                ctrler.hold();
            }
            enableAudio = true;
            break;
        case AUDIO_VIDEO:
            model.isCallAnswered = true;
            model.isAudioOnly.set(false);
            if(progressDialog != null) {
                progressDialog.dismiss();
            }
            binding.mediaController.switchMode(MediaControllerView.DisplayMode.RING_AUDIO_VIDEO);
            enableAudio = true;
            break;
        default:
            model.isCallAnswered = false;
            model.isAudioOnly.set(false);
            model.isVideoOnly = true;
            if(onConnected && SHOW_LOADING_FOR_RINGCALL) {
                model.setVideoLoading();
            }
            enableAudio = false;
            break;
        }

        if(stateListener != null) {
            stateListener.onCallAnswered(callbackParams.mediaType);
        }

        LOG.info("enableAudio={}, enableTalk={}", enableAudio, enableAudio);
        if (enableAudio) {
            binding.getPresenter().setAudioEnabled(true);
        }
        if (enableAudio) {
            // Talk is turned off if the call was already accepted and on otherwise; talk is left
            // untouched when audio stays off.
            if(model.isTheCallAccepted.get()) {
                binding.getPresenter().setTalkEnabled(false);
            } else {
                binding.getPresenter().setTalkEnabled(true);
            }
        }
    }

}
