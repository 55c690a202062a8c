/*
 * Keeps a three-level audio focus state and changes the AudioTrack set through setTrack to match
 * focus changes. Focus gain starts the track if it is not playing, a transient loss pauses and
 * flushes it, and a permanent loss stops it. A loss that allows ducking only records the state and
 * leaves the track alone. afterRequest and abandon keep the state in line with focus requests made
 * elsewhere.
 */
package com.melsatra.client.media.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    private static final Logger LOG = LoggerFactory.getLogger(OnAudioFocusChangeListener.class.getSimpleName());

    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    private static final int AUDIO_FOCUSED = 2;
    /**
     * Starts with no focus until afterRequest or a focus callback changes it.
     */
    private int mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
    /**
     * May be null, in which case each track handler returns without doing anything.
     */
    private AudioTrack track;

    public OnAudioFocusChangeListener() {
    }

    void setTrack(AudioTrack track) {
        this.track = track;
    }

    /**
     * Only AUDIOFOCUS_REQUEST_GRANTED counts as focused; any other result leaves the state at no
     * focus.
     */
    void afterRequest(int status) {
        if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mCurrentAudioFocusState = AUDIO_FOCUSED;
        } else {
            mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    void abandon() {
        mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {    //更改梳理焦点
        LOG.warn("audio focus changed:{}", focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mCurrentAudioFocusState = AUDIO_FOCUSED;
                handleAudioFocusGain();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                handleAudioFocusLoss();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                handleAudioFocusLossTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mCurrentAudioFocusState = AUDIO_NO_FOCUS_CAN_DUCK;
                break;
        }
    }

    private void handleAudioFocusGain() {
        LOG.info("Track gain audio focus, resume playing");
        if (this.track == null) return;
        // play is called only on an initialised track that is not already playing, so this resumes
        // a track that was paused or stopped.
        if (this.track.getState() == AudioTrack.STATE_INITIALIZED) {
            if(this.track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                this.track.play();
            }
        }
    }

    private  void handleAudioFocusLossTransient() {
        LOG.info("Track loss audio focus transient, pause playing");
        if (this.track == null) return;
        if (this.track.getState() == AudioTrack.STATE_INITIALIZED) {
            if(this.track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                this.track.pause();         // pause 可恢复播放
                // Flushing after the pause throws away queued audio, so a later resume does not
                // play stale data.
                this.track.flush();         // 清空数据
            }
        }
    }

    private void handleAudioFocusLoss() {
        LOG.info("Track loss audio focus permanently, stop playing");
        if (this.track == null) return;
        if (this.track.getState() == AudioTrack.STATE_INITIALIZED) {
            // An already stopped track is left as it is.
            if (this.track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                this.track.stop();  // stop 不可恢复播放，需要调用play()才能继续播放
            }
        }
    }

    /**
     * Maps the stored focus state to a track volume through AudioCompat.setVolumeInternal: 0.2
     * when ducking is allowed and 1.0 with full focus.
     */
    private void configurePlayerState() {
        LOG.info("configurePlayerState. mCurrentAudioFocusState={}", mCurrentAudioFocusState);
        if (mCurrentAudioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
            // no focus and no ducking: leave the volume untouched
        } else if (mCurrentAudioFocusState == AUDIO_NO_FOCUS_CAN_DUCK) {
            // permitted to play, but only at a "ducked" volume
            AudioCompat.setVolumeInternal(this.track,0.2f);
        } else { // we have full audio focus
            AudioCompat.setVolumeInternal(this.track, 1.0f);
        }
    }
}
