/*
 * Builds the H264 video track of an MP4. Each picked slice file is read into a .h264 file in the
 * cache folder. After all decodes, each of those is converted to a 15 fps MP4, and output
 * concatenates the MP4s into the target path. The slice's outputPath carries the current
 * intermediate file from one step to the next.
 */
package com.melsatra.client.media.track;

import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.file.reader.NVTFileReaderFactory;
import com.melsatra.client.file.reader.NVTFileToH264Handler;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.media.mux.NVMediaConverterException;
import com.melsatra.client.utils.FileUtils;
import com.renviza.android.client.utils.StringUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class NVVideoTrack extends NVMediaTrack<NVVideoSlice> {
    private static final int TARGET_FR = 15;

    public NVVideoTrack(String targetMp4Path, String tag) throws NVMediaConverterException {
        super(targetMp4Path, tag, NVTMediaType.H264);
    }

    @Override
    protected NVMediaTrackSimpleTask<NVVideoSlice> generateSliceDecodeTask(NVTMediaType originType) {
        return new NVVideoSliceDecodeTask(this, originType);
    }


    @Override
    protected void afterDecoded() {
        final List<NVVideoSlice> slices = metaData();
        final int count = slices.size();
        LOGGER.info("{}: files:{}, cache: {}", getTag(), count, getCacheDir());
        for (int index = 0; index < count; ++index) {
            final NVVideoSlice slice = slices.get(index);
            // This is the .h264 path set by the decode task.
            final String srcDir = slice.getOutputPath();
            final File dst = new File(slice.getFilePath());
            final File decodeOut = new File(getCacheDir(), dst.getName().concat(".mp4"));
            long duration = slice.duration();
            if (duration <= 0) {
                duration = 1L;
            }
            // Treats duration as milliseconds: 150 frames over 10000 give 15 fps. The clamps to 1
            // avoid division by zero and a zero rate.
            int inputFps = (int)(slice.getFramesCount() * 1000L / duration);
            if (inputFps <= 0) {
                inputFps = 1;
            }
            NVMediaConverter.generate(inputFps, TARGET_FR, srcDir, decodeOut.getAbsolutePath());
            // Repointing outputPath lets output find the MP4, and the .h264 intermediate is then
            // removed.
            slice.setOutputPath(decodeOut.getAbsolutePath());
            FileUtils.deleteFolder(srcDir, true);
        }
    }

    /**
     * merge all output mp4 files to the target one
     * @return true if the output process is OK
     */
    public boolean output() {
        final List<NVVideoSlice> slices = metaData();
        if (slices.isEmpty()) {
            return false;
        }

        List<String> inputs = new LinkedList<String>();
        for (NVVideoSlice slice : slices) {
            if (slice == null) {
                continue;
            }

            final String outPath = slice.getOutputPath();
            // Slices whose output file is missing are left out of the merge.
            if (!StringUtils.isNullOrEmpty(outPath) && new File(outPath).exists()) {
                inputs.add(outPath);
            }
        }
        NVMediaConverter.concatMP4(inputs, getFinalOutput(), getCacheDir().getAbsolutePath());

        // Returns true once concatMP4 has been called, even if no input passed the filter.
        return true;
    }

    private static class NVVideoSliceDecodeTask extends NVMediaTrackSimpleTask<NVVideoSlice> {
        NVVideoSliceDecodeTask(NVVideoTrack track, NVTMediaType originType) {
            super(track, originType);
        }

        @Override
        protected void doNVMediaTrackJob(NVMediaTrack track, NVTMediaType originType, NVVideoSlice data, int index) throws Exception {
            // Slices whose type differs from the track's type are left untouched.
            if (track == null || data == null || originType != data.getType() || track.getCacheDir() == null) {
                return;
            }

            final File dst = new File(data.getFilePath());
            // The output path is assigned before the reader lookup, so it is set even when the
            // slice is then skipped.
            data.setOutputPath(new File(track.getCacheDir(), dst.getName().concat(".h264")).getAbsolutePath());
            final NVTFileReader reader = NVTFileReaderFactory.getReader(data.getFilePath());
            if (reader == null) {
                LOGGER.debug("skip({}) to frames!", data.getFilePath());
                return;
            }

            final NVTFileToH264Handler toH264Ch = new NVTFileToH264Handler(data.getOutputPath());
            reader.scan(null, toH264Ch, false);
        }
    }
}
