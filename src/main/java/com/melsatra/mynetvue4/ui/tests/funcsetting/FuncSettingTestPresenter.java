/*
 * Presenter behind the function-setting test screen, linking the device's function setting to the
 * widgets. The constructor wires the spinner, sensitivity bar, motion time bars, zone grid and
 * volume bar. When a setting arrives, onSettingGotFromServer pushes its values into the model and
 * widgets. After that, each widget listener writes straight into model.getSetting() and ignores
 * changes while no setting is loaded, and getNewSetting adds zones and smart guard. The device
 * side holds percentages and hour strings, while the screen side holds bar positions.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityFuncSettingTestBinding;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingPresenter;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionZoneAdapter;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.TimeZone;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.TimeZoneList;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncSettingTestPresenter extends BaseFunctionSettingPresenter<
        FuncSettingTestActivity, FuncSettingTestModel, ActivityFuncSettingTestBinding>
        implements AdapterView.OnItemSelectedListener {

    public static final Logger LOG = LoggerFactory.getLogger(FuncSettingTestPresenter.class.getSimpleName());
    /**
     * The zone grid is 3 by 4, giving 12 motion-zone cells.
     */
    private static final int GRID_HORIZONTAL = 3;
    private static final int GRID_VERTICAL = 4;
    /**
     * Volume labels indexed by bar position; loaded lazily on the first setVolume call.
     */
    String[] volumeStrArray;

    private List<TimeZone> mTimezoneList;
    private String[] textArray; //sensitivity array

    private MotionZoneAdapter mAdapter;

    public FuncSettingTestPresenter(FuncSettingTestActivity view, FuncSettingTestModel model,
                                    ActivityFuncSettingTestBinding binding, DeviceManager deviceManager) {
        super(view, model, binding, deviceManager);
        initSpinner();
        initSensitivityBar();
        initMotionTimeListener();
        initMotionZone();
        initVolumeBar();
    }

    private void initVolumeBar() {
        getBinding().volumeSet.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {

                if (getModel().getSetting() == null) {
                    return;
                }
                int length = getBinding().volumeSet.getLength();
                // Guards against division by zero when the bar reports no length.
                length = (length <= 0) ? 1 : length;

                // Position becomes a percentage of the bar, e.g. position 2 on a length-4 bar
                // gives 50; position 0 is stored as 1, so the stored volume is never 0.
                if (position > 0) {
                    getModel().getSetting().speakerVolume = position * 100 / length;
                } else {
                    getModel().getSetting().speakerVolume = 1;
                }

                getBinding().volumeText.setText(volumeStrArray[position]);
            }
        });
    }

    private void initMotionZone() {
        // The adapter receives GRID_HORIZONTAL and the total of 12 cells, while the grid layout
        // uses GRID_VERTICAL, 4, as its span count.
        mAdapter = new MotionZoneAdapter(GRID_HORIZONTAL, GRID_HORIZONTAL * GRID_VERTICAL);
        GridLayoutManager mGridlayoutManager = new GridLayoutManager(getContext(), GRID_VERTICAL);
        getBinding().zoneGridList.setAdapter(mAdapter);
        getBinding().zoneGridList.setLayoutManager(mGridlayoutManager);
        getBinding().previewImage.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.vuebell_default));
    }

    private void initMotionTimeListener() {
        getBinding().timeSetEnd.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {
                // Both bars store their hour in the model first, because setMotionTime reads both
                // hours from the model to rebuild the period.
                getModel().mStopTime.set(position);
                setMotionTime();
            }
        });

        getBinding().timeSetStart.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {
                getModel().mStartTime.set(position);
                setMotionTime();
            }
        });
    }

    public void setMotionTime() {
        if (getModel() == null || getModel().getSetting() == null) {
            return;
        }
        // The full day from 0 to 24 is encoded as "0:00-0:00"; any other pair becomes e.g.
        // "8:00-20:00" for start 8 and stop 20, and initMotionTimePeriod reverses this mapping.
        if(getModel().mStartTime.get() == 0 && getModel().mStopTime.get() == 24) {
            getModel().getSetting().alarmTimePeriod = "0:00-0:00";
        } else {
            getModel().getSetting().alarmTimePeriod = ""+getModel().mStartTime.get()+":00-"+getModel().mStopTime.get()+":00";
        }
    }

    private void initSpinner() {
        mTimezoneList = TimeZoneList.getTimeZoneList(getContext(), true);
        // Spinner items are TimeZone objects, so onItemSelected can cast the selected item back to
        // read its value.
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.timezone_spinner_layout, (mTimezoneList));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getBinding().timezoneSpinner.setOnItemSelectedListener(this);
        getBinding().timezoneSpinner.setAdapter(adapter);
    }

    private void setSensitivity(int sensValue) {
        int sense;
        // The product is divided as integers before Math.round, so it truncates: value 60 on a
        // length-4 bar gives 240 / 100 = 2.
        sense = Math.round(sensValue * getBinding().sensitivityBar.getLength()/ 100);
        getBinding().startTv.setText(textArray[sense]);
        getBinding().sensitivityBar.setPosition(sense);
    }

    private void initMotionTimePeriod(NVLocalDeviceFunctionSetting setting) {
        // Only a string with exactly one dash is parsed; anything else leaves the model and the
        // bars unchanged.
        if(setting.alarmTimePeriod != null && setting.alarmTimePeriod.split("-").length == 2) {
            try {
                int start = Integer.parseInt(setting.alarmTimePeriod.split("-")[0].split(":")[0]);
                int stop = Integer.parseInt(setting.alarmTimePeriod.split("-")[1].split(":")[0]);
                // Equal hours mean the whole day, e.g. "0:00-0:00" parses to 0 and 0 and becomes 0
                // to 24, matching setMotionTime's encoding.
                if(start == stop) {
                    start = 0;
                    stop = 24;
                }
                getModel().mStartTime.set(start);
                getModel().mStopTime.set(stop);
                getBinding().timeSetStart.setPosition(getModel().mStartTime.get());
                getBinding().timeSetEnd.setPosition(getModel().mStopTime.get());
            } catch (NumberFormatException | NullPointerException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
    }

    private void initSensitivityBar() {
        textArray = getContext().getResources().getStringArray(R.array.motion_sensitivity_level);
        getBinding().sensitivityBar.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {
                int sensValue;
                // Bar position becomes a percentage, e.g. position 3 of length 4 gives 75; a
                // result of 0 is stored as 1.
                sensValue =  100 * position / getBinding().sensitivityBar.getLength();
                getModel().sensitivity = (sensValue == 0) ? 1 : sensValue;
                getBinding().startTv.setText(textArray[position]);
                // The model keeps the value even before a setting is loaded, but it reaches the
                // setting only once one exists.
                if(getModel().getSetting() != null) {
                    getModel().getSetting().sensitivity = getModel().sensitivity;
                }
            }
        });
    }

    private void setVolume(int volume) {
        if (volumeStrArray == null)
            volumeStrArray = getContext().getResources().getStringArray(R.array.sound_stream_str_array);
        int bar_length = parsePosition(volume);
        getBinding().volumeSet.setPosition(bar_length);
        getBinding().volumeText.setText(volumeStrArray[bar_length]);
    }

    private int parsePosition(int volume) {
        // Inverse of the volume listener using float rounding, e.g. volume 60 on a length-4 bar
        // gives 2.4, rounded to position 2, which maps back to 50.
        return Math.round((float)volume * getBinding().volumeSet.getLength() / 100);
    }

    // Returns the index of the exact zone, or of the nearest one if none matches
    private int getTimeZoneIndex(int timezone) {
        if (mTimezoneList == null)
            return 0;
        // Inputs below 20 in magnitude are scaled by 100 before comparing, e.g. 8 is compared as
        // 800.
        if (Math.abs(timezone) < 20)
            timezone = timezone * 100;
        int index = 0;
        int nearest = 0;
        int tzoneSize = mTimezoneList.size();
        int minLoss = Integer.MAX_VALUE;
        while ((index < tzoneSize)) {
            TimeZone curTimezone = mTimezoneList.get(index);
            if (curTimezone != null) {
                if (curTimezone.timeZone == timezone) {
                    return index;
                }
                // With no exact match so far, track the entry with the smallest absolute
                // difference; ties keep the earlier index, and null entries are skipped.
                int loss = Math.abs(curTimezone.timeZone - timezone);
                if (loss < minLoss) {
                    nearest = index;
                    minLoss = loss;
                }
            }
            index ++;
        }
        return nearest;
    }

    @Override
    protected boolean isSettingChangedOnBackPressed() {
        // Always reports no change on back press, whatever was edited.
        return false;
    }

    @Override
    protected void onSettingGotFromServer(NVLocalDeviceFunctionSetting setting) {
        getBinding().funcsettingOrigin.setText(setting.printString());

        model.isFlipOn.set(setting.flipOn);
        model.isDaylightOn.set(setting.isSummerTime);
        model.isMotionOn.set(setting.motionOn);

        int index = getTimeZoneIndex(setting.timeZone);
        getBinding().timezoneSpinner.setSelection(index);
        setSensitivity(setting.sensitivity);
        initMotionTimePeriod(setting);
        // The zone set is stored on the model and then handed to the adapter, so the grid redraws
        // from the device's zones.
        getModel().mZoneList = setting.motionZones;
        mAdapter.notifyDataChanged(getModel().mZoneList);
        setVolume(setting.speakerVolume);
        getModel().smartGuardOn.set(setting.smartGuardOn);
    }

    public void sendNewFunc() {
        setFunctionSettings(false);
    }

    public void refreshFunc() {
        getFunctionSettings();
    }

    public void saveMotionSatus(boolean on) {
        // These setters change only the loaded setting; with none loaded the call is dropped.
        if(model.getSetting() != null) model.getSetting().motionOn = on;
    }

    public void setDaylight(boolean summer) {
        if(model.getSetting() != null) model.getSetting().isSummerTime = summer;
    }

    public void setFlipSetting(boolean on) {
        if(model.getSetting() != null) model.getSetting().flipOn = on;
    }

    @Override
    protected NVLocalDeviceFunctionSetting getNewSetting(NVLocalDeviceFunctionSetting setting) {
        // Zones and smart guard are copied only here, unlike the other fields, which the listeners
        // write into the setting as they change.
        setting.motionZones = mAdapter.getEnableList();
        setting.smartGuardOn = getModel().smartGuardOn.get();
        return setting;
    }

    @Override
    protected void onSettingUpdate(boolean settingEdit, NVLocalDeviceFunctionSetting setting) {
        if(settingEdit) getBinding().funcsettingOrigin.setText(setting.printString());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(model.getSetting() != null) {
            // Reads the value from the spinner's selected item rather than from position, and
            // writes it only while a setting is loaded.
            model.getSetting().timeZone = ((TimeZone) getBinding().timezoneSpinner.getSelectedItem()).timeZone;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
