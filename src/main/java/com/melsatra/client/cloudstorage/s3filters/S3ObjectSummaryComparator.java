/*
 * Orders S3 object summaries by a millisecond timestamp parsed from the start of each key's last
 * path segment, falling back to plain key order when timestamps match; the filters also call
 * getTimestamp directly.
 */
package com.melsatra.client.cloudstorage.s3filters;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.renviza.android.client.utils.StringUtils;

import java.util.Comparator;

public class S3ObjectSummaryComparator implements Comparator<S3ObjectSummary> {
    /**
     * Digit count of the clock value when the class loads, e.g. 13 for current epoch milliseconds;
     * getTimestamp reads exactly this many characters.
     */
    private static final int TIMESTAMP_STRING_LEN = String.valueOf(System.currentTimeMillis()).length();
    
    public S3ObjectSummaryComparator() {
        super();
    }


    @Override
    public int compare(S3ObjectSummary lhs, S3ObjectSummary rhs) {
        long lTime = -1;
        long rTime = -1;
        
        // Null or empty keys sort first, and lhs is checked before rhs.
        if (lhs == null || StringUtils.isNullOrEmpty(lhs.getKey())) return -1;
        if (rhs == null || StringUtils.isNullOrEmpty(rhs.getKey())) return  1;
        
        try {
            lTime = getTimestamp(lhs.getKey());
            rTime = getTimestamp(rhs.getKey());

            if (lTime != rTime) {
                return lTime >= rTime ? 1 : -1;
            } else {
                return lhs.getKey().compareTo(rhs.getKey());
            }
        } catch (Exception e) {
            // Any failure while parsing or comparing reports the pair as equal.
            return 0;
        }
    }

    public static long getTimestamp(String s3KeyStr) {
        int tsIndex = 0;
        long ts    = -1;
        
        if (StringUtils.isNullOrEmpty(s3KeyStr)) return -1;
        
        try {
            // With no slash, lastIndexOf gives -1, so parsing starts at index 0. With a length of
            // 13, "dir/0000000001234.jpg" yields 1234, while a key that ends right after the
            // digits, or has non-digits there, yields -1.
            tsIndex = s3KeyStr.lastIndexOf("/") + 1;
            if ((tsIndex + TIMESTAMP_STRING_LEN) < s3KeyStr.length()) {
                 ts = Long.parseLong(s3KeyStr.substring(tsIndex, tsIndex + TIMESTAMP_STRING_LEN));
            }
        } catch (Exception e) {
        }
        
        return ts;
    }
}
