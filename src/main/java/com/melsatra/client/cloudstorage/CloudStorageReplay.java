/*
 * Plays back or downloads stored cloud recordings for one device by chaining a listing, two
 * downloaders and two players through callbacks. downloadImpl checks the time range and task type,
 * then starts the listing. Each listed batch is split into audio and video keys and handed to the
 * downloaders, after the players are started for playback. Each finished part goes to the player
 * of the same kind, and the video player's progress steers the audio downloader and audio player.
 * The listing, downloaders and players are created lazily on first use and reused on later calls,
 * and cancelImpl stops the listing and both players.
 */
package com.melsatra.client.cloudstorage;

import android.content.Context;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.google.common.base.Throwables;
import com.melsatra.client.cloudstorage.s3impl.NVS3Client;
import com.melsatra.client.cloudstorage.s3impl.NVS3Exception;
import com.melsatra.client.cloudstorage.s3impl.TransferListener;
import com.melsatra.client.cloudstorage.s3impl.TransferState;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/* ######################## not thread-safe ######################## */
class CloudStorageReplay extends CloudStorageControllerTpl {
    private static final Logger LOG = LoggerFactory.getLogger(CloudStorageReplay.class.getSimpleName());

    protected static final int MAX_DOWNLOAD_TASKS = 2;
    protected static final int LEAST_PLAY_TASKS = 2;

    /**
     * The listing, downloaders and players stay null until first needed and are then reused, so
     * every null check below covers the time before that first use.
     */
    private NVS3Listing nvs3Listing;
    private NVS3Downloader videoDownloader;
    private NVS3Downloader audioDownloader;
    private NVS3Player videoPlayer;
    private NVS3Player audioPlayer;
    private NVS3Client nvs3Client;

    CloudStorageReplay(Context context, CloudStorageController.TaskType taskType, NVLocalDeviceNode deviceNode, String cacheDir)
        throws NVS3Exception {
        // Field initializers, including transferListener and the callbacks, run right after this
        // super call, so they are already set when the client is built below.
        super(context, taskType, deviceNode, cacheDir);
        try {
            // If the client cannot be built the error is logged and passed on to the caller.
            nvs3Client = new NVS3Client(taskType, deviceNode, transferListener);
        } catch (NVS3Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            throw e;
        }
    }

    @Override
    protected void cancelImpl() {
        LOG.warn("cancel");

        if (nvs3Listing != null) {
            nvs3Listing.stop();
        }
        if(audioPlayer != null)
            audioPlayer.stop();

        if(videoPlayer != null)
            videoPlayer.stop();
    }

    @Override
    protected void downloadImpl(long timestamp, long endTimestamp) {
        LOG.info("timestamp({}): {}~{}", this.taskType , timestamp, endTimestamp);
        // The end must be strictly later than the start: a range of 1000~1000 is rejected, and so
        // is any start of zero or below.
        if(timestamp <= 0 ||  endTimestamp <= timestamp) {
            LOG.error("invalid timestamp: {}~{}", timestamp, endTimestamp);
            return;
        }
        // Only a CONTINUAL_PLAYBACK task or a null task type gets past this check.
        if (taskType != null && taskType != CloudStorageController.TaskType.CONTINUAL_PLAYBACK) {
            LOG.error("making wrong request for {} on the CONTINUAL_PLAYBACK task.", taskType);
            return;
        }

        // The listing is built once, so a second call restarts the same listing with the new
        // range.
        if (nvs3Listing == null)
            nvs3Listing = new NVS3Listing(nvs3Client, listingCallback);

        nvs3Listing.start(timestamp, endTimestamp);
    }

    /**
     * Each call hands both downloaders a fresh task list, starting from the timestamp the listing
     * reported as next, and restarts them; video is set up before audio.
     */
    private void setupAndStartDownloaders(long timestamp, List<S3ObjectSummary> audioS3ObjectSummaries, List<S3ObjectSummary> videoS3ObjectSummaries) {
        if(videoDownloader == null) {
            videoDownloader = new NVS3Downloader(nvs3Client, cacheRoot, true, downloadCallback);
        }

        if(videoDownloader != null) {
            videoDownloader.setTasks(videoS3ObjectSummaries, timestamp);
            videoDownloader.start();
        }

        if(audioDownloader == null) {
            audioDownloader = new NVS3Downloader(nvs3Client, cacheRoot, false, downloadCallback);
        }

        if(audioDownloader != null) {
            audioDownloader.setTasks(audioS3ObjectSummaries, timestamp);
            audioDownloader.start();
        }
    }

    /**
     * Only the video player is started here; the audio player is built idle and is started from
     * onStartToPlay when a video slice begins.
     */
    private void setupAndStartPlayers() {
        if(videoPlayer == null) {
            videoPlayer = new NVS3Player(cacheRoot, getCamCtrlCallback(), playerCallback, true);
        }

        videoPlayer.start();

        // the audio player is started once the video player begins to play
        if(audioPlayer == null) {
            audioPlayer = new NVS3Player(cacheRoot, getCamCtrlCallback(), playerCallback, false);
        }
    }

