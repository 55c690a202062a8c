/*
 * Media of the stand-in camera (a device), for tests and the start command: a short H.264 Annex-B
 * stream from ffmpeg's testsrc and an AAC (ADTS) stream from its sine source, made once per run in a
 * temp folder by the ffmpeg program and split into access units and ADTS frames.
 */
package com.melsatra.stubs.camera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class StandInMedia {
    static final int WIDTH = 320;
    static final int HEIGHT = 240;
    static final int FPS = 10;
    static final int VIDEO_KBPS = 100;
    static final int SAMPLE_RATE = 16000;
    /** AAC frames hold 1024 samples each. */
    static final int SAMPLES_PER_AAC_FRAME = 1024;
    private static final int SECONDS = 2;
    /** A type-201 body is at most 65535 bytes, 5 of them the frame head. */
    private static final int MAX_PAYLOAD = 65530;

    /** One access unit (H.264) or ADTS frame (AAC). */
    static final class Frame {
        final byte[] data;
        final boolean key;

        Frame(byte[] data, boolean key) {
            this.data = data;
            this.key = key;
        }
    }

    private static StandInMedia instance;

    final List<Frame> video;
    final List<Frame> audio;

    private StandInMedia(List<Frame> video, List<Frame> audio) {
        this.video = Collections.unmodifiableList(video);
        this.audio = Collections.unmodifiableList(audio);
    }

    /** Makes the media on first use; later calls share it. */
    static synchronized StandInMedia get() throws IOException {
        if (instance == null) {
            File dir = Files.createTempDirectory("camera-standin-media").toFile();
            try {
                File h264 = new File(dir, "video.h264");
                File aac = new File(dir, "audio.aac");
                ffmpeg("-f", "lavfi", "-i", "testsrc=size=" + WIDTH + "x" + HEIGHT + ":rate=" + FPS,
                        "-t", String.valueOf(SECONDS), "-c:v", "libx264", "-profile:v", "baseline",
                        "-pix_fmt", "yuv420p", "-g", String.valueOf(FPS), "-bf", "0",
                        "-b:v", VIDEO_KBPS + "k", "-threads", "1", "-x264-params", "repeat-headers=1",
                        "-f", "h264", h264.getPath());
                ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:sample_rate=" + SAMPLE_RATE,
                        "-t", String.valueOf(SECONDS), "-ac", "1", "-c:a", "aac", "-b:a", "32k",
                        "-f", "adts", aac.getPath());
                instance = new StandInMedia(splitAccessUnits(Files.readAllBytes(h264.toPath())),
                        splitAdts(Files.readAllBytes(aac.toPath())));
            } finally {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        f.delete();
                    }
                }
                dir.delete();
            }
        }
        return instance;
    }

    private static void ffmpeg(String... args) throws IOException {
        List<String> cmd = new ArrayList<>();
        Collections.addAll(cmd, "ffmpeg", "-hide_banner", "-loglevel", "error", "-nostdin", "-y");
        Collections.addAll(cmd, args);
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IOException("the ffmpeg program is needed to make the stand-in camera's media", e);
        }
        try {
            byte[] out = p.getInputStream().readAllBytes();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                p.destroyForcibly();
                throw new IOException("ffmpeg failed: " + String.join(" ", cmd) + "\n" + new String(out));
            }
        } catch (InterruptedException e) {
            p.destroyForcibly();
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while running ffmpeg", e);
        }
    }

    /**
     * Groups the NAL units of an Annex-B stream into access units, each NAL with a 4-byte start code.
     * SEI and access unit delimiters are dropped; an IDR unit starts with the last SPS and PPS.
     */
    static List<Frame> splitAccessUnits(byte[] stream) throws IOException {
        List<Frame> units = new ArrayList<>();
        byte[] sps = null;
        byte[] pps = null;
        List<byte[]> current = new ArrayList<>();
        boolean hasSlice = false;
        boolean idr = false;
        for (byte[] nal : splitNals(stream)) {
            int type = nal[0] & 0x1f;
            boolean slice = type == 1 || type == 5;
            // a slice whose first_mb_in_slice is 0 (first bit set) or a parameter set starts a picture
            boolean starts = (slice && (nal.length > 1 && (nal[1] & 0x80) != 0)) || type == 7 || type == 8;
            if (starts && hasSlice) {
                units.add(buildUnit(current, idr, sps, pps));
                current.clear();
                hasSlice = false;
                idr = false;
            }
            if (type == 7) {
                sps = nal;
            } else if (type == 8) {
                pps = nal;
            } else if (slice) {
                current.add(nal);
                hasSlice = true;
                idr |= type == 5;
            }
        }
        if (hasSlice) {
            units.add(buildUnit(current, idr, sps, pps));
        }
        if (units.isEmpty() || !units.get(0).key) {
            throw new IOException("the H.264 stream does not start with a key frame");
        }
        return units;
    }

    private static Frame buildUnit(List<byte[]> slices, boolean idr, byte[] sps, byte[] pps) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (idr) {
            if (sps == null || pps == null) {
                throw new IOException("IDR picture without SPS/PPS");
            }
            writeNal(out, sps);
            writeNal(out, pps);
        }
        for (byte[] s : slices) {
            writeNal(out, s);
        }
        if (out.size() > MAX_PAYLOAD) {
            throw new IOException("access unit of " + out.size() + " bytes does not fit one packet");
        }
        return new Frame(out.toByteArray(), idr);
    }

    private static void writeNal(ByteArrayOutputStream out, byte[] nal) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(nal, 0, nal.length);
    }

    /** NAL units without their start codes (3- or 4-byte). */
    private static List<byte[]> splitNals(byte[] s) {
        List<byte[]> nals = new ArrayList<>();
        int start = -1;
        int i = 0;
        while (i + 2 < s.length) {
            if (s[i] == 0 && s[i + 1] == 0 && s[i + 2] == 1) {
                if (start >= 0) {
                    int end = i;
                    if (end > start && s[end - 1] == 0) {
                        end--; // zero byte of a 4-byte start code
                    }
                    addNal(nals, s, start, end);
                }
                i += 3;
                start = i;
            } else {
                i++;
            }
        }
        if (start >= 0) {
            addNal(nals, s, start, s.length);
        }
        return nals;
    }

    private static void addNal(List<byte[]> nals, byte[] s, int from, int to) {
        if (to > from) {
            byte[] nal = new byte[to - from];
            System.arraycopy(s, from, nal, 0, nal.length);
            nals.add(nal);
        }
    }

    /** Splits an ADTS stream at its frame lengths (13 bits from byte 3). */
    static List<Frame> splitAdts(byte[] s) throws IOException {
        List<Frame> frames = new ArrayList<>();
        int i = 0;
        while (i + 7 <= s.length) {
            if ((s[i] & 0xff) != 0xff || (s[i + 1] & 0xf0) != 0xf0) {
                throw new IOException("ADTS sync lost at byte " + i);
            }
            int len = ((s[i + 3] & 0x03) << 11) | ((s[i + 4] & 0xff) << 3) | ((s[i + 5] & 0xe0) >> 5);
            if (len < 7 || i + len > s.length) {
                throw new IOException("bad ADTS frame length " + len + " at byte " + i);
            }
            byte[] f = new byte[len];
            System.arraycopy(s, i, f, 0, len);
            frames.add(new Frame(f, false));
            i += len;
        }
        if (frames.isEmpty()) {
            throw new IOException("no ADTS frames");
        }
        return frames;
    }
}
