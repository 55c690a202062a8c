/*
 * Collects decoded PCM frames into one-second buckets keyed by timebase, then uses them to give
 * video slices an audio track. capture files each frame in the NVAudioTimeSlice for its timebase
 * and records the latest sample rate and channel count; afterDecoded then merges each slice with
 * its sorted neighbours. mix pulls another track's slices into this one bucket by bucket. mux
 * writes one PCM file per video slice, filling each second from the matching bucket or with
 * silence, converts the file to AAC and merges it into the video file in place. slicesMap is
 * reached from capture, the mix tasks and the encode tasks, so it is a concurrent map and slice
 * creation runs under a lock.
 */
package com.melsatra.client.media.track;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.file.reader.NVTFileToPCMHandler;
import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.media.mux.NVMediaConverterException;
import com.melsatra.client.thread.CountDownTask;
import com.melsatra.client.thread.CountDownTaskGenerator;
import com.melsatra.client.thread.ThreadPoolUtils;
import com.melsatra.client.utils.FileUtils;
import com.renviza.android.client.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NVAudioTrack extends NVMediaTrack<NVAudioSlice> {
    /**
     * Overwritten by every capture with that frame's values, so encoding uses the format of the
     * most recently captured frame; 0 until the first capture.
     */
    private int sampleRate;
    private int channels;
    private long tsStart = 0;
    private long tsStop  = 0;

    /**
     * One NVAudioTimeSlice per timebase, that is per 1000 PTS units; entries are added only
     * through sliceAt and are never removed here.
     */
    private final Map<Long, NVAudioTimeSlice>   slicesMap = new ConcurrentHashMap<>();
    /**
     * Directories under the track's cache dir, all created at construction. The first three are
     * handed to every new time slice, and muxCache holds the per-video-slice PCM files written by
     * mux.
     */
    private final File      pcmFrameCache;
    private final File      slicesCache;
    private final File      mixCache;
    private final File      muxCache;

    public NVAudioTrack(String tag, String tmpRoot) throws NVMediaConverterException {
        super(tag, tmpRoot, NVTMediaType.AAC);
        pcmFrameCache = new File(getCacheDir(), "frames");
        slicesCache   = new File(getCacheDir(), "slices");
        mixCache      = new File(getCacheDir(), "mixed");
        muxCache      = new File(getCacheDir(), "mux");
        FileUtils.checkAndMkdirs(pcmFrameCache.getAbsolutePath(), true);
        FileUtils.checkAndMkdirs(slicesCache.getAbsolutePath(), true);
        FileUtils.checkAndMkdirs(mixCache.getAbsolutePath(), true);
        FileUtils.checkAndMkdirs(muxCache.getAbsolutePath(), true);
    }

    public File getFramesCache() {
        return pcmFrameCache;
    }

    @Override
    protected NVMediaTrackSimpleTask<NVAudioSlice> generateSliceDecodeTask(NVTMediaType type) {
        return new NVAudioSliceDecodeTask(this, type);
    }

    @Override
    protected void afterDecoded() {
        LOGGER.info("{}: for: {}", getTag(), getFramesCache().getAbsolutePath());
        List<Long> timebases = new LinkedList<>();
        // Copied and sorted so each slice is merged with its real predecessor and successor in
        // time; the first slice has no prev and the last has no next.
        List<NVAudioTimeSlice> audioTimeSlices = new ArrayList<>(slicesMap.values());
        Collections.sort(audioTimeSlices, NVAudioTimeSlice.comparator());
        NVAudioFrameProducer producer = new NVAudioS16LEFrameProducer(sampleRate, channels);
        // Derived from the last captured format; with unsupported or never-set values it is 0.
        int bytesPerSec = producer.getBytesPerSecond();
        int size = audioTimeSlices.size();
        for (int idx = 0; idx < size; idx++) {
            NVAudioTimeSlice slice = audioTimeSlices.get(idx);
            NVAudioTimeSlice prev = null;
            if (idx > 0) {
                prev = audioTimeSlices.get(idx - 1);
            }
            NVAudioTimeSlice next = null;
            if (idx < (size - 1)) {
                next = audioTimeSlices.get(idx + 1);
            }
            if (slice != null) {
                timebases.add(slice.timebase);
                slice.merge(bytesPerSec, prev, next);
            }
        }
        LOGGER.info("{}: timebase: size={}, ctx={}", getTag(), timebases.size(), JSON.toJSONString(timebases));
    }

    /**
     * producer
     */
    public void capture(long pts, int sr, int ch, byte[] frame, int size) {
        // Frames without a positive PTS are dropped before they can change the stored format or
        // create a slice.
        if (pts <= 0) {
            return;
        }
        // Buckets the frame by second, e.g. PTS 12345 goes to timebase 12000.
        long timebase = timebase(pts);
        if (sampleRate != sr) {
            sampleRate = sr;
        }
        if (channels != ch) {
            channels = ch;
        }
        tsStart = ((pts > 0) ? Math.min(tsStart, pts) : tsStart);
        tsStop = Math.max(tsStop, pts);

        NVAudioTimeSlice slice;
        try {
            // If creating the slice fails, the failure is logged and this frame is dropped rather
            // than thrown to the caller.
            slice = sliceAt(timebase);
        } catch (Exception e) {
            slice = null;
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
        if (slice != null) {
            slice.commit(pts, sr, ch, frame, size);
        }
    }

    /**
     * The slice of a timebase, created and stored when missing. Create and put run under one lock,
     * so two threads reaching the same new timebase share one slice, and a slice whose
     * construction threw is never stored.
     */
    private NVAudioTimeSlice sliceAt(long timebase) throws IOException {
        NVAudioTimeSlice slice = slicesMap.get(timebase);
        if (slice == null) {
            synchronized (slicesMap) {
                slice = slicesMap.get(timebase);
                if (slice == null) {
                    slice = new NVAudioTimeSlice(pcmFrameCache, slicesCache, mixCache, timebase);
                    slicesMap.put(timebase, slice);
                }
            }
        }
        return slice;
    }

    /**
     * Runs one NVAudioSliceMixTask per slice of src, in timebase order. Returns true once the
     * dispatch call returns without an exception, and false for a null or empty source or on
     * failure. Timebases present only in src get new slices in this track.
     */
    public boolean mix(NVAudioTrack src) {
        boolean result = false;
        try {
            if (src == null || src.slicesMap.isEmpty()) {
                return result;
            }
            List<NVAudioTimeSlice> srcSlices = new ArrayList<>(src.slicesMap.values());
            Collections.sort(srcSlices, NVAudioTimeSlice.comparator());
            ThreadPoolUtils.execCountDownTasks(srcSlices, lock, new CountDownTaskGenerator<NVAudioTimeSlice>() {
                @Override
                public void beforeAllTasksBegin() {
                }

                @Override
                public CountDownTask<NVAudioTimeSlice> generateTask(int idx) {
                    // Every task is built the same way whatever idx is; the slice each task works
                    // on comes from the list given to execCountDownTasks.
                    return new NVAudioSliceMixTask(NVAudioTrack.this, getType());
                }

                @Override
                public void afterAllTasksDone() {
                }
            });
            result = true;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
        return result;
    }

    /**
     * Does nothing for a null or empty video track. Otherwise each video slice gets a PCM file
     * path and an encode task fills that file; once all tasks are done, each file that still
     * exists is turned into AAC and merged into its video file, replacing it.
     */
    public void mux(NVVideoTrack moovTrack) {
        if (moovTrack == null || moovTrack.isEmpty()) {
            return;
        }
        final List<NVVideoSlice> videoSlices = moovTrack.metaData();
        final int size = videoSlices.size();
        final List<String> audioSlices = new ArrayList<>(size);
        for (int idx = 0; idx < size; idx++) {
            NVVideoSlice slice = videoSlices.get(idx);
            // Paths are indexed in step with videoSlices, e.g. slice 7 spanning PTS 12345 to 14999
            // maps to 007_12345-14999.pcm. Any stale file is deleted first, so a file that exists
            // later was written in this run.
            String output = String.format("%s/%03d_%d-%d.pcm", muxCache.getAbsolutePath(), idx, slice.getFirstPts(), slice.getLastPTS());
            FileUtils.safeDelete(output);
            audioSlices.add(output);
        }
        ThreadPoolUtils.execCountDownTasks(videoSlices, lock, new CountDownTaskGenerator<NVVideoSlice>() {
            @Override
            public void beforeAllTasksBegin() {
                LOGGER.debug("start");
            }

            @Override
            public CountDownTask<NVVideoSlice> generateTask(int idx) {
                // muxWithAAC is false here, so the tasks write raw PCM; the AAC conversion happens
                // below with the track's current sample rate and channels.
                return new NVAudioSliceEncodeTask(NVAudioTrack.this, getType(), audioSlices.get(idx), false);
            }

            @Override
            public void afterAllTasksDone() {
                LOGGER.debug("end");
                for (int idx = 0; idx < size; idx++) {
                    String video = videoSlices.get(idx).getOutputPath();
                    String audio = audioSlices.get(idx);
                    // A failed encode task removes its file, so that video is left as it is.
                    if (!new File(audio).exists()) {
                        continue;
                    }
                    String aac = audio + ".aac";
                    // The merge goes to a side file, which is then moved over the original video
                    // path.
                    String mux = video + ".mux.mp4";
                    NVMediaConverter.pcm2aac(audio, sampleRate, channels, aac);
                    NVMediaConverter.mergeMP4AndAAC(video, aac, mux);
                    FileUtils.move(mux, video);
                }
            }
        });
    }

    /**
     * Floors a positive PTS to a multiple of 1000, e.g. 14999 becomes 14000; each such value keys
     * one second of audio.
     */
    protected static long timebase(long pts) {
        return pts / 1000 * 1000;
    }

    private static class NVAudioSliceDecodeTask extends NVMediaTrackSimpleTask<NVAudioSlice> {
        public NVAudioSliceDecodeTask(NVAudioTrack track, NVTMediaType mediaType) {
            super(track, mediaType);
        }

        @Override
        protected void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType type, NVAudioSlice coming, int index) throws Exception {
            // Slices of another media type are skipped, as are files for which the factory has no
            // reader.
            if (coming == null || track == null || type != coming.getType()) {
                return;
            }
            NVTFileReader reader = NVTFileReaderFactory.getReader(coming.getFilePath());
            if (reader == null) {
                LOGGER.debug("skip({}) to frames!", coming.getFilePath());
                return;
            }

            NVAudioTrack master = (track != null ? (NVAudioTrack) track : null);
            if (master != null) {
                // The scan feeds the file's frames to an NVTFileToPCMHandler built around this
                // track.
                reader.scan(null, new NVTFileToPCMHandler(master), false);
            }
        }
    }

    private static class NVAudioSliceMixTask extends NVMediaTrackSimpleTask<NVAudioTimeSlice> {
        public NVAudioSliceMixTask(NVAudioTrack track, NVTMediaType mediaType) {
            super(track, mediaType);
        }

        @Override
        protected void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType type, NVAudioTimeSlice src, int index) throws Exception {
            if (src == null || track == null) {
                return;
            }
            long timebase = src.timebase;

            NVAudioTrack frameTrack = (track != null ? (NVAudioTrack) track : null);
            NVAudioTimeSlice dst = null;
            if (frameTrack != null) {
                // A source timebase missing from this track gets a new slice, which is added to
                // slicesMap here.
                dst = frameTrack.sliceAt(timebase);
            }
            if (dst != null) {
                // Mixes the source slice into this track's slice of the same timebase.
                dst.mixWith(src);
            }
        }
    }

    private static class NVAudioSliceEncodeTask extends NVMediaTrackSimpleTask<NVVideoSlice> {

        /**
         * Path of the audio file this task writes for its video slice; muxWithAAC chooses between
         * AAC-encoded output and raw PCM.
         */
        private final String audioSlice;
        private final boolean muxWithAAC;
        public NVAudioSliceEncodeTask(NVAudioTrack track, NVTMediaType mediaType, String audioSlice, boolean muxWithAAC) {
            super(track, mediaType);
            this.audioSlice = audioSlice;
            this.muxWithAAC = muxWithAAC;
        }

        @Override
        protected void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType type, NVVideoSlice coming, int index) {
            if (coming == null || track == null) {
                return;
            }
            NVAudioTrack audioTrack = (NVAudioTrack) track;

            // Only video slices are encoded, and their PTS range sets how many seconds of audio
            // are written.
            if (!NVTMediaType.isVideo(coming.getType())) {
                return;
            }
            encodeSlice(audioTrack, coming, audioSlice, muxWithAAC);
        }

        private void encodeSlice(NVAudioTrack audioTrack, NVTFileMeta videoSlice, String audioSlice, boolean muxWithAAC) {
            if (videoSlice == null || StringUtils.isNullOrEmpty(videoSlice.getOutputPath()) || StringUtils.isNullOrEmpty(audioSlice)) {
                return;
            }
            FileOutputStream output = null;
            // The encoder is initialised and, in the finally block, finished whatever the output
            // mode.
            NVAudioCodec aac = new NVAudioCodec();
            try {
                int sampleRate = audioTrack.sampleRate;
                int channels = audioTrack.channels;
                aac.aacEncInit(sampleRate, channels);
                output = new FileOutputStream(audioSlice);

                String videoPath = videoSlice.getOutputPath();
                long videoStartTs = timebase(videoSlice.getFirstPts());
                long videoStopTs  = timebase(videoSlice.getLastPTS());
                LOGGER.debug("v:ts: {}~{}, sr:{}, ch:{}, path: {}", videoStartTs, videoStopTs, sampleRate, channels, videoPath);
                NVAudioS16LEFrameProducer producer = new NVAudioS16LEFrameProducer(sampleRate, channels);
                int bytesPerSecond = producer.getBytesPerSecond();
                int minBuffer = producer.getMiniBuffer();
                minBuffer = (minBuffer >= 0 ? minBuffer : 0);

                // Steps one timebase at a time over the inclusive range, so a slice from PTS 12345
                // to 14999 yields seconds 12000, 13000 and 14000; a second with no captured slice
                // becomes silence.
                for (long timebase = videoStartTs; timebase <= videoStopTs; timebase += 1000l) {
                    NVAudioTimeSlice timeSlice = audioTrack.slicesMap.get(timebase);
                    if (timeSlice == null) {
                        producer.fillOneSecSilenceFrames(output, aac, muxWithAAC);
                    } else {
                        fillOneSecFrames(timeSlice, aac, output, bytesPerSecond, minBuffer, muxWithAAC);
                    }
                }
                LOGGER.debug("aac: {}", audioSlice);
            } catch (Exception e) {
                LOGGER.error(Throwables.getStackTraceAsString(e));
                FileUtils.close(output);
                FileUtils.safeDelete(audioSlice);
            } finally {
                aac.aacEncFinish();
                FileUtils.close(output);
            }
        }

        /**
         * Writes up to bytesPerSecond bytes of the slice file, then asks FileUtils.fill for the
         * shortfall in zero bytes. Returns without writing for negative sizes, a null output or
         * slice, a null codec in AAC mode, or a missing or empty slice file.
         */
        private void fillOneSecFrames(NVAudioTimeSlice timeSlice, NVAudioCodec codec, FileOutputStream output, int bytesPerSecond, int minBuffer, boolean aac) throws IOException {
            if (minBuffer < 0 || bytesPerSecond < 0) {
                return;
            }
            if (output == null || timeSlice == null || (aac && codec == null)) {
                return;
            }
            FileInputStream input = null;
            try {
                File sliceFile = timeSlice.getSliceFile();
                long sliceFileSize = sliceFile.length();
                if (!sliceFile.exists() || sliceFileSize <= 0) {
                    return;
                }
                input = new FileInputStream(sliceFile);
                int bytesRead = 0;
                int bytesWritten = 0;
                // Chunks are 2048 bytes when encoding to AAC and one minimum buffer for PCM. With
                // minBuffer 0 the PCM read returns 0, the loop never runs and the whole second is
                // padding.
                byte[] frame = new byte[aac ? 2048 : minBuffer];
                // Stops when the file runs out or the budget is reached, e.g. with 1280-byte
                // chunks and a 32000-byte budget, a 20000-byte file gives fifteen full chunks and
                // an 800-byte tail, leaving 12000 to pad.
                while ((bytesRead = input.read(frame)) > 0 && bytesWritten < bytesPerSecond) {
                    if (aac) {
                        byte[] aacFrame = codec.aacEncOneFrame(frame);
                        if (aacFrame != null && aacFrame.length > 0) {
                            output.write(aacFrame, 0, aacFrame.length);
                            output.flush();
                        }
                    } else {
                        output.write(frame, 0, bytesRead);
                        output.flush();
                    }
                    // Counts input bytes read, not bytes written, so in AAC mode the budget
                    // measures PCM consumed.
                    bytesWritten += bytesRead;
                }
                FileUtils.fill(output, (bytesPerSecond - bytesWritten), (byte)0x00);
            } catch (Exception e) {
                LOGGER.error(Throwables.getStackTraceAsString(e));
                // Rethrown so that encodeSlice deletes the output file.
                throw new IOException(e);
            } finally {
                FileUtils.close(input);
            }
        }
    }
}
