package com.melsatra.client.cloudstorage.s3impl;

/**
 * Progress of NVS3Client downloads, by object key.
 */
public interface TransferListener {
    void onStateChanged(String key, TransferState state);

    void onProgressChanged(String key, long bytesCurrent, long bytesTotal);

    void onError(String key, Exception ex);
}
