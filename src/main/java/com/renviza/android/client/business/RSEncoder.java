/*
 * Turns bytes into 16-bit audio samples. convertBytes cuts the data into 12-byte segments and
 * repacks the low seven bits of each byte into 17 five-bit values. mergeBuffer renders 31 values
 * from 0 to 31, after two fixed tones, as 33 tone blocks of 2048 samples each, written at a packet
 * index. calcSegmentNumber and calcBufferSize give the segment count and the buffer length those
 * offsets need.
 */
package com.renviza.android.client.business;

/**
 * RSEncoder
 */
public class RSEncoder {
    private static final byte MARK_BEFORE = 0x40;
    private static final byte MARK_AFTER = 0x10;
    private static final byte FILLER = 0x30;
    private static final int BITS_PER_BYTE_BEFORE = 7;
    private static final int BITS_PER_BYTE_AFTER = 5;
    private static final int SAMPLE_PER_BYTE = 2048;

    private static final int BYTES_PER_SEG_BEFORE = 12;
    private static final int BYTES_PER_PACKET = 33;

    private static final int BYTES_PER_RSENCODE_SEG = 31;
    private static final int BYTES_PER_SEG_AFTER = 17;
    private static final int BYTES_PER_BUFFER_SEG = 85;

    private static final int SAMPLE_PER_PACKET = BYTES_PER_PACKET * SAMPLE_PER_BYTE;
    private static final double Amplitude = 10000.0;

    private static final int[] FreqTable = {1760, 1864, 1975, 2093, 2217, 2349, 2489, 2637, 2793, 2960,
            3136, 3322, 3520, 3739, 3951, 4186, 4434, 4698, 4978, 5274, 5588, 5920,
            6217, 6645, 7040, 7459, 7902, 8372, 8870, 9397, 9956, 10550};


    /**
     * Rounds up: 25 bytes give ceil(25/12) = 3 segments, the last holding one byte.
     */
    public static int calcSegmentNumber(int dataBytes) {
        return (int)Math.ceil((double) dataBytes / BYTES_PER_SEG_BEFORE);
    }


    public static int[] convertBytes(byte[] data, int segIndex) {

        int start = segIndex * BYTES_PER_SEG_BEFORE;
        int end = start + BYTES_PER_SEG_BEFORE;
        int index = 0;

        // Clamping lets the short last segment read only real bytes; a segIndex past the data
        // gives all filler.
        if(end > data.length) {
            end = data.length;
        }

        byte[] bits = new byte[BYTES_PER_BUFFER_SEG];
        for(int i = start; i < end; ++i) {
            // Bits 6 down to 0 of each byte become 7 zero-or-nonzero entries; bit 7 is dropped.
            byte mask = MARK_BEFORE;
            for(int j = 0; j < BITS_PER_BYTE_BEFORE; ++j) {
                bits[index++] = (byte) (data[i] & mask);
                mask >>= 1;
            }
        }
        // pad the segment with filler bytes up to BYTES_PER_SEG_BEFORE
        while(index < BYTES_PER_SEG_BEFORE * BITS_PER_BYTE_BEFORE) {
            byte mask = MARK_BEFORE;
            for(int j = 0; j < BITS_PER_BYTE_BEFORE; ++j) {
                bits[index++] = (byte) (FILLER & mask);
                mask >>= 1;
            }
        }
        // Padding stops at 12*7 = 84 entries, so this zeroes the one spare entry that makes 85 =
        // 17*5.
        for(int i = index; i < bits.length; ++i) {
            bits[i] = 0;
        }

        int[] buff = new int[BYTES_PER_SEG_AFTER];
        for(int i = 0; i < buff.length; ++i) {
            buff[i] = 0;
            // Five entries become a value from 0 to 31, first entry highest, so each result is a
            // valid FreqTable index.
            byte mask = MARK_AFTER;
            for(int j = 0; j < BITS_PER_BYTE_AFTER; ++j) {
                if(bits[i * BITS_PER_BYTE_AFTER + j] != 0) {
                    buff[i] = buff[i] | mask;
                }
                mask >>= 1;
            }
        }
        return buff;
    }

    public static void mergeBuffer(int[] bytes, int samplingRate, short[] buffer, int index) {
        int[] Freq = new int[BYTES_PER_PACKET];

        // bytes needs at least 31 values, each from 0 to 31, or the lookup throws.
        for(int i = 0; i < BYTES_PER_RSENCODE_SEG; ++i) {
            Freq[i + 2] = FreqTable[bytes[i]];
        }
        Freq[0] = FreqTable[16];
        Freq[1] = FreqTable[20];

        short[] data = new short[SAMPLE_PER_PACKET];
        for(int i = 0; i < BYTES_PER_PACKET; ++i) {
            int offset = i * SAMPLE_PER_BYTE;
            // Each block is silent for its first and last 200 samples, leaving 1648 samples of
            // sine at amplitude 10000.
            for(int j = 0; j < 200; ++j) {
                data[offset + j] = 0;
            }
            for(int j = 200; j < SAMPLE_PER_BYTE - 200; ++j) {
                data[offset + j] = (short)((Amplitude) * Math.sin(2 * Math.PI * Freq[i] * j / (double)samplingRate));
            }
            for(int j = SAMPLE_PER_BYTE - 200; j < SAMPLE_PER_BYTE; ++j) {
                data[offset + j] = 0;
            }
        }

        // The packet lands at index*67584 samples, so buffer must be at least
        // calcBufferSize(segments) long.
        System.arraycopy(data, 0, buffer, index * SAMPLE_PER_PACKET, SAMPLE_PER_PACKET);
    }

    public static int calcBufferSize(int segments) {
        return segments * SAMPLE_PER_PACKET;
    }
}
