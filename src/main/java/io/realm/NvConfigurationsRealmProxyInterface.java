/*
 * Accessors for a configuration record keyed by a text account name, whose other seven fields are
 * links to separate stored objects rather than plain values. Each getter returns the linked object
 * and each setter replaces that one link. The records behind the links, such as file time limits,
 * device name data, voice characters and call prices, are stored as their own entries.
 */
package io.realm;

import com.melsatra.mynetvue4.db.entity.config.NvFileMaxTime;
import com.melsatra.mynetvue4.db.entity.config.NvUrlResource;
import com.melsatra.mynetvue4.db.entity.config.NvVoiceCharacters;
import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPrice;
import com.melsatra.mynetvue4.db.entity.config.name.NvDeviceNameInfo;

public interface NvConfigurationsRealmProxyInterface {
    public String realmGet$accountName();
    public void realmSet$accountName(String value);
    public NvFileMaxTime realmGet$fileMaxTime();
    public void realmSet$fileMaxTime(NvFileMaxTime value);
    public NvDeviceNameInfo realmGet$deviceNameInfo();
    public void realmSet$deviceNameInfo(NvDeviceNameInfo value);
    public NvVoiceCharacters realmGet$voiceCharacters();
    public void realmSet$voiceCharacters(NvVoiceCharacters value);
    public NvMotionCallPrice realmGet$motionCallPrice();
    public void realmSet$motionCallPrice(NvMotionCallPrice value);
    /**
     * injectJs, advertisement and promotion share the NvUrlResource type but are separate links,
     * so setting one leaves the other two unchanged.
     */
    public NvUrlResource realmGet$injectJs();
    public void realmSet$injectJs(NvUrlResource value);
    public NvUrlResource realmGet$advertisement();
    public void realmSet$advertisement(NvUrlResource value);
    public NvUrlResource realmGet$promotion();
    public void realmSet$promotion(NvUrlResource value);
}
