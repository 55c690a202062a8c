/*
 * Holds the in-memory state for one signed-in user's sync: the context and its content resolver,
 * the user name taken from the sync account, the latest device node list, and a cache of S3
 * credentials keyed by region and bucket. Configurations are not cached here but read from
 * NvDataBase by user name on each call. Observers register to hear which sync type changed via
 * notifyChanged. create is the entry point and returns null unless NvDataAccountService yields a
 * valid account.
 */
package com.melsatra.mynetvue4.service.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melsatra.mynetvue4.db.entity.config.NvConfigurations;
import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPrice;
import com.melsatra.mynetvue4.service.sync.task.NvSyncTaskType;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialV2Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDataSet implements NvSyncTaskType {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvDataSet.class.getSimpleName());

    /**
     * Guarded by its own monitor in addObserver, removeObserver and notifyChanged.
     */
    private final List<NvDataSetObserver> observers = new LinkedList<>();
    private final List<NVLocalDeviceNode> nodeList= new ArrayList<>();
    /**
     * Keys come from getS3CredentialKey; the methods here also lock on the map itself around each
     * access.
     */
    private final Map<String, NVLocalWebGetS3CredentialV2Response> s3CredentialMap = new ConcurrentHashMap<>();
    private ContentResolver contentResolver;
    private String userName;
    private Context context;
    private String language;

    private final Handler mainHandler;

    public NvDataSet() {
        language = StringUtils.formatNativeLanguage();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void setContext(Context context) {
        this.context = context;
        if (null != context) {
            contentResolver = context.getContentResolver();
        }
    }

    public Context getContext() {
        return context;
    }

    public ContentResolver getContentResolver() {
        return contentResolver;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Null and already registered observers are ignored, so each observer is called at most once
     * per notification.
     */
    public void addObserver(NvDataSetObserver observer) {
        synchronized (observers) {
            if (null != observer && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(NvDataSetObserver observer) {
        synchronized (observers) {
            if (null != observer && observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    /**
     * userName is the account name, e.g. "home(42)", used as the lookup key; an empty name gives
     * null without touching the database.
     */
    public NvConfigurations getConfigurations() {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return NvDataBase.configurations().get(userName);
    }

    public NvMotionCallPrice getMotionCallPrice() {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return NvDataBase.configurations().getMotionCallPrice(userName);
    }

    /**
     * A null list leaves the current nodes unchanged; otherwise the contents are replaced, not
     * merged. Returns this for chaining.
     */
    public NvDataSet setNodeList(List<NVLocalDeviceNode> list) {
        if (null == list) {
            return this;
        }
        synchronized (nodeList) {
            nodeList.clear();
            nodeList.addAll(list);
        }
        return this;
    }

    /**
     * Returns the internal list itself, so callers see later setNodeList replacements.
     */
    public List<NVLocalDeviceNode> getNodeList() {
        return nodeList;
    }

    public NVLocalWebGetS3CredentialV2Response getS3Credential(String region, String bucket) {
        synchronized (s3CredentialMap) {
            String msg = getS3CredentialKey(region, bucket);
            if (null == msg) {
                return null;
            }
            return s3CredentialMap.get(msg);
        }
    }

    public void setS3Credential(String region, String bucket, NVLocalWebGetS3CredentialV2Response credential) {
        synchronized (s3CredentialMap) {
            String msg = getS3CredentialKey(region, bucket);
            if (null == msg || null == credential) {
                return;
            }
            s3CredentialMap.put(msg, credential);
        }
    }

    public boolean isS3CredentialValid(String region, String bucket) {
        synchronized (s3CredentialMap) {
            NVLocalWebGetS3CredentialV2Response res = getS3Credential(region, bucket);
            return null != res && res.isValid();
        }
    }

    /**
     * Concatenates the two parts, e.g. region "eu-west-1" and bucket "media" give
     * "eu-west-1media". An empty or null part gives null, which makes getS3Credential return null
     * and setS3Credential store nothing.
     */
    private String getS3CredentialKey(String region, String bucket) {
        if (TextUtils.isEmpty(region) || TextUtils.isEmpty(bucket)) {
            return null;
        }
        return region + bucket;
    }

    /**
     * Callbacks run synchronously on the calling thread while the observers lock is held, so an
     * observer must not add or remove observers from inside onDataSetChanged.
     */
    public void notifyChanged(int dataSetType, boolean shouldPropagate) {
        synchronized (observers) {
            for (NvDataSetObserver obs : observers) {
                obs.onDataSetChanged(this, dataSetType, shouldPropagate);
            }
        }

        switch (dataSetType) {
            case NvSyncTaskType.SYNC_TASK_ALL:
                break;
            case NvSyncTaskType.SYNC_TASK_CONFIGURATIONS:
                break;
            case NvSyncTaskType.SYNC_TASK_DEVICES:
            case NvSyncTaskType.SYNC_TASK_AWS_CREDENTIALS:
            case NvSyncTaskType.SYNC_TASK_AWS_FILES:
            case NvSyncTaskType.SYNC_TASK_ADVERTISEMENTS:
            case NvSyncTaskType.SYNC_TASK_PROMOTIONS:
                break;
            default:
                break;
        }
    }

    /**
     * The user name becomes the account name built by NvDataAccountService.getAccount.
     */
    public static NvDataSet create(Context c) {
        Account account = NvDataAccountService.getAccount();
        if (NvDataAccountService.isInvalidAccount(account)) {
            return null;
        }
        NvDataSet set = new NvDataSet();
        set.setContext(c);
        set.setUserName(account.name);
        set.notifyChanged(NvSyncTaskType.SYNC_TASK_ALL, true);
        return set;
    }
}
