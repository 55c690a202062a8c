/*
 * Loads the device's push-notification setting when built, shows it on two switches, and on back
 * either just closes the screen or first writes the changed flags to the device. Both device calls
 * run on the io scheduler, show a progress dialog while they run, and deliver results on the main
 * thread. The switches show the loaded flags inverted, so a checked switch means that event flag
 * is false; setCheck and back both apply this inversion. currSetting, lastMontion and lastRings
 * are filled only by a successful load, and back compares the switches against them.
 */
package com.melsatra.mynetvue4.ui.devsettings.notifysettings;

import android.view.View;
import android.widget.CompoundButton;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.mynetvue4.NotifySetBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NotifySetPresenter{
     private static final Logger LOG = LoggerFactory.getLogger(NotifySetPresenter.class.getSimpleName());
     private BaseActivity mActivity;
     private NotifySetBinding mBinding;
     private NVLocalDeviceNode node;
     private NVDialogFragment         progressDialog;
     private DeviceManager           mDeviceManager;
     /**
      * Set only when getPushInfo succeeds; notfiySet reads its motionCall fields, so saving needs
      * a completed load.
      */
     private NVLocalDevicePNSSetting currSetting;
     /**
      * These hold the loaded event flags, not the switch states, and both stay false until a load
      * succeeds.
      */
     private boolean lastMontion = false;
     private boolean lastRings = false;

     public NotifySetPresenter(BaseActivity activity, NotifySetBinding binding, NVLocalDeviceNode node, DeviceManager manager){
          mActivity = activity;
          mBinding = binding;
          this.node = node;
          mDeviceManager = manager;
          init();
          getPushInfo();
     }

     private void init(){
          mBinding.motionSetSb.setOnCheckedChangeListener(mMotionSbListener);
          mBinding.ringNotySetSb.setOnCheckedChangeListener(mNotificationSbListener);
     }

     private void setCheck(boolean motionEvent, boolean bellEvent) {
          // The listeners are detached while the checked state is set from code, so these
          // programmatic changes never reach them, and are then reattached.
          mBinding.motionSetSb.setOnCheckedChangeListener(null);
          mBinding.ringNotySetSb.setOnCheckedChangeListener(null);
          // Inverted mapping: motionEvent true leaves the motion switch unchecked.
          mBinding.motionSetSb.setChecked(!motionEvent);
          mBinding.ringNotySetSb.setChecked(!bellEvent);
          mBinding.motionSetSb.setOnCheckedChangeListener(mMotionSbListener);
          mBinding.ringNotySetSb.setOnCheckedChangeListener(mNotificationSbListener);
     }

     CompoundButton.OnCheckedChangeListener mMotionSbListener = new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          }
     };

     CompoundButton.OnCheckedChangeListener mNotificationSbListener = new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          }
     };

     private void notfiySet(final Boolean mobileIsOpen, final Boolean motionIsOpen, final Boolean bellIsOpen){
          Observable.fromCallable(new Callable<Void>() {
               @Override
               public Void call() throws Exception {
                    // motionCall and motionCallPeriod are passed back unchanged from currSetting;
                    // only the three flags come from the caller.
                    mDeviceManager.setPNSSetting(
                            node.webEndpoint,
                            node.deviceID,
                            mobileIsOpen,
                            motionIsOpen,
                            bellIsOpen,
                            currSetting.motionCall,
                            currSetting.motionCallPeriod
                    );
                    return null;
               }
          }).subscribeOn(Schedulers.io())
                  .doOnSubscribe(new Action0() {
                       @Override
                       public void call() {
                            // Because doOnSubscribe sits after subscribeOn, the dialog is created
                            // on the subscribing thread before the io work starts.
                            progressDialog = NVDialogFragment.newProgressDialog(mActivity);
                            DialogUtils.showDialogFragment(mActivity, progressDialog);
                       }
                  })
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Action1<Void>() {
                       @Override
                       public void call(Void aVoid) {
                            DialogUtils.dismissDialog(mActivity, progressDialog);
                            // The screen closes only after a successful write; on error it stays
                            // open with the switches as the user left them, so back can try again.
                            mActivity.finish();
                       }
                  }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                            DialogUtils.dismissDialog(mActivity, progressDialog);
                            ExceptionUtils.handleException(mActivity, throwable, true);
                       }
                  });
     }

     private void getPushInfo(){
          Observable.fromCallable(new Callable<NVLocalDevicePNSSetting>() {
               @Override
               public NVLocalDevicePNSSetting call() throws Exception {
                    return mDeviceManager.getPNSSetting(node.deviceID, node.webEndpoint);
               }
          }).subscribeOn(Schedulers.io())
                  .doOnSubscribe(new Action0() {
                       @Override
                       public void call() {
                            progressDialog = NVDialogFragment.newProgressDialog(mActivity);
                            DialogUtils.showDialogFragment(mActivity, progressDialog);
                       }
                  })
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NVLocalDevicePNSSetting>() {
               @Override
               public void call(NVLocalDevicePNSSetting pnsSetting) {
                    DialogUtils.dismissDialog(mActivity, progressDialog);
                    currSetting = pnsSetting;
                    // The switches are set before the last values are stored, so a freshly loaded
                    // screen compares equal in back and closes without a write.
                    setCheck(currSetting.motionEvent, currSetting.bellEvent);
                    lastMontion = currSetting.motionEvent;
                    lastRings = currSetting.bellEvent;
               }
          }, new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                    DialogUtils.dismissDialog(mActivity, progressDialog);
                    ExceptionUtils.handleException(mActivity, throwable, true);
               }
          });
     }

     /**
      * Shows the ring row when the node's ability allows ring recording and hides it otherwise;
      * with no node it stays visible.
      */
     public int getRingPushSetVisibility(){
          if(node != null){
               if(DeviceType.canRingRecord(node.ability)){
                    return View.VISIBLE;
               }
               else
                    return View.GONE;
          }
          return View.VISIBLE;
     }

     public void back(View view){
          // Example: loaded motionEvent true and bellEvent false leave the motion switch unchecked
          // and the ring switch checked. If the user checks the motion switch, !isChecked gives
          // false against lastMontion true, so notfiySet(true, false, false) is sent. The view
          // argument is never read, so null is accepted.
          if(currSetting == null || (lastRings == !mBinding.ringNotySetSb.isChecked() && lastMontion == !mBinding.motionSetSb.isChecked())) mActivity.finish();
          else notfiySet(true, !mBinding.motionSetSb.isChecked(), !mBinding.ringNotySetSb.isChecked());
     }
}
