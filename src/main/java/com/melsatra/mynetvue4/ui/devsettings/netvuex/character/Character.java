/*
 * Pairs a voice character id sent to the device with the text shown for it. Three known ids map to
 * string resources, and any other id is shown as it is. toString returns that text, so an
 * ArrayAdapter displays it.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.character;

import android.content.Context;

import com.melsatra.mynetvue4.R;

import java.util.ArrayList;
import java.util.List;

public class Character{
    public String voiceCharacter;
    public String showCharacter;
    public Character(String voiceCharacter, Context context){
        this.voiceCharacter = voiceCharacter;
        this.showCharacter = characterParseStringRes(voiceCharacter, context);
    }

    public String characterParseStringRes(String voiceCharacter, Context context){
        // voiceCharacter must be non-null here, or equals throws.
        if(voiceCharacter.equals("NVSGInformalMale")){
            return context.getString(R.string.character_informal_male);
        }else if(voiceCharacter.equals("NVSGStraightFemale")){
            return context.getString(R.string.character_straight_female);
        }else if(voiceCharacter.equals("NVSGCuteFemale")){
            return context.getString(R.string.character_cute_female);
        }else{
            return voiceCharacter;
        }
    }

    @Override
    public String toString(){
        return showCharacter;
    }

    /**
     * Builds a new one-item list on each call, holding getDefault's id; the presenter falls back
     * to it when no cached list exists.
     */
    public static List<String> getDefaults(){
        List<String> defaultVoices = new ArrayList<>();
        defaultVoices.add(getDefault());
        return defaultVoices;
    }

    public static String getDefault(){
        return "NVSGInformalMale";
    }
}
