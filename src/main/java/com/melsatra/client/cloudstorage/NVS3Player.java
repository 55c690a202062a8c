/*
 * Plays queued slice files in timestamp order on a dedicated thread. Other threads add file paths
 * through addSlices, which re-sorts the shared playList under its lock. The worker scans the head
 * file with this object as reader handler, removes it, and reports start, end or skip through
 * PlayerCallback. Each frame goes to the camera callback, with channel parameters sent on the
 * first frame of each slice. When the queue stays empty for 60 seconds, a video player reports the
 * connection closed and stops. Every progress report resets that idle timer.
 */
package com.melsatra.client.cloudstorage;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.file.reader.NVTFileReaderHandler;
import com.melsatra.client.media.mux.NVTSimpleChannelParamParser;
import com.melsatra.client.utils.CompareUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.renviza.android.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * play NVT3 files
 * 
 */
class NVS3Player extends NVS3Task implements NVTFileReaderHandler {
    
    /**
     * Action codes passed to checkIfLoadMore to select which PlayerCallback method fires.
     */
    private final byte NOTIFY_SLICE_START = 0, NOTIFY_SLICE_END = 1, NOTIFY_SLICE_EMPTY = 2;
    
    private final boolean isVideo;
    private final String cacheRoot;
    private final NVCameraControlCallbackInterf callback;
    private final NVTSimpleChannelParamParser parser;
    private final PlayerCallback playerCallback;
    private final List<String> playList;
    /**
     * Sleep between polls while the queue is empty or its head file does not exist yet.
     */
    private static final long WAIT_TIMEOUT = 1000;
    /**
     * Idle limit: about sixty one-second polls of an empty queue with no progress report in
     * between.
     */
    private static final long PLAYER_TIMEOUT = 1000 * 60;
    private long timestamp;
    /**
     * Cleared at the end of each slice and on stop, so the first frame of the next slice triggers
     * selectChannel again.
     */
    private boolean hasChannelSelected = false;
    /**
     * -1 means no idle period is being timed; otherwise it holds when the queue was first seen
     * empty.
     */
    private long checkPlayTimeout = -1;
    private String lastPlaying;

    interface PlayerCallback {
        void onStartToPlay(boolean isVideo, int remainSlice, String slicePath, long timestamp);
        void onPlayNextSlice(boolean isVideo, int remainSlice, long timestamp);
        void onSkipOneSlice(boolean isVideo, int remainSlice, long timestamp);
    }
    
    NVS3Player(String cacheRoot, NVCameraControlCallbackInterf callback, PlayerCallback playerCallback, boolean isVideo) {
        // No maxRetry is given, so the limit is 1; whileRunning returns true except on the idle
        // timeout, which also interrupts.
        super(String.format("7x24:play:%s", isVideo ? "v" : "a"));
        playList = new LinkedList<String>();
        parser = new NVTSimpleChannelParamParser();
        this.callback = callback;
        this.isVideo = isVideo;
        this.playerCallback = playerCallback;
        this.cacheRoot = cacheRoot;
    }
    
