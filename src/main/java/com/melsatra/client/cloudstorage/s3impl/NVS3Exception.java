/*
 * Checked exception for NVS3Client failures; built from an NVS3Error, its message is that
 * constant's name.
 */
package com.melsatra.client.cloudstorage.s3impl;

public class NVS3Exception extends Exception {

    public NVS3Exception(NVS3Error error) {
        this(error.name());
    }

    public NVS3Exception(String msg) {
        super(msg);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
