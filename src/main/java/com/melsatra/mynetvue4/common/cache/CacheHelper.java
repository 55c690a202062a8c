/*
 * Checks the combined size of the app cache folder and the video folder on the Rx io scheduler,
 * and deletes both folders when the total is above the given limit. The call returns at once; the
 * work runs in the background, and no result or error is returned to the caller.
 */
package com.melsatra.mynetvue4.common.cache;

import android.content.Context;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;

import java.io.File;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CacheHelper {
    private static final Logger mLog = LoggerFactory.getLogger(CacheHelper.class.getSimpleName());

    public static double CACHE_MAX_SIZE = 250d;


    public void checkAndDeleteFileCache(Context context, double max_size){
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                try {
                    double app_cache_size;
                    // Drops the final character of the configured video path before it is used as
                    // a folder path.
                    String video_cache_path = NVAppConfig.VIDEO_MP4_PATH.substring(0,NVAppConfig.VIDEO_MP4_PATH.length()-1);
                    // The total is the sum of both folder sizes, and it is compared to max_size in
                    // whatever unit FileUtils.getFolderSize returns.
                    double app_cache_del_size = FileUtils.getFolderSize(new File(NVAppConfig.APP_CACHE_PATH))
                                    + FileUtils.getFolderSize(new File(video_cache_path));
                    app_cache_size = app_cache_del_size;
                    mLog.info("app local file cache size is {}", app_cache_size);
                    // Only a strictly larger total triggers deletion, and then both folders are
                    // cleared together, not just the larger one.
                    if(max_size < app_cache_size){
                        FileUtils.deleteFolder(NVAppConfig.APP_CACHE_PATH, true);
                        FileUtils.deleteFolder(video_cache_path, true);
                        mLog.info("app local file cache size about {}M is cleaned!", app_cache_size);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

}
