/*
 * Drives the screen where the user enters an SMS code to register a phone number for a device's
 * motion calls. requestCode starts a 60-second countdown, then asks the device manager for a code.
 * If the number is already verified, it jumps straight to the phone list. addPhone checks the
 * entered code, sends it with the country, prefix and number held in the model, and opens the
 * phone list after a success dialog. The countdown writes the model's wait text and canRequest
 * flag, which the bound layout shows. stopDownTimeTask must be called when the screen goes away.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import android.content.Context;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputRegisterBinding;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallVerificationStatus;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebVerificationCodeRespone;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionPhoneRegiseterPresenter extends BasePresenter<Context, MotionPhoneRegisterModel, ActivityMotionPhoneInputRegisterBinding> {
    private Logger LOG = LoggerFactory.getLogger(MotionPhoneRegiseterPresenter.class.getSimpleName());
    /**
     * Holds the live countdown so stopDownTimeTask can unsubscribe it; it is null until the first
     * code request.
     */
    private Subscription countDownTask;
    /**
     * Length of the resend countdown in seconds; also sets how many ticks are taken.
     */
    private final int WAIT_DEVICE_UPADTE_SECOND = 60;
    private DeviceManager manager;
    private ActivityMotionPhoneInputRegisterBinding binding;
    private NVDialogFragment progressDialogFragment;
    private BaseActivity activity;
    /**
     * Passed through to MotionPhoneListActivity so the list screen gets the same service status.
     */
    NVLocalWebGetMotionCallServiceResponse mServiceStatus;

    public MotionPhoneRegiseterPresenter(BaseActivity activity, MotionPhoneRegisterModel model, ActivityMotionPhoneInputRegisterBinding binding, DeviceManager manager, NVLocalWebGetMotionCallServiceResponse mServiceStatus) {
        super(activity, model, binding);
        this.activity = activity;
        this.manager = manager;
        this.binding = binding;
        this.mServiceStatus = mServiceStatus;
    }

    private boolean canRegister() {
        // A code fails if the text is null, only whitespace, or shorter than 6 characters. "12345"
        // fails on length, six spaces fail the trim test, and "123456" passes. The activity uses
        // the same 6-character limit to enable the title button.
        if (binding.phoneCode.getText() == null || binding.phoneCode.getText().toString().trim().isEmpty() || binding.phoneCode.getText().toString().length() < 6) {
           DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.phone_code_error))
                    .setPositiveBtn(R.string.dialog_got_it), "code info");
            return false;
        }
        return true;
    }

    public void onTitleRightClick(View view) {
        addPhone();
    }

    public void getCode(View view) {
        requestCode();
    }

    private void requestCode() {
        // The countdown starts before the request is made and keeps running even if the request
        // fails. Until it completes, canRequest stays false.
        startCountDownTaskView();
        Observable.fromCallable(new Callable<NVLocalWebVerificationCodeRespone>() {
            @Override
            public NVLocalWebVerificationCodeRespone call() throws Exception {
                return manager.getVerificationCode(model.mCountry.get(), model.mPhonePrefix.get(), model.mPhoneNumber.get(), model.getDeviceNode().deviceID);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressDialogFragment = NVDialogFragment.newProgressDialog(activity);
                        DialogUtils.showDialogFragment(activity, progressDialogFragment, "get code");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebVerificationCodeRespone>() {
                    @Override
                    public void call(NVLocalWebVerificationCodeRespone respone) {
                        DialogUtils.dismissDialog(activity, progressDialogFragment);
                        // An already verified number needs no code, so the user goes straight to
                        // the phone list. Any other state shows a dialog naming the number the
                        // code was sent to.
                        if (respone.getVerifyState() == MotionCallVerificationStatus.ALREADY_VERIFIED) {
                            MotionPhoneListActivity.start(activity, getModel().getDeviceNode(), mServiceStatus);
                        } else {
                            DialogUtils.showDialogFragment(activity,
                                    NVDialogFragment.newInstance(activity,
                                            String.format(context.getString(R.string.motion_call_phone_code_success_str), getModel().mPhoneNumber.get()))
                                            .setPositiveBtn(R.string.dialog_got_it));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(activity, progressDialogFragment);
                        ExceptionUtils.handleException(activity, throwable);

                    }
                });
    }

    private void addPhone() {
        if (!canRegister()) {
            return;
        }
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The code text is parsed to a long on the IO thread. If the text is not a number,
                // parseLong throws, and fromCallable sends that error to the error callback below.
                manager.addMotionCallPhoneInfo(model.getDeviceNode().webEndpoint, model.getDeviceNode().deviceID,
                        Long.parseLong(binding.phoneCode.getText().toString()), model.mCountry.get(), model.mPhonePrefix.get(), model.mPhoneNumber.get());
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressDialogFragment = NVDialogFragment.newProgressDialog(activity);
                        DialogUtils.showDialogFragment(activity, progressDialogFragment);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void result) {
                        DialogUtils.dismissDialog(activity, progressDialogFragment);
                        // The phone list opens only when the user taps the dialog's positive
                        // button, not right after the request succeeds.
                        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.success_str)
                                        .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                                            @Override
                                            public void onClick() {
                                                MotionPhoneListActivity.start(activity, getModel().getDeviceNode(), mServiceStatus);
                                            }
                                        })
                                , "add scuesss");

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(activity, progressDialogFragment);
                        LOG.info("add phone number failed, {}", throwable.getMessage());
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }

    private void startCountDownTaskView() {
        // The first tick fires at once, then one every second. take(61) keeps ticks 0 through 60,
        // so the countdown ends about 60 seconds after it starts.
        countDownTask = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shows the full 60 and blocks new requests before the first tick arrives.
                        getBinding().getModel().mWaitTIme.set(String.format(context.getString(R.string.phone_code_tips_60),
                                Integer.toString(WAIT_DEVICE_UPADTE_SECOND)));
                        getBinding().getModel().canRequest.set(false);
                    }
                })
                .take(WAIT_DEVICE_UPADTE_SECOND + 1)
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Seconds left = 59 - tick: tick 0 shows 59, tick 59 shows 0, and tick 60
                        // gives -1, which the clamp below shows as 0.
                        long laveTime = WAIT_DEVICE_UPADTE_SECOND - 1 - aLong;
                        getBinding().getModel().mWaitTIme.set(String.format(context.getString(R.string.phone_code_tips_60),
                                Long.toString(laveTime > 0 ? laveTime : 0)));
                        getBinding().getModel().canRequest.set(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("Count down task fail:{}" + throwable.getMessage());
                        // On both error and completion the subscription is released and requesting
                        // is allowed again.
                        stopDownTimeTask();
                        getBinding().getModel().canRequest.set(true);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        LOG.info("DCount down task complete");
                        stopDownTimeTask();
                        getBinding().getModel().canRequest.set(true);
                    }
                });
    }

    /**
     * Safe to call before any countdown has started, since a null subscription is skipped.
     */
    public void stopDownTimeTask() {
        if (countDownTask != null) {
            RxJavaUtils.unsubscribe(countDownTask);
        }
    }
}
