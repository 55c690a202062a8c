/*
 * Dagger module holding the objects of one media session for one device: the device node,
 * door-bell parameters, a call flag, an instance key, player parameters and an Rx wrapper around a
 * device controller. All are built once in the constructor and handed out unchanged under media
 * scope. updateDeviceNode later merges fresh node data into the held node in place and refreshes
 * the player parameters from it. release detaches the wrapper's callbacks and closes it.
 */
package com.melsatra.mynetvue4.module;

import android.content.Context;

import com.melsatra.client.api.DeviceController;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.MergeNode;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.scope.MediaScope;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import dagger.Provides;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@dagger.Module
public class MediaModule {

    private static final Logger LOG = LoggerFactory.getLogger(MediaModule.class.getSimpleName());

    private final NVLocalDeviceNode deviceNode;
    private final Long instanceKey;
    private final ParamDoorBellV3 doorBellV3;
    private final Boolean isACall;

    private final MediaPlayerParam mediaPlayerParam;
    private final DeviceControllerRxJava devCtrlerRx;

    public MediaModule(Context       context,
                       DeviceManager deviceManager,
                       NVKeyManager  nvKeyManager,
                       NVLocalDeviceNode node,
                       ParamDoorBellV3 doorBell,
                       long          key  )
            throws NVCameraControllerException, IllegalArgumentException {
        if(node == null) {
            throw new IllegalArgumentException("Cannot create MediaModule with null DeviceManager !!!");
        }
        deviceNode    = node;
        instanceKey   = key;
        // A call only when door-bell data with a non-null list arrives; this is computed before a
        // null doorBell is replaced by an empty default below.
        isACall       = new Boolean(doorBell != null && doorBell.list != null);
        if(doorBell == null) {
            doorBellV3 = new ParamDoorBellV3();
        } else {
            doorBellV3  = doorBell;
        }

        // Receives the raw doorBell, which may be null, not the default substituted above.
        mediaPlayerParam = new MediaPlayerParam(context, nvKeyManager, node, doorBell, key);

        // Checked only after the node is stored and the player parameters are built; a null
        // manager still aborts construction.
        if(deviceManager == null) {
            throw new IllegalArgumentException("Cannot create MediaModule with null DeviceManager !!!");
        }
        DeviceController devCtrler = deviceManager.createController(context, nvKeyManager, node, NVAppConfig.CLOUD_STORAGE_CACHE_PATH);
        devCtrlerRx = new DeviceControllerRxJava(devCtrler);
    }

    @Provides @MediaScope
    public MediaPlayerParam getMediaPlayerParam() {
        return mediaPlayerParam;
    }

    @Provides @MediaScope
    public NVLocalDeviceNode getDeviceNode() {
        return deviceNode;
    }

    /**
     * Clears the key on the very node instance that getDeviceNode supplies, so every holder of
     * that node sees the change.
     */
    public void clearLocalKey() {
        if(deviceNode != null) {
            deviceNode.localKey = null;
        }
    }

    @Provides @MediaScope
    public ParamDoorBellV3 getDoorBellV3() {
        return doorBellV3;
    }

    @Provides @MediaScope
    public Boolean isACall() {
        return isACall;
    }

    @Provides @MediaScope
    public Long getInstanceKey() {
        return instanceKey;
    }

    @Provides @MediaScope
    public DeviceControllerRxJava getDeviceControllerRxJava() {
        return devCtrlerRx;
    }

    public NVLocalDeviceNode updateDeviceNode(NVLocalDeviceNode node) {
        return updateDeviceNode(node, false);
    }

    public NVLocalDeviceNode updateDeviceNode(NVLocalDeviceNode node, boolean force) {
        return updateDeviceNode(this.deviceNode, this.mediaPlayerParam, node, force);
    }

    /**
     * Drops both callbacks, then closes the wrapper; getDeviceControllerRxJava hands out this same
     * instance, so its other holders are closed too.
     */
    public void release() {
        devCtrlerRx.setApiCallback(null);
        devCtrlerRx.setCallback(null);
        devCtrlerRx.close();
        LOG.info("disconnect devCtrlerRx on release");
    }

    /**
     * Merges inNode into node in place and returns node. A null inNode returns node untouched
     * without refreshing mediaPlayerParam; a null reachable skips all merging but still refreshes
     * it.
     */
    public static NVLocalDeviceNode updateDeviceNode(NVLocalDeviceNode node,
                                                     MediaPlayerParam  mediaPlayerParam,
                                                     NVLocalDeviceNode inNode,
                                                     boolean force     ) {
        if(inNode == null) {
            return node;
        }
        boolean bothReachable           = false;
        boolean needCopyFromLocalNode   = false;
        boolean needCopyFromCloudNode   = false;
        NVDeviceNode.NodeReachable reachable = inNode.reachable;
        if(reachable != null) {
            // Example: with node LOCAL, an incoming CLOUD report without force copies the cloud
            // fields and marks node BOTH_CLOUD_LOCAL; with force, node first takes CLOUD and the
            // incoming upnpEnabled instead.
            switch (inNode.reachable) {
                case CLOUD:
                    needCopyFromCloudNode = true;
                    if(force) {
                        node.upnpEnabled    = inNode.upnpEnabled;
                        node.reachable      = inNode.reachable;
                    } else if (node.reachable == NVDeviceNode.NodeReachable.LOCAL || node.upnpEnabled) {
                        bothReachable = true;
                    }
                    break;
                case LOCAL:
                    needCopyFromLocalNode = true;
                    bothReachable = (node.reachable == NVDeviceNode.NodeReachable.CLOUD);
                    break;
                case BOTH_CLOUD_LOCAL:
                    needCopyFromLocalNode   = true;
                    needCopyFromCloudNode   = true;
                    bothReachable           = true;
                    break;
            }

            // If both references are one object there is nothing to copy, but the reachable
            // upgrade below still applies.
            if (node != inNode) {
                if (needCopyFromLocalNode) {
                    MergeNode.copyFromLocalNode(node, inNode);
                }

                if (needCopyFromCloudNode) {
                    MergeNode.copyFromCloudNode(node, inNode);
                }
            }
        }
        // Set after the copies, so a reachable value they bring in cannot undo the upgrade.
        if (bothReachable) {
            node.reachable = NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL;
        }
        mediaPlayerParam.update(node);
        return node;
    }
}
