/*
 * Refreshes the camera's device node from its web endpoint in a background request, merges the
 * result into the view model, reconfigures the player view from it and then asks the presenter to
 * start live or replay video. isDevRefreshing stops refreshes from overlapping, and retryCount
 * bounds how many failed or controller-less refreshes lead to another requestVideo before the
 * count is reset. requestVideo can itself start a refresh when the node is not connectable and the
 * UI shows offline, so the two methods call each other. The device controller, presenter view and
 * listener are set through setters and may be absent; a missing controller sends the flow down the
 * retry path.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.MergeNode;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceLiveInfoResponse;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.functions.Action1;

class SimpleDeviceNodeUpdater {
    private static final Logger LOG = LoggerFactory.getLogger(SimpleDeviceNodeUpdater.class.getSimpleName());
    /**
     * Bound on retryCount: once it reaches 3, the error path and the no-controller path stop
     * requesting video and set it back to 0.
     */
    private static final int UPDATE_DEVICE_NODE_MAX_TIMES = 3;
    /**
     * Once retryGetLiveInfoCount reaches 2, a refresh caused by an invalid token turns UPnP off on
     * the new node; the counter is only ever increased, by count().
     */
    private static final int UPDATE_LIVE_INFO_MAX_TIMES = 2;
    private final MediaPlayerViewBinding mViewBinding;
    private final DeviceManager mDeviceManager;

    private int retryCount            = 0;
    private int retryGetLiveInfoCount = 0;
    /**
     * Set before the request and cleared in each callback; while it is true, update returns at
     * once.
     */
    private boolean isDevRefreshing         = false;

    private SimpleMediaController mMediaController;
    private SimpleCameraPlayer mCameraPlayer;
    private DeviceControllerRxJava mDeviceController;
    private PresenterView mPresenterView;

    private OnDeviceNodeUpdateListener onDeviceNodeUpdateListener;
    private Subscription taskRefreshNode;

    SimpleDeviceNodeUpdater(MediaPlayerViewBinding mViewBinding, DeviceManager deviceManager, SimpleCameraPlayer player, SimpleMediaController controller) {
        this.mViewBinding = mViewBinding;
        this.mDeviceManager = deviceManager;
        this.mMediaController = controller;
        this.mCameraPlayer = player;
    }

    void setListener(OnDeviceNodeUpdateListener onDeviceNodeUpdateListener) {
        this.onDeviceNodeUpdateListener = onDeviceNodeUpdateListener;
    }

    void setDeviceController(DeviceControllerRxJava deviceController) {
        this.mDeviceController = deviceController;
    }

    void setPresenterView(PresenterView presenterView) {
        this.mPresenterView = presenterView;
    }

    void reset() {
        retryCount = 0;
    }

    void release() {
        RxJavaUtils.unsubscribe(taskRefreshNode);
    }

    void update(final Context context) {
        update(context, true);
    }

    void update(final Context context, final boolean requestVideo) {
        update(context, requestVideo, false);
    }

    /**
     * Raises the counter that notifyDeviceNodeChanged compares with UPDATE_LIVE_INFO_MAX_TIMES.
     */
    void count() {
        ++retryGetLiveInfoCount;
        LOG.info("retryGetLiveInfoCount:{}", retryGetLiveInfoCount);
    }

    void update(final Context context, final boolean requestVideo, final boolean causeByTokenInvalid) {
        if (isDevRefreshing) {
            return;
        }
        final MediaPlayerViewModel model = mViewBinding.getModel();
        final NVLocalDeviceNode cameraNode = model.deviceNode;
        LOG.info("update device info...");
        isDevRefreshing = true;
        // Only an online model shows loading; an offline one keeps its current UI during the
        // refresh.
        if (model.isOnline()) {
            model.setVideoLoading();
        }
        // Cancels any earlier refresh before starting a new one, so only one result callback is
        // live.
        RxJavaUtils.unsubscribe(taskRefreshNode);
        taskRefreshNode = NVUtils.request(new Callable<NVLocalDeviceNode>() {
            @Override
            public NVLocalDeviceNode call() throws Exception {
                // Counted in the background call, so every attempt counts, successful or not; a
                // success with a controller resets the count later.
                ++retryCount;
                NVLocalWebGetDeviceLiveInfoResponse liveInfoResponse = mDeviceManager.getDeviceLiveInfo(cameraNode.webEndpoint, cameraNode.deviceID);
                if (liveInfoResponse != null) {
                    return liveInfoResponse.deviceNode;
                }
                return null;
            }
        }, new Action1<NVLocalDeviceNode>() {
            @Override
            public void call(NVLocalDeviceNode node) {
                // A null node is not treated as an error: there is no retry, and the presenter
                // just re-evaluates the player state.
                if (node == null) {
                    LOG.warn("get null device !!!");
                    isDevRefreshing = false;
                    mViewBinding.getPresenter().checkAndUpdatePlayerState();
                    return;
                }
                notifyDeviceNodeChanged(context, model, node, requestVideo, causeByTokenInvalid);
                isDevRefreshing = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.error("retry({}): {}", retryCount, Throwables.getStackTraceAsString(throwable));
                // Example: after failing attempts 1 and 2, video is requested again if asked for;
                // after attempt 3 the count returns to 0 and nothing more is requested.
                if (retryCount < UPDATE_DEVICE_NODE_MAX_TIMES) {
                    if (requestVideo) {
                        requestVideo(context);
                    }
                } else {
                    retryCount = 0;
                }
                isDevRefreshing = false;
            }
        });
    }

    private void notifyDeviceNodeChanged(Context context, MediaPlayerViewModel model, NVLocalDeviceNode node, boolean requestVideo, boolean causeByTokenInvalid) {
        LOG.debug("device node updated.");
        boolean needToUseO2OFromWeb = false;
        // Example: with retryGetLiveInfoCount at 2, a token-invalid refresh of a node with
        // upnpEnabled true clears upnpEnabled and sets needToUseO2OFromWeb for the merge.
        if (retryGetLiveInfoCount >= UPDATE_LIVE_INFO_MAX_TIMES && node.upnpEnabled && causeByTokenInvalid) {
            node.upnpEnabled = false;
            LOG.warn("retryGetLiveInfoCount cause max, use tran");
            needToUseO2OFromWeb = true;
        }

        // The first fetched node becomes the model's node; after that the existing node object is
        // kept and MediaModule.updateDeviceNode receives it together with the new one.
        if (model.deviceNode == null) {
            model.deviceNode = node;
        } else {
            MediaModule.updateDeviceNode(model.deviceNode, model.params, node, needToUseO2OFromWeb);
        }
        // Runs before video is requested, so the view and play parameters already reflect the new
        // node.
        updatePlayParams(context, model.deviceNode);
        boolean hasDevController = true;
        if (mDeviceController != null) {
            retryCount = 0;
            if (requestVideo) {
                requestVideo(context);
            }
        } else {
            hasDevController = false;
        }
        if (onDeviceNodeUpdateListener != null) {
            onDeviceNodeUpdateListener.onDeviceNodeUpdate(model.deviceNode);
        }

        // Without a controller the listener has still been told about the node; then the same
        // bounded retry as the error path applies.
        if (!hasDevController) {
            LOG.warn("updateDevive({}): mediaModule null! node={}",
                     retryCount, JSON.toJSONString(node));
            if (retryCount < UPDATE_DEVICE_NODE_MAX_TIMES) {
                if (requestVideo) {
                    requestVideo(context);
                }
            } else {
                retryCount = 0;
            }
        }
    }

    /**
     * Copies the node into the play parameters and refreshes the view: offline tip with the device
     * name, video view, seekbar time zone and seekability, controller mode and speaker and mic
     * state.
     */
    void updatePlayParams(Context context, NVLocalDeviceNode deviceNode) {
        if (context == null || deviceNode == null || mViewBinding == null) {
            LOG.warn("invalid: ctx:{}, node:{}, binding:{}", context, deviceNode, mViewBinding);
            return;
        }
        MediaPlayerViewModel model = mViewBinding.getModel();
        if (model == null || model.params == null) {
            LOG.warn("invalid: model:{}", model);
            return;
        }
        MediaPlayerParam playParam = model.params;
        playParam.update(deviceNode);

        String offline_tips = String.format(context.getString(R.string.offline_tips), playParam.deviceName);
        mViewBinding.txtRetryPlayTip.setText(offline_tips);
        VideoViewUtils.setup(mViewBinding.videoview, playParam);
        TimeZone tz = DeviceTimeUtils.getDeviceTimeZone(deviceNode.timeZone);
        mViewBinding.playSeekbar.setTimeZone(tz);
        // Seeking is allowed when the model has no full-record trial, or when the SD card is on
        // even with a trial.
        mViewBinding.playSeekbar.setCanSeek(!model.hasFullRecordTrial() || model.params.sdcardOn);
        mViewBinding.mediaController.switchMode(MediaControllerView.DisplayMode.DEFAULT);
        model.setLocalDeviceNode(deviceNode);
        model.initSpeakerAndMicState();

        if (mPresenterView != null) {
            mPresenterView.on3DSupportedChecked(playParam.support3D);
        }

        // Call devices become video-only, and the RING_VIDEO_ONLY mode replaces the DEFAULT mode
        // set above.
        if (playParam.isACall) {
            model.isVideoOnly = true;
            mViewBinding.mediaController.switchMode(MediaControllerView.DisplayMode.RING_VIDEO_ONLY);
            mMediaController.hide();
        }

        // 3D devices apply their stored lens parameters without merging and tell the presenter
        // view the stored frame size.
        if (playParam.support3D) {
            NVCameraChannelParamVideo channelParamVideo = PreferencesUtils.loadVideoParams(context, model.getSerialNumber());
            if (channelParamVideo != null) {
                mCameraPlayer.setVideoInfo(channelParamVideo);
                if (mPresenterView != null) {
                    mPresenterView.onVideoSizeChanged(channelParamVideo.width, channelParamVideo.height);
                }
            }
        }

        // Camera II devices replace the stream spinner's choices with their own string array.
        if (playParam.isCameraII) {
            ArrayAdapter<CharSequence> videoStreamStrAdapter = ArrayAdapter.createFromResource(context,
                    R.array.video_stream_str_array_cam_ii, R.layout.simple_spinner_item);
            videoStreamStrAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            mViewBinding.videoStreamSpinner.setAdapter(videoStreamStrAdapter);
        }
    }

    void requestVideo(Context context) {
        MediaPlayerViewModel model = mViewBinding.getModel();
        MediaPlayerViewPresenter presenter = mViewBinding.getPresenter();
        // A node that is not connectable gets a new refresh when the UI shows offline, otherwise a
        // presenter state check; either way it returns before reset().
        if (!MergeNode.isConnectable(model.deviceNode)) {
            if (model.isOfflineUI()) {
                LOG.info("updating device node...");
                update(context);
            } else {
                LOG.info("retry play later...");
                mViewBinding.getPresenter().checkAndUpdatePlayerState();
            }
            return;
        }

        if (mCameraPlayer == null || mDeviceController == null) {
            LOG.warn("PrepareCP: failed to get camera player");
            // With no player or controller, the model is only marked prepared and no video is
            // requested.
            model.setPlayerPrepared();
        } else if (!mDeviceController.isConnected()) {
            // Calls are not restarted here while the controller is disconnected.
            if (!model.params.isACall) {
                model.setVideoLoading();
                // Replays from the seekbar's current time when a seekbar is shown and the
                // controller's task is REPLAY; otherwise starts live play.
                if (model.hasPlaySeekBar() && mDeviceController.getTaskType() == NVCameraTaskType.REPLAY) {
                    presenter.replay(mViewBinding.playSeekbar.getCurrTime());
                } else {
                    presenter.doPlayLive();
                }
            }
        } else if (model.isOnline()) {
            model.setVideoLoading();
            presenter.play();
        }
        // Reached on every connectable branch, so each request that gets this far restarts the
        // retry bound.
        reset();
    }
}
