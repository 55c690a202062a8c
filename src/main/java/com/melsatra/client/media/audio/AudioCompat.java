/*
 * Wraps Android audio APIs so callers get the same track, recorder, volume and focus behaviour on
 * old and new platform levels, plus readable names and log lines for audio state. Creation helpers
 * pick a builder-based path on newer levels and the plain constructors below them. Both creation
 * paths share the attribute and format helpers, so a stream type maps to one usage and content
 * type everywhere. The diagnostic helpers reach hidden framework methods by reflection and fall
 * back to defaults or logging when those calls fail. All state is static and immutable: the
 * logger, two gain constants and the adjusted platform level.
 */
package com.melsatra.client.media.audio;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;

import com.google.common.base.Throwables;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioCompat {
    private final static Logger             LOGGER = LoggerFactory.getLogger(AudioCompat.class.getSimpleName());
    public final static float VOLUME_DUCK = 0.2f;
    public final static float VOLUME_NORMAL = 1.0f;

    /**
     * A level reported as 25 whose codename starts with 'O' is treated as 26; every other device
     * keeps its reported level. Only the track-creation and volume paths read this value, while
     * the other level checks read Build.VERSION.SDK_INT directly.
     */
    static final int SDK_INT = (Build.VERSION.SDK_INT == 25 && Build.VERSION.CODENAME.charAt(0) == 'O' ? 26 : Build.VERSION.SDK_INT);

    /**
     * Compatible with {@code android.media.AudioTrack#AudioTrack} constructor.
     */
    public static AudioTrack createAudioTrackCompat(AudioManager manager, int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode) throws VoiceServiceException {
        AudioTrack track;
        // At level 21 and above the track is built from AudioAttributes and AudioFormat with a
        // fresh session id; below that the stream-type constructor is used with the same
        // arguments.
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            track = createAudioTrackV21(manager, streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        } else {
            track = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        }

        // A track that did not reach STATE_INITIALIZED is released before throwing, so the caller
        // gets either a ready track or a VoiceServiceException and never has to release a failed
        // one. Errors from release are swallowed so that the VoiceServiceException is what
        // propagates.
        if (track.getState() != AudioTrack.STATE_INITIALIZED) {
            try {
                track.release();
            } catch (Exception e) {
                //ignored
            }

            throw new VoiceServiceException("no permission to create audio track");
        }

        return track;
    }

    /**
     * Compatible with {@code android.media.AudioRecord#AudioRecord} constructor.
     */
    public static AudioRecord createAudioRecordCompat(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) throws VoiceServiceException {
        AudioRecord recorder;
        // The builder path needs level 23 because AudioRecord.Builder exists only from there;
        // older levels take the positional constructor.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            recorder = createAudioRecordV23(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        } else {
            recorder = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        }

        // Same contract as track creation: a recorder that fails to initialize is released here
        // and only a usable recorder is returned.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            try {
                recorder.release();
            } catch (Exception e) {
                //ignored
            }

            throw new VoiceServiceException("no permission to init recorder");
        }

        return recorder;
    }

    /**
     * Returns null below level 23, so callers must null-check the result, as printAudioDeviceInfo
     * does.
     */
    public static AudioDeviceInfo[] getDevices(AudioManager manager, int flags) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return manager.getDevices(flags);
        }
        return null;
    }

    public static int getDevicesForStream(AudioManager manager, int streamType) {
        try {
            // Calls a hidden AudioManager method by reflection. Any failure, such as the method
            // being absent, is logged and reported as -1 instead of thrown.
            Class clz = manager.getClass();
            Method m = clz.getDeclaredMethod("getDevicesForStream", int.class);
            m.setAccessible(true);
            return (int) m.invoke(manager, streamType);
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
        return -1;
    }

    public static String getVolumeInfo(AudioManager manager, int streamType) {
        int maxVolume = 0;
        int currentVolume = 0;
        int minVolume = 0;
        // Each value is read in order and kept until something throws. If the reflective
        // min-volume call fails after max 15 and current 7 were read, the result is "volume(0,
        // 15): 7".
        try {
            maxVolume = manager.getStreamMaxVolume(streamType);
            currentVolume = manager.getStreamVolume(streamType);
            Method m = manager.getClass().getDeclaredMethod("getStreamMinVolume", int.class);
            m.setAccessible(true);
            minVolume = (int) m.invoke(manager, streamType);
        } catch (Exception e) {
            //ignored, values read so far are kept
        }
        return String.format("volume(%d, %d): %d", minVolume, maxVolume, currentVolume);
    }

    public static String getAudioDeviceInfo(AudioDeviceInfo deviceInfo) {
        // Null input gives null, but a non-null device below level 23 gives an empty string,
        // because the builder is returned with nothing appended.
        if (deviceInfo == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // One catch covers every step, so a failure part-way keeps the fields appended before it
        // and logs the stack trace.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int type = deviceInfo.getType();
                String typeName = getAudioDeviceInfoTypeName(type);
                stringBuilder.append("id: ");
                stringBuilder.append(deviceInfo.getId());
                stringBuilder.append(", type: ");
                stringBuilder.append(type);
                stringBuilder.append(";");
                stringBuilder.append(typeName);
                stringBuilder.append(", sink: ");
                stringBuilder.append(deviceInfo.isSink());
                stringBuilder.append(", source: ");
                stringBuilder.append(deviceInfo.isSource());

                // Every element is followed by a comma, so channel counts {1, 2} print as ",
                // channel: [1,2,]". A null array skips the whole section.
                int[] arr = deviceInfo.getChannelCounts();
                if (arr != null) {
                    stringBuilder.append(", channel: [");
                    for (int i = 0; i < arr.length; i++) {
                        stringBuilder.append(arr[i]);
                        stringBuilder.append(",");
                    }
                    stringBuilder.append("]");
                }

                int[] arr1 = deviceInfo.getSampleRates();
                if (arr1 != null) {
                    stringBuilder.append(", sampleRate: [");
                    for (int i = 0; i < arr1.length; i++) {
                        stringBuilder.append(arr1[i]);
                        stringBuilder.append(",");
                    }
                    stringBuilder.append("]");
                }

                // The address comes from a reflective call; if it throws, the string ends after
                // the sample-rate section.
                Method method = deviceInfo.getClass().getDeclaredMethod("getAddress");
                if (method != null) {
                    method.setAccessible(true);
                    String address = (String) method.invoke(deviceInfo);
                    stringBuilder.append(", address: ");
                    stringBuilder.append(address);
                }
            }
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
        return stringBuilder.toString();
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static AudioRecord createAudioRecordV23(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        // The channel config is passed as the AudioFormat channel mask, so it must be a mask value
        // valid for input.
        AudioFormat format = createAudioFormat(sampleRateInHz, channelConfig, audioFormat);

        AudioRecord audioRecord = new AudioRecord.Builder()
                .setAudioSource(audioSource)
                .setAudioFormat(format)
                .setBufferSizeInBytes(bufferSizeInBytes)
                .build();

        return audioRecord;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static AudioTrack createAudioTrackV21(AudioManager manager, int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode) {
        // Each track gets its own newly generated session id rather than sharing one.
        int audioSessionId = manager.generateAudioSessionId();
        // The stream type is turned into usage and content type, and audibility enforcement is
        // always requested.
        AudioAttributes attributes = createAudioAttributes(streamType, getDefaultAudioAttributesFlags());
        AudioFormat format = createAudioFormat(sampleRateInHz, channelConfig, audioFormat);
        return new AudioTrack(attributes, format, bufferSizeInBytes, mode, audioSessionId);
    }

    public static void setVolumeInternal(AudioTrack track, float volume) {
        if (track != null) {
            // A null track is ignored. The branch uses the adjusted SDK_INT, so the version check
            // matches the one used when the track was created.
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setVolumeInternalV21(track, volume);
            } else {
                setVolumeInternalV3(track, volume);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setVolumeInternalV21(AudioTrack track, final float volume) {
        track.setVolume(volume);
    }

    private static void setVolumeInternalV3(AudioTrack track, final float volume) {
        // Pre-21 tracks take separate left and right gains; both get the same value, so the result
        // matches the single-value call.
        track.setStereoVolume(volume, volume);
    }


    public static int requestAudioFocus(AudioManager manager, AudioManager.OnAudioFocusChangeListener focusChangeListener, int streamType , int durationHint) {
        // A missing manager or listener yields AUDIOFOCUS_REQUEST_FAILED without contacting the
        // system.
        if (manager == null || focusChangeListener == null) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }

        // This check uses the raw platform level, not the adjusted SDK_INT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = createAudioAttributes(streamType, getDefaultAudioAttributesFlags());
            // On this path the request always asks for AUDIOFOCUS_GAIN, and durationHint is used
            // only by the older call. new Handler() binds to the calling thread's Looper, so the
            // method must run on a thread that has one. Focus changes are then delivered on that
            // thread.
            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(false)
                    .setOnAudioFocusChangeListener(focusChangeListener, new Handler())
                    .build();

            return manager.requestAudioFocus(focusRequest);
        } else {
            return manager.requestAudioFocus(focusChangeListener, streamType, durationHint);
        }
    }

    public static boolean isVolumeFixed(AudioManager manager) {
        // Below level 21 the volume is reported as not fixed, because the query is unavailable
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return manager.isVolumeFixed();
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static AudioAttributes createAudioAttributes(int streamType, int flags) {
        // Example: STREAM_VOICE_CALL gives USAGE_VOICE_COMMUNICATION with CONTENT_TYPE_SPEECH, and
        // STREAM_MUSIC gives USAGE_MEDIA with CONTENT_TYPE_MUSIC.
        int usage = getAudioUsageForStreamType(streamType);
        int contentType = getAudioContentTypeForStreamType(streamType);
        return new AudioAttributes.Builder()
                .setContentType(contentType)
                .setFlags(flags)
                .setUsage(usage)
                .build();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static AudioFormat createAudioFormat(int sampleRateInHz, int channelConfig, int audioFormat) {
        return new AudioFormat.Builder()
                .setSampleRate(sampleRateInHz)
                .setChannelMask(channelConfig)
                .setEncoding(audioFormat)
                .build();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static String getAudioDeviceInfoTypeName(int type)   {
        // Try the hidden framework names first, fall back to a fixed table
        try {
            // The conversion method is invoked with a null receiver, so it is called as a static
            // method.
            Class<?> audioDeviceInfoClz = AudioDeviceInfo.class;
            Method method = audioDeviceInfoClz.getDeclaredMethod("convertDeviceTypeToInternalDevice", int.class);
            method.setAccessible(true);
            // The public device type is turned into the framework's internal device value, which
            // is then used for both name lookups.
            int internalDevice = (int) method.invoke(null, type);

            // Both input and output names are looked up for the same internal value, even though a
            // device may be only a sink or only a source.
            Class<?> audioSystemClz = Class.forName("android.media.AudioSystem");
            Method outputDeviceNameMethod = audioSystemClz.getDeclaredMethod("getOutputDeviceName", int.class);
            outputDeviceNameMethod.setAccessible(true);
            String outputDeviceName = (String) outputDeviceNameMethod.invoke(null, internalDevice);

            Method inputDeviceNameMethod = audioSystemClz.getDeclaredMethod("getInputDeviceName", int.class);
            inputDeviceNameMethod.setAccessible(true);
            String inputDeviceName = (String) inputDeviceNameMethod.invoke(null, internalDevice);

            // The input and output names are read as strings and formatted with %s, so the
            // framework names are printed.
            return String.format("[t:%d,d:%d]: in:%s, out:%s.", type, internalDevice, inputDeviceName, outputDeviceName);

        } catch (Exception e) {
            //ignored
        }

        // Reached only when a reflective step threw. Types not listed map to "UNKNOWN".
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return "Earphone Speaker";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return "Speaker";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                return "Headphones+Microphone";
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return "PairedWiredHeadphones";
            case AudioDeviceInfo.TYPE_LINE_ANALOG:
                return "AnalogLine";
            case AudioDeviceInfo.TYPE_LINE_DIGITAL:
                return "DigitalLine";

            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return "BluetoothSCO";
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return "BluetoothA2DP";

            case AudioDeviceInfo.TYPE_HDMI:
                return "HDMI";
            case AudioDeviceInfo.TYPE_HDMI_ARC:
                return "HDMIARC";

            case AudioDeviceInfo.TYPE_USB_DEVICE:
                return "UsbDevice";
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
                return "UsbAccessory";

            case AudioDeviceInfo.TYPE_DOCK:
                return "Dock";
            case AudioDeviceInfo.TYPE_FM:
                return "FM";
            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                return "BuiltInMic";
            case AudioDeviceInfo.TYPE_FM_TUNER:
                return "FMTuner";
            case AudioDeviceInfo.TYPE_TV_TUNER:
                return "TVTuner";
            case AudioDeviceInfo.TYPE_TELEPHONY:
                return "Telephony";
            case AudioDeviceInfo.TYPE_AUX_LINE:
                return "AuxLine";
            case 20:
                return "Ip";
            case 21:
                return "Usb";
            case 22:
                return "UsbHeadset";

            default:
                return "UNKNOWN";
        }
    }

    private static int getAudioContentTypeForStreamType(int streamType) {
        // Starts from music, so any stream not listed, including STREAM_MUSIC, gets
        // CONTENT_TYPE_MUSIC. System, ring, alarm, notification and DTMF become sonification.
        int contentType = AudioAttributes.CONTENT_TYPE_MUSIC;
        switch (streamType) {
            case AudioManager.STREAM_SYSTEM:
            case AudioManager.STREAM_RING:
            case AudioManager.STREAM_ALARM:
            case AudioManager.STREAM_NOTIFICATION:
            case AudioManager.STREAM_DTMF:
                contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION;
                break;
            case AudioManager.STREAM_VOICE_CALL:
                contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
                break;
        }
        return contentType;
    }

    private static int getAudioUsageForStreamType(int streamType) {
        // Streams not matched below keep USAGE_MEDIA.
        int usage = AudioAttributes.USAGE_MEDIA;
        switch (streamType) {
            case AudioManager.STREAM_ALARM:
                usage = AudioAttributes.USAGE_ALARM;
                break;
            case AudioManager.STREAM_DTMF:
                usage = AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING;
                break;
            case AudioManager.STREAM_MUSIC:
                usage = AudioAttributes.USAGE_MEDIA;
                break;
            case AudioManager.STREAM_NOTIFICATION:
                usage = AudioAttributes.USAGE_NOTIFICATION;
                break;
            case AudioManager.STREAM_RING:
                usage = AudioAttributes.USAGE_NOTIFICATION_RINGTONE;
                break;
            case AudioManager.STREAM_SYSTEM:
                usage = AudioAttributes.USAGE_ASSISTANCE_SONIFICATION;
                break;
            case AudioManager.STREAM_VOICE_CALL:
                usage = AudioAttributes.USAGE_VOICE_COMMUNICATION;
                break;
        }
        return usage;
    }

    private static int getDefaultAudioAttributesFlags() {
        // Shared by track creation and focus requests, so both ask for enforced audibility.
        return AudioAttributes.FLAG_AUDIBILITY_ENFORCED;
    }

    public static void printAudioProperties(AudioManager m, int streamType) {
        // Any exception while reading properties is logged, so this diagnostic never propagates an
        // error to the caller.
        try {
            boolean isVolumeFixed = AudioCompat.isVolumeFixed(m);
            // The properties come back as strings from AudioManager and are logged as they are,
            // without being parsed.
            String outputSampleRate = m.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            String outputFramesPerBuffer = m.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            String supportMicNearUltrasound = m.getProperty(AudioManager.PROPERTY_SUPPORT_MIC_NEAR_ULTRASOUND);
            String supportSpeakerUlrasound = m.getProperty(AudioManager.PROPERTY_SUPPORT_SPEAKER_NEAR_ULTRASOUND);
            LOGGER.warn("isVolumeFixed:{}, {}, near-ultrasound:(mic:{}, speaker:{}), sampleRate:{}, samplePerBuffer:{}",
                    isVolumeFixed, AudioCompat.getVolumeInfo(m, streamType),
                    supportMicNearUltrasound,
                    supportSpeakerUlrasound,
                    outputSampleRate, outputFramesPerBuffer
            );
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
    }
    public static void printAudioDeviceInfo(AudioManager m, int streamType) {
        // Inputs are logged before outputs. Each list is skipped when getDevices returns null
        // below level 23.
        AudioDeviceInfo[] audioDeviceInfos = AudioCompat.getDevices(m, AudioManager.GET_DEVICES_INPUTS);
        if (audioDeviceInfos != null) {
            for (int i = 0; i < audioDeviceInfos.length; i++) {
                LOGGER.warn("input: {}", AudioCompat.getAudioDeviceInfo(audioDeviceInfos[i]));
            }
        }

        audioDeviceInfos = AudioCompat.getDevices(m, AudioManager.GET_DEVICES_OUTPUTS);
        if (audioDeviceInfos != null) {
            for (int i = 0; i < audioDeviceInfos.length; i++) {
                LOGGER.warn("output: {}", AudioCompat.getAudioDeviceInfo(audioDeviceInfos[i]));
            }
        }

        // Logs -1 when the reflective lookup failed.
        int devices = AudioCompat.getDevicesForStream(m, streamType);
        LOGGER.warn("devs4stream: {}", devices);
    }
    /**
     * Values without a case fall through to a text that includes the raw number, e.g. 7 gives
     * "unknown mode (7)".
     */
    public static String getModeName(int mode) {
        switch (mode) {
            case AudioManager.MODE_CURRENT: return "MODE_CURRENT";
            case AudioManager.MODE_NORMAL: return "MODE_NORMAL";
            case AudioManager.MODE_IN_CALL: return "MODE_IN_CALL";
            case AudioManager.MODE_RINGTONE: return "MODE_RINGTONE";
            case AudioManager.MODE_IN_COMMUNICATION: return "MODE_IN_COMMUNICATION";
            case AudioManager.MODE_INVALID: return "MODE_INVALID";
        }
        return "unknown mode (" + mode + ")";
    }

    public static final String getAudioSourceName(int audioSource) {
        // Both of the last two cases use the raw numbers given in their inline notes.
        switch (audioSource) {
            case -1 /* MediaRecorder.AudioSource.AUDIO_SOURCE_INVALID */: return "AUDIO_SOURCE_INVALID";
            case MediaRecorder.AudioSource.CAMCORDER: return "CAMCORDER";
            case MediaRecorder.AudioSource.DEFAULT: return "DEFAULT";
            case MediaRecorder.AudioSource.MIC: return "MIC";
            case MediaRecorder.AudioSource.REMOTE_SUBMIX: return "REMOTE_SUBMIX";
            case MediaRecorder.AudioSource.VOICE_CALL: return "VOICE_CALL";
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION: return "VOICE_COMMUNICATION";
            case MediaRecorder.AudioSource.VOICE_DOWNLINK: return "VOICE_DOWNLINK";
            case MediaRecorder.AudioSource.VOICE_RECOGNITION: return "VOICE_RECOGNITION";
            case MediaRecorder.AudioSource.VOICE_UPLINK: return "VOICE_UPLINK";
            case MediaRecorder.AudioSource.UNPROCESSED: return "UNPROCESSED";
            case 1999 /* MediaRecorder.AudioSource.HOTWORD */: return "HOTWORD";
            case 1998 /* MediaRecorder.AudioSource.RADIO_TUNER */: return "RADIO_TUNER";

        }
        // Example: 42 gives "unknown source 42".
        return  "unknown source " + audioSource;
    }

    public static String getStreamName(int code) {
        // The array index is the stream code, so the order must follow the stream constants; code
        // 3 gives "STREAM_MUSIC".
        final String[] mStreamNames = {
                "STREAM_VOICE_CALL",
                "STREAM_SYSTEM",
                "STREAM_RING",
                "STREAM_MUSIC",
                "STREAM_ALARM",
                "STREAM_NOTIFICATION",
                "STREAM_BLUETOOTH_SCO",
                "STREAM_SYSTEM_ENFORCED",
                "STREAM_DTMF",
                "STREAM_TTS",
                "STREAM_ACCESSIBILITY",
        };

        // Only codes 0 to 10 index the array; anything else falls through to the checks below.
        if (code >= 0 && code < mStreamNames.length) {
            return mStreamNames[code];
        }

        // Checked only after the range test, so it applies only to codes outside 0 to 10. Other
        // codes give e.g. "UNKNOWN_STREAM_11".
        if (code == AudioManager.USE_DEFAULT_STREAM_TYPE) {
            return "USE_DEFAULT_STREAM_TYPE";
        }
        return "UNKNOWN_STREAM_" + code;
    }

    public static String getSCOAudioStateName(int code) {
        // Only the disconnected, connected and connecting states have names.
        switch (code) {
            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                return "DISCONNECTED";
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                return "CONNECTED";
            case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                return "CONNECTING";
        }
        // Any state code without a name, including an error state, is reported as "ERROR".
        return "ERROR";
    }

}
