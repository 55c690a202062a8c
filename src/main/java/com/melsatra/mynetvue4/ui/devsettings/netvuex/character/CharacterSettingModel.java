/*
 * Keeps the voice character choices and two ids: the character the device had when loaded, and the
 * one currently picked in the spinner. The presenter refills the list and the old id from server
 * data, the spinner listener updates the new id, and isSettingChanage compares them.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.character;

import android.content.Context;

import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

public class CharacterSettingModel extends BaseFunctionSettingModel {
    public List<Character> charcterList = new ArrayList<>();
    /**
     * These placeholders differ from each other. The presenter's constructor overwrites
     * oldCharacter, and newCharacter keeps its placeholder until the spinner reports a selection.
     */
    public String oldCharacter = "old";
    public String newCharacter = "curr";
    public CharacterSettingModel(NVLocalDeviceNode deviceNode, MediaPlayerParam playerParam) {
        super(deviceNode, playerParam);
    }

    public void saveCharacter(List<String> voiceCharacters, Context context){
        // A null list leaves the previous entries in place; an empty one clears them.
        if(voiceCharacters == null){
            return;
        }
        charcterList.clear();
        for(String voiceCharacter : voiceCharacters){
            charcterList.add(new Character(voiceCharacter, context));
        }
    }

    public void saveOldCharacter(String character){
        oldCharacter = character;
    }

    public void saveNewCharacter(String character){
        newCharacter = character;
    }

    public boolean isSettingChanage(){
        if(oldCharacter == null){
            return false;
        }
        if(newCharacter == null){
            return false;
        }
        return !oldCharacter.equals(newCharacter);
    }

}
