/*
 * Base class for one sync step. synchronize checks the data set and its context, runs the
 * subclass's doSynchronize, and, when the notify flag is set, reports the task type and result to
 * the data set. Notification is off by default and subclasses switch it on in their constructors.
 * A static helper opens an HTTP GET body stream through the shared OkHttp client.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;

import com.melsatra.client.utils.OkhttpUtils;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class BaseNvDataSyncTask implements NvDataSyncTask, NvSyncTaskType {

    final Logger LOGGER = LoggerFactory.getLogger(getClass().getSimpleName());

    protected final int taskType;
    private boolean notifyAfterSync;

    BaseNvDataSyncTask(int taskType) {
        this.taskType = taskType;
        setNotifyAfterSync(false);
    }

    void setNotifyAfterSync(boolean notifyAfterSync) {
        this.notifyAfterSync = notifyAfterSync;
    }
    boolean notifyAfterSync() {
        return notifyAfterSync;
    }

    @Override
    public boolean synchronize(NvDataSet dataSet) {
        if (dataSet == null || dataSet.getContext() == null) {
            LOGGER.warn("invalid: dataSet={}, taskType:{}", dataSet, taskType);
            return false;
        }

        LOGGER.debug("{}: taskType:{}", getClass().getSimpleName(), taskType);
        // doSynchronize is reached only with a non-null data set and context, matching its
        // @NonNull parameter.
        boolean success = doSynchronize(dataSet);
        if (notifyAfterSync()) {
            dataSet.notifyChanged(taskType, success);
        }
        return success;
    }

    public abstract boolean doSynchronize(@NonNull NvDataSet dataSet);

    static InputStream getUrlInputStream(String url) throws IOException {
        OkHttpClient client = OkhttpUtils.getOkhttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        Response response = call.execute();
        // A non-2xx status closes the response before throwing, so the connection is released; the
        // message carries the code, e.g. 404.
        if (!response.isSuccessful()) {
            int code = response.code();
            response.close();
            throw new IOException("Unexpected HTTP status " + code + " for " + url);
        }
        // On success the body stays open, so the caller owns the stream and must close it to free
        // the connection.
        return response.body().byteStream();
    }
}
