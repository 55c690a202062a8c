package com.melsatra.client.cloudstorage.s3impl;

/**
 * One download of NVS3Client: object key, bytes on disk, full size and the target file path.
 */
public class TransferRecord {
    public final String key;
    public long bytesCurrent;
    public long bytesTotal;
    public String file;

    public TransferRecord(String key) {
        this.key = key;
    }
}
