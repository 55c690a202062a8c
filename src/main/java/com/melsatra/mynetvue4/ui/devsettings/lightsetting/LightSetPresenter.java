/*
 * Drives the light settings screen. It fetches the device's function setting off the main thread,
 * keeps it in the shared model, and lets the user either open the motion timer screen or edit the
 * manual timer in a dialog. The manual timer is stored as whole seconds in manualTimerParam. The
 * dialog splits it into hours and minutes, validates the entry and writes it back before
 * LightSetRequest sends the whole setting to the device. Both editing paths need the fetch to have
 * succeeded first, because they read mModel.functionSetting.
 */
package com.melsatra.mynetvue4.ui.devsettings.lightsetting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.ViewLightTimeInputBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LightSetPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(LightSetPresenter.class.getSimpleName());

    private LightSetModel mModel;
    private BaseActivity mActivity;
    private DeviceManager mManager;
    private NVDialogFragment scuessDialog;
    private NVDialogFragment nvProgressDialog;
    private NVDialogFragment nvInputFragment;
    public LightSetPresenter(BaseActivity activity, LightSetModel model, DeviceManager manager){
        mActivity = activity;
        mModel = model;
        mManager = manager;
    }

    public void getLightSettingFuntion(){
        Observable.fromCallable(new Callable<NVLocalDeviceFunctionSetting>() {

            @Override
            public NVLocalDeviceFunctionSetting call() throws Exception {
                return mManager.getFunctionSetting(mModel.mNode.deviceID, mModel.mNode.webEndpoint);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe comes after subscribeOn, so the progress dialog is created
                        // and shown on the thread that calls subscribe, not on the io thread.
                        nvProgressDialog = NVDialogFragment.newProgressDialog(mActivity);
                        DialogUtils.showDialogFragment(mActivity, nvProgressDialog, "get funtion");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalDeviceFunctionSetting>() {
                    @Override
                    public void call(NVLocalDeviceFunctionSetting nvLocalDeviceFunctionSetting) {
                        DialogUtils.dismissDialog(mActivity, nvProgressDialog);
                        // showManualActiv and gotoLightMotionTimeSetting read this value. Until it
                        // is set, functionSetting stays null and both of them do nothing.
                        mModel.functionSetting = nvLocalDeviceFunctionSetting;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(mActivity, nvProgressDialog);
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                });
    }

    public void gotoLightMotionTimeSetting(){
        if(mModel.functionSetting == null){
            return;
        }
        LightSettingMotionActivity.startForResult(mActivity, mModel.functionSetting, mModel.instanceKey);
    }

    public void showManualActiv(){
        if(mModel.functionSetting == null){
            return;
        }
        int hourParam = mModel.functionSetting.manualTimerParam;
        // Splits the seconds into parts: 5400 gives hour 1 and min 30, shown as 1 and 30.
        int hour = hourParam / 3600;
        int min = (hourParam % 3600) / 60;
        int showHour = hour == 0 ? 0 : hour;
        // A zero minute part is shown as 1, so 0 seconds opens the dialog with an empty hour field
        // and 1 minute.
        int showMin = min == 0 ? 1 : min;
        if(min > 59) {
            showHour = (showMin/60) + hour;
            showMin %= 60;
        }

        // Hours are capped for display: 400000 seconds gives hour 111 and min 6, shown as 99 and
        // 6.
        if(hour > 99){
            showHour = 99;
        }

        // whole hours without minutes are shown with 0 minutes
        if(min == 0 && hour <= 99 && hour > 0){
            // For example, 7200 seconds gives hour 2 and min 0, which is shown as 2 and 0 rather
            // than 2 and 1.
            showMin = 0;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.view_light_time_input, null, false);
        if(showHour != 0){
            binding.hourInputEt.setText(showHour + "");
            binding.hourInputEt.setSelection((showHour +"").length());
        }
        binding.minInputEt.setText("" + showMin);
        binding.minInputEt.setSelection((showMin +"").length());
        // The watcher reads the binding field, which each call replaces, so it acts on the dialog
        // that was inflated last.
        binding.minInputEt.addTextChangedListener(watcher);
        nvInputFragment = NVDialogFragment.newInstance(mActivity)
                .setContentView(binding.getRoot())
                .setPositiveBtn(R.string.dialog_confirm, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        int hour = getValues(binding.hourInputEt);
                        int  min = getValues(binding.minInputEt);
                        // Carries extra minutes into hours, so 1 and 90 becomes 2 and 30. This
                        // listener does not dismiss the dialog; LightSetRequest dismisses it only
                        // after a successful send.
                        hour += (min/60);
                        min %= 60;
                        if(canTimeSet(hour, min)){
                            setManualActiv(hour, min);
                        }
                    }
                }, false).setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(mActivity, nvInputFragment);
    }

    private ViewLightTimeInputBinding binding;
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input reads as 0. A value above 59 is replaced by 59, and that setText fires
            // this watcher again with an accepted value.
            int minInputValues = getValues(binding.minInputEt);
            getValues(binding.hourInputEt);
            if(minInputValues > 59){
                binding.minInputEt.setText("59");
            }
        }
    };
    /**
     * Returns the trimmed field text parsed as an int, or 0 when the text is empty or only
     * whitespace.
     */
    private int getValues(EditText editText){
        String valueStr = editText.getText().toString();
        if( valueStr != null && !valueStr.trim().isEmpty()){
            return Integer.parseInt(valueStr.trim());
        }
        return 0;
    }

    /**
     * Rejects 0:00 and any time beyond 99:00 by showing a tip dialog and returning false, so
     * nothing is sent. 99:00 itself passes.
     */
    private boolean canTimeSet(int hour, int min){
        if(hour == 0 && min == 0){
            DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, R.string.devsettings_light_manual_tips).setPositiveBtn(R.string.dialog_got_it), "error tips");
            return false;
        }else if(hour > 99 || (hour == 99 && min > 0)){
            DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, R.string.devsettings_light_manual_minute_tips).setPositiveBtn(R.string.dialog_got_it), "time_error tips");
            return false;
        }
        return true;
    }

    private void setManualActiv(int hour, int min){
        // Converts back to seconds: 2 hours 30 minutes gives (120 + 30) * 60 = 9000.
        mModel.functionSetting.manualTimerParam = (hour*60 + min)*60;
        LOG.info("set manual light time  time :{} , hour = {}, min = {}", mModel.functionSetting.manualTimerParam, hour, min);
        // A new progress dialog is made for each send. nvInputFragment is passed so it closes on
        // success, and false means no activity result is set, because this screen stays open.
        LightSetRequest.sendLightSetting(mModel.functionSetting,mModel.mNode.deviceID,mModel.mNode.webEndpoint, mManager, NVDialogFragment.newProgressDialog(mActivity), mActivity, nvInputFragment, scuessDialog, false);
    }

    public void pressBack(View view) {
        mActivity.finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Takes the setting edited by LightSettingMotionActivity from the result intent. If
            // parsing throws, the previous setting is kept.
            ExtrasParser parser = new ExtrasParser(null, data);
            mModel.functionSetting = parser.motionSetting();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
