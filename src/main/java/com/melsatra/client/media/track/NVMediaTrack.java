/*
 * Manages one media track of slice files bound for a single MP4 target. The constructor validates
 * its arguments and creates a per-tag cache folder. pick filters candidate slices into the shared
 * metaData list, and decodeSlices runs a subclass-supplied task for each stored slice on a thread
 * pool, then calls afterDecoded. clean deletes the slice files and the temp folder. decodeSlices
 * and clean act only on what the last pick stored, and subclasses read that same list through the
 * read-only metaData() view. The lock is handed to the thread-pool helper and is also tried by
 * pick.
 */
package com.melsatra.client.media.track;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.mux.NVMediaConverterException;
import com.melsatra.client.thread.CountDownTask;
import com.melsatra.client.thread.CountDownTaskGenerator;
import com.melsatra.client.thread.ThreadPoolUtils;
import com.melsatra.client.utils.FileUtils;
import com.renviza.android.client.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVMediaTrack<T extends NVMediaSlice> {
    /**
     * When true, clean also removes the whole temp folder after deleting the slice files.
     */
    protected static final boolean  CLEAN_CACHE_FILES          = true;
    protected final Logger          LOGGER                     = LoggerFactory.getLogger(getClass().getSimpleName());

    private final List<T>             metaData;
    /**
     * Shared with the thread-pool helper in decodeSlices; pick tries it without waiting.
     */
    protected final ReentrantLock     lock;
    private final NVTMediaType        type;
    private final File                cacheDir;
    private final String              targetMp4Path;
    private final String              tag;

    public NVMediaTrack(String targetMp4Path, String tag, NVTMediaType type) throws NVMediaConverterException {
        if (type == null || NVTMediaType.UNKNOWN == type) {
            throw new NVMediaConverterException("NVMediaTrack: init<> with invalid media type: " + type);
        }
        if (StringUtils.isNullOrEmpty(targetMp4Path)) {
            throw new NVMediaConverterException("NVMediaTrack: init<> with invalid targetMp4Path: " + targetMp4Path);
        }
        if (StringUtils.isNullOrEmpty(tag)) {
            throw new NVMediaConverterException("NVMediaTrack: init<> with invalid cacheDirName: " + tag);
        }
        // For example, target "/a/out.mp4" and tag "video" give "/a/out.mp4.temp/video", so every
        // tag of one target shares the "/a/out.mp4.temp" parent.
        final String cacheDirPath = String.format("%s.temp%s%s", targetMp4Path, File.separator, tag);
        if (!FileUtils.checkAndMkdirs(cacheDirPath, true)) {
            throw new NVMediaConverterException("NVMediaTrack: init<> with invalid cache dir: " + cacheDirPath);
        }
        lock = new ReentrantLock();
        this.targetMp4Path = targetMp4Path;
        cacheDir = new File(cacheDirPath);
        // Empty until pick fills it; decodeSlices and clean do nothing while it is empty.
        metaData = Collections.synchronizedList(new LinkedList<T>());
        this.type = type;
        this.tag = tag;
    }

    /**
     * @return path of the target mp4 file
     */
    public final String getFinalOutput() { return targetMp4Path; }

    public final boolean isEmpty() { return metaData.isEmpty(); }
    /**
     * The view is backed by metaData, so it reflects any later pick call.
     */
    public final List<T> metaData(){ return Collections.unmodifiableList(metaData); }
    public final NVTMediaType getType() { return type; }
    protected final File getCacheDir() { return cacheDir; }
    protected final String getTag() { return tag; }

    public void decodeSlices() {
        try {
            if (metaData.isEmpty()) {
                LOGGER.warn("tag:{}, no files to be decoded.", tag);
                return;
            }

            // Each task comes from generateSliceDecodeTask with this track's type, whatever the
            // index, and afterDecoded is tied to the generator's afterAllTasksDone.
            ThreadPoolUtils.execCountDownTasks(metaData, lock, new CountDownTaskGenerator<T>() {
                @Override
                public void beforeAllTasksBegin() {
                    LOGGER.debug("tag:{}", tag);
                }

                @Override
                public CountDownTask<T> generateTask(int index) {
                    return generateSliceDecodeTask(type);
                }

                @Override
                public void afterAllTasksDone() {
                    LOGGER.debug("tag:{}, all jobs done", tag);
                    afterDecoded();
                }
            });

        } catch (Exception e) {
            // Exceptions are logged and swallowed, so the method returns normally either way.
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * We use the method to dismiss all invalid file/slice before generate output files.
     * @param origin
     */
    public synchronized List<T> pick(List<T> origin) {
        // tryLock does not wait: if another thread holds the lock, picking still proceeds, and the
        // lock is released only when it was actually acquired.
        final boolean gotLock = lock.tryLock();
        try {
            // Earlier picks are discarded first, so a null or empty origin leaves the track empty
            // and returns null.
            metaData.clear();
            if (type == null || origin == null || origin.isEmpty()) {
                LOGGER.warn("tag:{}, type:{}, origin: {}!", tag, type, (origin==null?"invalid":"empty"));
                return null;
            }

            final int originSize = origin.size();
            // A lone slice is stored and returned as given, without the validity, type or overlap
            // checks below.
            if (originSize == 1) { // just output it
                LOGGER.info("tag:{}, single.", tag);
                metaData.addAll(origin);
                return origin;
            }

            // check one by one, and add them to the metaData list if keep it.
            final int originCount = origin.size();
            final Picker<T> picker = new Picker<T>();
            for (int index = 0; index < originCount; ++index) {
                final T slice = origin.get(index);
                // A slice whose first PTS is not below its last PTS is counted as invalid, as is
                // one with a null or UNKNOWN type.
                if (slice == null || slice.getType()==null || NVTMediaType.UNKNOWN == slice.getType() || slice.getFirstPts() >= slice.getLastPTS()) {
                    ++picker.invalids;
                    LOGGER.debug("tag:{}, invalid:{}", tag, (slice==null ? null : slice));
                } else if (slice.getType() != type) {
                    ++picker.others;
                    LOGGER.debug("tag:{}, invalid:{}", tag, slice);
                } else if (!picker.results.isEmpty() && slice.getFirstPts() <= picker.lastEndPts) { // overlaps the previously kept slice
                    ++picker.conflicts;
                    LOGGER.warn("tag:{}, conflict:{}", tag, slice);
                } else {
                    LOGGER.info("tag:{}, keep:{}", tag, slice);
                    picker.lastEndPts = slice.getLastPTS();
                    picker.results.add(slice);
                }
            }

            LOGGER.info("tag: {}: origin:{}, {}", tag, originSize, picker.report());
            metaData.addAll(picker.results);
            return Collections.unmodifiableList(metaData);
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } finally {
            if (gotLock) {
                lock.unlock();
            }
        }

        // Reached only after an exception; whatever had been stored so far stays in metaData, and
        // that list itself is returned.
        return metaData;
    }

    /**
     * deletes the slice files and the cache folder
     */
    public void clean() {
        // With no picked slices, nothing is deleted, not even the temp folder.
        if (metaData == null || metaData.isEmpty()) {
            return;
        }

        final int count = metaData.size();
        for (int index = 0; index < count; ++index) {
            final NVMediaSlice slice = metaData.get(index);
            if (slice != null) {
                FileUtils.safeDelete(slice.getFilePath());
            }
        }

        // clean cache files
        if (!CLEAN_CACHE_FILES) {
            return;
        }
        // The parent of cacheDir is the "<target>.temp" folder, so this removes the cache of every
        // tag that shares this target path.
        FileUtils.deleteFolder(getCacheDir().getParent(), true);
    }

    protected abstract NVMediaTrackSimpleTask<T> generateSliceDecodeTask(NVTMediaType originType);
    protected abstract void afterDecoded();


    /**
     * Running totals for one pick pass; lastEndPts starts at 0 and holds the last PTS of the
     * most recently kept slice.
     */
    protected static class Picker<T> {
        long        lastEndPts = 0;
        int         invalids   = 0;
        int         others     = 0;
        int         conflicts  = 0;

        List<T>     results;

        Picker() {
            invalids  = 0;
            others    = 0;
            conflicts = 0;
            lastEndPts = 0;
            // Results keep the order in which slices were visited.
            results    = Collections.synchronizedList((new ArrayList<T>()));
        }

        String report() {
            return String.format("pick:%d, invalid:%d, other-type:%d, conflict:%d",
                    results.size(), invalids, others, conflicts);
        }
    }

    /**
     * Adapts CountDownTask to a per-slice job that receives the owning track and the media type to
     * match.
     */
    protected static abstract class NVMediaTrackSimpleTask<T> implements CountDownTask<T> {
        protected final Logger LOGGER = LoggerFactory.getLogger(getClass().getSimpleName());

        private final NVMediaTrack track;
        private final NVTMediaType originType;


        public NVMediaTrackSimpleTask(NVMediaTrack track, NVTMediaType originType) {
            this.track = track;
            this.originType = originType;
        }

        @Override
        public void doCountDownWork(T data, int index) {
            // A failure on one slice is logged here and does not reach the other tasks or the
            // caller.
            try {
                doNVMediaTrackJob(track, originType, data, index);
            } catch (Exception e) {
                LOGGER.error("{}: {}", this.getClass().getSimpleName(), Throwables.getStackTraceAsString(e));
            }
        }

        protected abstract void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType originType, T data, int index) throws Exception;
    }

    private static class NVMediaTrackPickTask<T extends NVMediaSlice> extends NVMediaTrackSimpleTask<T> {
        private final Picker<T> picker;

        public NVMediaTrackPickTask(NVMediaTrack track, NVTMediaType originType, Picker<T> picker) {
            super(track, originType);
            this.picker = picker;
        }

        @Override
        protected void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType originType, T data, int index) throws Exception {

            if (data == null || data.getType()==null || NVTMediaType.UNKNOWN == data.getType() || data.getFirstPts() >= data.getLastPTS()) {
                picker.invalids += 1;
                LOGGER.debug("tag:{}, invalid:{}", track.tag, (data==null ? null : data));
            } else if (data.getType() != track.type) {
                picker.others += 1;
                LOGGER.debug("tag:{}, invalid:{}", track.tag, data);
            } else if (data.getFirstPts() <= picker.lastEndPts) { // overlaps the previously kept slice
                picker.conflicts += 1;
                LOGGER.warn("tag:{}, conflict:{}", track.tag, data);
            } else {
                LOGGER.info("tag:{}, keep:{}", track.tag, data);
                picker.lastEndPts = data.getLastPTS();
                picker.results.add(data);
            }
        }
    }
}
