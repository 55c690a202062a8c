/*
 * Handles the actions of the schedule detail screen. The date and time pickers write numbers and
 * display text into the shared ScheduleDetailModel. addSchedule validates that data, sends a
 * create request through DeviceManager on an IO thread and, on success, stores the resulting
 * schedule in the model. deleteSchedule removes the model's schedule on the device and closes the
 * activity. sharePwd sends the schedule's code to another app. Both requests show a progress
 * dialog while they run, and the add and delete requests share one mProgressDialog field.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ScheduleDatePickerBinding;
import com.melsatra.mynetvue4.databinding.ScheduleTimePickerBinding;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.pojo.ScheduleStatus;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateOpenDoorScheduleResponse;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScheduleDetailPresenter {

    public static final Logger LOG = LoggerFactory.getLogger(ScheduleDetailPresenter.class.getSimpleName());

    private ScheduleDetailActivity mActivity;
    private ScheduleDetailModel    mModel;
    private DeviceManager          mDeviceManager;
    /**
     * Reassigned by each request that starts, so dismissal targets the most recently shown
     * progress dialog.
     */
    private NVDialogFragment       mProgressDialog;

    public ScheduleDetailPresenter(ScheduleDetailActivity activity, ScheduleDetailModel model, DeviceManager deviceManager) {
        this.mActivity = activity;
        this.mModel = model;
        this.mDeviceManager = deviceManager;
    }

    /**
     * Shows a date picker in a confirm/cancel dialog; only confirming updates the model, and
     * cancelling leaves the earlier values.
     */
    public void selectDate() {
        final ScheduleDatePickerBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.schedule_date_picker, null, false);
        final NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity);
        dialog.setContentView(binding.getRoot())
            .setPositiveBtn(R.string.pass_comfrom, R.color.nvGreen, new NVDialogFragment.PositiveButtonClickListener() {
                @Override public void onClick() {
                    mModel.mYear = binding.datePicker.getYear();
                    // DatePicker months are zero-based, so index 2 becomes 3.
                    mModel.mMonth = binding.datePicker.getMonth() + 1;
                    mModel.mDay = binding.datePicker.getDayOfMonth();
                    // Shown as day/month/year with two-digit padding; day 5 with month index 2
                    // displays as 05/03/ followed by the year.
                    mModel.mDate.set(String.format("%02d", mModel.mDay) + "/" +
                            String.format("%02d", mModel.mMonth)+ "/" +
                            mModel.mYear);
                }
            })
        .setNegativeBtn(R.string.dialog_cancel, null);

        DialogUtils.showDialogFragment(mActivity, dialog);
    }

    /**
     * The caller supplies the confirm listener, so the same dialog serves both start and end
     * times.
     */
    public void showTimePickerDialog(final ScheduleTimePickerBinding binding, NVDialogFragment.PositiveButtonClickListener listener) {
        // The 24-hour view keeps hours in 0 to 23, which matches the hour that
        // getTimestampFromDateTime expects.
        binding.timePicker.setIs24HourView(true);
        NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity);
        dialog.setContentView(binding.getRoot())
                .setPositiveBtn(R.string.pass_comfrom, R.color.nvGreen, listener)
                .setNegativeBtn(R.string.dialog_cancel, null);

        DialogUtils.showDialogFragment(mActivity, dialog);
    }

    /**
     * Stores the picked start time and shows it as HH:mm; hour 9 and minute 5 display as 09:05.
     */
    public void selectStartTime() {
        final ScheduleTimePickerBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.schedule_time_picker, null, false);
        showTimePickerDialog(binding, new NVDialogFragment.PositiveButtonClickListener() {
            @Override public void onClick() {
                mModel.mStartHour = binding.timePicker.getCurrentHour();
                mModel.mStartMin = binding.timePicker.getCurrentMinute();
                mModel.mStartTime.set(String.format("%02d", mModel.mStartHour) + ":" +
                                    String.format("%02d", mModel.mStartMin));
            }
        });
    }

    /**
     * Same flow as selectStartTime, writing the end fields instead.
     */
    public void selectEndTime() {
        final ScheduleTimePickerBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.schedule_time_picker, null, false);
        showTimePickerDialog(binding, new NVDialogFragment.PositiveButtonClickListener() {
            @Override public void onClick() {
                mModel.mEndHour = binding.timePicker.getCurrentHour();
                mModel.mEndMin = binding.timePicker.getCurrentMinute();
                mModel.mEndTime.set(String.format("%02d", mModel.mEndHour) + ":" +
                                    String.format("%02d", mModel.mEndMin));
            }
        });
    }

    /**
     * Start and end share the one picked date, so an end earlier than the start cannot roll over
     * to the next day. The checks run in order and stop at the first failure, showing its message;
     * only input that passes all three is sent.
     */
    public void addSchedule() {
        // The device's time zone is used rather than the phone's, so the picked wall-clock time is
        // interpreted as device time.
        TimeZone timeZone = DeviceTimeUtils.getDeviceTimeZone(mModel.mNode.timeZone);
        mModel.mStartTimeStamp = ScheduleUtils.getTimestampFromDateTime(mModel.mYear, mModel.mMonth, mModel.mDay,
                mModel.mStartHour, mModel.mStartMin, timeZone);
        mModel.mEndTimeStamp = ScheduleUtils.getTimestampFromDateTime(mModel.mYear, mModel.mMonth, mModel.mDay,
                mModel.mEndHour, mModel.mEndMin, timeZone);
        // Equal times are rejected too, for example 10:00 to 10:00.
        if (mModel.mStartTimeStamp >= mModel.mEndTimeStamp) {
            NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, R.string.schedule_start_end_time_tips)
                    .setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(mActivity, dialog);
        } else if (mModel.mStartTimeStamp < System.currentTimeMillis()) {
            NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, R.string.schedule_start_time_tips)
                    .setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(mActivity, dialog);
        } else if (!ScheduleUtils.isNameValid(mModel.mName.get())){
            NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, R.string.schedule_name_invalid)
                    .setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(mActivity, dialog);
        } else {
            sendAddScheduleRequest();
        }
    }

    private void sendAddScheduleRequest() {
        // fromCallable delays createSchedule until subscription, and subscribeOn runs it on the IO
        // scheduler. doOnSubscribe sits below subscribeOn, so it runs on the calling thread before
        // the work switches threads. observeOn delivers the result and any error on the main
        // thread, where the views are touched.
        Observable.fromCallable(new Callable<NVLocalWebCreateOpenDoorScheduleResponse>() {
            @Override public NVLocalWebCreateOpenDoorScheduleResponse call() throws Exception {
                return mDeviceManager.createSchedule(mModel.mNode.webEndpoint, mModel.mNode.serialNumber, mModel.mName.get(),
                        mModel.mStartTimeStamp, mModel.mEndTimeStamp);
            }})
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        mProgressDialog = NVDialogFragment.newProgressDialog(mActivity);
                        DialogUtils.showDialogFragment(mActivity, mProgressDialog);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebCreateOpenDoorScheduleResponse>() {
                    @Override public void call(NVLocalWebCreateOpenDoorScheduleResponse response) {
                        // A null response sets no schedule and leaves the delete action hidden,
                        // but the progress dialog is still dismissed.
                        if (response != null) {
                            // The local copy is rebuilt from the form values plus the code
                            // returned by the device, and marked NORMAL.
                            NVLocalOpenDoorSchedule sche = NVLocalOpenDoorSchedule.Builder.newBuilder()
                                    .withName(mModel.mName.get())
                                    .withCode(response.code)
                                    .withStartTime(mModel.mStartTimeStamp)
                                    .withEndTime(mModel.mEndTimeStamp)
                                    .withStatus(ScheduleStatus.NORMAL)
                                    .build();
                            // Setting the observable refreshes the bound views with the new
                            // schedule.
                            mModel.mSchedule.set(sche);
                            mActivity.showDeleteView();
                        }

                        DialogUtils.dismissDialog(mActivity, mProgressDialog);
                    }}, new Action1<Throwable>() {
                    // The dialog is dismissed before error handling so that it does not stay on
                    // screen behind any error UI.
                    @Override public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(mActivity, mProgressDialog);
                        ExceptionUtils.handleException(mActivity, throwable);
                    }});
    }

    /**
     * Shares the current schedule's code as plain text.
     */
    public void sharePwd() {
        if (mActivity != null) {
            Intent shareIntent = ShareCompat.IntentBuilder.from(mActivity)
                    .setType("text/plain")
                    .setText(mModel.mSchedule.get().code).getIntent();
            // resolveActivity returns null when no installed app accepts text/plain; in that case
            // the share is skipped instead of failing on startActivity.
            if (shareIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(shareIntent);
            }
        } else {
            LOG.warn("activity obj is null,can not send share intent");
        }
    }

    /**
     * Deletes the schedule held in the model and closes the screen on success; on error the screen
     * stays open.
     */
    public void deleteSchedule() {
        Observable.fromCallable(new Callable<NVLocalWebCreateOpenDoorScheduleResponse>() {
            @Override public NVLocalWebCreateOpenDoorScheduleResponse call() throws Exception {
                mDeviceManager.deleteSchedule(mModel.mNode.webEndpoint, mModel.mNode.serialNumber, mModel.mSchedule.get());
                // RxJava 1 allows emitting null, so this still reaches the success callback and
                // triggers finish.
                return null;
            }})
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        mProgressDialog = NVDialogFragment.newProgressDialog(mActivity);
                        DialogUtils.showDialogFragment(mActivity, mProgressDialog);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebCreateOpenDoorScheduleResponse>() {
                    // The dialog is dismissed before finish so that it is not left attached to a
                    // finishing activity.
                    @Override public void call(NVLocalWebCreateOpenDoorScheduleResponse r) {
                        DialogUtils.dismissDialog(mActivity, mProgressDialog);
                        mActivity.finish();
                    }}, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(mActivity, mProgressDialog);
                        ExceptionUtils.handleException(mActivity, throwable);
                    }});
    }
}