    /**
     * Orders paths by the timestamp that S3ObjectSummaryComparator.getTimestamp reads from the
     * name; Collections.sort is stable, so equal timestamps keep the order they were added in.
     */
    private final Comparator<String> TIMESTAMP_COMPARATOR = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return CompareUtils.compareLong(S3ObjectSummaryComparator.getTimestamp(o1), S3ObjectSummaryComparator.getTimestamp(o2));
        }
    };

    /**
     * Slices passed while the task is not running are dropped, and duplicates are not filtered
     * out.
     */
    void addSlices(List<String> slices) {
        LOG.debug("addSlices({}): size={}, {}", tag, slices.size(), JSON.toJSONString(slices));
        synchronized (playList) {
            if(isRunning()) {
                playList.addAll(slices);
                Collections.sort(playList, TIMESTAMP_COMPARATOR);
            }
        }
    }
    
    @Override
    void start() {
        super.start();
    }
    
    @Override
    void stop() {
        // Clearing the list under its lock makes the worker's next pass see an empty queue.
        super.stop();
        
        synchronized (playList) {
            hasChannelSelected = false;
            playList.clear();
        }
    }
    
    @Override
    void preRunning() {
        super.preRunning();
        // Each start begins with a fresh 60-second idle window.
        resetPlayerTimeout();
    }
    
    @Override
    protected boolean whileRunning() {
        try {
            if(playList.isEmpty()) {
                try {
                    Thread.sleep(WAIT_TIMEOUT);
                } catch (InterruptedException e) {
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }
                
                // The first empty poll records the time and, for video, asks for a reconnect;
                // later polls compare elapsed time against PLAYER_TIMEOUT.
                if(this.checkPlayTimeout == -1) {
                    this.checkPlayTimeout = System.currentTimeMillis();
                    if(isVideo && callback != null) {
                        callback.onReconnect();
                    }
                } else {
                    if((System.currentTimeMillis() - this.checkPlayTimeout) >= PLAYER_TIMEOUT) {
                        LOG.warn("player waiting too long...");
                        if(isVideo && callback != null) {
                            callback.onConnectionClosed(NVCameraTaskType.REPLAY);
                        }
                        interrupt();
                        return false;
                    } else if(isVideo && callback != null) {
                        callback.onReconnect();
                    }
                }
                
                // True keeps the loop running; true results never count toward the retry limit.
                return true;
            }
            
            String file = null;
            int playListSize = 0;
            // The size and the head are read together under the lock, so they describe the same
            // queue state.
            synchronized (playList) {
                playListSize = playList.size();
                file = playList.get(0);
            }
            
            // The head is kept, not removed, so it is retried every second until the file exists;
            // each skip report resets the idle timer, so this wait never reaches the 60-second
            // timeout.
            if(StringUtils.isNullOrEmpty(file) || !FileUtils.isFileExist(file)) {
                LOG.debug("skip and check cache...playList: size:{}, ts:{}", playListSize, timestamp);
                checkIfLoadMore(file, playListSize, timestamp, NOTIFY_SLICE_EMPTY);
                try {
                    Thread.sleep(WAIT_TIMEOUT);
                } catch (InterruptedException e) {
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }
                return true;
            } else if(callback != null) {
                callback.onConnectionEstablished(NVCameraConnectionType.AWS_S3);
            }
            
            // The timestamp is taken from the file name before the start report, so listeners get
            // this slice's time.
            timestamp = S3ObjectSummaryComparator.getTimestamp(file);
            LOG.debug("start to play: {}, playList:{} ", file, playListSize);
            // remainSlice excludes the slice about to play: with 3 queued, onStartToPlay gets 2.
            checkIfLoadMore(file, playListSize, timestamp, NOTIFY_SLICE_START);
            LOG.debug("playing: {}", file);
            // Frames come back through onNVTFileReaderFrameRead; the file is removed only after
            // scan returns, so if scan throws, the same slice is retried next pass.
            NVTFileReaderFactory.getReader(file).scan(parser, this, true);
            synchronized (playList) {
                // Removal is by value, so it still works if addSlices moved an earlier slice in
                // front of this one.
                playList.remove(file);
            }
            
            // A stop during playback skips the end report; stop() has already cleared the list.
            if(!isRunning()) {
                LOG.info("already stop!!!");
                return true;
            }
            // The size is read after removal: 3 before playing gives 2 here, so onPlayNextSlice
            // gets 1.
            checkIfLoadMore(file, playList.size(), timestamp, NOTIFY_SLICE_END);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        
        return true;
    }
    
    /**
     * Does nothing once stopped; otherwise every action, including a skip, counts as activity and
     * resets the idle timer.
     */
    private void checkIfLoadMore(String fileName, int playListSize, long timestamp, byte actionType) {
        if(!isRunning()) {
            LOG.debug("already stop!!!");
            return;
        }
        
        switch (actionType) {
        case NOTIFY_SLICE_START:
            if(this.playerCallback != null) {
                this.playerCallback.onStartToPlay(this.isVideo, playListSize - 1, fileName, timestamp);
            }
            break;
        case NOTIFY_SLICE_END:
            // Lets the first frame of the next slice select its channel again.
            hasChannelSelected = false;
            if(this.playerCallback != null) {
                this.playerCallback.onPlayNextSlice(isVideo, playListSize - 1, timestamp);
            }
            
            if(!StringUtils.isNullOrEmpty(fileName)) {
                LOG.debug("播放完毕, 是否删除文件: {}", fileName);
            }
            break;
        case NOTIFY_SLICE_EMPTY:
            if(this.playerCallback != null) {
                this.playerCallback.onSkipOneSlice(isVideo, playListSize - 1, timestamp);
            }
            break;
        }
        
        resetPlayerTimeout();
    }

    @Override
    public void onNVTFileReaderStart(NVTFileMeta meta) {

    }

    @Override
    public void onNVTFileReaderEOF(NVTFileMeta meta, int eofType, boolean exit) {

    }

    @Override
    public void onNVTFileReaderFrameRead(NVTFileMeta meta, NVCameraMediaFrame frame) {
        // Only the first frame of a slice sends channel parameters; every frame, including that
        // one, is then passed on.
        if(!hasChannelSelected) {
            lastPlaying = meta.getFilePath();
            LOG.debug("{}: lastPlaying: {}", tag, lastPlaying);
            selectChannel(meta);
            hasChannelSelected = true;
        }
        if(this.callback != null) {
            this.callback.onMediaAvaliable(frame);
        }
    }
    
    private void resetPlayerTimeout() {
        this.checkPlayTimeout = -1;
    }

    /**
     * Builds a one-entry replay channel list: H264 gives video parameters, AAC and PCM give audio
     * parameters, each a clone taken from meta.
     */
    private void selectChannel(NVTFileMeta meta) {
        try {
            if(meta != null && meta.getType() != null && this.callback != null) {
                List<NVCameraChannelInfo> channels = new ArrayList<NVCameraChannelInfo>();
                NVCameraChannelInfo channelInfo = new NVCameraChannelInfo();
                channelInfo.taskType = NVCameraChannelInfo.NVMediaChannelTaskType.REPLAY;
                
                switch (meta.getType()) {
                case H264:
                    channelInfo.mediaType = NVCameraChannelInfo.NVMediaChannelMediaType.VIDEO;
                    channelInfo.param = meta.video.clone();
                    break;
                case AAC:
                    channelInfo.mediaType = NVCameraChannelInfo.NVMediaChannelMediaType.AUDIO;
                    channelInfo.param = meta.audio.clone();
                    
                    break;
                case PCM:
                    channelInfo.mediaType = NVCameraChannelInfo.NVMediaChannelMediaType.AUDIO;
                    channelInfo.param = meta.audio.clone();
                    break;
                // Other media types send no channel selection, and the flag is still set, so no
                // retry happens until the next slice.
                default:
                    return;
                }
                channels.add(channelInfo);
                this.callback.onChannelSelected(channels);
            }
        } catch(Exception e) {
            // Errors are logged and swallowed so frame delivery continues.
            LOG.error("{}: {}", tag, Throwables.getStackTraceAsString(e));
        }
    }
}
