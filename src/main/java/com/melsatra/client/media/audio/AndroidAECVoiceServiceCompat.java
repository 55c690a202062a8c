/*
 * Plays incoming voice PCM through a voice-call AudioTrack and captures microphone PCM on a
 * background thread, passing each chunk to the callback when one is set and the mic is not muted.
 * init opens the track first, then creates the recorder and starts the capture loop. Opening the
 * track saves the current audio mode and speaker state, switches to communication mode, registers
 * the receiver, proximity sensor and wake lock, and requests audio focus. release undoes these
 * steps, restores the saved mode and speaker state, and frees the track on a helper thread; a
 * condition variable makes the next init wait until that finishes. Speaker routing is recomputed
 * whenever proximity, wired headset or Bluetooth state changes.
 */
package com.melsatra.client.media.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.PowerManager;

import com.google.common.base.Throwables;
import com.melsatra.client.media.NvMediaOutputTest;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidAECVoiceServiceCompat extends VoiceService implements SensorEventListener {
    private static final Logger LOG = LoggerFactory.getLogger(AndroidAECVoiceServiceCompat.class.getSimpleName());

    /**
     * The fixed stream type is used for the track, the focus request and the device and volume
     * lookups, so all of them act on the same stream.
     */
    private final int audioStreamType = AudioManager.STREAM_VOICE_CALL;

    private final AudioManager audioManager;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private PowerManager.WakeLock wakeLock;
    private ExecutorService executorService;
    /**
     * Starts open so the first init does not block; release closes it while the old track is
     * flushed and released, and initAndStartTrack blocks on it.
     */
    private final ConditionVariable releasingConditionVariable;
    private final NvAudioConfig audioConfig;

    private AudioRecord record;
    private AudioTrack track;
    /**
     * Held weakly; if the context has been collected, registering and unregistering the receiver
     * are silently skipped.
     */
    private WeakReference<Context> weakContext;
    private final AudioStateChangeReceiver receiver;
    /**
     * Captured in initAndStartTrack before communication mode is forced, and written back in
     * release.
     */
    private int oldAudioMode;
    private boolean oldSpeakerOn;
    /**
     * Set from proximity readings; while true, updateSpeakerState turns the speakerphone off.
     */
    private boolean nearEar;
    /**
     * Volatile because the capture thread reads it on every chunk while other threads call
     * setMicMute.
     */
    private volatile boolean micMute;

    private final OnAudioFocusChangeListener afChangeListener = new OnAudioFocusChangeListener();
    /**
     * Guards init and release against repeats; setPlayData throws while it is false.
     */
    private AtomicBoolean inited = new AtomicBoolean(false);

    public AndroidAECVoiceServiceCompat(Context context, NvAudioConfig audioConfig, VoiceServiceCallback callback) {
        LOG.debug("init AndroidAECVoiceService");
        if (audioConfig == null) {
            throw new IllegalArgumentException("Cannot create AndroidAECVoiceService without NvAudioConfig!");
        }
        this.weakContext = new WeakReference<Context>(context);
        this.audioConfig = audioConfig;
        // Capture starts muted, so no chunk reaches the callback until setMicMute(false) is
        // called.
        setMicMute(true);
        setCallback(callback);
        releasingConditionVariable = new ConditionVariable(true);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null on devices without a proximity sensor; readyToPlayTrack skips registration in that
        // case.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The level is checked first because
            // creating an unsupported level fails. When unsupported, wakeLock stays null and every
            // use checks for that.
            boolean isSupport = powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK);
            if(isSupport) {
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, AndroidAECVoiceServiceCompat.class.getName());
            } else {
                LOG.info("device is not support PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            }
        }
        LOG.info("always with ({}, {})", audioStreamType, AudioCompat.getStreamName(audioStreamType));
        AudioCompat.printAudioProperties(audioManager, audioStreamType);
        AudioCompat.printAudioDeviceInfo(audioManager, audioStreamType);
        // release shuts this executor down and startEncoderThread replaces a shut-down one, so the
        // object can be initialised again after release.
        executorService = Executors.newSingleThreadExecutor();
        receiver = new AudioStateChangeReceiver(new AudioStateChangeReceiver.AudioStateChangedListener() {
            @Override
            public void onSpeakerStateChanged() {
                updateSpeakerState();
            }

            @Override
            public void onBluetoothConnect(boolean isConnected) {
                updateSpeakerState();
            }
        });
    }

    @Override
    public int setPlayData(byte[] data, int len) {
        // Precondition: init must have succeeded and release not yet run.
        if(!inited.get()) {
            throw new IllegalStateException("Haven't been inited");
        }

        // release can null the field while this runs; reading it once means the null check and the
        // write use the same object.
        AudioTrack playTrack = track;
        if (playTrack == null) {
            LOG.error("Cannot play without track!");
            return 0;
        }

        int r = 0;
        // Data is dropped while the track is not playing
        if (playTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            // Returns the byte count from AudioTrack.write or its negative error code; when the
            // track is paused or stopped the data is dropped and 0 is returned.
            r = playTrack.write(data, 0, len);
        }
        return r;
    }

    @Override
    public void reset() {

    }

    @Override
    public synchronized void init() throws VoiceServiceException {
        // A second init logs and returns, leaving the running track and recorder untouched.
        if(inited.get()) {
            LOG.error("Already inited");
            return;
        }
        // The track step runs first, so the old mode is saved before it switches to communication
        // mode and the recorder is created after that switch.
        initAndStartTrack();
        initAndStartRecord();
        inited.set(true);
    }

    @Override
    public synchronized void release() {
        LOG.info("start release");
        if(!inited.get()) {
            LOG.error("Haven't been inited");
            return;
        }

        LOG.info("shutdown record thread");
        // shutdownNow interrupts the capture thread, which sees the interrupt flag, leaves its
        // loop and stops and releases the AudioRecord itself; this waits at most one second for
        // that.
        executorService.shutdownNow();
        try {
            executorService.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOG.error("terminate executor failed");
        }

        LOG.info("abandon audio focus");
        giveUpAudioFocus();

        unregisterReceiver();

        LOG.info("restore audio config: ({}, {}), speakerOn:{}", oldAudioMode, AudioCompat.getModeName(oldAudioMode), oldSpeakerOn);
        // Puts back the mode and speaker state saved in initAndStartTrack.
        audioManager.setMode(oldAudioMode);
        audioManager.setSpeakerphoneOn(oldSpeakerOn);

        LOG.info("unregister sensor");
        sensorManager.unregisterListener(this);
        if (wakeLock!=null && wakeLock.isHeld()){
            wakeLock.release();
        }

        try {
            LOG.info("release track");
            // The field is nulled before the flush and release start, so concurrent setPlayData
            // calls find no track and return 0.
            track.pause();
            final AudioTrack toRelease = track;
            track = null;
            // Closed before the helper thread starts and reopened in its finally block, so the
            // next init waits even if flush or release throws.
            releasingConditionVariable.close();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        toRelease.flush();
                        toRelease.release();
                    }finally {
                        releasingConditionVariable.open();
                    }
                }
            }).start();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        // Cleared even if releasing the track threw, so init can run again.
        inited.set(false);
    }

    @Override
    public boolean isMicMute() {
        return micMute;
    }

    @Override
    public void setMicMute(boolean mute) {
        this.micMute = mute;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        LOG.info("sensor:{}", Arrays.toString(event.values));
        // A reading below the sensor's maximum range counts as near. For example, with a maximum
        // range of 5.0, a reading of 0.0 is near and 5.0 is far.
        boolean isNearby = event.values[0] < event.sensor.getMaximumRange();
        // Routing is recomputed only when the near/far state flips, not on every event.
        if (isNearby != nearEar) {
            LOG.warn("nearEar changed: {} -> {}", nearEar, isNearby);
            nearEar = isNearby;
            updateSpeakerState();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        LOG.debug("onAccuracyChanged, accuracy: {}", accuracy);
    }

    private void initAudioEffects() {
    }

    private void initAndStartTrack() throws VoiceServiceException {
        // Waits for the previous session's track release to finish before a new track is made.
        releasingConditionVariable.block();
        oldAudioMode = audioManager.getMode();
        oldSpeakerOn = audioManager.isSpeakerphoneOn();
        LOG.info("old audio mode: ({}, {}), old speaker on: {}", oldAudioMode, AudioCompat.getModeName(oldAudioMode), oldSpeakerOn);

        int sampleRate = audioConfig.getInputSampleRate();
        int inChannel = audioConfig.getInputChannelCount();
        int cfgChannelCfg = audioConfig.getInputChannelConfig();
        int cfgAudioFmt = audioConfig.getAudioFormat();
        // The track uses the config's input rate, channel config and format with exactly the
        // minimum buffer size.
        int minBuf = AudioTrack.getMinBufferSize(sampleRate, cfgChannelCfg, cfgAudioFmt);
        LOG.info("new track: sampleRate: {}, ch:({}, {}), fmt:{}, buf:{}", sampleRate , inChannel, cfgChannelCfg,  cfgAudioFmt, minBuf);

        track = AudioCompat.createAudioTrackCompat(audioManager, audioStreamType, sampleRate, cfgChannelCfg, cfgAudioFmt, minBuf, AudioTrack.MODE_STREAM);
        // readyToPlayTrack runs even when the track is null, so mode, sensor and focus are set up
        // either way; play starts only if focus was not refused.
        if(readyToPlayTrack() && null!=track) {
            track.play();
        } else {
            LOG.error("track null or not ready!");
        }
    }

    private void initAndStartRecord() throws VoiceServiceException {
        int sampleRate = audioConfig.getOutputSampleRate();
        int recChannel = audioConfig.getOutputChannelCount();
        int recChannelCfg = audioConfig.getOutputChannelConfig();
        int recAudioFmt= audioConfig.getAudioFormat();
        int minBuf = AudioRecord.getMinBufferSize(sampleRate, recChannelCfg, recAudioFmt);
        int recAudioSrc;
        // Two-way sessions record from VOICE_COMMUNICATION, the source Android tunes for calls
        // with echo cancellation where available; one-way sessions use CAMCORDER.
        if (audioConfig.isTwoWay()) {
            recAudioSrc = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        } else {
            recAudioSrc = MediaRecorder.AudioSource.CAMCORDER;
        }
        LOG.info("new record: src:({},{}), sampleRate: {}, ch:({},{}), fmt:{}, buf:{}",
                recAudioSrc, AudioCompat.getAudioSourceName(recAudioSrc), sampleRate , recChannel, recChannelCfg, recAudioFmt, minBuf);

        record = AudioCompat.createAudioRecordCompat(recAudioSrc, sampleRate, recChannelCfg, recAudioFmt, minBuf);

        initAudioEffects();

        LOG.info("record ready, start encoder thread.");
        // The capture buffer is minBuf bytes, matching the recorder's minimum buffer size.
        startEncoderThread(minBuf);
    }

    private boolean readyToPlayTrack() {
        afChangeListener.setTrack(track);
        // Communication mode is set before updateSpeakerState so the routing decision applies to
        // that mode.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        updateSpeakerState();
        int newAudioMode = audioManager.getMode();
        LOG.info("force audio mode:({}, {}), speaker on:{}", newAudioMode, AudioCompat.getModeName(newAudioMode), audioManager.isSpeakerphoneOn());

        registerReceiver();
        LOG.info("register sensor");
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        boolean hasNoticed = tryToGetAudioFocus();
        if (!hasNoticed) {
            LOG.warn("request audio focus failed");
        }
        return hasNoticed;
    }

    private void startEncoderThread(final int minSize) {
        // After release the executor is shut down and cannot accept tasks, so a fresh one is
        // created for the new session.
        if (executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                record.startRecording();
                // The buffer is reused for every read; each chunk is copied out at the length
                // actually read.
                byte buf[] = new byte[minSize];
                NvMediaOutputTest t = NvMediaOutputTest.create(NvMediaOutputTest.OutputType.PCM_RECORDING);
                while(true) {
                    // The flag is checked before and after the read because shutdownNow can
                    // interrupt the thread while it is blocked inside read.
                    if(Thread.currentThread().isInterrupted()) {
                        LOG.info("executor shutdown, stopping");
                        break;
                    }
                    int iRet = record.read(buf, 0, buf.length);
                    if(Thread.currentThread().isInterrupted()) {
                        LOG.info("recorder interrupted, stopping");
                        break;
                    } else if(iRet <= 0) {
                        LOG.warn("Record error: " + iRet);
                        continue;
                    }
                    // A separate copy means the next read cannot overwrite what the callback
                    // holds; if read returns 320 of 640 bytes, a 320-byte array is passed on.
                    byte[] realBuf = Arrays.copyOf(buf, iRet);
                    if (t != null)
                        t.output(realBuf, iRet);
                    // Muted chunks are still read and sent to the test output, so the recorder
                    // keeps draining, but the callback does not get them.
                    if(null!=callback && !micMute) {
                        callback.onChunkRec(realBuf);
                    }
                }
                // Stop and release happen on the capture thread after the loop ends, so they never
                // race with a pending read.
                record.stop();
                record.release();
                LOG.info("recorder thread done");
            }
        });
    }

    private boolean tryToGetAudioFocus() {
        afChangeListener.setTrack(track);
        int result = AudioCompat.requestAudioFocus(audioManager, afChangeListener, audioStreamType, AudioManager.AUDIOFOCUS_GAIN);
        // Any result other than FAILED counts as success, so a delayed grant (2) is treated like a
        // full grant (1).
        boolean hasNoticed = result != AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        afChangeListener.afterRequest(result);
        LOG.info("audio focus granted(1) or delayed(2): {}, ret: {}", hasNoticed, result);
        return hasNoticed;
    }

    private void giveUpAudioFocus() {
        LOG.info("am:{}", audioManager);
        // The listener's track is detached before focus is abandoned.
        afChangeListener.setTrack(null);
        if (null == audioManager) {
            return;
        }
        int result = audioManager.abandonAudioFocus(afChangeListener);
        // The listener is told about the abandonment only when the system grants it.
        if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            afChangeListener.abandon();
        }
    }

    private void registerReceiver() {
        Context ctx = weakContext == null ? null : weakContext.get();
        if (ctx != null) {
            ctx.registerReceiver(receiver, receiver.getFilter());
        }
    }

    private void unregisterReceiver() {
        Context ctx = weakContext == null ? null : weakContext.get();
        if (ctx != null) {
            ctx.unregisterReceiver(receiver);
        }
    }

    private void updateSpeakerState() {

        int devs = AudioCompat.getDevicesForStream(audioManager, audioStreamType);
        String volInfo = AudioCompat.getVolumeInfo(audioManager, audioStreamType);
        LOG.warn("devs4stream: {}, {}", devs, volInfo);

        boolean btA2dpOn = audioManager.isBluetoothA2dpOn();
        boolean btScoOn = audioManager.isBluetoothScoOn();
        boolean headsetOn = audioManager.isWiredHeadsetOn();
        LOG.info("nearEar:{}, btA2dpOn:{}, btScoOn:{}, headsetOn:{}", nearEar, btA2dpOn, btScoOn, headsetOn);
        boolean	oldSpeakOn = audioManager.isSpeakerphoneOn();
        // The speakerphone is on only when the device is not near the ear and no A2DP, SCO or
        // wired headset is active. For example, a phone lying on a table with no headset gives
        // true, and the same phone held to the ear gives false.
        boolean speakOn = !(nearEar || btA2dpOn || btScoOn || headsetOn);
        // setSpeakerphoneOn is called only when the value actually changes.
        if (oldSpeakOn != speakOn) {
            LOG.warn("speakerphone state changed: {}->{}", oldSpeakOn, speakOn);
            audioManager.setSpeakerphoneOn(speakOn);
        }
    }
}
