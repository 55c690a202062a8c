package com.melsatra.client.media.mux;

import com.google.common.base.Throwables;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mixes the device and the client audio track of an event (s16le PCM, decoded by the caller) and
 * encodes the result to AAC.
 */
public class NVAudioMixer {
    private static final Logger LOGGER = LoggerFactory.getLogger(NVAudioMixer.class.getSimpleName());

    /** The PCM files carry no header; event audio is taken as 8000 Hz mono, as NVAudioTimeSlice does. */
    private static final int SAMPLE_RATE = 8000;
    private static final int CHANNELS = 1;

    /**
     * Mixes clientPcm into devicePcm, the client track starting offsetMills after the device track
     * (earlier when negative), and writes the mix as AAC to aacPath.
     *
     * @return aacPath, or null when nothing could be written
     */
    public String mixPCMtoAAc(String devicePcm, String clientPcm, long offsetMills, String aacPath) {
        if (devicePcm == null || clientPcm == null || aacPath == null) {
            LOGGER.warn("mix needs two pcm files and an output path");
            return null;
        }
        final File mixedPcm = new File(aacPath + ".mix.pcm");
        try {
            mix(new File(devicePcm), new File(clientPcm), offsetMills * SAMPLE_RATE / 1000 * CHANNELS, mixedPcm);
            NVMediaConverter.pcm2aac(mixedPcm.getAbsolutePath(), SAMPLE_RATE, CHANNELS, aacPath);
        } catch (IOException e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } finally {
            if (mixedPcm.exists() && !mixedPcm.delete()) {
                LOGGER.warn("cannot delete {}", mixedPcm);
            }
        }
        final File aac = new File(aacPath);
        return aac.isFile() && aac.length() > 0 ? aacPath : null;
    }

    /**
     * Adds the samples of both files, clipped to 16 bits, on the device file's time line.
     */
    private static void mix(File device, File client, long clientOffsetSamples, File out) throws IOException {
        InputStream dev = null, cli = null;
        OutputStream mix = null;
        try {
            dev = new BufferedInputStream(new FileInputStream(device));
            cli = new BufferedInputStream(new FileInputStream(client));
            mix = new BufferedOutputStream(new FileOutputStream(out));
            // the client started first: its head has no device audio to go with
            for (long skip = -clientOffsetSamples; skip > 0 && readSample(cli) != null; skip--) {
                // skipped
            }
            // the client started later: the device plays alone until then
            for (long lead = clientOffsetSamples; lead > 0; lead--) {
                Integer d = readSample(dev);
                if (d == null) {
                    // the device track ended before the client began: silence until then
                    d = 0;
                }
                writeSample(mix, d);
            }
            while (true) {
                Integer d = readSample(dev);
                Integer c = readSample(cli);
                if (d == null && c == null) {
                    break;
                }
                int sum = (d == null ? 0 : d) + (c == null ? 0 : c);
                writeSample(mix, Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum)));
            }
        } finally {
            close(dev);
            close(cli);
            close(mix);
        }
    }

    /** One little-endian 16-bit sample, or null at the end (a trailing odd byte is dropped). */
    private static Integer readSample(InputStream in) throws IOException {
        int lo = in.read();
        int hi = lo < 0 ? -1 : in.read();
        if (hi < 0) {
            return null;
        }
        return (int) (short) ((hi << 8) | lo);
    }

    private static void writeSample(OutputStream out, int sample) throws IOException {
        out.write(sample & 0xFF);
        out.write((sample >> 8) & 0xFF);
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                LOGGER.warn(e.toString());
            }
        }
    }
}
