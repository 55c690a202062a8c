/*
 * Sorts recording files into audio and video slices, scanning each path in its own count-down
 * task. split(List) clears both lists, lets each task scan one file and add an NVAudioSlice or
 * NVVideoSlice, and sorts both lists with NVTFileMetaComparator once every task is done. Mixed
 * NVT3 files are cut into their parts first, and each part is routed the same way. Callers read
 * the results through audio(), video() or the splitAudio and splitVideo differences.
 */
package com.melsatra.client.media.mux;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTFileScanner;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.media.track.NVAudioSlice;
import com.melsatra.client.media.track.NVMediaSlice;
import com.melsatra.client.media.track.NVVideoSlice;
import com.melsatra.client.thread.CountDownTask;
import com.melsatra.client.thread.CountDownTaskGenerator;
import com.melsatra.client.thread.ThreadPoolUtils;
import com.renviza.android.client.utils.StringUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTFileSplitter {
    private static final Logger LOGGER = LoggerFactory.getLogger(NVTFileSplitter.class.getSimpleName());

    private final ReentrantLock reentrantLock = new ReentrantLock();
    private final List<NVAudioSlice>    audioFiles = Collections.synchronizedList(new LinkedList<NVAudioSlice>());
    private final List<NVVideoSlice>    videoFiles = Collections.synchronizedList(new LinkedList<NVVideoSlice>());

    /**
     * Returns a read-only view of the live list rather than a copy, so it shows later additions
     * and the next clear().
     */
    public List<NVAudioSlice>    audio() {
        return Collections.unmodifiableList(audioFiles);
    }

    public List<NVVideoSlice>    video() {
        return Collections.unmodifiableList(videoFiles);
    }

    public List<NVAudioSlice> splitAudio(List<NVAudioSlice> audios) {
        return split(audioFiles, audios);
    }

    public <T extends NVVideoSlice> List<T> splitVideo(List<? extends NVMediaSlice> videos) {
        return split(videoFiles, videos);
    }

    /**
     * Copies left and removes each element equal to one in right, giving a new list the caller may
     * change; a null or empty right yields a full copy. Locking left takes the same monitor
     * Collections.synchronizedList uses, so no task can add while the copy is taken.
     */
    private static <T extends NVMediaSlice> List<T>  split(List<? extends NVMediaSlice> left, List<? extends NVMediaSlice> right) {
        List<T> ret;
        synchronized (left) {
            if (right == null || right.isEmpty()) {
                ret = new LinkedList<T>();
                ret.addAll((List<? extends T>) left);
                return ret;
            }

            ret = new LinkedList<>();
            ret.addAll((List<T>) left);
            ret.removeAll(right);
            return ret;
        }
    }

    /**
     * Synchronized so two batches cannot interleave their clear, add and sort steps on the shared
     * lists. Any exception, including the one thrown below for empty input, is caught at the end
     * and only logged, so callers get none from this method.
     */
    public synchronized void  split(final List<String> inPaths) throws NVMediaConverterException {
        try {
            if (inPaths == null || inPaths.isEmpty()) {
                throw new NVMediaConverterException("NVTFileSplitter with empty input!");
            }

            final NVTFileReader.NVTChannelParamParser channelParser = new NVTSimpleChannelParamParser();

            ThreadPoolUtils.<String>execCountDownTasks(inPaths, reentrantLock, new CountDownTaskGenerator<String>() {
                @Override
                public void beforeAllTasksBegin() {
                    // Runs before any task starts, so slices from an earlier batch do not mix with
                    // this one.
                    NVTFileSplitter.this.clear();
                }

                @Override
                public CountDownTask<String> generateTask(final int concurrentNumber) {
                    return new SpliterTask(NVTFileSplitter.this, channelParser);
                }

                @Override
                public void afterAllTasksDone() {
                    // Sorting waits until every task is done because tasks add slices in whatever
                    // order they finish.
                    Collections.sort(audioFiles, new NVTFileMeta.NVTFileMetaComparator());
                    Collections.sort(videoFiles, new NVTFileMeta.NVTFileMetaComparator());
                }
            });
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Per-task step: a blank path is skipped with a warning, otherwise the file is scanned into an
     * NVTFileMeta with the shared parser and routed by type.
     */
    private static void splitSlice(NVTFileSplitter spliter, String inPath, NVTFileReader.NVTChannelParamParser channelParser) throws NVMediaConverterException {
        if (StringUtils.isNullOrEmpty(inPath)) {
            LOGGER.warn("split nvt3 slice with invalid file path!");
            return;
        }

        NVTFileMeta nvtFileMeta = NVTFileScanner.scanFile(inPath, channelParser);
        splitSlice(spliter, nvtFileMeta);
    }

    /**
     * AAC and PCM become audio slices, H264 becomes a video slice, and any other type is dropped;
     * a null meta or type is logged and skipped.
     */
    private static void splitSlice(NVTFileSplitter spliter, NVTFileMeta nvtFileMeta) {
        if (nvtFileMeta == null || nvtFileMeta.getType() == null) {
            LOGGER.warn("skip unknown file scanning: {}", nvtFileMeta != null ? nvtFileMeta.getFilePath() : null);
            return;
        }

        switch (nvtFileMeta.getType()) {
            case AAC:
            case PCM:
                spliter.audioFiles.add(new NVAudioSlice(nvtFileMeta));
                break;
            case H264:
                spliter.videoFiles.add(new NVVideoSlice(nvtFileMeta));
                break;
            case NVT3_AV_MIX:
                // A mixed audio/video file is cut into one meta per stream, and each goes back
                // through this method, so its AAC part lands in the audio list and its H264 part
                // in the video list.
                NVTFileMeta[] nvtFileMetas = NVTFileScanner.splitNVTFiles(nvtFileMeta.getFilePath());
                if (nvtFileMetas == null || nvtFileMetas.length == 0) {
                    LOGGER.warn("splitNVTFiles: result null: {}", nvtFileMeta.getFilePath());
                    return;
                }

                for (NVTFileMeta nvtFileMeta1 : nvtFileMetas) {
                    if (nvtFileMeta1 == null || nvtFileMeta1.getType() == null) {
                        continue;
                    }
                    splitSlice(spliter, nvtFileMeta1);
                }
                break;
            default:
                break;
        }
    }

    private static class SpliterTask implements CountDownTask<String> {
        private final NVTFileSplitter spliter;
        private final NVTFileReader.NVTChannelParamParser channelParser;

        SpliterTask(NVTFileSplitter spliter, NVTFileReader.NVTChannelParamParser channelParser) {
            this.spliter = spliter;
            this.channelParser = channelParser;
        }

        @Override
        public  void doCountDownWork(String task, int concurrentNumber) {
            // Catching here keeps a failure on one path inside this task, logged with its stack
            // trace.
            try {
                splitSlice(spliter, task, channelParser);
            } catch (Exception e) {
                LOGGER.error(Throwables.getStackTraceAsString(e));
            }
        }
    }

    public void clear() {
        audioFiles.clear();
        videoFiles.clear();
    }
}
