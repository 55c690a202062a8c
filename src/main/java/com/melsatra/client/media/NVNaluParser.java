/*
 * Gets a width and height from encoded video data through a native parser, returning {0, 0} when
 * it reports nothing.
 */
package com.melsatra.client.media;

public class NVNaluParser {

    public static int[] getDimension(byte[] data) {
        long dimension = 0L;
        dimension = parseDimension(data, data.length);
        if (0 == dimension) {
            return new int[]{0, 0};
        } else {
            // The native result holds the width in its upper 32 bits and the height in its low
            // bits, masked here to 16 bits; for example 0x0000078000000438 gives {1920, 1080}.
            return new int[]{(int) (dimension >>> 32), (int) (dimension & 0xFFFFL)};
        }
    }

    private static native long parseDimension(byte[] data, int length);
}
