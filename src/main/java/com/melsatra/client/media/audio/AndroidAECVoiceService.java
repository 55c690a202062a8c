/*
 * Plays and captures voice-call PCM on Android, and routes the call audio between earpiece,
 * speaker, wired headset and Bluetooth. init() first builds and starts an AudioTrack, switching to
 * communication mode and registering focus, broadcast, proximity-sensor and wake-lock handling. It
 * then creates an AudioRecord whose reads run on a single-thread executor and are passed to the
 * callback while the mic is unmuted. Callers push received audio through setPlayData. release()
 * interrupts the recorder worker, waits up to one second, then undoes the track setup and restores
 * the saved audio mode and speaker state. Proximity, headset and Bluetooth changes all lead to
 * updateSpeakerState.
 */
package com.melsatra.client.media.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.PowerManager;

import com.google.common.base.Throwables;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidAECVoiceService extends VoiceService implements SensorEventListener {
    private static final Logger LOG = LoggerFactory.getLogger(AndroidAECVoiceService.class.getSimpleName());

    /**
     * Set only after both the track and the recorder have started; setPlayData throws and release
     * does nothing while it is false.
     */
    private AtomicBoolean inited = new AtomicBoolean(false);
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    /**
     * Replaced in initAndStartRecord when an earlier release has shut it down, so init can run
     * again after release.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    private final AudioManager audioManager;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    /**
     * Starts false, so routing treats the phone as away from the ear until the proximity sensor
     * reports otherwise.
     */
    private boolean nearEar;

    /**
     * Volatile because the recorder worker thread reads it for every chunk while setMicMute writes
     * it from other threads.
     */
    private volatile boolean micMute;
    private int sampleRateIn;
    private int channelTypeIn;
    private int audioFormat;

    private int sampleRateOut;
    private int channelTypeOut;

    private AudioTrack track;
    private AudioRecord record;

    private PowerManager.WakeLock wakeLock;

    private WeakReference<Context> weakContext;

    private AudioStateChangeReceiver receiver;
    private boolean isTwoWay;
    private final int audioStreamType;
    /**
     * Saved in initAndStartTrack before anything is changed, and written back in
     * releaseTrackAndListeners.
     */
    private int oldAudioMode;
    private boolean oldSpeakerOn;


    public AndroidAECVoiceService(Context context, NvAudioConfig config, VoiceServiceCallback callback) {
        LOG.info("init AndroidAECVoiceService");

        this.sampleRateIn = config.getInputSampleRate();
        this.channelTypeIn = config.getInputChannelCount();
        this.sampleRateOut = config.getOutputSampleRate();
        this.channelTypeOut = config.getOutputChannelCount();
        this.audioFormat = config.getAudioFormat();
        this.isTwoWay = config.isTwoWay();

        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                // Stays null below Lollipop or when the level is unsupported; every use checks for
                // null.
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, AndroidAECVoiceService.class.getName());
            } else {
                LOG.info("device is not support PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            }
        }

        // Held weakly so the service does not keep the context alive; receiver registration and
        // unregistration are skipped once it is collected.
        weakContext = new WeakReference<>(context);

        // Starts muted, so no recorded chunk reaches the callback until setMicMute(false).
        setMicMute(true);
        setCallback(callback);
        // Both events re-run updateSpeakerState, which reads the Bluetooth and headset state from
        // AudioManager again rather than using the passed flag.
        receiver = new AudioStateChangeReceiver(new AudioStateChangeReceiver.AudioStateChangedListener() {
            @Override
            public void onSpeakerStateChanged() {
                updateSpeakerState();
            }

            @Override
            public void onBluetoothConnect(boolean btA2dpOn) {
                updateSpeakerState();
            }
        });

        audioStreamType = AudioManager.STREAM_VOICE_CALL;
        AudioCompat.printAudioProperties(audioManager, audioStreamType);
        AudioCompat.printAudioDeviceInfo(audioManager, audioStreamType);
    }

    @Override
    public int setPlayData(byte[] pcmBuffer, int length) {
        if (!inited.get()) {
            throw new IllegalStateException("Haven't been inited");
        }

        int actualSize = 0;
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            actualSize = track.write(pcmBuffer, 0, length);
        }

        return actualSize;
    }

    @Override
    public synchronized void init() throws VoiceServiceException {
        if (inited.get()) {
            LOG.error("Already inited");
            return;
        }

        initAndStartTrack();
        try {
            initAndStartRecord();
        } catch (VoiceServiceException e) {
            releaseTrackAndListeners();
            throw e;
        }

        inited.set(true);
    }

    /**
     * Undoes initAndStartTrack: focus, receiver, audio mode and speaker, sensor, wake lock, track.
     */
    private void releaseTrackAndListeners() {
        LOG.info("abandon audio focus");
        audioManager.abandonAudioFocus(afChangeListener);
        unregisterReceiver();

        LOG.info("restore audio config");
        audioManager.setMode(oldAudioMode);
        audioManager.setSpeakerphoneOn(oldSpeakerOn);

        LOG.info("unregister sensor");
        sensorManager.unregisterListener(this);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // Pausing and then flushing discards any queued audio before the track is released.
        LOG.info("release track");
        track.pause();
        track.flush();
        track.release();
    }

    private void initAndStartTrack() {
        // Uses the input settings for playback; for example, CHANNEL_TYPE_MONO maps to
        // CHANNEL_OUT_MONO and any other value maps to stereo.
        int channelConfig = channelTypeIn == CHANNEL_TYPE_MONO ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;

        LOG.info("spr:{}, ch:{}, cfg:{}", sampleRateIn, channelTypeIn, channelConfig);
        // The minimum size is also used as the track's buffer size, which keeps latency low.
        int minSizeP = AudioTrack.getMinBufferSize(sampleRateIn, channelConfig, audioFormat);
        LOG.info("min:{}", minSizeP);
        track = new AudioTrack(audioStreamType, sampleRateIn, channelConfig, audioFormat, minSizeP, AudioTrack.MODE_STREAM);
        LOG.info("created:{}", track);

        // Captured before the mode and speaker are changed below, so that release can put them
        // back.
        oldAudioMode = audioManager.getMode();
        oldSpeakerOn = audioManager.isSpeakerphoneOn();
        LOG.info("old audio mode:{}, old speaker on: {}, buff:{}", oldAudioMode, oldSpeakerOn, minSizeP);

        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        updateSpeakerState();

        LOG.info("audio mode, " + audioManager.getMode());
        LOG.info("speaker on, " + audioManager.isSpeakerphoneOn());

        // Transient loss pauses and flushes, gain resumes playback, and permanent loss stops it.
        // Each branch first checks that the track is initialized and not already in the target
        // state.
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                LOG.info("audio focus:{}, track:{}", focusChange, track);

                if (track == null) {
                    return;
                }

                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    LOG.info("Track loss audio focus transient, pause playing");
                    if (track.getState() == AudioTrack.STATE_INITIALIZED && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        track.pause();
                        track.flush();
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    LOG.info("Track gain audio focus, resume playing");
                    if (track.getState() == AudioTrack.STATE_INITIALIZED && track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        track.play();
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    LOG.info("Track loss audio focus permanently, stop playing");
                    if (track.getState() == AudioTrack.STATE_INITIALIZED && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                        track.stop();
                    }
                }
            }
        };
        registerReceiver();
        LOG.info("register sensor");
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        // If focus is refused the track is never started, so setPlayData writes nothing; init
        // still goes on to start the recorder.
        int result = audioManager
                .requestAudioFocus(afChangeListener, audioStreamType, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            LOG.warn("request audio focus failed");
            return;
        }

        track.play();
    }

    private void registerReceiver() {
        Context context = weakContext == null ? null : weakContext.get();
        if (context != null) {
            context.registerReceiver(receiver, receiver.getFilter());
        }
    }

    private void unregisterReceiver() {
        Context context = weakContext == null ? null : weakContext.get();
        if (context != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Any exception while reading the device flags leaves the remaining flags false. When A2DP is
     * on, SCO is turned on and the speaker state is left untouched. Otherwise SCO is turned off
     * and the speaker is chosen from the other flags.
     */
    private void updateSpeakerState() {
        int devs4stream = AudioCompat.getDevicesForStream(audioManager, audioStreamType);
        String volumeInfo = AudioCompat.getVolumeInfo(audioManager, audioStreamType);
        LOG.warn("devs4stream: {}, {}", devs4stream, volumeInfo);

        boolean btA2dpOn = false;
        boolean btScoOn = false;
        boolean headsetOn = false;
        try {
            btA2dpOn = audioManager.isBluetoothA2dpOn();
            btScoOn = audioManager.isBluetoothScoOn();
            headsetOn = audioManager.isWiredHeadsetOn();

            LOG.info("nearEar:{}, btA2dpOn:{}, btScoOn:{}, headsetOn:{}", nearEar, btA2dpOn, btScoOn, headsetOn);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }

        // Check bluetooth state first
        if (btA2dpOn) {
            // Mobile using A2DP bluetooth.
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
            return;
        } else {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            // Fall through to check other device options if bluetooth is not used.
            boolean speakerOn = !nearEar && !btA2dpOn && !btScoOn && !headsetOn;
            boolean oldState = audioManager.isSpeakerphoneOn();
            if (oldState != speakerOn) {
                LOG.warn("speakerphone state changed: {}->{}", oldState, speakerOn);
                // The speaker is only written when the state differs, so repeated events do not
                // re-apply the same routing.
                audioManager.setSpeakerphoneOn(speakerOn);
            } else {
                LOG.info("speakerphone state: old:{}, new:{}", oldState, speakerOn);
            }
        }
    }

    private void initAndStartRecord() throws VoiceServiceException {
        // The recorder's channel config comes from the output channel type, so mono maps to
        // CHANNEL_IN_MONO and any other value to stereo.
        int channelConfig = channelTypeOut == CHANNEL_TYPE_MONO ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        boolean isHuawei8 = false;
        try {
            isHuawei8 = android.os.Build.MANUFACTURER.toLowerCase().contains("huawei") || Build.BRAND.toLowerCase().contains("huawei");
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }

        int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        // The CAMCORDER source is used only for one-way sessions on Android O or later on devices
        // matching the manufacturer/brand check; every other case uses VOICE_COMMUNICATION.
        if (!isTwoWay && isHuawei8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioSource = MediaRecorder.AudioSource.CAMCORDER;
        }
        LOG.info("ch:({},{}), hw8.0:{}, src:{}", channelTypeOut, channelConfig, isHuawei8, audioSource);

        // The minimum size also sizes the worker's read buffer.
        int minSize = AudioRecord.getMinBufferSize(sampleRateOut, channelConfig, audioFormat);
        LOG.info("min:{}", minSize);
        record = new AudioRecord(audioSource, sampleRateOut, channelConfig, audioFormat, minSize);
        LOG.info("created:{}", record);
        // A recorder that did not initialize (for example when permission is missing) stops init()
        // before the worker starts, and init() then undoes the track and listeners set up earlier.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new VoiceServiceException("no permission to init recorder");
        }

        // shutdownNow in release leaves the executor unable to accept tasks, so a fresh one is
        // needed for a later init.
        if (executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // The worker owns the recorder from here on. It loops until interrupted, forwards a copy
        // trimmed to the bytes actually read, and logs non-positive reads without stopping.
        // Stopping and releasing the recorder happen on this thread when the loop exits.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                record.startRecording();

                byte[] recordedBuffer = new byte[minSize];
                while (true) {
                    if (Thread.currentThread().isInterrupted()) {
                        LOG.info("executor shutdown, stopping");
                        break;
                    }

                    int size = record.read(recordedBuffer, 0, recordedBuffer.length);
                    if (size > 0) {
                        byte[] data = Arrays.copyOf(recordedBuffer, size);
                        if (callback != null && !micMute) {
                            // A second interrupt check keeps a chunk read during shutdownNow from
                            // reaching the callback.
                            if (Thread.currentThread().isInterrupted()) {
                                LOG.info("recorder interrupted, stopping");
                                break;
                            }
                            callback.onChunkRec(data);
                        }
                    } else {
                        LOG.warn("Record error: " + size);
                    }
                }

                record.stop();
                record.release();

                LOG.info("recorder thread done");
            }
        });
    }

    @Override
    public synchronized void release() {
        LOG.info("start release");
        if (!inited.get()) {
            LOG.error("Haven't been inited");
            return;
        }

        LOG.info("shutdown record thread");
        executorService.shutdownNow();
        try {
            executorService.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOG.error("terminate executor failed");
        }
        releaseTrackAndListeners();
        inited.set(false);
    }

    @Override
    public boolean isMicMute() {
        return micMute;
    }

    @Override
    public void setMicMute(boolean inputMute) {
        micMute = inputMute;
    }

    ////////////////////////////////////////
    // Implement SensorEventListener
    ////////////////////////////////////////
    @Override
    public void onSensorChanged(SensorEvent event) {
        LOG.info("onSensorChanged, values: {}", Arrays.toString(event.values));
        // A reading below the sensor's maximum range counts as near; for example, with a maximum
        // of 5, a reading of 0 means near and 5 means far. Routing is only updated when the state
        // actually changes.
        boolean newState = event.values[0] < event.sensor.getMaximumRange();
        if (newState != nearEar) {
            nearEar = newState;
            updateSpeakerState();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        LOG.debug("onAccuracyChanged, accuracy: {}", accuracy);
    }

    @Override
    public void reset() {}
}
