/*
 * Plays a camera's live stream. Frames passed to feed are sorted by kind into two bounded queues.
 * Each queue is drained by its own thread, which hands frames to the video decoder or, while the
 * speaker is on, to the audio handler; decoded bitmaps go to the presenter and player events go to
 * the listener. A state field guarded by a read-write lock sets the call order: init, then
 * optionally setAudioChannelInfo, then feed, with close returning to INITIAL. Fed frames are also
 * copied into a recorder whose temporary files are converted to MP4 on stop, and microphone audio
 * is sent back to the device stamped with a pts extrapolated from the last played frame.
 */
package com.melsatra.client.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceController;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.audio.NVAudioHandlerCallback;
import com.melsatra.client.media.audio.NVAudioHandlerInterface;
import com.melsatra.client.media.audio.NVAudioHandlerV2;
import com.melsatra.client.media.audio.NvAudioConfig;
import com.melsatra.client.media.audio.VoiceServiceException;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.media.mux.NVMediaRecord;
import com.melsatra.client.media.mux.NVMediaRecordResult;
import com.melsatra.client.media.video.NVVideoHandler;
import com.melsatra.client.media.video.NVVideoHandlerCallback;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Package-private player; each public entry point checks the state once without a lock and again
 * under the lock, so a state change made by another thread in between is still caught.
 */
class NVCameraPlayerImpl implements NVCameraPlayerInterf {
    
    private final static Logger LOG = LoggerFactory.getLogger(NVCameraPlayerImpl.class.getSimpleName());
    
    /**
     * After init this is a NVCameraPlayerCallbackOnUIThread wrapping the caller's callback; close
     * sets it to null, and every use checks for null, so events after close are not delivered.
     */
    protected NVCameraPlayerCallback listener;
    /**
     * One permit, held by the video cache thread for its whole run; stopVideoHandler acquires and
     * releases it to block until that thread has left its loop.
     */
    private final Semaphore videoCacheSemp = new Semaphore(1);
    private final Semaphore audioCacheSemp = new Semaphore(1);
    /**
     * Guards videoHandler and framesRead between the video cache thread, stopVideoHandler and
     * resetState.
     */
    private final Object lock = new Object();
    private NVMediaFrameBlockCache audioCache;
    private NVMediaFrameBlockCache videoCache;
    protected NVAudioHandlerInterface audioHandler;
    protected NVVideoHandler videoHandler;
    protected VideoFrameCallbackInterf presenter;
    protected int framesRead = 0;                             //video frames sunk into the video handler
    /**
     * Pts of the last frame handed to a handler, paired with lastMills (the wall-clock time of
     * that hand-off); the mic callback extrapolates outgoing pts from the pair, and lastMills of 0
     * means nothing has played yet.
     */
    private long lastFramePTS = 0;
    private long lastMills = 0;
    /**
     * Frame count and window start for the fps log in feed.
     */
    int count = 0;
    long start = 0;
    private Thread videoCacheProcessor;
    private Thread audioCacheProcessor;
    protected DeviceController deviceController;
    protected NVMediaRecord mediaRecord;
    private WeakReference<Context> weakContext;
    private NVCameraPlayerImpl.State state = NVCameraPlayerImpl.State.INITIAL;
    /**
     * State changes take the write lock; feed holds the read lock for its whole body, so close or
     * closeAudio cannot tear down handlers while a frame is being routed.
     */
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private boolean speakerOn;
    /**
     * Set by closeAudio so that a later setAudioChannelInfo leaves audio off until resumeAudio
     * clears it.
     */
    private boolean ignoreAudio = false;
    private boolean micOn;
    private String recordVideoSrcPath;
    private String recordAudioSrcPath;
    private String recordOutputPath;


    //record task
    private RecordTickerTask recordTimerTask;
    private Timer recordTimer;
    private long recordDuration;//ms
    private long recordStartTime;//ms

    /**
     * Holds the Context weakly; speaker and mic start off until init sets them.
     */
    NVCameraPlayerImpl(Context context) {
        this.weakContext = new WeakReference<>(context);
        this.speakerOn = false;
        this.micOn = false;
    }

