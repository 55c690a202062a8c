/*
 * States passed to TransferListener.onStateChanged through TransferStatusUpdater.updateState.
 */
package com.melsatra.client.cloudstorage.s3impl;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    WAITING_FOR_NETWORK
}
