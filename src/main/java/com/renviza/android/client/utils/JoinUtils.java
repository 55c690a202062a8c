package com.renviza.android.client.utils;

/**
 * Builds toString texts: the values in order, separated by ", ", null written as "null".
 */
public final class JoinUtils {
    private static final String SEPARATOR = ", ";

    private JoinUtils() {
    }

    public static JoinUtils createInstance() {
        return new JoinUtils();
    }

    public String join(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