    /**
     * Moves INITIAL to INITED: stores the presenter and a UI-thread wrapper of the listener,
     * applies the speaker and mic flags, starts the video pipeline and creates the recorder. If
     * any step fails, state stays INITIAL.
     */
    public void init(VideoFrameCallbackInterf nvImageView, NVCameraPlayerCallback listener, DeviceController deviceController, boolean speakerOn, boolean micOn) throws NVCameraPlayerException {
        this.assertNotNull(nvImageView);
        this.assertNotNull(listener);
        this.assertNotNull(deviceController);
        if (this.state != NVCameraPlayerImpl.State.INITIAL) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        } else {
            // The unlock just below is needed because the try/finally that normally releases this
            // lock has not been entered yet.
            this.readWriteLock.writeLock().lock();
            if (this.state != NVCameraPlayerImpl.State.INITIAL) {
                this.readWriteLock.writeLock().unlock();
                throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
            } else {
                this.presenter = nvImageView;
                this.listener = new NVCameraPlayerCallbackOnUIThread(listener);
                this.deviceController = deviceController;
                this.setSpeaker(speakerOn);
                this.setMic(micOn);


                try {
                    this.initVideoHandler();
                    this.mediaRecord = new NVMediaRecord();
                    this.state = NVCameraPlayerImpl.State.INITED;
                } catch (NVCameraPlayerException e) {
                    // Player exceptions pass through unchanged; any other failure is wrapped as
                    // OPERATION_FAILED.
                    throw e;
                } catch (Exception e) {
                    throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
                } finally {
                    this.readWriteLock.writeLock().unlock();
                }

            }
        }
    }

    /**
     * Allowed from either inited state. It clears the listener first, so the stop and recording
     * callbacks fired below are skipped. It then ends any active recording, stops the ticker,
     * stops audio and then video, and returns to INITIAL.
     */
    public void close() throws NVCameraPlayerException {
        if (this.state != NVCameraPlayerImpl.State.INITED && this.state != NVCameraPlayerImpl.State.INITED_WITH_AUDIO) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        } else {
            this.readWriteLock.writeLock().lock();
            if (this.state != NVCameraPlayerImpl.State.INITED && this.state != NVCameraPlayerImpl.State.INITED_WITH_AUDIO) {
                this.readWriteLock.writeLock().unlock();
                throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
            } else {
                try {
                    this.listener = null;
                    // recordTimer is non-null only while a started recording's ticker runs,
                    // because startRecordTask creates it and stopRecordTask clears it; so it
                    // serves as the recording flag here.
                    if (this.recordTimer != null) this.stopRecord(this.weakContext.get());
                    this.stopRecordTask();

                    this.stopMediaHandlers();
                    this.state = NVCameraPlayerImpl.State.INITIAL;
                } catch (Exception e) {
                    throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
                } finally {
                    this.readWriteLock.writeLock().unlock();
                }

                // Reached only when the teardown above did not throw; these fields are cleared
                // after the write lock is released.
                this.deviceController = null;
                this.videoHandler = null;
                this.audioHandler = null;
                this.mediaRecord = null;
            }
        }
    }

    /**
     * The frame counter is zeroed under the lock shared with the video cache thread; the pts and
     * time pair is reset outside it.
     */
    public void resetState() {
        synchronized(this.lock) {
            this.framesRead = 0;
        }
        this.lastFramePTS = 0;
        this.lastMills = 0;
    }

    /**
     * Moves INITED to INITED_WITH_AUDIO by starting the audio pipeline. When ignoreAudio is set it
     * returns without error and the state stays INITED.
     */
    public void setAudioChannelInfo(NVCameraChannelParamAudio param, boolean twoWay) throws NVCameraPlayerException {
        if (this.state != NVCameraPlayerImpl.State.INITED) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        } else {
            this.readWriteLock.writeLock().lock();
            if (this.state != NVCameraPlayerImpl.State.INITED) {
                this.readWriteLock.writeLock().unlock();
                throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
            } else {
                try {
                    if (!this.ignoreAudio) {
                        this.initAudioHandler(param, twoWay);
                        this.state = NVCameraPlayerImpl.State.INITED_WITH_AUDIO;
                    }
                } catch (NVCameraPlayerException e) {
                    throw e;
                } catch (Exception e) {
                    throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
                } finally {
                    this.readWriteLock.writeLock().unlock();
                }

            }
        }
    }

    /**
     * Only clears the flag; audio restarts on the next setAudioChannelInfo.
     */
    public void resumeAudio() {
        this.ignoreAudio = false;
    }

    /**
     * Stops the audio pipeline and returns to INITED, marking audio as ignored so a later
     * setAudioChannelInfo does not restart it.
     */
    public void closeAudio() throws NVCameraPlayerException {
        if (this.state != NVCameraPlayerImpl.State.INITED_WITH_AUDIO) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        } else {
            this.readWriteLock.writeLock().lock();
            if (this.state != NVCameraPlayerImpl.State.INITED_WITH_AUDIO) {
                this.readWriteLock.writeLock().unlock();
                throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
            } else {
                try {
                    this.stopAudioHandler();
                    this.state = NVCameraPlayerImpl.State.INITED;
                    this.ignoreAudio = true;
                } catch (Exception e) {
                    throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
                } finally {
                    this.readWriteLock.writeLock().unlock();
                }

            }
        }
    }

    /**
     * If assertInited succeeds, it returns holding the read lock, and the finally releases it. If
     * it throws, it has already released the lock and the try is never entered.
     */
    public void feed(NVCameraMediaFrame mediaFrame) throws NVCameraPlayerException {
        this.assertInited();

        try {
            if (mediaFrame.isVideoFrame()) {
                LOG.debug("video frame pts: {}, key frame: {}", mediaFrame.getPTS(), mediaFrame.isKeyFrame());
                // Over each window longer than 2000 ms, logs count*1000/elapsed with integer
                // division; for example, 50 frames in 2500 ms logs 20.
                ++this.count;
                if (this.start == 0L) {
                    this.start = System.currentTimeMillis();
                } else {
                    long end = System.currentTimeMillis();
                    if (end - this.start > 2000L) {
                        LOG.debug("fps: " + this.count * 1000 / (end - this.start));
                        this.start = end;
                        this.count = 0;
                    }
                }

                // A null cache means the pipeline is not running, so the frame is only logged and
                // dropped.
                if (this.videoCache != null) {
                    this.videoCache.publish(mediaFrame);
                } else {
                    LOG.debug("video frame dropped");
                }
            } else if (mediaFrame.isAudioFrame()) {
                LOG.debug("audio frame pts: {}", mediaFrame.getPTS());
                if (this.audioCache != null) {
                    this.audioCache.publish(mediaFrame);
                } else {
                    LOG.debug("audio frame dropped");
                }
            } else {
                LOG.warn("unknown media frame!");
            }

            // The recorder receives every fed frame, including unknown kinds and frames dropped
            // above.
            if(this.mediaRecord!=null){
                this.mediaRecord.put(mediaFrame);
            }
        } catch (Exception e) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, e.getMessage(), e);
        } finally {
            this.readWriteLock.readLock().unlock();
        }

    }

    /**
     * Any previous ticker is stopped first so only one Timer runs. The task is scheduled with no
     * initial delay and repeats about every 1000 ms, so the first tick reports roughly 0.
     */
    private void startRecordTask() {
        //start ticker first
        this.stopRecordTask();
        this.recordStartTime = System.currentTimeMillis();
        this.recordDuration = 0;
        recordTimer = new Timer();
        recordTimerTask = new RecordTickerTask();
        recordTimer.schedule(recordTimerTask, 0, 1000L);
    }

    /**
     * Cancels the task, removes it from the timer queue and shuts the timer thread down; both
     * references are cleared so close sees no recording.
     */
    private void stopRecordTask() {
        if (recordTimerTask != null) recordTimerTask.cancel();
        if (recordTimer != null) {
            recordTimer.purge();
            recordTimer.cancel();
        }
        recordTimerTask = null;
        recordTimer = null;
    }

    /**
     * Temporary video and audio files and the output go in the same directory; for example, dir
     * "d" and output "a.mp4" give "d/tmp_record_video.nvt3" and "d/a.mp4". When mediaRecord is
     * null (before init or after close), nothing starts and no callback fires.
     */
    public void startRecord(String filePath ,String outputFile)  throws NVCameraPlayerException {
        LOG.info("start recording to {}/{}", filePath, outputFile);
        this.recordVideoSrcPath = filePath + "/tmp_record_video.nvt3";
        this.recordAudioSrcPath = filePath + "/tmp_record_audio.nvt3";
        this.recordOutputPath = filePath+"/"+outputFile;

        if (this.mediaRecord != null) {
            this.startRecordTask();
            boolean started = this.mediaRecord.startRecording(this.recordVideoSrcPath,this.recordAudioSrcPath);
            // The ticker was started before recording, so it is undone when startRecording reports
            // false; the listener learns the result either way.
            if (!started) this.stopRecordTask();
            if(this.listener!=null)this.listener.onMediaRecorderStart(started);

        }

    }

    /**
     * Reports the end at once and stops the ticker. Finishing the recording, MP4 conversion and
     * temp-file deletion run on a separate thread, so this call returns before the output exists;
     * onMediaRecorderCompressed fires even when no result came back and conversion was skipped.
     */
    public void stopRecord(final Context context) throws NVCameraPlayerException {
        LOG.info("stop recording");
        if(this.listener!=null) this.listener.onMediaRecorderEnd();
        this.stopRecordTask();
        // Captured into a local because close nulls mediaRecord right after calling this; the
        // paths and listener, by contrast, are read from the fields when the thread runs.
        final NVMediaRecord record = this.mediaRecord;

        new Thread(new Runnable() {
            @Override
            public void run() {
                NVMediaRecordResult result = null;
                if(record!=null) result = record.stopRecording();
                if(result != null) {
                    LOG.info("RecordResult: {}" ,result.toString());
                    NVMediaConverter.nvt2mp4(result ,recordAudioSrcPath ,recordVideoSrcPath ,recordOutputPath);
                }
                if(listener!=null) listener.onMediaRecorderCompressed(context ,recordOutputPath);
                //delete the tmp file
                FileUtils.safeDelete(recordAudioSrcPath);
                FileUtils.safeDelete(recordVideoSrcPath);
            }
        },"record-"+System.currentTimeMillis()).start();

    }

    /**
     * Read by the audio cache thread; while false, audio frames are still taken off the queue but
     * discarded.
     */
    public void setSpeaker(boolean en) {
        this.speakerOn = en;
        LOG.info("state={}", en);
    }
    /**
     * Gates whether recorded microphone audio is sent to the device in audioHandlerCallback.
     */
    public void setMic(boolean en) {
        this.micOn = en;
        LOG.info("state={}", en);
    }
    private void mediaRecorderTicking(long millSeconds){
        if(this.listener!=null) this.listener.onMediaRecorderTick(millSeconds);
    }
    /**
     * Creates the decoder, a queue that skips ahead to key frames when it backs up, and a consumer
     * thread. The thread holds videoCacheSemp from start to exit and runs until it is interrupted
     * or videoCache is null.
     */
    private void initVideoHandler() throws NVCameraPlayerException {
        LOG.info("initializing video handler");
        if (this.videoHandler != null) {
            LOG.warn("try to init video handler when it's already running");
            if (this.listener != null) {
                this.listener.onVideoPlayerStart(false);
            }

            // Before throwing, the listener is told the player failed to start.
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE, "video handler already running");
        } else {
            this.videoHandler = new NVVideoHandler(this.videoHandlerCallback);
            this.videoCache = this.new NVMediaLinkedBlockingQueueCache(true);
            this.videoCacheProcessor = new Thread(new Runnable() {
                public void run() {
                    try {
                        NVCameraPlayerImpl.this.videoCacheSemp.acquire();
                    } catch (InterruptedException e) {
                        NVCameraPlayerImpl.LOG.info("video cache thread interrupted when acquire lock");
                        return;
                    }

                    while(!Thread.currentThread().isInterrupted() && NVCameraPlayerImpl.this.videoCache != null) {
                        NVCameraMediaFrame mediaFrame;
                        try {
                            mediaFrame = NVCameraPlayerImpl.this.videoCache.consume();
                        } catch (InterruptedException e) {
                            NVCameraPlayerImpl.LOG.info("video cache thread interrupted when consume");
                            break;
                        }

                        if (mediaFrame != null) {
                            NVCameraPlayerImpl.this.handleVideoFrame(mediaFrame);
                        }
                    }

                    NVCameraPlayerImpl.this.videoCacheSemp.release();
                }
            }, "video-cache-" + System.currentTimeMillis());
            this.videoCacheProcessor.start();
        }
    }

    /**
     * Builds and starts the audio handler, then creates the non-dropping audio queue and its
     * consumer thread. If the handler fails, the method throws before either is created.
     */
    private void initAudioHandler(NVCameraChannelParamAudio param, boolean twoWay) throws NVCameraPlayerException {
        LOG.info("initializing audio handler");
        if (this.audioHandler != null) {
            LOG.warn("try to init audio handler when it's already running");
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE, "audio handler already running");
        } else {
            // Out-of-range channel counts such as 0 or 3 become 1; this mutates the caller's param
            // object.
            if (param.channels > 2 || param.channels < 1) {
                param.channels = 1;
            }

            try {
                Context context = this.weakContext == null ? null : this.weakContext.get();
                this.audioHandler = new NVAudioHandlerV2(context);
                NvAudioConfig config = (new NvAudioConfig(2)).twoWay(twoWay);
                // At 32000 Hz the config is always stereo in and mono out, whatever the channel
                // count; other rates use the channel count for both directions.
                if (param.samplerate == 32000) {
                    config.input(param.samplerate, 2).output(param.samplerate, 1);
                } else {
                    config.input(param.samplerate, param.channels).output(param.samplerate, param.channels);
                }

                LOG.info("check audio config: {}", config);
                this.audioHandler.init(new NVAudioCodec(), config, this.audioHandlerCallback);
                if (this.listener != null) {
                    this.listener.onAudioPlayerStart(true);
                }
            } catch (VoiceServiceException e) {
                LOG.warn("Init audio handler failed. {}", e.getMessage());
                if (this.audioHandler != null) {
                    this.audioHandler.close();
                    this.audioHandler = null;
                }
                if (this.listener != null) {
                    this.listener.onAudioPlayerStart(false);
                }

                throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.OPERATION_FAILED, "Init audio handler failed.", e);
            }

            // The queue is bounded at 100 and publish uses offer, so audio frames arriving while
            // it is full are discarded at publish time.
            this.audioCache = this.new NVMediaLinkedBlockingQueueCache(false);
            this.audioCacheProcessor = new Thread(new Runnable() {
                public void run() {
                    NVCameraPlayerImpl.LOG.info("audio processor start");

                    try {
                        NVCameraPlayerImpl.this.audioCacheSemp.acquire();
                    } catch (InterruptedException e) {
                        NVCameraPlayerImpl.LOG.info("audio cache thread interrupted when acquire lock");
                        return;
                    }

                    while(!Thread.currentThread().isInterrupted() && NVCameraPlayerImpl.this.audioCache != null) {
                        NVCameraMediaFrame mediaFrame;
                        try {
                            mediaFrame = NVCameraPlayerImpl.this.audioCache.consume();
                        } catch (InterruptedException e) {
                            NVCameraPlayerImpl.LOG.info("audio cache thread interrupted when consume");
                            break;
                        }

                        // Frames are consumed even while the speaker is off, which keeps the queue
                        // draining.
                        if (mediaFrame != null && NVCameraPlayerImpl.this.speakerOn) {
                            NVCameraPlayerImpl.this.handleAudioFrame(mediaFrame);
                        }
                    }

                    NVCameraPlayerImpl.this.audioCacheSemp.release();
                }
            }, "audio-cache-" + System.currentTimeMillis());
            this.audioCacheProcessor.start();
            LOG.info("start audio processor, state: {}", this.audioCacheProcessor.getState());
        }
    }

    /**
     * Audio is stopped before video.
     */
    protected void stopMediaHandlers() {
        this.stopAudioHandler();
        this.stopVideoHandler();
    }

    /**
     * Interrupts the audio thread, then acquires and releases the semaphore to wait until it has
     * exited, and only then closes the handler. If the thread never ran, the permit is free and
     * the wait returns at once.
     */
    private void stopAudioHandler() {
        LOG.info("stopping audio cache processor");
        if (this.audioCacheProcessor != null && !this.audioCacheProcessor.isInterrupted()) {
            this.audioCacheProcessor.interrupt();
        } else {
            LOG.warn("try to stop audioCacheProcessor when it\'s not running");
        }

        LOG.info("wait for audio cache processor finished");

        try {
            this.audioCacheSemp.acquire();
            this.audioCacheSemp.release();
        } catch (InterruptedException e) {
            LOG.info("interrupted when wait for audio processor finished");
        }

        LOG.info("stopping audio handler");
        if (this.audioHandler != null) {
            this.audioHandler.close();
            this.audioHandler = null;
        } else {
            LOG.warn("try to close audioHandler when it\'s already closed");
        }

        if (this.listener != null) {
            this.listener.onAudioPlayerStop();
        }

    }

    /**
     * The decoder is closed and nulled under the lock first, so a frame the thread is still
     * consuming finds videoHandler null in handleVideoFrame and is skipped. The thread is then
     * interrupted and awaited through the semaphore.
     */
    private void stopVideoHandler() {
        this.framesRead = 0;
        this.lastFramePTS = 0;
        this.lastMills = 0;
        LOG.info("stopping video handler");
        synchronized(this.lock) {
            if (this.videoHandler != null) {
                try {
                    this.videoHandler.close();
                } catch (IllegalStateException e) {
                    LOG.warn("close video handler failed, reason: {}", e.getMessage());
                }

                this.videoHandler = null;
            } else {
                LOG.warn("try to close videoHandler when it\'s already closed");
            }
        }

        LOG.info("stopping video cache processor");
        if (this.videoCacheProcessor != null && !this.videoCacheProcessor.isInterrupted()) {
            this.videoCacheProcessor.interrupt();
        } else {
            LOG.warn("try to stop videoCacheProcessor when it\'s not running");
        }

        LOG.info("wait for video cache processor finished");

        try {
            this.videoCacheSemp.acquire();
            this.videoCacheSemp.release();
        } catch (InterruptedException e) {
            LOG.info("interrupted when wait for video processor finished");
        }

        if (this.listener != null) {
            this.listener.onVideoPlayerStop();
        }

    }

    private void handleVideoFrame(NVCameraMediaFrame frame) {
        synchronized(this.lock) {
            if (this.videoHandler != null) {
                // framesRead grows by whatever onVideoDataSunk returns, not by one per call.
                this.framesRead += this.videoHandler.onVideoDataSunk(frame, frame.isKeyFrame());

                this.lastFramePTS = frame.getPTS();
                this.lastMills = System.currentTimeMillis();
            }
        }

    }

    private void handleAudioFrame(NVCameraMediaFrame frame) {
        if (this.audioHandler != null && frame != null) {
            long pts = frame.getPTS();
            this.audioHandler.onAudioDataSunk(frame.getMediaType(), frame.getMediaData(), pts);
            // Audio also updates the pts and time pair, so the mic pts basis follows whichever
            // stream was played most recently.
            this.lastFramePTS = pts;
            this.lastMills = System.currentTimeMillis();
        }

    }

    /**
     * Runs from the decoder callback. The start event fires only when framesRead equals exactly 1
     * at decode time. A thumbnail is saved on an AsyncTask when framesRead % 60 is 5 (frames 5,
     * 65, 125 and so on), keeping that work off the calling thread.
     */
    private void videoFrameDecoded(Bitmap videoBit, NVCameraMediaFrame frame) {
        if (this.framesRead == 1) {
            if (this.listener != null) {
                LOG.info("video player start");
                this.listener.onVideoPlayerStart(true);
            }
        }

        if (this.presenter != null) {
            if (this.framesRead % 60 == 5) {
                (new AsyncTask<Void, Integer, Void>() {
                    protected Void doInBackground(Void... p) {
                        if (NVCameraPlayerImpl.this.presenter != null) {
                            NVCameraPlayerImpl.this.presenter.saveThumb(videoBit);
                        }

                        return null;
                    }
                }).execute(new Void[0]);
            }
            presenter.videoFrameUpdate(videoBit, frame);
        }

    }

    /**
     * Forwards decoder events: decoded bitmaps to videoFrameDecoded and recorder ticks to the
     * listener.
     */
    private final NVVideoHandlerCallback videoHandlerCallback = new NVVideoHandlerCallback() {
        @Override
        public void onVideoDecoded(Bitmap bitmap, NVCameraMediaFrame frame) {
            videoFrameDecoded(bitmap , frame);
        }

        @Override
        public void onMediaRecorderTick(long milliSeconds) {
            mediaRecorderTicking(milliSeconds);
        }
    };

    /**
     * Receives microphone data. It sends the data only while the device controller is set and the
     * mic is on, and otherwise counts the drops.
     */
    private final NVAudioHandlerCallback audioHandlerCallback = new NVAudioHandlerCallback() {

        // Log throttles: a counter value of 0 logs and resets, then increments, so send failures
        // are logged on the 1st, 121st, 241st occurrence and drops on every 60th.
        private static final int RESET_DATA_DROP_COUNTER = 60;
        private static final int RESET_SEND_FAILED_COUNTER = 120;
        private int audioDataDropCounter = 0;
        private int mSendFailedCounter = 0;

        @Override
        public void onAudioRecorded(byte[] data) {
            if(deviceController!=null && micOn) {

                // No frame has played yet, so there is no pts basis to build on.
                if (lastMills == 0) return;
                long now = System.currentTimeMillis();
                // A clock that moved backwards would give a negative offset, so the data is
                // skipped.
                if (now < lastMills) return;
                long ptsFrameduration = now - lastMills;
                // The pts is extrapolated from the last played frame; for example, a last pts of
                // 90000 played 40 ms ago gives 90040.
                long pts = lastFramePTS + ptsFrameduration;
                NVCameraMediaFrame f = new NVCameraMediaFrame(NVTMediaType.AAC, false, pts, data);
                try {
                    deviceController.sendMediaFrame(f);
                } catch (NVCameraControllerException | IllegalStateException exp) {
                    if (mSendFailedCounter % RESET_SEND_FAILED_COUNTER == 0) {
                        mSendFailedCounter = 0;
                        LOG.error("send media frame failed, {}", Throwables.getStackTraceAsString(exp));
                    }
                    mSendFailedCounter ++;
                }
            }else{
                if( audioDataDropCounter % RESET_DATA_DROP_COUNTER == 0 ) {
                    audioDataDropCounter = 0;
                    LOG.debug("recorded audio data dropped, talking pause.");
                }
                audioDataDropCounter ++;
            }
        }
    };

    /**
     * Null or empty input fails with INVALID_PARAM and a message naming the parameter.
     */
    protected void assertNotEmpty(String param, String name) throws NVCameraPlayerException {
        if (param == null || param.isEmpty()) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.INVALID_PARAM, name + " is empty");
        }
    }

    protected void assertNotNull(Object obj) throws NVCameraPlayerException {
        if (obj == null) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.INVALID_PARAM);
        }
    }

    /**
     * Checks for either inited state, then rechecks under the read lock. On success the lock stays
     * held and the caller must release it; on failure it is released before throwing.
     */
    private void assertInited() throws NVCameraPlayerException {
        if (this.state != NVCameraPlayerImpl.State.INITED && this.state != NVCameraPlayerImpl.State.INITED_WITH_AUDIO) {
            throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
        } else {
            this.readWriteLock.readLock().lock();
            if (this.state != NVCameraPlayerImpl.State.INITED && this.state != NVCameraPlayerImpl.State.INITED_WITH_AUDIO) {
                this.readWriteLock.readLock().unlock();
                throw new NVCameraPlayerException(NVCameraPlayerException.ErrorType.ILLEGAL_STATE);
            }
        }
    }


    /**
     * Runs on the Timer thread and reports milliseconds elapsed since startRecordTask.
     */
    private final class RecordTickerTask extends TimerTask {
        @Override
        public void run() {
            recordDuration = System.currentTimeMillis() - recordStartTime;
            if (NVCameraPlayerImpl.this.listener != null) {
                NVCameraPlayerImpl.this.listener.onMediaRecorderTick(recordDuration);
            }
        }
    }


    /**
     * A bounded queue of 100 frames. publish uses offer, which does not block and discards the
     * frame when the queue is full.
     */
    class NVMediaLinkedBlockingQueueCache implements NVMediaFrameBlockCache{
        private static final int MAX_CAP = 100;
        private static final int FRAMES_LIMIT = 30;
        private boolean dropWhenFull = false;
        BlockingQueue<NVCameraMediaFrame> frames = new LinkedBlockingQueue<>(MAX_CAP);

        public NVMediaLinkedBlockingQueueCache(boolean dropWhenFull) {
            this.dropWhenFull = dropWhenFull;
        }

        @Override
        public void publish(NVCameraMediaFrame mediaFrame) {
            frames.offer(mediaFrame);
        }

        @Override
        public NVCameraMediaFrame consume() throws InterruptedException {
            //Drop P frame or keyframe
            if ( dropWhenFull && frames.size() > FRAMES_LIMIT ) {
                NVCameraMediaFrame frame;
                //drop P Frame first
                do {
                    frame = frames.take();
                } while (! frame.isKeyFrame());
                return frame;//Just return keyframe when the queue is over the limit
            }
            return frames.take();
        }
    }

    /**
     * INITED_WITH_AUDIO is reachable only from INITED, via setAudioChannelInfo.
     */
    private enum State {
        INITIAL,
        INITED,
        INITED_WITH_AUDIO
    }
}
