/*
 * Declares the contract for a cloud storage controller: the caller sets a Callback together with a
 * camera control callback, can check support and connection, then starts a download over a start
 * to end range or cancels it. Start, finished results and errors are reported through the
 * Callback.
 */
package com.melsatra.clientj.camera.control.impl.v6;

import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;

import java.util.List;

public interface CloudStorageController {
    interface Callback {
        void onCloudStorageRequestDone(List<String> results);
        void onCloudStorageRequestStart();
        void onCloudStorageRequestError(CloudStorageCtrlErr err);
    }

    void setCallback(Callback callback, NVCameraControlCallbackInterf inCallback);
    boolean isSupported();
    boolean isConnected();
    void cancel();
    void download(final long start, final long end);

    enum TaskType {
        DOWNLOAD_IMAGE,
        DOWNLOAD_NVT3_FILES,
        CONTINUAL_PLAYBACK
    }

    /**
     * Codes passed to onCloudStorageRequestError; OK is also a value, so a receiver cannot assume
     * every code is a failure.
     */
    enum CloudStorageCtrlErr {
        UNKNOWN,
        OK,
        S3_REST_WITHOUT_AUTH,
        S3_REST_CONFIG_FAILED,
        S3_REST_CONFIG_INVALID,
        S3_INVALID_BUCKET,
        S3_GET_CLIENT_FAILED,
        S3_GET_TRANSFER_FAILED,
        S3_LIST_FILES_FAILED,
        S3_PLAYBACK_FILE_NOT_FOUND,
        S3_EVENT_FILE_NOT_FOUND,
        S3_DOWNLOAD_ERROR,
        S3_GET_CREDENTIAL_FAIL,
        S3_RETRY_TOO_MANY_TIMES;
    }
}
