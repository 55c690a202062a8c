/*
 * Hosts the code-entry screen for registering a motion-call phone number. start packs the device,
 * number, country, prefix and service status into the intent. onCreate reads them into the model,
 * builds the presenter and at once asks for a code. The title button is enabled only once at least
 * 6 characters are typed, and leaving the screen stops the presenter's countdown.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputRegisterBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionPhoneRegisterActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(MotionPhoneRegisterActivity.class.getSimpleName());

    /**
     * Filled by the injection in setupComponent; it must be set before onCreate hands it to the
     * presenter.
     */
    @Inject
    DeviceManager manager;
    NVLocalDeviceNode node;
    NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    private ActivityMotionPhoneInputRegisterBinding binding;
    MotionPhoneRegisterModel model;
    MotionPhoneRegiseterPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_input_register);
        model = new MotionPhoneRegisterModel();
        // initData must run before the presenter is built, because the presenter takes
        // mServiceStatus, which initData fills.
        initData(savedInstanceState);
        presenter = new MotionPhoneRegiseterPresenter(this, model, binding, manager, mServiceStatus);
        binding.setModel(model);
        binding.setPresenter(presenter);
        initView();
        // canRequest is set true here, and getCode then starts the countdown, which turns it false
        // again.
        model.canRequest.set(true);
        // A code is requested as soon as the screen opens; the view argument is not needed.
        presenter.getCode(null);
    }

    private void initData(Bundle bundle) {
        try {
            // The extras are read from the saved state or the intent written by start. If parsing
            // throws, the trace is printed and any field not yet set stays null.
            ExtrasParser extrasParser = new ExtrasParser(bundle, getIntent());
            node = extrasParser.deviceNode();
            mServiceStatus = extrasParser.motionCallServiceStatus();
            model.setData(node
                    ,extrasParser.phoneNumber()
                    ,extrasParser.country()
                    ,extrasParser.phonePrefix());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        binding.phoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The register button is enabled at 6 or more characters, the same minimum that
                // canRegister checks.
                if (s != null && s.length() >= 6) {
                    binding.titleBar.setRightTextViewEnable(true);
                } else {
                    binding.titleBar.setRightTextViewEnable(false);
                }
            }
        });
    }

    public void onTitleBackPressed(View view) {
        onBackPressed();
    }

    public void onTitleRightClick(View view) {
        presenter.onTitleRightClick(view);
    }

    public static void start(Activity activity,
                             NVLocalDeviceNode node,
                             String phoneNumber,
                             String country,
                             String phonePrefix,
                             NVLocalWebGetMotionCallServiceResponse mServiceStatus) {
        // Each value is stored under the key that ExtrasParser reads back in initData.
        new IntentBuilder(activity, MotionPhoneRegisterActivity.class)
                .deviceNode(node)
                .phoneNumber(phoneNumber)
                .phonePrefix(phonePrefix)
                .phoneCountry(country)
                .motionCallServiceStatus(mServiceStatus)
                .start(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown so its ticks stop updating the model after the screen is destroyed.
        presenter.stopDownTimeTask();
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }
}
