/*
 * Shows a screen where the user types a phone number and picks a country for motion calls.
 * onCreate reads the device node and service status, wraps them in a MotionPhoneInputModel and
 * presenter, and binds both to the layout before wiring the views. The country spinner writes the
 * chosen country code and phone prefix into the model. A text watcher turns on the title bar's
 * right action once the number is long enough and a country is set. That action passes the number,
 * country, prefix and status on to MotionPhoneRegisterActivity.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneInputBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallCountryCodePhonePrefix;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionPhoneInputActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(MotionPhoneInputActivity.class.getSimpleName());

    /**
     * Filled by MotionPhoneInputActivity_MembersInjector through the user component in
     * setupComponent, then handed to the presenter.
     */
    @Inject DeviceManager    manager;
    MotionPhoneInputPresenter    presenter;
    NVLocalDeviceNode            node;
    NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    private ActivityMotionPhoneInputBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding      = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_input);
        // Must run before the model is built, because the model keeps the node and status it is
        // given at construction. If parsing throws, both stay null.
        initData(savedInstanceState);
        MotionPhoneInputModel model = new MotionPhoneInputModel(node, mServiceStatus);
        presenter = new MotionPhoneInputPresenter(this, model, binding, manager);
        // The listeners set up in initView read the model back through binding.getModel(), so the
        // model has to be bound first.
        binding.setModel(model);
        binding.setPresenter(presenter);
        initView();
    }

    private void initView() {
        // The right action starts disabled, and only the text watcher below turns it on.
        binding.titleBar.setRightTextViewEnable(false);
        binding.phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check needs more than six characters and a selected country. For example,
                // "1234567" with a country enables the action, while "123456" disables it. The
                // check runs only when the text is edited, not when the spinner selection changes.
                if (s != null && s.length() > 6 && binding.getModel().mCountry.get() != null) {
                    binding.titleBar.setRightTextViewEnable(true);
                }else {
                    binding.titleBar.setRightTextViewEnable(false);
                }
            }
        });
        initCountrySpinner();
    }

    public void initCountrySpinner() {
        // Entries come from the model for the service region, with the device locale's country
        // placed first when it is present.
        final List<MotionCallCountryCodePhonePrefix> countryList = binding.getModel().getCountryList(this, mServiceStatus.serviceRegion);
        ArrayAdapter<MotionCallCountryCodePhonePrefix> adapter = new ArrayAdapter<>(this, R.layout.timezone_spinner_layout, countryList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.countryZone.setAdapter(adapter);
        // Position 0 is the locale's own country whenever getCountryList found it.
        binding.countryZone.setSelection(0);
        binding.countryZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The code and the prefix come from the same entry, so the two always match.
                // setPhonePrefix also refreshes the "+"-prefixed display text.
                binding.getModel().mCountry.set(countryList.get(position).countryCode);
                binding.getModel().setPhonePrefix(countryList.get(position).phonePrefix);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initData(Bundle savedInstanceState) {
        try {
            // Reads values from the saved state or the launching intent. Any exception is only
            // printed, which leaves node and mServiceStatus null.
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            node                = parser.deviceNode();
            mServiceStatus = parser.motionCallServiceStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTitleBackPressed(View view){
        onBackPressed();
    }

    public void onTitleRightClick(View view){
        // The number is read straight from the EditText, not from the model's mPhoneNumber field.
        MotionPhoneRegisterActivity.start(this, binding.getModel().mDeviceNode, binding.phoneNumberEt.getText().toString(), binding.getModel().mCountry.get(), binding.getModel().mPhonePrefix.get(), mServiceStatus);
    }

    /**
     * Packs the node and status into intent extras with clear-top. These are the extras that
     * initData reads back.
     */
    public static void start(Activity activity, NVLocalDeviceNode node, NVLocalWebGetMotionCallServiceResponse serviceStatus){
        new IntentBuilder(activity, MotionPhoneInputActivity.class)
                .deviceNode(node)
                .motionCallServiceStatus(serviceStatus)
                .clearTop()
                .start(activity);
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }
}
