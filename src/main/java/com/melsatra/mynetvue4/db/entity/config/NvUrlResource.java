/*
 * Keeps one Realm row per downloadable resource, holding its URL, its version and flags for
 * upgrade, download and extraction. updateTo accepts only an InjectJs, Promotions or ScreenAD
 * object and maps it to a type base. When the version changes, it deletes the old cached archive,
 * resets the flags and recomputes the id as the type base plus the version modulo 1,000,000.
 * clearOldVersion recovers the type base from this row's own id and version, then deletes rows of
 * that id range with a lower version, so it depends on updateTo having set the id first.
 * notifyChanged writes the object into the default Realm.
 */
package com.melsatra.mynetvue4.db.entity.config;

import android.text.TextUtils;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.renviza.android.common.localweb.pojo.device.configration.InjectJs;
import com.renviza.android.common.localweb.pojo.device.configration.Promotions;
import com.renviza.android.common.localweb.pojo.device.configration.ScreenAD;

import io.realm.NvUrlResourceRealmProxyInterface;
import io.realm.Realm;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * url 对应的版本和资源对照表
 */
@RealmClass
public class NvUrlResource implements IVersionControl<Realm, Object>, NvUrlResourceRealmProxyInterface {

    /**
     * Source-only marker for parameters that hold one of the TYPE_ constants; it declares no
     * values and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UrlResourceType {

    }
    /**
     * Type bases are multiples of TYPE_DEFINED. An id is a base plus the version's remainder below
     * 1,000,000, so steps of 10,000,000 leave room for that remainder.
     */
    @SuppressWarnings("WeakerAccess") @Ignore
    public static final long TYPE_INJECTION_JS = 10000000L;
    @SuppressWarnings("WeakerAccess") @Ignore
    public static final long TYPE_PROMOTIONS = 20000000L;
    @SuppressWarnings("WeakerAccess") @Ignore
    public static final long TYPE_ADVERTISEMENT = 30000000L;
    @Ignore
    private static final long TYPE_DEFINED = 10000000L;
    @SuppressWarnings("WeakerAccess") @Ignore
    public static final long TYPE_MAX = TYPE_DEFINED * 4;

    /**
     * updateTo and clearOldVersion match against this list by exact class, so a subclass of these
     * configuration types is ignored.
     */
    @Ignore
    private static final List<Class<?>> SUPPORTED_CLASSES = new ArrayList<Class<?>>() {
        {
            add(InjectJs.class);
            add(Promotions.class);
            add(ScreenAD.class);
        }
    };

    /**
     * Primary key built by calculateId; for example, an InjectJs at version 1,000,042 gets id
     * 10,000,042. notifyChanged overwrites the stored row that has the same id.
     */
    @PrimaryKey
    private long id = 0;
    private long version = 0L;
    private String resourceUrl;
    /**
     * updateToVersion resets these three flags whenever the version changes, and needToUpgrade
     * becomes true only if the new URL is non-empty.
     */
    private boolean needToUpgrade = false;
    private boolean downloaded = false;
    private boolean extracted = false;

