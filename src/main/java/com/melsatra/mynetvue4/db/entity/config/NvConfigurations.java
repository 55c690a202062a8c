/*
 * Stores the client configuration for one account as a Realm row that links seven versioned child
 * records. updateTo walks a server response part by part. For each part present, checkVersion
 * supplies a child: the current one, a detached copy of a stored row carrying the server's
 * version, or a new instance. That child's own updateTo then applies the data. fillWithVersions
 * writes the versions currently held into an outgoing config request, and clearOldVersion passes
 * each present child its part of a new response so it can drop outdated data. No method here opens
 * a Realm transaction of its own.
 */
package com.melsatra.mynetvue4.db.entity.config;

import android.support.annotation.Nullable;

import com.melsatra.mynetvue4.db.entity.IVersionControl;
import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPrice;
import com.melsatra.mynetvue4.db.entity.config.name.NvDeviceNameInfo;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.configration.DeviceNameInfo;
import com.renviza.android.common.localweb.pojo.device.configration.FileMaxTime;
import com.renviza.android.common.localweb.pojo.device.configration.InjectJs;
import com.renviza.android.common.localweb.pojo.device.configration.MotionCallPrice;
import com.renviza.android.common.localweb.pojo.device.configration.Promotions;
import com.renviza.android.common.localweb.pojo.device.configration.ScreenAD;
import com.renviza.android.common.localweb.pojo.device.configration.VoiceCharacters;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebGetClientConfigV2Request;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;

import io.realm.NvConfigurationsRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RealmClass
public class NvConfigurations implements IVersionControl<Realm, NVLocalWebGetClientConfigurationResponseV2>, NvConfigurationsRealmProxyInterface {
    private static final Logger LOGGER = LoggerFactory.getLogger(NvConfigurations.class.getSimpleName());

    /**
     * Primary key, so each account name maps to at most one configuration row.
     */
    @PrimaryKey
    private String accountName;

    private NvMotionCallPrice motionCallPrice;
    private NvVoiceCharacters voiceCharacters;
    private NvDeviceNameInfo deviceNameInfo;
    /**
     * injectJs, promotion and advertisement all use the NvUrlResource type, so their database
     * lookups in checkVersion run against the same table.
     */
    private NvUrlResource injectJs;
    private NvUrlResource promotion;
    private NvUrlResource advertisement;
    private NvFileMaxTime fileMaxTime;

    public NvConfigurations() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
    * 更新客户端配置信息。
    * @param realm 数据库实例
    * @param version 配置对象的服务器最新版本信息
    */
    @Override
    public void updateTo(Realm realm, NVLocalWebGetClientConfigurationResponseV2 version) {
        // A null response changes nothing. Each missing part is then skipped on its own, so a
        // partial response updates only the children it carries, in the order listed below.
        if (version == null) return;
        updateFileMaxTimeVersion(realm, version.fileMaxTime);
        updateInjectionJsVersion(realm, version.injectJs);
        updatePromotionVersion(realm, version.promotions);
        updateVoiceCharactersVersion(realm, version.voiceCharacters);
        updateAdvertisementVersion(realm, version.screenAD);
        updateDeviceNameInfoVersion(realm, version.deviceNameInfo);
        updateMotionCallPriceVersion(realm, version.motionCallPrice);
    }

    /**
    * 清除客户端配置各子对象中的旧版本数据。
    * @param realm 数据库实例
    * @param newVersion 新版本的配置数据,可通过此数据获取新版本的子对象版本号
    */
    @Override
    public void clearOldVersion(Realm realm, NVLocalWebGetClientConfigurationResponseV2 newVersion) {
        // Both arguments are required. A child that is absent locally is skipped, and each present
        // child receives its part of the new response, which may itself be null.
        if (realm == null || newVersion == null) return;

        if (realmGet$fileMaxTime() != null) {
            realmGet$fileMaxTime().clearOldVersion(realm, newVersion.fileMaxTime);
        }

        if (realmGet$injectJs() != null) {
            realmGet$injectJs().clearOldVersion(realm, newVersion.injectJs);
        }

        if (realmGet$promotion() != null) {
            realmGet$promotion().clearOldVersion(realm, newVersion.promotions);
        }

        if (realmGet$voiceCharacters() != null) {
            realmGet$voiceCharacters().clearOldVersion(realm, newVersion.voiceCharacters);
        }

        if (realmGet$advertisement() != null) {
            realmGet$advertisement().clearOldVersion(realm, newVersion.screenAD);
        }

        if (realmGet$deviceNameInfo() != null) {
            realmGet$deviceNameInfo().clearOldVersion(realm, newVersion.deviceNameInfo);
        }

        if (realmGet$motionCallPrice() != null) {
            realmGet$motionCallPrice().clearOldVersion(realm, newVersion.motionCallPrice);
        }
    }

