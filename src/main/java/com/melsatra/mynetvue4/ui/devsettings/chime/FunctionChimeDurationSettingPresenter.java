/*
 * Presents a device's chime setting with a type spinner, an on/off switch and a duration spinner.
 * It keeps the values last read from the device (origin) apart from the user's pending choice
 * (target). onSettingGotFromServer copies the device values into origin and passes them to
 * updateTarget, which sets visibility, positions the spinners and adjusts the duration to suit the
 * type. After that, the spinner listeners and setChimeDurationSwitch change only the target.
 * getNewSetting writes the target out for saving, and onSettingUpdate falls back to origin when
 * the update fails. refreshUI rebuilds both adapters at construction and after every configuration
 * change.
 */
package com.melsatra.mynetvue4.ui.devsettings.chime;

import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingPresenter;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

public class FunctionChimeDurationSettingPresenter extends BaseFunctionSettingPresenter<FunctionChimeDurationSettingActivity, FunctionChimeDurationSettingModel, FunctionChimeDurationSettingBinding> {
    /**
     * CHIME_OFF is the duration meaning the chime is disabled. The type values equal positions in
     * chimeTypeStrArray (digital 0, mechanical 1, none 2), so a type spinner position is stored
     * directly as a type.
     */
    private static final int CHIME_OFF = 0;
    private static final int TYPE_DIGITAL = 0;
    private static final int TYPE_MECHANICAL = 1;
    private static final int TYPE_NONE = 2;
    /**
     * A mechanical chime has only the single duration 300. Digital durations are multiples of
     * 1000, and duration spinner position p stands for (p + 1) * 1000.
     */
    private static final int MECHANICAL_DURATION = 300;
    private static final int DIGITAL_DURATION_MIN = 1000;

    private String[] chimeTypeStrArray;
    private String[] chimeDurationStrArray;

    /**
     * The origin fields hold what the device reported, and the target fields hold the pending
     * choice. All four start as none/off until a setting arrives from the server.
     */
    private int originType = TYPE_NONE;
    private int originChimeDuration = CHIME_OFF;
    private int targetType = TYPE_NONE;
    private int targetChimeDuration = CHIME_OFF;

    public FunctionChimeDurationSettingPresenter(FunctionChimeDurationSettingActivity activity,
            FunctionChimeDurationSettingModel model,
            FunctionChimeDurationSettingBinding binding,
            DeviceManager deviceManager) {
        super(activity, model, binding, deviceManager);

        refreshUI();
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        refreshUI();
    }

    /**
     * Handles the on/off switch. For mechanical, on means 300 and off means 0. For digital, on
     * reuses the device's duration when it is at least 1000 and otherwise uses 1000. For example,
     * an origin of 300 becomes 1000 and the duration spinner moves to index 0. Type none ignores
     * the switch entirely.
     */
    public void setChimeDurationSwitch(boolean on){
        switch (targetType) {
            case TYPE_MECHANICAL:
                targetChimeDuration = on ? MECHANICAL_DURATION : CHIME_OFF;
                break;
            case TYPE_DIGITAL:
                if (on) {
                    if (originChimeDuration < DIGITAL_DURATION_MIN) {
                        targetChimeDuration = DIGITAL_DURATION_MIN;
                    } else {
                        targetChimeDuration = originChimeDuration;
                    }
                    int arrayLength = chimeDurationStrArray == null ? 0 : chimeDurationStrArray.length;
                    int index = getChimeDurationIndex(targetType, targetChimeDuration, arrayLength);
                    binding.chimeDurationSpinner.setSelection(index);
                } else {
                    targetChimeDuration = CHIME_OFF;
                }
                model.spinnerVisibility.set(on?View.VISIBLE:View.GONE);
                break;
            case TYPE_NONE:
            default:
                break;
        }
    }

    /**
     * Converts a digital duration into a duration spinner position: duration / 1000 - 1, clamped
     * to [0, arrayLength - 1]. For example, 3000 gives 2, 2500 gives 1 through integer division,
     * anything up to 1000 gives 0, and 9000 with five entries gives 4. Non-digital types and an
     * empty array give 0.
     */
    private int getChimeDurationIndex(int type, int chimeDuration, int arrayLength) {
        int index = 0;
        if (arrayLength <= 0) {
            return index;
        }
        switch (type) {
            case TYPE_DIGITAL:
                if (chimeDuration <= DIGITAL_DURATION_MIN) {
                    return index;
                } else {
                    index = chimeDuration / DIGITAL_DURATION_MIN - 1;
                }

                if (index <= 0) {
                    return 0;
                } else if (index >= arrayLength) {
                    return arrayLength - 1;
                } else {
                    return index;
                }

            case TYPE_MECHANICAL:
            case TYPE_NONE:
            default:
                return 0;
        }
    }

