package com.renviza.android.client.utils;

import java.util.Arrays;

public final class MathUtils {
    private static final MathUtils INSTANCE = new MathUtils();

    private MathUtils() {
    }

    public static MathUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Hash of the values in order (null allowed), consistent with equals over the same values.
     */
    public int computeHashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
