/*
 * Drives the voice character screen. The character list comes from preferences, or else from the
 * one-item default, and the spinner is built at once with the default id as the device's value.
 * requestBeforeGetFunctionSettings may then replace the list from the device configuration and
 * cache it. Each setting read from the server rebuilds the list and the spinner around the
 * device's actual character. Saving sends the spinner's pick, a failed update rolls the model and
 * spinner back to the old id, and back presses ask the model whether the two ids differ.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.character;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivitySettingCharacterBinding;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingPresenter;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponse;

import java.util.List;

public class CharacterSettingPresenter extends BaseFunctionSettingPresenter<CharacterSettingActivity,
        CharacterSettingModel,
        ActivitySettingCharacterBinding> {

    /**
     * This initializer runs after the super constructor returns and before the rest of the
     * constructor body, so the null-or-empty check below sees the cached value.
     */
    private List<String> voiceCharacters = PreferencesUtils.getCharacterStringList(getContext());

    protected CharacterSettingPresenter(ActivitySettingCharacterBinding binding,
                                        CharacterSettingActivity context,
        CharacterSettingModel model,
                                        DeviceManager deviceManager) {
        super(context, model, binding, deviceManager);
        if(voiceCharacters == null || voiceCharacters.isEmpty()) {
            voiceCharacters = Character.getDefaults();
        }
        String defaultCharacter = Character.getDefault();
        saveSetting(defaultCharacter, voiceCharacters);
        initSpinner(defaultCharacter);
    }

    private void initSpinner(String currentCharacter){
        if(model.charcterList.isEmpty()){
            return;
        }
        //find selected character
        int defaultPosition = 0;
        // If several entries match after trimming, the last one wins; with no match, position 0 is
        // selected.
        for(int i=0; i<model.charcterList.size(); i++){
            String povitCharacter = model.charcterList.get(i).voiceCharacter;
            if(povitCharacter.trim().equals(currentCharacter.trim())){
                defaultPosition = i;
            }
        }
        // Each call replaces the adapter and the listener, so repeated server reads don't stack
        // listeners.
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.character_spinner_layout, model.charcterList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.dataSpinner.setAdapter(adapter);
        binding.dataSpinner.setSelection(defaultPosition);
        binding.dataSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the new id changes here; oldCharacter keeps the device's value so
                // isSettingChanage can compare the two.
                String newVoiceCharacter = model.charcterList.get(position).voiceCharacter;
                model.saveNewCharacter(newVoiceCharacter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void saveSetting(String currentCharacter, List<String> characters){
        if(model != null){
            model.saveCharacter(characters, getContext());
            model.saveOldCharacter(currentCharacter);
        }
    }


    @Override
    protected void requestBeforeGetFunctionSettings(DeviceManager deviceManager) throws NVAPIException {
        super.requestBeforeGetFunctionSettings(deviceManager);
        NVLocalWebGetClientConfigurationResponse configurationResponse =
                deviceManager.getConfiguration();
        // A missing response or list keeps the cached or default list; a non-null one, even an
        // empty one, replaces it and is saved for the next time the screen opens.
        if(configurationResponse != null) {
            if(configurationResponse.voiceCharacters != null) {
                voiceCharacters = configurationResponse.voiceCharacters;
                PreferencesUtils.saveCharacterString(getContext(), voiceCharacters);
            }
        }
    }

    @Override
    protected void onSettingGotFromServer(NVLocalDeviceFunctionSetting newestFunctionSetting) {
        // The device's current character becomes both the old id and the spinner selection, e.g.
        // list [A, B] with device value B selects position 1.
        saveSetting(newestFunctionSetting.voiceCharacter, voiceCharacters);
        initSpinner(newestFunctionSetting.voiceCharacter);
    }

    @Override
    protected NVLocalDeviceFunctionSetting getNewSetting(NVLocalDeviceFunctionSetting newSetting) {
        newSetting.voiceCharacter = model.newCharacter;
        return newSetting;
    }

    @Override
    protected void onSettingUpdate(boolean success, NVLocalDeviceFunctionSetting setting) {
        if(!success){
            // The rollback touches three places, the setting object, the model's new id and the
            // spinner, so a later back press finds both ids equal and reports no change.
            setting.voiceCharacter = model.oldCharacter;
            model.saveNewCharacter(model.oldCharacter);
            //reset spinner selection
            initSpinner(model.oldCharacter);
        }
    }

    @Override
    protected boolean isSettingChangedOnBackPressed(){
        return model.isSettingChanage();
    }

}
