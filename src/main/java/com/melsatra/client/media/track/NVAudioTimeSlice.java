/*
 * Collects PCM audio frames for one slice keyed by timebase and stores each frame as its own file
 * under framesDir/<timebase>/<pts>. It then stitches those frames into a single slice file under
 * sliceDir named by the timebase. commit() passes each frame through range(), which rejects pts
 * from other slices and updates the running frame size and pts bounds. merge() later sorts the
 * stored pts, concatenates the frames and pads a shortfall with zero bytes, using the neighbouring
 * slices' bounds to choose head or tail. mixWith() reads merged slice files, so it comes after
 * merge(); it averages another slice's 16-bit samples into this one through mixedDir, while the
 * static fill helpers write zero frames on a 64 ms grid across gaps.
 */
package com.melsatra.client.media.track;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.utils.CompareUtils;
import com.melsatra.client.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVAudioTimeSlice {
    private static final Logger LOGGER = LoggerFactory.getLogger(NVAudioTimeSlice.class.getSimpleName());
    /**
     * Lowest and highest pts accepted so far; merge and the neighbour lookups run by adjacent
     * slices read them to measure gaps across slice borders.
     */
    private long ptsStart = 0L, ptsEnd = 0L;
    /**
     * Used only in mixTowFile's offset formula: with one channel at 16000 Hz it gives
     * (1*16000/8)*16000/1000 = 32000 bytes per whole second of delay.
     */
    private final int bitRate = 16000;
    /**
     * Taken from the latest commit call; mixTowFile falls back to 1 channel and 8000 Hz when
     * either is below 1.
     */
    private       int sampleRate = 0, channels = 0;
    /**
     * Running frame-size estimate in bytes, 0 until the first accepted frame; merge and the
     * silence fillers treat it as the size of one frame.
     */
    private       float pcmFrameSize = 0;
    /**
     * pts of stored frames, one entry each; unordered until merge sorts it.
     */
    private final List<Long> ptsList;
    private final File sliceDir, mixedDir, framesDir;
    public final long timebase;
    /**
     * Spacing in ms between the pts of consecutive silent frames written by the fill helpers.
     */
    private static final int MILLS_IN_TWO_FRAMES = 64;
    /**
     * Gaps shorter than this many ms get no silence written.
     */
    private static final int FRAME_LOST_THRESHOD = 80;
    /**
     * 1 MiB cap on a frame file, since each one is read whole into a single byte array.
     */
    private static final long MAX_PCM_FRAME_SIZE = 1024 * 1024;

    /**
     * Rejects missing directories and a negative timebase before any state is set. It then deletes
     * a leftover slice file for this timebase so merge starts fresh, and creates the
     * framesDir/<timebase> folder that getPtsFile points into.
     */
    NVAudioTimeSlice(File framesDir, File sliceDir, File mixedDir, long timebase) throws IllegalArgumentException, IOException {
        if (framesDir == null || !framesDir.isDirectory()) {
            throw new IllegalArgumentException("NVAudioTimeSlice: init<> with invalid framesDir!");
        }
        if (sliceDir == null || !sliceDir.isDirectory()) {
            throw new IllegalArgumentException("NVAudioTimeSlice: init<> with invalid sliceDir!");
        }
        if (mixedDir == null || !mixedDir.isDirectory()) {
            throw new IllegalArgumentException("NVAudioTimeSlice: init<> with invalid mixedDir!");
        }
        if (timebase < 0) {
            throw new IllegalArgumentException("NVAudioTimeSlice: init<> with invalid timebase!");
        }
        this.ptsList = new ArrayList<>();
        this.sliceDir = sliceDir;
        this.mixedDir = mixedDir;
        this.framesDir = framesDir;
        this.timebase = timebase;
        // ptsStart starts at timebase, which is always above zero here unless timebase is 0. The
        // first frame accepted by range() then replaces it.
        ptsStart = ptsEnd = timebase;
        File sliceFile = getSliceFile();
        if (sliceFile.exists()) {
            FileUtils.safeDelete(sliceFile.getAbsolutePath());
        }
        FileUtils.checkAndMkdirs(String.format("%s%s%d", framesDir.getAbsoluteFile(), File.separator, timebase), true);
    }

    /**
     * Path of the merged slice, sliceDir/<timebase>; merge writes it, while mixWith and copyFrom
     * read or overwrite it.
     */
    protected File getSliceFile() {
        return new File(sliceDir, String.valueOf(timebase));
    }

    /**
     * One file per frame: framesDir/<timebase>/<pts>.
     */
    private File getPtsFile(long pts) {
        return new File(String.format("%s%s%d%s%d",
                framesDir.getAbsoluteFile(), File.separator,
                timebase, File.separator,
                pts
        ));
    }

    /**
     * Stores one frame once range() accepts it. Returns true when the pts is in the list after the
     * write, and false on bad input, a pts from another slice, or any write error, which is
     * logged.
     */
    public boolean commit(long pts, int sampleRate, int channels, byte[] data, int length) {
        FileOutputStream outputStream = null;
        try {
            // The format fields are updated before validation, so even a rejected call changes the
            // sampleRate and channels that mixTowFile later uses.
            if (this.sampleRate != sampleRate) {
                this.sampleRate = sampleRate;
            }
            if (this.channels != channels) {
                this.channels = channels;
            }
            // Null data, or a length past the end of the array, is rejected; a length of 0 or less
            // is rejected by range().
            if (data == null || length > data.length) {
                return false;
            }
            // range() runs before the file is opened, so its size average and pts bounds already
            // include this frame even if the write below fails.
            if (!range(pts, length)) {
                return false;
            }
            File file = getPtsFile(pts);
            // If the same pts is committed twice, the frame file is replaced, and ptsList keeps a
            // single entry for it.
            if (file.exists()) {
                FileUtils.safeDelete(file.getAbsolutePath());
            }
            outputStream = new FileOutputStream(file);
            outputStream.write(data, 0, length);
            outputStream.flush();
            // contains() short-circuits the add, so a repeated pts stays a single entry; add on an
            // ArrayList returns true.
            return ptsList.contains(pts) || ptsList.add(pts);
        } catch (Exception ex) {
            LOGGER.error(Throwables.getStackTraceAsString(ex));
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    LOGGER.error(Throwables.getStackTraceAsString(ex));
                }
            }
        }
        return false;
    }

    /**
     * Accepts a frame only when NVAudioTrack.timebase(pts) matches this slice and length is
     * positive, then folds it into the slice statistics.
     */
    protected boolean range(long pts, int length) {
        if (NVAudioTrack.timebase(pts) != timebase || length <= 0) {
            return false;
        }
        // Each new length is averaged with the previous estimate, so later frames weigh more: 640
        // then 320 gives 480, and another 640 gives 560.
        pcmFrameSize = pcmFrameSize <= 0 ? length : (pcmFrameSize + length) / 2;
        // The start is unset while no frame is stored, so the first accepted pts replaces it.
        ptsStart = !ptsList.isEmpty() ? Math.min(ptsStart, pts) : pts;
        // ptsEnd begins at timebase, so it never drops below timebase.
        ptsEnd = Math.max(ptsEnd, pts);
        return true;
    }

    /**
     * Builds the slice file from the stored frames in pts order, aiming at sliceFrameLen bytes.
     * lastSec and netxSec may be null, in which case the slice's own border (timebase or timebase
     * + 1000) is used.
     */
    public void merge(int sliceFrameLen, NVAudioTimeSlice lastSec, NVAudioTimeSlice netxSec) {
        FileOutputStream outputStream = null;
        if (ptsList.isEmpty()) {
            FileUtils.close(null);
            return;
        }
        try {
            // Sorting here fixes the frame order on disk, whatever order the commits came in.
            Collections.sort(ptsList);
            int total = ptsList.size();
            long lastSecEnd = getLastSecEnd(lastSec);
            long nextSecSt = getNextSecStart(netxSec);
            // lastDiff is the gap in ms from the previous slice's last frame to this slice's first
            // frame, and nextDiff the gap from this slice's last frame to the next slice's first.
            // The larger gap decides where the shortfall is padded.
            long lastDiff = ptsStart - lastSecEnd;
            long nextDiff = nextSecSt - ptsEnd;
            long realLen = 0;
            int  frameSize = (int) pcmFrameSize;
            // Shortfall assuming every frame has the average size: with sliceFrameLen 32000, a
            // 2048-byte average and 15 frames it is 32000 - 30720 = 1280.
            int  diff = sliceFrameLen - frameSize * ptsList.size();
            outputStream = new FileOutputStream(getSliceFile());
            // Padding goes before the frames when the gap to the previous slice is at least the
            // gap to the next one, e.g. lastDiff 150 against nextDiff 120.
            if (diff > 0 && lastDiff >= nextDiff) {
                // 修补头
                FileUtils.fill(outputStream, diff, (byte)0);
            }
            for (int i = 0; i < total; i++) {
                // Frames stop being appended once the written total reaches sliceFrameLen, though
                // the last frame appended may carry it past that length.
                if (realLen < sliceFrameLen) {
                    realLen += mergeByPTS(outputStream, ptsList.get(i));
                }
            }
            if (diff > 0) {
                if (lastDiff < nextDiff) {
                    // 修补尾
                    FileUtils.fill(outputStream, diff, (byte)0);
                }
            } else if (realLen < sliceFrameLen) {
                // 修补中间
                diff = (int) (sliceFrameLen - realLen);
                // Here the estimate showed no shortfall but the bytes actually written fell short,
                // so the real difference is appended after the frames.
                FileUtils.fill(outputStream, diff, (byte)0);
            }
            LOGGER.debug("end:{}, fileLen:{}", timebase, getSliceFile().length());
        } catch (Exception ex) {
            LOGGER.error(Throwables.getStackTraceAsString(ex));
        } finally {
            FileUtils.close(outputStream);
        }
    }

    /**
     * Uses the previous slice's last pts only when it lies within 1000 ms before this timebase,
     * e.g. 4950 for timebase 5000. Otherwise it uses the slice start itself, which makes lastDiff
     * equal ptsStart - timebase.
     */
    protected long getLastSecEnd(NVAudioTimeSlice lastSec) {
        return ((lastSec != null && timebase - lastSec.ptsEnd <= 1000) ? lastSec.ptsEnd : timebase);
    }

    /**
     * Uses the next slice's first pts when that slice's timebase is within 1000 ms after this
     * ptsEnd; otherwise it uses the end of this slice at timebase + 1000.
     */
    protected long getNextSecStart(NVAudioTimeSlice netxSec) {
        return ((netxSec != null && netxSec.timebase - ptsEnd <= 1000) ? netxSec.ptsStart : (timebase + 1000));
    }

    /**
     * Appends one frame file to the slice and returns its file length, which merge counts toward
     * sliceFrameLen. A missing, empty or oversized file is skipped with 0, and a failed copy also
     * returns 0.
     */
    private long mergeByPTS(FileOutputStream outputStream, long pts) {
        FileInputStream inputStream = null;
        File file = getPtsFile(pts);
        long frameLen = file.length();
        if (!file.exists() || frameLen < 1 || frameLen > MAX_PCM_FRAME_SIZE) {
            LOGGER.warn("skip:{}, {}", frameLen, file.getAbsolutePath());
            return 0;
        }
        try {
            byte[] data = new byte[(int) frameLen];
            inputStream = new FileInputStream(file);
            // A single read call fills the buffer, and only the count it returns is written out.
            int actualReadLen = inputStream.read(data);
            outputStream.write(data, 0, actualReadLen);
            outputStream.flush();
            if (actualReadLen < 0) {
                LOGGER.error("read frame error: pts:{}, read:{}", pts, actualReadLen);
            }
        } catch (Exception ex) {
            LOGGER.error(Throwables.getStackTraceAsString(ex));
            frameLen = 0;
        } finally {
            FileUtils.close(inputStream);
        }
        return frameLen;
    }

    /**
     * Returns false when the other slice holds no frames. If this slice has none, it takes over
     * the other's state and slice file; otherwise the two slice files are mixed into
     * mixedDir/<timebase>.mix, which then replaces this slice file.
     */
    public boolean mixWith(NVAudioTimeSlice audioTimeSlice) {
        if (audioTimeSlice == null || audioTimeSlice.ptsList.isEmpty()) {
            return false;
        }
        if (ptsList.isEmpty()) {
            return copyFrom(audioTimeSlice);
        } else {
            // Removing an old .mix first lets the exists() check below reflect this run, since
            // mixTowFile deletes its output when it fails.
            FileUtils.safeDelete(new File(mixedDir, String.valueOf(timebase) + ".mix"));
            File outFile = new File(mixedDir, String.valueOf(timebase) + ".mix");
            // The delay is how much later the other slice starts; a positive value means this
            // slice plays alone first.
            mixTowFile(getSliceFile(), audioTimeSlice.getSliceFile(), audioTimeSlice.ptsStart - ptsStart, outFile);
            if (!outFile.exists()) {
                return false;
            }
            return FileUtils.copy(outFile, getSliceFile());
        }
    }

    /**
     * Copies the other slice's bounds, format, frame size and pts list, then copies its slice file
     * over this one and returns the result of that file copy.
     */
    private boolean copyFrom(NVAudioTimeSlice client) {
        this.ptsStart = client.ptsStart;
        this.ptsEnd = client.ptsEnd;
        this.sampleRate = client.sampleRate;
        this.channels = client.channels;
        this.pcmFrameSize = client.pcmFrameSize;
        this.ptsList.clear();
        this.ptsList.addAll(client.ptsList);
        LOGGER.debug("{} -> {}", client.getSliceFile(), getSliceFile());
        return FileUtils.copy(client.getSliceFile(), getSliceFile());
    }

    /**
     * Writes one frame file, then, when nextStart is given, writes silence up to that pts via
     * fillSilenceFrames. Returns false for a skipped frame or a caught error; an IOException from
     * closing the input is thrown.
     */
    private synchronized boolean mergeIntoOneSlice(FileOutputStream outputStream, long pts, Long nextStart) throws IOException {
        boolean exitStatus = true;
        File file = getPtsFile(pts);
        long fileSize = file.length();
        if (!file.exists() || fileSize < 1 || fileSize > MAX_PCM_FRAME_SIZE) {
            LOGGER.warn("skip:{}, {}", fileSize, file.getAbsolutePath());
            return false;
        }
        FileInputStream fileInputStream = null;
        try {
            byte[] data = new byte[(int) fileSize];
            fileInputStream = new FileInputStream(file);
            int actualReadSize = fileInputStream.read(data);
            outputStream.write(data, 0, actualReadSize);
            outputStream.flush();
            if (actualReadSize < 0) {
                LOGGER.error("read frame error: pts:{}, read:{}", pts, actualReadSize);
            }
            if (nextStart != null) {
                // fill silence audio data
                fillSilenceFrames(outputStream, pts, nextStart, (int) pcmFrameSize);
            }
        } catch (Exception ex) {
            LOGGER.error(Throwables.getStackTraceAsString(ex));
            exitStatus = false;
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
        return exitStatus;
    }

    /**
     * Mixes devStream (this slice) and cliStream (the other) into file, reading both in 512-byte
     * blocks. The earlier stream first plays alone for a whole-second offset, then blocks from
     * both are averaged. Once one stream ends, the other is copied on its own until both have
     * ended. On error the partial output is deleted.
     */
    private void mixTowFile(File devStream, File cliStream, long delayMills, File file) {
        final int MINBUFF_LEN = 512;
        byte[] buff = new byte[MINBUFF_LEN];
        FileInputStream dev = null, cli = null;
        FileOutputStream mix = null;
        LOGGER.debug("dev: {}, cli: {}", devStream.length(), cliStream.length());
        try {
            final int channel  = channels < 1 ? 1: channels;
            final int sampRate = sampleRate < 1 ? 8000: sampleRate;
            cli = new FileInputStream(cliStream);
            dev = new FileInputStream(devStream);
            mix = new FileOutputStream(file);
            byte[][] sourceAudioFrame = new byte[2][];
            // Integer division keeps only whole seconds: a delay of 2300 or -2300 ms gives 2, and
            // anything under 1000 ms gives no solo part.
            final long delaySeconds = Math.abs(delayMills/1000);
            // Bytes per second of audio; mono at 16000 Hz gives 2000 * 16000 / 1000 = 32000, so a
            // 2-second delay makes audioOffset 64000.
            final long mixDuration = (channel * bitRate / 8) * 1 * sampRate / 1000;
            final long audioOffset = delaySeconds * mixDuration;
            boolean finished = false;
            long readDataLength = 0;
            while (!finished) {
                byte[] realAudioFrame = new byte[MINBUFF_LEN];
                // readDataLength counts bytes written to the mix, so the solo phase runs until
                // that many bytes of the earlier stream are out.
                if (audioOffset > readDataLength) {
                    // only the earlier stream plays until the offset is covered
                    int readLen = (delayMills > 0 ? dev: cli).read(buff);
                    // At end of stream realAudioFrame stays the fresh zero-filled 512-byte array,
                    // so silence is written and still counts toward the offset.
                    if (readLen != -1) {
                        // Only the bytes actually read are copied, so a short last block carries
                        // no bytes from the previous read.
                        realAudioFrame = Arrays.copyOf(buff, readLen);
                    }
                } else {
                    int devLen = dev.read(buff);
                    sourceAudioFrame[0] = devLen == -1 ? null: Arrays.copyOf(buff, devLen);
                    int cliLen = cli.read(buff);
                    sourceAudioFrame[1] =  cliLen == -1 ? null: Arrays.copyOf(buff, cliLen);
                    // Once one stream is exhausted, the other stream's block is written unmixed.
                    if (sourceAudioFrame[0] == null && sourceAudioFrame[1] != null) {
                        realAudioFrame = sourceAudioFrame[1];
                    } else if (sourceAudioFrame[0] != null && sourceAudioFrame[1] == null) {
                        realAudioFrame = sourceAudioFrame[0];
                    } else if (sourceAudioFrame[0] == null && sourceAudioFrame[1] == null) {
                        // With both streams exhausted nothing more is written and the loop ends.
                        realAudioFrame = null;
                        finished = true;
                    } else {
                        // A short last block is padded with silence to the other's length, so the
                        // two still mix instead of the block being dropped.
                        int len = Math.max(devLen, cliLen);
                        sourceAudioFrame[0] = Arrays.copyOf(sourceAudioFrame[0], len);
                        sourceAudioFrame[1] = Arrays.copyOf(sourceAudioFrame[1], len);
                        realAudioFrame = mixRawAudioBytes(sourceAudioFrame);
                    }
                }
                if (realAudioFrame != null) {
                    mix.write(realAudioFrame);
                    mix.flush();
                    readDataLength += realAudioFrame.length;
                }
            }
            LOGGER.debug("dev({}):{}, cli({}):{}, audioOffset:{}->{}, readDataLength:{}",
                    devStream.length(), devStream.getAbsolutePath(),
                    cliStream.length(), cliStream.getAbsoluteFile(),
                    delayMills, audioOffset, readDataLength);
        } catch (Exception ex) {
            LOGGER.error(Throwables.getStackTraceAsString(ex));
            FileUtils.close(mix);
            mix = null;
            FileUtils.safeDelete(file);
        } finally {
            FileUtils.close(cli);
            FileUtils.close(dev);
            FileUtils.close(mix);
        }
    }

    /**
     * Maps each gap between neighbouring pts to the index of the frame before it. It also maps the
     * gap from startMills to the first pts to -1, and the gap from the last pts to 1000 + endMills
     * to the last index. Gaps are keys, so equal gaps keep only the last index put. The list is
     * assumed sorted. Example: pts 100, 164, 300 with both offsets 0 give 100→-1, 64→0, 136→1,
     * 700→2. The indices come back ordered by their gaps through CompareUtils.compareLongReserve.
     */
    protected List<Integer> getDiffIndexList(int total, int startMills, int endMills) {
        Map<Long, Integer> map = new HashMap<>();
        for (int i = 0; i < total; i++) {
            Long cur = ptsList.get(i);
            Long pre = i < total - 1 ? ptsList.get(i+1) : null;
            if (cur != null) {
                if (i == 0) {
                    map.put(cur - startMills, -1);
                }
                if (i == total - 1) {
                    map.put(1000 + endMills - cur, i);
                }
                if (pre != null) {
                    map.put(pre - cur, i);
                }
            }
        }
        List<Long> list = new ArrayList<>(map.keySet());
        Collections.sort(list, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return CompareUtils.compareLongReserve(o1, o2);
            }
        });
        List<Integer> index = new ArrayList<>();
        for (int i = 0, len = list.size(); i < len; i++) {
            index.add(map.get(list.get(i)));
        }
        LOGGER.debug("idx: {}", JSON.toJSONString(index));
        LOGGER.debug("diff: {}", JSON.toJSONString(list));
        return index;
    }

    /**
     * Averages two or more equal-length blocks of 16-bit little-endian samples and writes the
     * result into the first array, which is returned. Returns null for no input or unequal
     * lengths, and the first block alone when the second is null.
     */
    private byte[] mixRawAudioBytes(byte[][] bMulRoadAudioes) {

        if (bMulRoadAudioes == null || bMulRoadAudioes.length == 0) {
            return null;
        }

        byte[] realMixAudio = bMulRoadAudioes[0];

        if (bMulRoadAudioes.length == 1 || bMulRoadAudioes[1] == null) {
            return realMixAudio;
        }

        int row = bMulRoadAudioes.length;
        int column = bMulRoadAudioes[0].length;

        for (int i = 0; i < row; i++) {
            if (bMulRoadAudioes[i].length != column) {
                LOGGER.debug("column of the road of audio + " + i + " is diffrent.");
                return null;
            }
        }

        int columnHalf = column / 2;

        short[][] sMulRoadAudioes = new short[row][columnHalf];

        for (int i = 0; i < row; i++)
            for (int j = 0; j < columnHalf; j++) {
                // Low byte first: the bytes 0xE8, 0x03 read as 1000.
                sMulRoadAudioes[i][j] = (short) ((bMulRoadAudioes[i][j * 2] & 0xff) | (bMulRoadAudioes[i][j * 2 + 1] & 0xff) << 8);
            }

        short[] sMixAudio = new short[columnHalf];

        int mixVal;
        int sr = 0;
        for (int j = 0; j < columnHalf; j++) {

            mixVal = 0;
            sr = 0;
            for (int i = 0; i < row; i++) {
                mixVal += sMulRoadAudioes[i][j];
                sr++;
            }
            // Integer division truncates toward zero: samples 1000 and -2001 give -1001 / 2 =
            // -500.
            sMixAudio[j] = (short) (mixVal / sr);
        }

        // With an odd length the last byte keeps its value from the first block.
        for (int i = 0; i < columnHalf; i++) {
            realMixAudio[i * 2] = (byte) (sMixAudio[i] & 0xff);
            realMixAudio[i * 2 + 1] = (byte) ((sMixAudio[i] & 0xff00) >> 8);
        }
        return realMixAudio;
    }

    /**
     * Writes zero frames before a slice's first pts. tail is the previous slice's end, head the
     * slice start and next its first pts; they must be in order and no more than 1000 ms apart.
     * Example: tail 4950, head 5000, next 5300 gives interval 300 and modMills 44. Since 50 + 44
     * is at least 80, frames go at 5044, 5108, 5172 and 5236, and the result is 5044 - 5300 =
     * -256.
     */
    private static long fillHeader(FileOutputStream out, long tail, long head, long next, int frameSize) throws IOException {
        if (frameSize <= 0) {
            LOGGER.warn("skip: frameSize:{}", frameSize);
            return 0;
        }
        long    interval = next - head, sideDiff = head - tail, totalDiff = next - tail;
        boolean toleranceFlag =  tail <= head && head <= next && sideDiff <= 1000 && interval <= 1000;
        if (!toleranceFlag) {
            LOGGER.warn("invalid args: lastSecEnd:{}, timebase:{}, pstStart:{}", tail, head, next);
            return 0;
        }
        // Nothing is written when the first pts is under 64 ms into the slice or the whole gap is
        // under 80 ms.
        boolean fillFlag = !(interval < MILLS_IN_TWO_FRAMES || totalDiff < FRAME_LOST_THRESHOD);
        if (!fillFlag) {
            LOGGER.debug("skip, lastSecEnd:{}, base:{}, start:{}, diff:{} < {} or inner: {} < {}",
                    tail, head, next,
                    totalDiff,
                    FRAME_LOST_THRESHOD,
                    interval,
                    MILLS_IN_TWO_FRAMES);
            return 0;
        }
        long modMills = interval % MILLS_IN_TWO_FRAMES;
        byte[] frame = new byte[frameSize];
        Arrays.fill(frame,(byte)0);
        List<Long> list= new LinkedList<>();
        long start;
        // Since tail <= head, this holds exactly when head is after tail and sideDiff + modMills
        // is under 80.
        if (sideDiff != 0 && (sideDiff <= 0 || (sideDiff + modMills) < FRAME_LOST_THRESHOD)) {
            // skip one more frame so the first silent frame starts past head
            start = head + modMills + MILLS_IN_TWO_FRAMES;
        } else {
            start = head + modMills;
        }
        long pts = start, stop = start;
        int cnt = 0;
        while (pts + MILLS_IN_TWO_FRAMES <= next) {
            out.write(frame);
            out.flush();
            list.add(pts);
            ++cnt;
            stop = pts;
            pts  = pts + MILLS_IN_TWO_FRAMES;
        }
        LOGGER.info("lastSecEnd:{}, base:{}, start:{}, fixed:{}~{}, frameSize:{}, cnt:{}, ctx:{}",
                tail, head, next, start, stop, frameSize, cnt, JSON.toJSONString(list));
        // start never passes next once interval is at least 64, so the result is zero or negative.
        return start - next;
    }

    /**
     * tail is this slice's last pts, head the next slice's timebase and next that slice's first
     * pts. Frames start one step after tail and must end by end. Example: tail 5700, head 6000,
     * next 6030 gives interval 300 and modMills 44; 30 + 44 is under 80, so end is 6000 - 44 - 64
     * = 5892. Frames go at 5764 and 5828, and the result is 128.
     */
    private static long fillTail(FileOutputStream out, long tail, long head, long next, int frameSize) throws IOException {
        if (frameSize <= 0) {
            LOGGER.warn("skip: frameSize:{}", frameSize);
            return 0;
        }
        long    interval = head - tail, sideDiff = next - head, totalDiff = next - tail;
        boolean toleranceFlag =  tail <= head && head <= next && interval <= 1000 && sideDiff <= 1000;
        if (!toleranceFlag) {
            LOGGER.warn("invalid args: ptsEnd:{}, nextBase:{}, nextStart:{}", tail, head, next);
            return 0;
        }
        boolean fillFlag = !(interval < MILLS_IN_TWO_FRAMES || totalDiff < FRAME_LOST_THRESHOD);
        if (!fillFlag) {
            LOGGER.debug("skip, ptsEnd:{}, nextBase:{}, nextStart:{}, diff:{} < {} or inner: {} < {}",
                    tail, head, next,
                    totalDiff,
                    FRAME_LOST_THRESHOD,
                    interval,
                    MILLS_IN_TWO_FRAMES);
            return 0;
        }
        long modMills = interval % MILLS_IN_TWO_FRAMES;
        byte[] frame = new byte[frameSize];
        Arrays.fill(frame,(byte)0);
        List<Long> list= new LinkedList<>();
        long start = tail, stop = start;
        long end;
        if ((sideDiff + modMills) >= FRAME_LOST_THRESHOD) {
            end = head - modMills;
        } else {
            // leave one frame of room before the next slice starts
            end = head - modMills - MILLS_IN_TWO_FRAMES;
        }
        long pts = tail + MILLS_IN_TWO_FRAMES;
        int cnt = 0;
        while (pts + MILLS_IN_TWO_FRAMES <= end) {
            out.write(frame);
            out.flush();
            list.add(pts);
            ++cnt;
            stop = pts;
            pts  = pts + MILLS_IN_TWO_FRAMES;
        }
        LOGGER.info("ptsEnd:{}, nextBase:{}, nextStart:{}, fixed:{}~{}, frameSize:{}, cnt:{}, ctx:{}",
                tail, head, next, start, stop, frameSize, cnt, JSON.toJSONString(list));
        // The span from tail to the last frame written, or 0 when none fit, because stop starts at
        // tail.
        return stop - tail;
    }

    /**
     * Fills the gap after the frame at tail up to the next frame at head with zero frames,
     * starting 64 ms after tail. Example: tail 1000, head 1200 writes at 1064 and 1128 and returns
     * 1128 - 1200 = -72. Gaps under 80 ms write nothing.
     */
    private static long fillSilenceFrames(FileOutputStream out, long tail, long head, int frameSize) throws IOException  {
        if (frameSize <= 0) {
            LOGGER.warn("frameSize:{}", frameSize);
            return 0;
        }
        long diff = head - tail;
        boolean toleranceFlag = tail <= head && diff <= 1000;
        if (!toleranceFlag) {
            LOGGER.warn("invalid args: pts:{}~{}", tail, head);
            return 0;
        }
        if (diff < FRAME_LOST_THRESHOD) {
            LOGGER.debug("skip:{}~{}, diff:{} < {}", tail, head, diff, FRAME_LOST_THRESHOD);
            return 0;
        }
        byte[] frame = new byte[frameSize];
        Arrays.fill(frame,(byte)0);
        List<Long> list= new LinkedList<>();
        long start = tail + MILLS_IN_TWO_FRAMES, stop = start;
        long pts = start;
        int cnt = 0;
        while (pts + MILLS_IN_TWO_FRAMES <= head) {
            out.write(frame);
            out.flush();
            list.add(pts);
            stop = pts;
            pts  = pts + MILLS_IN_TWO_FRAMES;
            ++cnt;
        }
        if (cnt > 0) {
            LOGGER.info("pts:{}~{}, fixed:{}~{}, frameSize:{}, cnt:{}, ctx:{}",
                    tail, head, start, stop, frameSize, cnt, JSON.toJSONString(list));
        }
        // With no frame written, stop is still start, so the result is tail + 64 - head: for a 100
        // ms gap that is -36.
        return stop - head;
    }

    /**
     * Leaves null handling to CompareUtils.compareNotNull; when bothNotNull reports both slices
     * present, orders them by timebase through CompareUtils.compareLong.
     */
    public static Comparator<NVAudioTimeSlice> comparator() {
        return new Comparator<NVAudioTimeSlice>() {
            @Override
            public int compare(NVAudioTimeSlice o1, NVAudioTimeSlice o2) {
                int compareVal = CompareUtils.compareNotNull(o1, o2);
                if (CompareUtils.bothNotNull(compareVal)) {
                    compareVal = CompareUtils.compareLong(o1.timebase, o2.timebase);
                }
                return compareVal;
            }
        };
    }
}
