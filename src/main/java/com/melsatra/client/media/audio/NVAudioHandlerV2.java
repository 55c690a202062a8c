/*
 * Connects a voice service and an AAC codec in both directions. Microphone PCM from the service
 * callback is cut into 2048-byte pieces, AAC-encoded one piece at a time and passed to the output
 * callback. Incoming AAC or PCM from onAudioDataSunk is decoded, cut into VAD-sized pieces and
 * queued in a bounded jitter buffer. One background thread drains that queue and hands frames to
 * the service for playback, dropping frames it judges silent once the backlog is large enough.
 * init must succeed before any data is accepted, and close stops the thread before it releases the
 * service and the codec.
 */
package com.melsatra.client.media.audio;

import android.content.Context;
import android.os.Build;

import com.google.common.base.Throwables;
import com.belvenix.echocancelling.utils.IVad;
import com.belvenix.echocancelling.utils.WebRtcDelayedVad;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.NvMediaOutputTest;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVAudioHandlerV2 implements NVAudioHandlerInterface {

    private static final Logger LOG = LoggerFactory.getLogger(NVAudioHandlerV2.class.getSimpleName());

    private static final int VAD_LEVEL = 3;
    /**
     * Number of VAD pieces per second of playback audio; at 16000 Hz each piece is 16000 / 50 =
     * 320 samples, or 640 bytes.
     */
    private static final int VAD_FRAME_RATE  = 50;
    private static final int IDEAL_BUFFER_SIZE_IN_MILLIS  = 100;
    private static final int HOLD_SIZE_IN_MILLIS = 100;
    private static final int MAX_BUFFER_SIZE_IN_MILLIS = 4000;
    /**
     * Bytes of recorded PCM that go into each aacEncOneFrame call.
     */
    private static final int AAC_BUFFER_SIZE = 2048;

    private VoiceService                service;

    private NVAudioHandlerCallback      outputCallback;

    private int                         printCnt = 0;
    private int                         dropCount = 0;

    /**
     * Holds at most 200 pieces. onAudioDataSunk adds to it and the VAD thread takes from it, so it
     * is the only state the two threads pass frames through.
     */
    private BlockingQueue<byte[]>       jitterBuffer;
    /**
     * Backlog size at which silence dropping starts. Below it, every frame is played.
     */
    private int                         idealBufSize;

    private NVAudioCodec                codec;
    private Splitter                    aacSplitter;
    private Splitter                    vadSplitter;

    private WeakReference<Context> weakContext;

    /**
     * Volatile because onAudioDataSunk reads it without taking the handler's lock.
     */
    public volatile boolean inited = false;
    private volatile boolean isMute = false;

    /**
     * Runs the VAD loop. Once shutdownNow has been called it cannot run tasks again, so
     * startVadProcessor replaces it.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Receives recorded audio chunks from the voice service and turns them into AAC frames for the
     * output callback.
     */
    private final class SimpleVoiceServiceCallback implements VoiceServiceCallback {

        @Override
        public void onChunkRec(byte[] data) {
            // Chunks that arrive before init sets the codec, or after close clears it, are
            // ignored.
            if (codec == null || aacSplitter == null) {
                return;
            }

            // Returns null until at least 2048 bytes have built up. Bytes past the last whole
            // piece are kept for the next chunk.
            byte[][] aacInputs = aacSplitter.split(data);
            if(aacInputs == null) {
                return;
            }

            for (int i = 0; i < aacInputs.length; i++) {
                byte[] rsp = codec.aacEncOneFrame(aacInputs[i]);
                // Null or empty encoder results are skipped, so the callback only ever gets
                // non-empty frames.
                if (rsp != null && rsp.length != 0) {
                    if (aacRecordingTest != null) {
                        LOG.debug("AAC encoded({}), size: {}", i, rsp.length);
                        aacRecordingTest.output(rsp, rsp.length);
                    }
                    if (outputCallback != null) {
                        outputCallback.onAudioRecorded(rsp);
                    }
                }
            }
        }

        @Override
        public void onServiceRelease() {
            // should be noop
        }
    }

    /**
     * The Context is held weakly, so init may get null if the Context has already been collected.
     */
    public NVAudioHandlerV2(Context context) {
        weakContext = new WeakReference<>(context);
    }

    @Override
    public synchronized void init(NVAudioCodec codec, NvAudioConfig config, NVAudioHandlerCallback callback) throws VoiceServiceException {
        LOG.info("initializing audio handler");

        // A repeated init or a null config only logs a warning. It does not throw.
        if (inited || config == null) {
            LOG.warn("illegal state: init: {}, config:{}", inited, config);
            return;
        }

        // The input rate drives the playback path and the VAD, while the output rate and channel
        // count configure the encoder.
        int playerSampleRate = config.getInputSampleRate();
        int codecSampleRate = config.getOutputSampleRate();
        int codecChannelCount = config.getOutputChannelCount();

        // buffered frames below this count are played without silence dropping
        idealBufSize = 5;

        // The queue is reused across init calls. Clearing it drops frames left over from the
        // previous session.
        if (jitterBuffer == null) {
            jitterBuffer = new LinkedBlockingQueue<>(200);
        } else {
            jitterBuffer.clear();
        }

        this.codec = codec;
        LOG.info("init aac decoder");
        this.codec.aacDecInit();
        LOG.info("init aac encoder:{}, {}", codecSampleRate, codecChannelCount);
        this.codec.aacEncInit(codecSampleRate, codecChannelCount);

        this.outputCallback = callback;
        if (null == aacSplitter) {
            aacSplitter = new Splitter(AAC_BUFFER_SIZE);
        }

        // Each piece holds playerSampleRate / 50 16-bit samples. For example, 16000 Hz gives 640
        // bytes, which is 20 ms of mono audio.
        vadSplitter = new Splitter(playerSampleRate / VAD_FRAME_RATE * 2);

        checkIfStartTesting();

        Context context = weakContext == null ? null: weakContext.get();

        // started stays false if the service constructor, service.init or startVadProcessor
        // throws. The finally block then releases the service and finishes the codec, the
        // exception propagates, and inited stays false.
        boolean started = false;
        try {
            service = new AndroidAECVoiceService(context, config, new SimpleVoiceServiceCallback());

            service.init();

            startVadProcessor(playerSampleRate);
            started = true;
        } finally {
            if (!started) {
                if (service != null) {
                    service.release();
                    service = null;
                }
                this.codec.aacDecFinish();
                this.codec.aacEncFinish();
                this.codec = null;
            }
        }

        // The microphone is unmuted only after the handler counts as initialised.
        inited = true;
        LOG.info("audio handler inited");
        // 初始化状态为不静音
        service.setMicMute(false);
    }

    /**
     * Starts the single consumer thread. It takes frames from the jitter buffer, checks them for
     * speech when the backlog is large, and passes them to service.setPlayData.
     */
    private void startVadProcessor(int playerSampleRate) {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // When the CPU ABI is unknown or x86, the task ends at once, so nothing drains the
                // queue and no frame reaches playback.
                if (null == Build.CPU_ABI || Build.CPU_ABI.contains("x86")) {
                    return;
                }
                IVad vad = new WebRtcDelayedVad(playerSampleRate, VAD_LEVEL, 5);
                vad.create();

                // The loop ends only when the thread is interrupted, either seen here or as an
                // InterruptedException from take. close triggers this through shutdownNow.
                while (jitterBuffer != null) {
                    if (Thread.currentThread().isInterrupted()) {
                        LOG.info("executor shutdown, stopping");
                        break;
                    }

                    try {
                        // Blocks until onAudioDataSunk has queued a frame.
                        byte[] rec = jitterBuffer.take();

                        // 延时小于设定值时直接放行，增大抖动缓冲容量
                        if (jitterBuffer.size() >= idealBufSize) {
                            // 用来存储droid的单个short
                            short[] remoteVoice = new short[rec.length / 2];
                            // 取出byte[]中 2 byte的数据，放入short中
                            ByteBuffer.wrap(rec).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(remoteVoice);

                            // This check runs only when at least idealBufSize frames are still
                            // queued after the take; a result of 1 counts as speech. For example,
                            // with 7 frames left a silent frame is skipped so the backlog shrinks,
                            // while with 3 left the frame is played without a check.
                            int vadStatus = vad.process(remoteVoice, remoteVoice.length);
                            boolean isSpeech = 1 == vadStatus;
                            
                            if (!isSpeech) {
                                // Post-increment means values 0 to 1498 do not log. At 1499 one
                                // line is logged and the count resets, so there is one log per
                                // 1500 dropped frames.
                                if (dropCount++ % 1500 >= 1499) {
                                    LOG.debug("drop silent frame, buffer size: {}", jitterBuffer.size());
                                    dropCount = 0;
                                }
                                continue;
                            }
                        }

                        // Frames judged as speech and all frames taken below the backlog threshold
                        // reach the service here.
                        service.setPlayData(rec, rec.length);
                    } catch (InterruptedException e) {
                        LOG.info("take interrupted");
                        break;
                    }
                }

                vad.destroy();
            }
        });
    }

    /**
     * Turns a stream of chunks of any length into whole pieces of pieceLen bytes. A tail shorter
     * than one piece is carried between calls in buffer, with left counting its bytes.
     */
    class Splitter {
        private byte[] buffer;
        private int left = 0;
        private int pieceLen;

        public Splitter(int pieceLen) {
            if (pieceLen < 0) {
                throw new IllegalArgumentException("pieceLen must >= 1 ! 1024 is suggested.");
            }
            this.setPieceLen(pieceLen);
            this.buffer = new byte[pieceLen];
        }

        public int getPieceLen() {
            return pieceLen;
        }

        public void setPieceLen(int pieceLen) {
            this.pieceLen = pieceLen;
        }

        /**
         * Returns every whole piece that the carried bytes plus data complete, or null if they do
         * not fill even one.
         */
        public byte[][] split(byte[] data) {
            byte[][] dest;
            // Not enough for one piece: data is appended to the carried bytes and callers treat
            // the null result as nothing ready.
            if (left + data.length < pieceLen) {
                System.arraycopy(data, 0, buffer, left, data.length);
                left += data.length;
                return null;
            }

            // Example with pieceLen 640, left 100 and 1500 new bytes: 1600 / 640 gives 2 pieces.
            // dest[0] is the 100 carried bytes plus data[0..540), and dest[1] is data[540..1180).
            dest = new byte[(data.length + left) / pieceLen][pieceLen];

            int num = pieceLen - left;
            System.arraycopy(buffer, 0, dest[0], 0, left);
            System.arraycopy(data, 0, dest[0], left, num);

            for (int i = 1; i < dest.length; i++) {
                System.arraycopy(data, pieceLen * i - left, dest[i], 0, pieceLen);
            }

            // Continuing the example, 1600 % 640 = 320, so data[1180..1500) is carried into the
            // next call.
            left = (data.length + left) % pieceLen;
            System.arraycopy(data, data.length - left, buffer, 0, left);

            return dest;
        }
    }

    /**
     * A null from NvMediaOutputTest.create leaves that capture output off. Every use checks for
     * null first.
     */
    private NvMediaOutputTest aacRecordingTest = null;
    private NvMediaOutputTest aacReceivingTest = null;
    private NvMediaOutputTest pcmReceivingTest = null;

    /**
     * Called on every init, so capture outputs are created again for each session.
     */
    private void checkIfStartTesting(){
        this.aacRecordingTest = NvMediaOutputTest.create(NvMediaOutputTest.OutputType.AAC_RECORDING);
        this.aacReceivingTest = NvMediaOutputTest.create(NvMediaOutputTest.OutputType.AAC_FROM_CAMERA);
        this.pcmReceivingTest = NvMediaOutputTest.create(NvMediaOutputTest.OutputType.PCM_FROM_CAMERA);
    }

    @Override
    public synchronized void close() {
        LOG.info("stopping audio handler");
        if (!inited) {
            LOG.warn("illegal state, inited: " + inited);
            return;
        }

        // Interrupts the VAD thread and waits up to one second so it stops calling service before
        // the service is released. The executor cannot be restarted, so a later init creates a
        // new one.
        executor.shutdownNow();
        try {
            executor.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOG.error("terminate executor failed");
        }

        // Released only after the VAD thread has been given time to stop, since that thread calls
        // service.setPlayData.
        if (service != null) {
            service.release();
            service = null;
        } else {
            LOG.error("call close when service is null");
        }

        if (codec != null) {
            codec.aacDecFinish();
            codec.aacEncFinish();
            codec = null;
        } else {
            LOG.error("call close when codec is null");
        }

        inited = false;
        LOG.info("audio handler stopped");
    }

    @Override
    public void onAudioDataSunk(NVTMediaType type, byte[] data, long timestamp) {
        try {
            if (!inited) {
                LOG.warn("illegal state, inited: " + inited);
                return;
            }

            final byte[] pcm = getPCMData(type, data);
            if (pcm == null || pcm.length <= 0) {
                LOG.error("handle with invalid data!");
                return;
            }

            if (pcmReceivingTest != null) {
                pcmReceivingTest.output(pcm, pcm.length);
            }

            if (vadSplitter == null || jitterBuffer == null) {
                LOG.error("handle with invalid splitter and buffer");
                return;
            }
            byte[][] playerInputs = vadSplitter.split(pcm);
            // Null means the data did not complete a piece; it stays in the splitter.
            if (playerInputs == null) {
                return;
            }

            try {
                for (byte[] playerInput : playerInputs) {
                    // add throws IllegalStateException when the queue already holds 200 pieces.
                    // The loop then exits, so the remaining pieces of this call are dropped too.
                    jitterBuffer.add(playerInput);
                }
            } catch (IllegalStateException e) {
                // Same counting as the silence-drop log: one error line per 1500 overflows.
                if (printCnt++ % 1500 >= 1499) {
                    LOG.error("jitter buffer is full, drop frame. current size: {}", jitterBuffer.size());
                    printCnt = 0;
                }
            }
        } catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * AAC is decoded through the codec and PCM is returned as given. Any other audio type, a
     * non-audio type or empty data gives null.
     */
    private byte[] getPCMData(NVTMediaType type, byte[] data) {
        if (type == null || !NVTMediaType.isAudio(type)) {
            LOG.error("type({}) invalid!", type);
            return null;
        }

        if (data == null || data.length <= 0) {
            LOG.warn("invalid input data");
            return null;
        }

        byte[] pcm = null;
        if (NVTMediaType.AAC == type) {
            NVAudioCodec.AACDecodeResult result = new NVAudioCodec.AACDecodeResult();
            if (aacReceivingTest != null) {
                aacReceivingTest.output(data, data.length);
            }
            // The decoder writes its PCM output into result, which is read right after the call.
            this.codec.aacDecOneFrame(data, result);
            pcm = result.data;
        } else if (NVTMediaType.PCM == type) {
            pcm = data;
        }

        return pcm;
    }
}