    /**
    * 填充配置对象的版本信息
    * @param request 当前请求服务器配置信息请求对象，版本信息将填充到该对象
    */
    public void fillWithVersions(NVLocalWebGetClientConfigV2Request request) {
        // A null request is ignored. Request fields whose local child is missing are left as the
        // caller set them.
        if (request == null) return;

        if (realmGet$fileMaxTime() != null) {
            // Versions are sent as decimal strings; for example, a stored fileMaxTime with version
            // 5 sets the request field to "5".
            request.fileMaxTime = String.valueOf(realmGet$fileMaxTime().getVersion());
        }

        if (realmGet$voiceCharacters() != null) {
            request.voiceCharacters = String.valueOf(realmGet$voiceCharacters().getVersion());
        }

        if (realmGet$deviceNameInfo() != null) {
            request.deviceNameInfo = String.valueOf(realmGet$deviceNameInfo().getVersion());
        }

        if (realmGet$injectJs() != null) {
            request.injectJs = String.valueOf(realmGet$injectJs().getVersion());
        }

        if (realmGet$promotion() != null) {
            request.promotions = String.valueOf(realmGet$promotion().getVersion());
        }

        if (realmGet$advertisement() != null) {
            request.screenAD = String.valueOf(realmGet$advertisement().getVersion());
        }

        if (realmGet$motionCallPrice() != null) {
            request.motionCallPrice = String.valueOf(realmGet$motionCallPrice().getVersion());
        }
    }

    private void updateFileMaxTimeVersion(Realm realm, FileMaxTime version) {
        // If the response has no fileMaxTime part, the current child is kept untouched.
        if (version == null) return;

        // checkVersion only steps in when there is no local child yet; an existing child is
        // returned as is and updated below.
        realmSet$fileMaxTime(checkVersion(realm, NvFileMaxTime.class,
                realmGet$fileMaxTime(), version.version));

        // The result can still be null when there is no realm or no instance could be created, so
        // the update is guarded.
        if (realmGet$fileMaxTime() != null) realmGet$fileMaxTime().updateTo(realm, version);
    }

    private void updateInjectionJsVersion(Realm realm, InjectJs version) {
        if (version == null) return;

        // The lookup matches on the version value alone, across the table shared by all
        // NvUrlResource slots.
        realmSet$injectJs(checkVersion(realm, NvUrlResource.class,
                realmGet$injectJs(), version.version));

        if (realmGet$injectJs() != null) realmGet$injectJs().updateTo(realm, version);
    }

    private void updatePromotionVersion(Realm realm, Promotions version) {
        if (version == null) return;

        realmSet$promotion(checkVersion(realm, NvUrlResource.class,
                realmGet$promotion(), version.version));

        if (realmGet$promotion() != null) realmGet$promotion().updateTo(realm, version);
    }

    private void updateVoiceCharactersVersion(Realm realm, VoiceCharacters version) {
        if (version == null) return;

        realmSet$voiceCharacters(checkVersion(realm, NvVoiceCharacters.class,
                realmGet$voiceCharacters(), version.version));

        if (realmGet$voiceCharacters() != null) realmGet$voiceCharacters().updateTo(realm, version);
    }

    private void updateAdvertisementVersion(Realm realm, ScreenAD version) {
        if (version == null) return;

        realmSet$advertisement(checkVersion(realm, NvUrlResource.class,
                realmGet$advertisement(), version.version));

        if (realmGet$advertisement() != null) {
            realmGet$advertisement().updateTo(realm, version);
        }
    }

    private void updateDeviceNameInfoVersion(Realm realm, DeviceNameInfo version) {
        if (version == null) return;

        realmSet$deviceNameInfo(checkVersion(realm, NvDeviceNameInfo.class,
                realmGet$deviceNameInfo(), version.version));

        if (realmGet$deviceNameInfo() != null) {
            realmGet$deviceNameInfo().updateTo(realm, version);
        }
    }

    private void updateMotionCallPriceVersion(Realm realm, MotionCallPrice version) {
        if (version == null) return;

        realmSet$motionCallPrice(checkVersion(realm, NvMotionCallPrice.class,
                realmGet$motionCallPrice(), version.version));

        if (realmGet$motionCallPrice() != null) {
            realmGet$motionCallPrice().updateTo(realm, version);
        }
    }

