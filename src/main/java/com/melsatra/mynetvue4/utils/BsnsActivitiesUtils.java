/*
 * Reads the locally stored activities JSON for the current language and records how many listed
 * activities have a publish time later than now. updateActivitiesContent(Context) parses the file
 * on the io scheduler, then on the main thread saves the check time and that count to preferences.
 * Every path is built under NVAppConfig.ACTIVITIES_PATH, and the JSON paths also include the
 * language segment from StringUtils.formatNativeLanguage. Helpers also return the JS injection
 * script as a list and read a URL's body as text.
 */
package com.melsatra.mynetvue4.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.NvIoUtils;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.pojo.NVBsnsActivities;
import com.renviza.android.common.pojo.NVBsnsActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BsnsActivitiesUtils {
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms. The product is computed in int arithmetic before
     * widening and stays below Integer.MAX_VALUE.
     */
    private static final long ONE_DAY_MILLS = 1000 * 60 * 60 * 24;

    private static final Logger LOGGER = LoggerFactory.getLogger(BsnsActivitiesUtils.class.getSimpleName());

    /**
     * The returned Subscription lets the caller unsubscribe, after which neither action runs. Read
     * or parse errors go only to the error action, which logs them, so the preferences keep their
     * previous values.
     */
    public static Subscription updateActivitiesContent(final Context context) {
        return Observable.fromCallable(new Callable<List<NVBsnsActivity>>() {
            @Override
            public List<NVBsnsActivity> call() throws Exception {
                return getActivityList();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<NVBsnsActivity>>() {
            @Override
            public void call(List<NVBsnsActivity> activities) {
                updateActivitiesContent(activities, context, System.currentTimeMillis());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOGGER.error("err: {}", Throwables.getStackTraceAsString(throwable));
            }
        });
    }

    /**
     * True when at least one day has passed since the last recorded check, or when the activities
     * file is missing. For example, a last check at 1,000 and now at 86,401,000 differ by exactly
     * one day, and that counts as out of date because the test is >=.
     */
    private static boolean needDownload(Context context) {
        long lastActivitiesCheck = PreferencesUtils.getLastActivitiesCheck(context), curr = System.currentTimeMillis();

        boolean outOfDate = curr - lastActivitiesCheck >= ONE_DAY_MILLS;
        boolean fileNotFound = !FileUtils.isFileExist(getActivitiesJsonPath());
        boolean needDownload = outOfDate || fileNotFound;
        if (needDownload) {
            LOGGER.info("outOfDate:{}(curr:{}, tsDiff:{}), fileNotFound:{}", outOfDate, curr, curr - lastActivitiesCheck, fileNotFound);
        }
        return needDownload;
    }

    /**
     * An empty or null read gives an empty immutable list. Otherwise the parsed activities field
     * is returned as is, and it can be null when the JSON lacks it; the private
     * updateActivitiesContent handles that case.
     */
    public static  List<NVBsnsActivity> getActivityList() {
        String u = NvIoUtils.readString(getActivitiesJsonPath());
        LOGGER.debug("{}", u);
        if(TextUtils.isEmpty(u)){
            return Collections.emptyList();
        }else {
            return JSON.parseObject(u, NVBsnsActivities.class).activities;
        }
    }

    private static void updateActivitiesContent(List<NVBsnsActivity> activities, Context context, long curr) {
        if (activities == null) {
            LOGGER.error("something wrong with the activities.json.");
            return;
        }

        // The check time is stored before counting, and only for a non-null list, so a null list
        // keeps the previous check time.
        PreferencesUtils.setLastActivitiesCheck(context, curr);
        int count = 0;
        for (NVBsnsActivity activity : activities) {
            // Only activities published strictly after curr are counted; one whose publishTime
            // equals curr is not new.
            if (activities != null && activity.publishTime > curr) {
                ++count;
            }
        }
        PreferencesUtils.setNewActivitiesCount(context, count);
        LOGGER.info("newActivitiesCount: " + count);
    }

    /**
     * The list always has exactly one element: whatever readString returns for the injection
     * script path.
     */
    public static List<String> getInjectionJsList() throws IOException {
        List<String> injectionJsList = new ArrayList<>();
        injectionJsList.add(NvIoUtils.readString(getActivityInjectJsPath()));//返回一个网站js注入
        return injectionJsList;
    }


    /**
     * Returns null for an empty url. Lines are appended without their line terminators, so a
     * multi-line body comes back as one line. The reader decodes with the platform default
     * charset.
     */
    public static String readJsonFromRemoteAddrOkHttp(String url) throws IOException {
        if (TextUtils.isEmpty(url)) return null;

        InputStream is = NvIoUtils.getUrlInputStream(url);

        String line;
        StringBuilder sb = new StringBuilder();
        BufferedReader bis = new BufferedReader(new InputStreamReader(is));
        try {
            while((line = bis.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            // The streams are closed on both the normal path and when readLine throws.
            FileUtils.close(bis);
            FileUtils.close(is);
        }

        return sb.toString();
    }

    private static String getActivitiesJsonPath() {
        return String.format("%s/static/%s/data/activities.json", NVAppConfig.ACTIVITIES_PATH, StringUtils.formatNativeLanguage());
    }

    private static String getActivitiesRulesJsonPath() {
        return String.format("%s/static/%s/data/rules.json", NVAppConfig.ACTIVITIES_PATH, StringUtils.formatNativeLanguage());
    }

    private static String getActivityInjectJsPath() {
        return String.format("%s/static/global/js/nvjsapi-injection-android.js", NVAppConfig.ACTIVITIES_PATH);
    }
}
