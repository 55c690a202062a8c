/*
 * Keeps a registry of per-device media scopes keyed by a long instance key. create builds a
 * MediaModule for a device, derives a MediaComponent from the user component with it, and stores
 * both under the same key. getModule and getComponent look them up, and release or releaseAll end
 * them, while releaseAsync only broadcasts a release request. Callers keep the returned key to
 * look up or release the pair later.
 */
package com.melsatra.mynetvue4.base;

import android.content.Context;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.component.UserComponent;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.NVConstants;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class MediaComponentManager {
    private static final Logger LOG = LoggerFactory.getLogger(MediaComponentManager.class.getSimpleName());

    private final UserComponent userComponent;

    private final NVKeyManager keyManager;
    private final DeviceManager deviceManager;
    /**
     * Both maps hold the same keys: create adds to both, and release and releaseAll remove from
     * both.
     */
    private final Map<Long, MediaComponent> componentsMap;
    private final Map<Long, MediaModule>    modulesMap;

    @Inject
    public MediaComponentManager(UserComponent userComponent,
                                 NVKeyManager keyManager, DeviceManager deviceManager) throws NullPointerException {
        if (keyManager == null || deviceManager == null) {
            throw new NullPointerException("Cannot create DeviceControllerManager with null arguments!");
        }

        componentsMap = new HashMap<>(6);
        modulesMap    = new HashMap<>(6);

        this.userComponent  = userComponent;
        this.keyManager     = keyManager;
        this.deviceManager  = deviceManager;

        LOG.info("thread={}-{}, pid={}", Thread.currentThread().getName(), android.os.Process.myTid(), android.os.Process.myPid());
    }

    /**
     * Throws before building anything if any argument other than device is null; device itself may
     * be null here.
     */
    public long create(Context context, NVLocalDeviceNode localDeviceNode, ParamDoorBellV3 device) throws IllegalArgumentException, NVCameraControllerException {
        if (context == null || keyManager == null || deviceManager == null || localDeviceNode == null) {
            throw new IllegalArgumentException("Cannot create component and module with null arguments!");
        }
        // The key is the current wall-clock time in milliseconds, and the same value is also
        // handed to the module.
        long instanceKey = System.currentTimeMillis();
        MediaModule mediaModule = new MediaModule(context, deviceManager, keyManager, localDeviceNode, device, instanceKey);
        MediaComponent component = userComponent.plus(mediaModule);
        LOG.info("new component {}", instanceKey);
        componentsMap.put(instanceKey, component);
        modulesMap.put(instanceKey, mediaModule);

        return instanceKey;
    }

    /**
     * Returns null for an unknown or already released key.
     */
    public MediaModule getModule(long instanceKey) {
        return modulesMap.get(instanceKey);
    }

    public MediaComponent getComponent(long instanceKey) {
        return componentsMap.get(instanceKey);
    }

    public void release(long instanceKey) {
        // -1 marks an invalid instance key
        if (NVConstants.INVALID_KEY == instanceKey) {
            return;
        }

        // Removes both the module and the component entry for this key.
        componentsMap.remove(instanceKey);
        // Only the module needs releasing; a key with no module still has its component entry
        // dropped above.
        MediaModule mediaModule = modulesMap.remove(instanceKey);
        if (mediaModule != null) {
            LOG.info("sync-release: instanceKey={}", instanceKey);
            mediaModule.release();
        }
    }

    /**
     * Does not touch the maps: it only broadcasts the release action carrying the key, returning
     * true once the broadcast is sent and false for INVALID_KEY.
     */
    public boolean releaseAsync(Context context, long instanceKey) {
        if (NVConstants.INVALID_KEY == instanceKey) {
            LOG.error("releaseAsync with INVALID_KEY!!!");
            return false;
        }
        LOG.info("async-release: instanceKey={}", instanceKey);
        new IntentBuilder("com.melsatra.action.RELEASE_MEDIA_COMPONENT").deviceControllerKey(instanceKey).broadcast(context);
        return true;
    }

    public void releaseAll() {
        // Removes through the iterator so the map can shrink during the loop; each module is
        // fetched before its entry is removed, then released, and its component entry dropped.
        Iterator<Long> iterator = modulesMap.keySet().iterator();
        while (iterator != null && iterator.hasNext()) {
            long key = iterator.next();
            MediaModule mediaModule = modulesMap.get(key);
            iterator.remove();
            if (mediaModule != null)
                mediaModule.release();
            componentsMap.remove(key);
        }
    }
}
