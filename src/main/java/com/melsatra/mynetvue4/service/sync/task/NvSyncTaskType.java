/*
 * Integer IDs for sync tasks, laid out so a task's number shows its place in the chain tree.
 * Top-level tasks sit in thousands above SYNC_TASK_ALL, and subtasks add a small offset to their
 * parent. For example, SYNC_TASK_PUSH_BINDING is 11000 + 200 = 11200 under devices, and
 * SYNC_TASK_INJECT_JS is 15000 + 200 = 15200 under the promotions chain.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface NvSyncTaskType {
    int SYNC_TASK_UNKNOWN =                    -1;
    int SYNC_TASK_ALL =                        0;
    int SYNC_TASK_CONFIGURATIONS =             SYNC_TASK_ALL + 10000;
    int SYNC_TASK_DEVICES =                    SYNC_TASK_ALL + 11000;
    int SYNC_TASK_AWS_CREDENTIALS =            SYNC_TASK_DEVICES + 100;
    int SYNC_TASK_AWS_FILES =                  SYNC_TASK_DEVICES + 110;
    int SYNC_TASK_PUSH_BINDING =               SYNC_TASK_DEVICES + 200;
    int SYNC_TASK_UPLOAD_LOG =                 SYNC_TASK_DEVICES + 300;
    int SYNC_TASK_CLIENT_UPGRADE =             SYNC_TASK_ALL + 12000;
    int SYNC_TASK_VOICE_MESSAGES =             SYNC_TASK_ALL + 13000;
    int SYNC_TASK_ADVERTISEMENTS =             SYNC_TASK_ALL + 14000;
    int SYNC_TASK_PROMOTIONS_CHAIN =           SYNC_TASK_ALL + 15000;
    int SYNC_TASK_PROMOTIONS =                 SYNC_TASK_PROMOTIONS_CHAIN + 100;
    int SYNC_TASK_INJECT_JS =                  SYNC_TASK_PROMOTIONS_CHAIN + 200;

    @IntDef({
            SYNC_TASK_UNKNOWN,                  SYNC_TASK_ALL,                  SYNC_TASK_CONFIGURATIONS,
            SYNC_TASK_DEVICES,                  SYNC_TASK_AWS_CREDENTIALS,      SYNC_TASK_AWS_FILES,
            SYNC_TASK_PUSH_BINDING,             SYNC_TASK_UPLOAD_LOG,           SYNC_TASK_CLIENT_UPGRADE,
            SYNC_TASK_VOICE_MESSAGES,           SYNC_TASK_ADVERTISEMENTS,       SYNC_TASK_PROMOTIONS_CHAIN,
            SYNC_TASK_PROMOTIONS,               SYNC_TASK_INJECT_JS
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncTaskType {  }
}