    public NvUrlResource() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public NvUrlResource(String resourceUrl, long version, long id, boolean needToUpgrade, boolean downloaded, boolean extracted) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$resourceUrl(resourceUrl);
        realmSet$version(version);
        realmSet$id(id);
        realmSet$needToUpgrade(needToUpgrade);
        realmSet$downloaded(downloaded);
        realmSet$extracted(extracted);
    }

    public String getResourceUrl() {
        return realmGet$resourceUrl();
    }

    public long getVersion() {
        return realmGet$version();
    }
    public void setDownloaded(boolean downloaded) {
        realmSet$downloaded(downloaded);
    }
    public long getId() {
        return realmGet$id();
    }
    public boolean isNeedToUpgrade() {
        return realmGet$needToUpgrade();
    }

    public boolean isDownloaded() {
        return realmGet$downloaded();
    }

    public boolean isExtracted() {
        return realmGet$extracted();
    }

    @Override
    public void updateTo(Realm realm, Object material) {
        // The getClass check rejects null and any type outside SUPPORTED_CLASSES before the casts;
        // the realm argument is not used here.
        if (null == material || !SUPPORTED_CLASSES.contains(material.getClass()))
            return;

        long type;
        long version;
        String resourceUrl;
        if (material instanceof InjectJs) {
            InjectJs s = (InjectJs) material;
            type = TYPE_INJECTION_JS;
            version = s.version;
            resourceUrl = s.url;
        } else if (material instanceof Promotions) {
            Promotions s = (Promotions) material;
            type = TYPE_PROMOTIONS;
            version = s.version;
            resourceUrl = s.resourceUrl;

        } else if (material instanceof ScreenAD){
            ScreenAD s = (ScreenAD) material;
            type = TYPE_ADVERTISEMENT;
            version = s.version;
            resourceUrl = s.url;

        } else {
            return;
        }

        updateToVersion(type, version, resourceUrl);
    }

    @Override
    public void clearOldVersion(Realm realm, Object newVersion) {
        if (null == realm || null == newVersion || !SUPPORTED_CLASSES.contains(newVersion.getClass()))
            return;

        long version;

        if (newVersion instanceof InjectJs) {
            InjectJs s = (InjectJs) newVersion;
            version = s.version;
        } else if (newVersion instanceof Promotions) {
            Promotions s = (Promotions) newVersion;
            version = s.version;
        } else if (newVersion instanceof ScreenAD) {
            ScreenAD s = (ScreenAD) newVersion;
            version = s.version;
        } else {
            return;
        }

        // The type base comes from this row, not from newVersion, so pruning targets the resource
        // that updateTo last applied. For example, id 20,000,005 with version 3,000,005 gives
        // 20,000,000.
        final long TYPE = calculateType(getId(), getVersion());

        realm.beginTransaction();

        // Deletes rows whose id lies between the type base and the base plus 10,000,000 and whose
        // version is below the incoming one; rows at or above that version remain.
        realm.where(NvUrlResource.class)
                .between("id", TYPE, TYPE + TYPE_DEFINED)
                .lessThan("version", version)
                .findAll()
                .deleteAllFromRealm();

        realm.commitTransaction();
    }

    @SuppressWarnings("WeakerAccess")
    public void notifyChanged() {
        // Opens its own default Realm and closes it in finally, apart from any Realm the caller
        // holds. copyToRealmOrUpdate inserts the row or overwrites the one with this id.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(this);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public long getType() {
        // Gives the right base only when id was produced by calculateId for the current version;
        // generateExtractedDir relies on this.
        return calculateType(getId(), getVersion());
    }

    public String generateCachePath() {
        // The MD5 of the URL names the archive, so different URLs at the same version get
        // different files; an empty hash yields null.
        final String name = MD5Utils.getMD5(realmGet$resourceUrl());

        if (TextUtils.isEmpty(name))
            return null;

        // Returns null when the temporary directory cannot be ensured, so callers must handle a
        // missing path.
        if (!FileUtils.checkAndMkdirs(NVAppConfig.TEMPORARY_PATH)) {
            return null;
        }

        // Builds TEMPORARY_PATH, a separator, the hash, a dash and the version; for example,
        // version 7 gives <dir>/<hash>-7.tar.gz.
        final String format = "%s%s%s-%d.tar.gz";

        return String.format(
                format,
                NVAppConfig.TEMPORARY_PATH, File.separator, name, realmGet$version());
    }

    /**
     * 生成解压的目录 目前直接返回同一目录
     */
    public String generateExtractedDir() {
        long type = getType();
        if (TYPE_INJECTION_JS == type) {
            return NVAppConfig.ACTIVITIES_PATH;
        } else if (TYPE_PROMOTIONS == type) {
            return NVAppConfig.ACTIVITIES_PATH;
        } else if (TYPE_ADVERTISEMENT == type) {
            return NVAppConfig.ACTIVITIES_PATH;
        } else {
            return NVAppConfig.ACTIVITIES_PATH;
        }
    }

    // ------------------------------------------ private method --------------------------------------------------

    private void updateToVersion(@UrlResourceType long type, long version, String resourceUrl) {
        // Only a changed version resets state; with an equal version, the method just refreshes
        // the URL at the end.
        if (version != realmGet$version()) {

            final boolean isUrlAvailable = !TextUtils.isEmpty(resourceUrl);

            // 确保旧资源释放
            final String path = generateCachePath();
            // The path is built before setVersion, so it names the archive of the old URL and
            // version; it is deleted only when the new URL is non-empty.
            if (null != path && isUrlAvailable) {
                FileUtils.safeDelete(path);
            }

            setNeedToUpgrade(isUrlAvailable);
            setDownloaded(false);
            setExtracted(false);
            setVersion(version);
            // The id is recomputed from the new version, so the row moves to a new primary key
            // within the same type range.
            setId(calculateId(type, version));
        }

        // Runs on every call, so a changed URL with an unchanged version is recorded without
        // resetting the flags or deleting the archive.
        setResourceUrl(resourceUrl);
    }

    /**
     * Inverse of calculateId: subtracting version % 1,000,000 from the id gives the type base. For
     * example, 30,000,123 with version 2,000,123 gives 30,000,000.
     */
    private static long calculateType(long id, long version) {
        final long DIVISOR = TYPE_DEFINED / 10;
        final long DIVIDEND = id;
        return DIVIDEND - version % DIVISOR;
    }

    /**
     * Adds the version's last six digits to the type base; for example, type 20,000,000 and
     * version 5 give 20,000,005. Versions that are equal modulo 1,000,000 map to the same id
     * within a type.
     */
    private static long calculateId(long type, long version) {
        final long DIVISOR = TYPE_DEFINED / 10;
        final long ADDEND = version;
        return type + ADDEND % DIVISOR;
    }

    // ------------------------------------------ getter and setter --------------------------------------------------
    public void setResourceUrl(String resourceUrl) {
        realmSet$resourceUrl(resourceUrl);
    }
    public void setVersion(long version) {
        realmSet$version(version);
    }

    public void setNeedToUpgrade(boolean needToUpgrade) {
        realmSet$needToUpgrade(needToUpgrade);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setExtracted(boolean extracted) {
        realmSet$extracted(extracted);
    }

    @Override
    public boolean realmGet$downloaded() {
        return downloaded;
    }

    @Override
    public boolean realmGet$extracted() {
        return extracted;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$needToUpgrade() {
        return needToUpgrade;
    }

    @Override
    public String realmGet$resourceUrl() {
        return resourceUrl;
    }

    @Override
    public long realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$downloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public void realmSet$extracted(boolean extracted) {
        this.extracted = extracted;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$needToUpgrade(boolean needToUpgrade) {
        this.needToUpgrade = needToUpgrade;
    }

    @Override
    public void realmSet$resourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }
}