    private final NVS3Listing.NVS3ListingCallback listingCallback = new NVS3Listing.NVS3ListingCallback() {
        @Override
        public void onListingFileNotFound(CloudStorageController.TaskType taskType, long timestamp, long timestampEnd) {
            switch (taskType) {
                case DOWNLOAD_IMAGE:
                case DOWNLOAD_NVT3_FILES:
                    handleError(CloudStorageController.CloudStorageCtrlErr.S3_EVENT_FILE_NOT_FOUND);

                    break;

                case CONTINUAL_PLAYBACK:
                    // A missing playback file is reported only when the start is no older than
                    // fileMaxTime before now; an earlier gap just ends the task without an error.
                    if (timestamp + fileMaxTime >= System.currentTimeMillis()) {
                        handleError(CloudStorageController.CloudStorageCtrlErr.S3_PLAYBACK_FILE_NOT_FOUND);
                    }
                    break;
                default:
                    break;
            }
            cancel();

        }

        @Override
        public void onListingTimeout() {
            LOG.debug("get list files timeout !");
            if (getCamCtrlCallback() != null) {
                getCamCtrlCallback().onConnectionClosed(NVCameraTaskType.REPLAY);
            }
            cancel();
        }

        @Override
        public void onListingFiles(List<S3ObjectSummary> listing, long nextTimestamp)  {
            LOG.debug("listed: {}", listing == null ? 0 : listing.size());
            List<S3ObjectSummary> audioS3ObjectSummaries = new LinkedList<>();
            List<S3ObjectSummary> videoS3ObjectSummaries = new LinkedList<>();

            // Entries that are null or have an empty key are skipped. Audio is tested first, so a
            // key that matches both rules counts as audio, and a key matching neither is logged
            // and dropped.
            if(listing != null && !listing.isEmpty()) {
                for(int i = 0, size = listing.size(); i < size; ++i) {
                    S3ObjectSummary s3ObjectSummary = listing.get(i);
                    if(s3ObjectSummary == null || StringUtils.isNullOrEmpty(s3ObjectSummary.getKey()))
                        continue;

                    String key = s3ObjectSummary.getKey();
                    if (NVT3Type.isAudio(key)) {
                        audioS3ObjectSummaries.add(s3ObjectSummary);
                    } else if (NVT3Type.isVideo(key)) {
                        videoS3ObjectSummaries.add(s3ObjectSummary);
                    } else {
                        LOG.warn("no supported name rule matched: {}", key);
                    }
                }
            }

            // This switches on the task type of the enclosing object, not on a value from the
            // listing.
            switch (taskType) {
                case CONTINUAL_PLAYBACK:
                    setupAndStartPlayers();
                    // playback also needs the downloaders
                case DOWNLOAD_IMAGE:
                case DOWNLOAD_NVT3_FILES:
                    setupAndStartDownloaders(nextTimestamp, audioS3ObjectSummaries, videoS3ObjectSummaries);
                    break;
                default:
                    break;
            }
        }
    };

    private NVS3Downloader.DownloadCallback downloadCallback  = new NVS3Downloader.DownloadCallback() {
        @Override
        public void onDownloadPartCompleted(boolean isVideo, int curr, int total, String fileName)  {
            List<String> names = new LinkedList<>();
            names.add(fileName);
            if (isVideo) {
                if (videoPlayer != null) {
                    videoPlayer.addSlices(names);
                }
            } else if (audioPlayer != null){
                audioPlayer.addSlices(names);
            }
        }

        @Override
        public void onDownloadFailed(boolean isVideo, int curr, int errCode) {
        }

        @Override
        public void onDownloadCompleted(boolean isVideo, List<String> files)  {
        }
    };

    private NVS3Player.PlayerCallback playerCallback = new NVS3Player.PlayerCallback() {

        @Override
        public void onStartToPlay(boolean isVideo, int index, String fileName, long timestmap)  {
            if (isVideo) {
                if (audioDownloader != null)
                    audioDownloader.seek(timestmap);
                if(audioPlayer != null && !audioPlayer.isRunning()) {
                    audioPlayer.start();
                }
                if(videoDownloader != null)
                    videoDownloader.downloadSomeFiles(index, timestmap);
            }else {
                if (audioDownloader != null) {
                    audioDownloader.downloadSomeFiles(index, timestmap);
                }
            }
        }

        @Override
        public void onPlayNextSlice(boolean isVideo, int curr, long timestmap)  {
            // Moving to the next video slice stops the audio player; the next video onStartToPlay
            // starts it again, keeping audio aligned to each video slice.
            if(isVideo && audioPlayer != null) {
                audioPlayer.stop();
            }
        }

        @Override
        public void onSkipOneSlice(boolean isVideo, int indexToSkip, long timestampToSkip)  {
        }
    };

    /**
     * Transfer events from the client are only logged and do not change the replay state.
     */
    private final TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(String key, TransferState state) {
            LOG.debug("key:{}, state:{}", key, state);
        }

        @Override
        public void onProgressChanged(String key, long current, long total) {
            LOG.debug("key:{}, curr:{}, total:{}", key, current, total);
        }

        @Override
        public void onError(String key, Exception ex) {
            LOG.debug("key:{}, err:{}", key, Throwables.getStackTraceAsString(ex));
        }
    };
}
