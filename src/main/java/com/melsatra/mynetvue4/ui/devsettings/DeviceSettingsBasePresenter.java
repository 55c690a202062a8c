/*
 * Base presenter for device settings screens. It drives a DeviceControllerRxJava and registers
 * itself as both its API callback and its connection callback. checkConnection reads plugins when
 * the controller is connected and not in cloud storage replay. Otherwise it refetches the device's
 * live info on an io thread, pushes the node into the MediaModule for the model's instance key,
 * and reconnects on the main thread. Subclasses choose whether to check at all and which plugin
 * types to read. Most callbacks only log, and a failed connect shows a toast. It also runs a
 * one-shot 10-second timeout that closes a progress dialog and shows an offline dialog that
 * finishes the activity. release cancels both background tasks.
 */
package com.melsatra.mynetvue4.ui.devsettings;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceControllerCallback;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.DeviceControllerApi;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

abstract public class DeviceSettingsBasePresenter<A extends DeviceSettingsBaseActivity, M extends DeviceSettingsBaseModel, B extends ViewDataBinding>
    extends BasePresenter<A, M, B> 
    implements DeviceControllerCallback, DeviceControllerApi.Callback
{
    protected final Logger                  LOG      = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Counts audio frames between log lines. It runs from 0 up to 960 and then resets, so the
     * audio log does not fire on every frame.
     */
    private int                                audioFrameSpliter = 0;
    protected DeviceControllerRxJava        devCtrler;
    protected DeviceManager                 devManager;
    /**
     * Holds at most one pending dialog timeout. Starting a new timeout cancels the previous one
     * first.
     */
    private Subscription dialogDissmisTask;
    /**
     * Subscription of the latest device info refresh, kept so release can cancel it.
     */
    private Subscription refreshNodeTask;
    /**
     * Delay in seconds before checkDialogShowAndWaitFinsh fires.
     */
    private static final int          WAIT_DIALOG_CLOSE_TIME = 10;
    public DeviceSettingsBasePresenter(A activity, M model, B binding, DeviceManager devManager) {
        super(activity, model, binding);
        this.devManager = devManager;
    }

    /**
     * The presenter is registered for both callback kinds before the controller is stored. Passing
     * null clears the field and leaves the old controller's callbacks untouched.
     */
    public void setDeviceController(final DeviceControllerRxJava devCtrler) {
        if(devCtrler != null) {
            devCtrler.setApiCallback(this);
            devCtrler.setCallback(this);
        }
        this.devCtrler = devCtrler;
    }
    
    /**
     * Returns false when no controller has been set yet.
     */
    protected boolean isConnected() {
        return (devCtrler != null) && devCtrler.isConnected();
    }
    
    /**
     * Subclasses return false to make checkConnection return at once.
     */
    protected boolean isCheckConnectionOnResume() {
        return true;
    }
    protected boolean canReadPluginInfo() {
        return true;
    }
    
    /**
     * This null is passed straight to readPlugins. Subclasses override it to name the plugin types
     * they need.
     */
    protected List<NVCameraPluginType> getPluginTypesToRead() {
        return null;
    }
    
    /**
     * Cancels any pending dialog timeout and device info refresh, so neither can fire after the
     * screen has gone.
     */
    protected void release() {
        RxJavaUtils.unsubscribe(dialogDissmisTask);
        RxJavaUtils.unsubscribe(refreshNodeTask);
    }

    /**
     * When the model is online, it must carry a node with a nonzero deviceID. A deviceID of 0
     * counts as missing, and the method returns without touching the controller.
     */
    protected void checkConnection() {
        if(isCheckConnectionOnResume() == false){
            return ;
        }
        if (model == null) {
            LOG.error("checkConnection failed, model null! {}", getClass().getSimpleName());
            return;
        } else if(model.isOnline){
            if(model.devNode == null){
                LOG.error("checkConnection failed, devNode null! {}", getClass().getSimpleName());
                return ;
            }else if(0 == model.devNode.deviceID){
                LOG.error("checkConnection failed, devNodeID == 0, {}", getClass().getSimpleName());
                return ;
            }
        }
        if (devCtrler != null) {
            // A controller in cloud storage replay is handled like a disconnected one. It takes
            // the refresh-and-reconnect path even when isConnected is true.
            if(devCtrler.isConnected() &&  false == devCtrler.isCloudStorgaeReplay()) {
                if (canReadPluginInfo()) {
                    // The start hook runs before the request is sent, so subclasses see it before
                    // any plugin result arrives.
                    readPluginfoStart();
                    devCtrler.readPlugins(null, getPluginTypesToRead());
                }
            }else {
                LOG.info("update info and reconnect(!connected).");
                refreshDeviceNodeAndReconnect();
            }
        }
    }

    private void refreshDeviceNodeAndReconnect() {
        // The blocking live-info call runs on Schedulers.io(), and its result is delivered on the
        // Android main thread.
        refreshNodeTask = Observable.fromCallable(new Callable<NVLocalDeviceNode>() {
            @Override
            public NVLocalDeviceNode call() throws Exception {
                return devManager.getDeviceLiveInfo(model.devNode.webEndpoint,model.devNode.deviceID).deviceNode;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<NVLocalDeviceNode>() {
            @Override
            public void call(NVLocalDeviceNode node) {
                // The MediaModule is looked up by the model's instanceKey. If there is none, the
                // node update is skipped but the reconnect still happens.
                MediaModule mediaModule = NVApplication.get(getContext()).getMediaModule(model.instanceKey);
                if(mediaModule != null){
                    mediaModule.updateDeviceNode(node);
                }
                // Connection state is checked again here because the controller may have connected
                // while the fetch was running.
                if (devCtrler != null && !devCtrler.isConnected()) {
                    readPluginfoStart();
                    devCtrler.connect();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Failures go to ExceptionUtils. getContext() is cast to BaseActivity, so the
                // presenter's context must be one.
                ExceptionUtils.handleException((BaseActivity) getContext(), e);
            }
        });
    }

    public abstract void doFinishOnBackPressed();
    
    public abstract void readPluginfoStart();

    //--------------------------------------------------------------------------------
    private final String getTag() {
        return getClass().getSimpleName();
    }

    /**
     *  @see com.melsatra.mynetvue4.view.player.DeviceControllerApi
     * */
    @Override
    public void onApiCalled(DeviceControllerApi api) {
        // Every API completion, including READ_PLUGINS and WRITE_PLUGIN_INFO, is only logged and
        // nothing else.
        LOG.info("{}.onApiCalled.{}", getTag(), api);
        if(api == null) {
            return ;
        }
        switch (api) {
            case START_LIVE_PLAY:
                break;
            case STOP_LIVE_PLAY:
                break;
            case READ_PLUGINS: {
                /* NOTICE!! 忽略该消息返回 */
                break;
            }
                
            case WRITE_PLUGIN_INFO: {
                /* NOTICE!! 忽略该消息返回 */
                break;
            }
                
            default:
                break;
        }
    }

   @Override
    public void onApiThrows(DeviceControllerApi api, Throwable e) {
        // The stack trace is logged before the null check, so a failure with a null api is still
        // recorded.
        LOG.error("{}.onApiThrows.{}: {}!", getTag(), api, Throwables.getStackTraceAsString(e));

        if(api == null) {
            return ;
        }
        switch (api) {
            case CONNECT:
                // Only connect failures reach the user, as a short toast. The other API failures
                // are only logged above.
                Toast.makeText(getContext(), R.string.devsettings_connect_failed, Toast.LENGTH_SHORT).show();
                break;
                
            case WRITE_PLUGIN_INFO:
                break;
                
            case SET_MEDIA_QUALITY:
                break;
                
            case DISCONNECT:
                break;
    
            default:
                break;
        }
    }

    /**
     *  @see DeviceControllerCallback 
     * */
    @Override
    public void onConnectionEstablished(CallbackParams params) {
        LOG.info("{}.onConnectionEstablished, {}", getTag(), JSON.toJSONString(params));
        // Once a connection is up, plugins are read with the same type list as checkConnection.
        // readPluginfoStart is not called on this path.
        if(devCtrler != null && canReadPluginInfo()) {
            LOG.info("readPlugins: {}", getPluginTypesToRead() == null ? null : JSON.toJSONString(getPluginTypesToRead()));
            devCtrler.readPlugins(null, getPluginTypesToRead());
        }
    }
    
    @Override
    public void onReconnect() {
        // The pattern has two placeholders but gets one argument, so the second "{}" is printed
        // literally.
        LOG.info("{}.onReconnect, {}", getTag());
    }

    @Override
    public void onConnectionClosed() {
        LOG.info("{}.onConnectionClosed", getTag());
    }
    
    @Override
    public void onConnectionClosed(NVCameraTaskType type) {
        LOG.info("{}.onConnectionClosed, taskType:{}", getTag(), type);
    }

    @Override
    public void onRingCallComplete(String result) {
        LOG.info("{}.onRingCallComplete: {}", getTag(), result);
    }

    @Override
    public void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason) {
        // The reason is logged under the onRingCallComplete label.
        LOG.info("{}.onRingCallComplete: {}", getTag(), reason);
    }
    
    @Override
    public void onChannelSelected(CallbackParams params) {
        LOG.info("{}.onChannelSelected: {}", getTag(), JSON.toJSONString(params));
    }

    @Override
    public void onMediaAvaliable(NVCameraMediaFrame frame) {
        if(frame == null) {
            LOG.error("{}.onMediaAvaliable: null frame!", getTag());
        }else if(frame.isVideoFrame() && frame.isKeyFrame()) {
            LOG.warn("{}.onMediaAvaliable: video key frame", getTag());
        }else if(frame.isAudioFrame()) {
            // Worked count: frames 1 to 960 raise the counter from 0 to 960. Frame 961 resets it
            // and logs, so one line appears per 961 audio frames.
            if(audioFrameSpliter < 960) {
                audioFrameSpliter ++;
            }else {
                audioFrameSpliter = 0;
                LOG.warn("{}.onMediaAvaliable: audio got 960 frames", getTag());
            }            
        }
    }
    
    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo info) {
        LOG.info("{}.onPluginInfoAvaliable: {}", getTag(), info == null ? null : JSON.toJSONString(info));
    }
    
    @Override
    public void onCounterAvaliable(String counter) {
        LOG.error("{}.onCounterAvaliable: {}", getTag(), counter);
    }

    @Override
    public void onErrorHappened(NVCameraControllerError e) {
        LOG.error("{}.onErrorHappened: {}", getTag(), e);
    }

    @Override
    public void onErrorFromClientHappend(int errCode) {
        LOG.error("{}.onErrorFromClientHappend: errCode={}", getTag(), errCode);
    }

    @Override
    public void onClientError(NetviewAbstractPacket packet) {
        LOG.error("{}.onClientError: {}", getTag(), packet == null ? null : packet.getClass().getSimpleName());
    }
    public interface TimesUpCallback{
        void onDevSettingsRequestTimeout();
    }
    // 取消对话框显示的 任务队列
    public void checkDialogShowAndWaitFinsh(final NVDialogFragment progressDialog, final TimesUpCallback callback){
        RxJavaUtils.unsubscribe(dialogDissmisTask);
        // An interval is used but unsubscribed on its first tick, so it fires once, 10 seconds
        // after the call, on the main thread.
        dialogDissmisTask = Observable.interval(WAIT_DIALOG_CLOSE_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long tick) {
                // A cancelable dialog is left open; only a non-cancelable one that is still added
                // gets dismissed.
                if (progressDialog != null && !progressDialog.isCancelable()) {
                    if (progressDialog.isAdded()) {
                        DialogUtils.dismissDialog((BaseActivity) getContext(), progressDialog);
                    }
                }
                LOG.debug("wait 10s finsh dialog");
                if(callback != null){
                    callback.onDevSettingsRequestTimeout();
                }
                // Stops the interval so the callback is not repeated every 10 seconds.
                RxJavaUtils.unsubscribe(dialogDissmisTask);
            }
        });
    }

    /**
     * Posts the dismissal to the UI thread, so it can be called from any thread. The context must
     * be a DeviceSettingsBaseActivity or the cast fails.
     */
    public void dismissDialog(final NVDialogFragment progressDialog)
    {
        if(progressDialog == null){
            return ;
        }

        ((DeviceSettingsBaseActivity)getContext()).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ( progressDialog != null ) {
                    DialogUtils.dismissDialog((BaseActivity) getContext(), progressDialog);
                }
            }
        });
    }

    /**
     * Returns true only when a controller exists and the player parameters report the device both
     * playable and online. In every other case it shows an offline dialog and returns false.
     */
    public boolean handleCheckDeviceOffline(final Activity activity) {
        if(devCtrler != null && model != null && model.playerParam != null && model.playerParam.canPlay() && model.playerParam.isOnline()) {
            return true;
        }else {
            NVDialogFragment dialog;
            // A null model or null playerParam falls through to the plain offline dialog.
            if(model != null && model.playerParam != null && model.playerParam.isBatteryBell && (!model.playerParam.isCharging) ) {
                // A battery bell that is not charging gets the battery-specific offline text.
                // Every other offline case gets the generic text.
                dialog = NVDialogFragment.newInstance((Activity) getContext(), R.string.devsettings_device_battery_offline);
            }else {
                dialog = NVDialogFragment.newInstance((Activity) getContext(), R.string.devsettings_device_offline);
            }
            DialogUtils.showDialogFragment((BaseActivity)getContext(),
                dialog.setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Pressing "Got it" finishes the activity passed in, which may differ from
                        // the presenter's context. A null activity leaves the screen open.
                        if(activity != null)
                            activity.finish();
                    }
                }), "offline");
            return false;
        }
    }
}