    /**
    * 本地对象为空时，先按服务器版本号从数据库中查找，找不到则新建实例
    */
    @Nullable
    private static <E extends RealmModel> E checkVersion(Realm realm, Class<E> clz, E local, long serverVersion) {
        // Defaults to returning the local object unchanged whenever it is already set.
        E newRealmObject = local;

        // With a null realm there is neither a lookup nor a new instance, so a missing local child
        // stays null.
        if (local == null && realm != null && clz != null) {
            // For example, with no local child and a server version of 3, the first stored row of
            // this type whose version is 3 is reused, if one exists.
            E version = realm.where(clz).equalTo("version", serverVersion).findFirst();

            if (version == null) {
                // NvDataBase.newInstance can return null, in which case the result stays null.
                version = NvDataBase.newInstance(clz);
                if (version != null) newRealmObject = version;
            } else {
                // copyFromRealm returns an unmanaged copy, so the later updateTo can change its
                // fields without a write transaction and without altering the stored row directly.
                newRealmObject = realm.copyFromRealm(version);
            }
        }

        return newRealmObject;
    }

    public void setAccountName(String accountName) {
        realmSet$accountName(accountName);
    }

    public void setAdvertisement(NvUrlResource advertisement) {
        realmSet$advertisement(advertisement);
    }

    public void setDeviceNameInfo(NvDeviceNameInfo deviceNameInfo) {
        realmSet$deviceNameInfo(deviceNameInfo);
    }

    public void setFileMaxTime(NvFileMaxTime fileMaxTime) {
        realmSet$fileMaxTime(fileMaxTime);
    }

    public void setInjectJs(NvUrlResource injectJs) {
        realmSet$injectJs(injectJs);
    }

    public void setMotionCallPrice(NvMotionCallPrice motionCallPrice) {
        realmSet$motionCallPrice(motionCallPrice);
    }

    public void setPromotion(NvUrlResource promotion) {
        realmSet$promotion(promotion);
    }

    public void setVoiceCharacters(NvVoiceCharacters voiceCharacters) {
        realmSet$voiceCharacters(voiceCharacters);
    }

    @Override
    public String realmGet$accountName() {
        return this.accountName;
    }

    @Override
    public NvUrlResource realmGet$advertisement() {
        return this.advertisement;
    }

    @Override
    public NvDeviceNameInfo realmGet$deviceNameInfo() {
        return this.deviceNameInfo;
    }

    @Override
    public NvFileMaxTime realmGet$fileMaxTime() {
        return this.fileMaxTime;
    }

    @Override
    public NvUrlResource realmGet$injectJs() {
        return this.injectJs;
    }

    @Override
    public NvMotionCallPrice realmGet$motionCallPrice() {
        return this.motionCallPrice;
    }

    @Override
    public NvUrlResource realmGet$promotion() {
        return this.promotion;
    }

    @Override
    public NvVoiceCharacters realmGet$voiceCharacters() {
        return this.voiceCharacters;
    }

    @Override
    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void realmSet$advertisement(NvUrlResource advertisement) {
        this.advertisement = advertisement;
    }

    @Override
    public void realmSet$deviceNameInfo(NvDeviceNameInfo deviceNameInfo) {
        this.deviceNameInfo = deviceNameInfo;
    }

    @Override
    public void realmSet$fileMaxTime(NvFileMaxTime fileMaxTime) {
        this.fileMaxTime = fileMaxTime;
    }

    @Override
    public void realmSet$injectJs(NvUrlResource injectJs) {
        this.injectJs = injectJs;
    }

    @Override
    public void realmSet$motionCallPrice(NvMotionCallPrice motionCallPrice) {
        this.motionCallPrice = motionCallPrice;
    }

    @Override
    public void realmSet$promotion(NvUrlResource promotion) {
        this.promotion = promotion;
    }

    @Override
    public void realmSet$voiceCharacters(NvVoiceCharacters voiceCharacters) {
        this.voiceCharacters = voiceCharacters;
    }

    public String getAccountName() {
        return realmGet$accountName();
    }

    public NvMotionCallPrice getMotionCallPrice() {
        return realmGet$motionCallPrice();
    }

    public NvVoiceCharacters getVoiceCharacters() {
        return realmGet$voiceCharacters();
    }

    public NvDeviceNameInfo getDeviceNameInfo() {
        return realmGet$deviceNameInfo();
    }

    public NvUrlResource getInjectJs() {
        return realmGet$injectJs();
    }

    public NvUrlResource getPromotion() {
        return realmGet$promotion();
    }

    public NvUrlResource getAdvertisement() {
        return realmGet$advertisement();
    }

    public NvFileMaxTime getFileMaxTime() {
        return realmGet$fileMaxTime();
    }

    @Override
    public String toString() {
        // Each child is rendered through its own toString, and missing children print as "null".
        return "NvConfigurations(accountName=" + this.getAccountName() + ", motionCallPrice=" + this.getMotionCallPrice() + ", voiceCharacters=" + this.getVoiceCharacters() + ", deviceNameInfo=" + this.getDeviceNameInfo() + ", injectJs=" + this.getInjectJs() + ", promotion=" + this.getPromotion() + ", advertisement=" + this.getAdvertisement() + ", fileMaxTime=" + this.getFileMaxTime() + ")";
    }
}