    /**
     * Reloads the type labels and digital durations from resources and binds them to the two
     * spinners. Each listener is removed while the programmatic selection is made and attached
     * afterwards. The type spinner starts at the position of the current target type, and the
     * duration spinner starts at the index for the current target.
     */
    private void refreshUI() {
        chimeTypeStrArray = new String[] {
                getContext().getString(R.string.devsettings_chime_digital),
                getContext().getString(R.string.devsettings_chime_mechanical),
                getContext().getString(R.string.devsettings_chime_none)
        };

        chimeDurationStrArray = getContext().getResources().getStringArray(R.array.devsettings_chime_digital_durations);

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getContext(), R.layout.timezone_spinner_layout, chimeTypeStrArray);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.chimeTypeSpinner.setAdapter(typeAdapter);
        binding.chimeTypeSpinner.setOnItemSelectedListener(null);
        binding.chimeTypeSpinner.setSelection(getChimeTypeIndex(targetType));
        binding.chimeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the label order matching the type constants. updateTarget then adjusts
                // the current target duration to suit the newly chosen type.
                targetType = position;
                updateTarget(targetType, targetChimeDuration);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(getContext(), R.layout.timezone_spinner_layout, chimeDurationStrArray);
        durationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.chimeDurationSpinner.setAdapter(durationAdapter);

        int arrayLength = chimeDurationStrArray == null ? 0 : chimeDurationStrArray.length;
        int chimeDurationIndex = getChimeDurationIndex(targetType, targetChimeDuration, arrayLength);
        binding.chimeDurationSpinner.setOnItemSelectedListener(null);
        binding.chimeDurationSpinner.setSelection(chimeDurationIndex);
        binding.chimeDurationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This is the inverse of getChimeDurationIndex: position 0 gives 1000, and
                // position 2 gives 3000.
                targetChimeDuration = (position + 1) * DIGITAL_DURATION_MIN;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Stores the type and duration as the target and then normalizes them per type. Digital turns
     * the switch on for any non-zero duration and shows the positioned spinner. Mechanical hides
     * the spinner and caps the duration at 300, so 3000 becomes 300. None hides the switch and
     * spinner and forces 0. Finally the type spinner is moved to the clamped position of the type.
     */
    private void updateTarget(int type, int chimeDuration) {
        boolean on = false;
        targetType = type;
        targetChimeDuration = chimeDuration;
        switch (targetType) {
            case TYPE_DIGITAL:
                on = targetChimeDuration != CHIME_OFF;
                model.isChimeDurationOpen.set(on);
                model.switchVisibility.set(View.VISIBLE);
                model.spinnerVisibility.set(on?View.VISIBLE:View.GONE);
                if (on) {
                    int arrayLength = chimeDurationStrArray != null ? chimeDurationStrArray.length : 0;
                    int selectedIndex = getChimeDurationIndex(targetType, targetChimeDuration, arrayLength);
                    binding.chimeDurationSpinner.setSelection(selectedIndex);
                }
                // This step comes after the spinner is positioned. A 300 left over from mechanical
                // selects index 0 and then becomes 1000, which matches that index.
                if (targetChimeDuration == MECHANICAL_DURATION) {
                    targetChimeDuration = DIGITAL_DURATION_MIN;
                }
                break;

            case TYPE_MECHANICAL:
                on = targetChimeDuration != CHIME_OFF;
                model.isChimeDurationOpen.set(on);
                model.switchVisibility.set(View.VISIBLE);
                model.spinnerVisibility.set(View.GONE);
                if (targetChimeDuration > MECHANICAL_DURATION) {
                    targetChimeDuration = MECHANICAL_DURATION;
                }
                break;

            case TYPE_NONE:
            default:
                model.switchVisibility.set(View.GONE);
                model.spinnerVisibility.set(View.GONE);
                targetChimeDuration = CHIME_OFF;
                break;
        }

        binding.chimeTypeSpinner.setSelection(getChimeTypeIndex(targetType));
    }

    /**
     * Clamps a type into a valid type spinner position. Zero, negative values or a null array give
     * 0. For example, type 5 with three labels gives 2, which is none.
     */
    private int getChimeTypeIndex(int type) {
        int index = 0;
        if (type <= 0 || chimeTypeStrArray == null) {
            index = 0;
        } else if (type >= chimeTypeStrArray.length) {
            index = chimeTypeStrArray.length - 1;
        } else {
            index = type;
        }
        return index;
    }

    @Override
    protected boolean isSettingChangedOnBackPressed() {
        return targetChimeDuration != originChimeDuration
                || targetType != originType;
    }

    @Override
    protected NVLocalDeviceFunctionSetting getNewSetting(NVLocalDeviceFunctionSetting setting) {
        setting.chimeType = targetType;
        if(targetType == TYPE_NONE){
            targetChimeDuration = 0;
        }
        setting.chimeDuration = targetChimeDuration;
        return setting;
    }

    @Override
    protected void onSettingGotFromServer(NVLocalDeviceFunctionSetting setting) {
        if(setting != null) {
            originType = setting.chimeType;
            originChimeDuration = setting.chimeDuration;
            LOGGER.error("originType: {}, originTypeD: {}", originType, originChimeDuration);
            updateTarget(originType, originChimeDuration);
        }
    }

    @Override
    protected void onSettingUpdate(boolean gotCode, NVLocalDeviceFunctionSetting setting) {
        if(!gotCode) {
            setting.chimeType = originType;
            setting.chimeDuration = originChimeDuration;
            updateTarget(originType, originChimeDuration);
        }
    }
}
