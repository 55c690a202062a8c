/*
 * Classifies NVT3 file names by suffix, ignoring case by upper-casing the name before matching.
 * The static checks test a fixed group of types. Client audio counts as audio and valid but not as
 * device side. Example: "cam_dv.nvt3" becomes "CAM_DV.NVT3", which ends with "_DV.NVT3", so it is
 * video, device side and valid.
 */
package com.melsatra.client.cloudstorage;

import com.renviza.android.client.utils.StringUtils;

public enum NVT3Type {
    CLIENT_AUDIO("_CA.NVT3"), DEVICE_AUDIO("_DA.NVT3"), DEVICE_VIDEO("_DV.NVT3");
    public final String EXT; 
    
    NVT3Type(String ext) {this.EXT = ext;}
    
    public static boolean isDeviceSide(String file) {
        return isValid(new NVT3Type[] {DEVICE_AUDIO, DEVICE_VIDEO}, file);
    }
    

    public static boolean isVideo(String file) {
        return isValid(new NVT3Type[] {DEVICE_VIDEO}, file);
    }
    
    public static boolean isAudio(String file) {
        return isValid(new NVT3Type[] {DEVICE_AUDIO, CLIENT_AUDIO}, file);
    }
    
    public static boolean isValid(String file) {
        return isValid(
                new NVT3Type[] {CLIENT_AUDIO, DEVICE_AUDIO, DEVICE_VIDEO}, file);
    }
    
    private static boolean isValid(NVT3Type[] types, String file) {
        // Null or empty names and empty type groups give false.
        if(StringUtils.isNullOrEmpty(file) || types == null || types.length == 0) {
            return false;
        }
        
        file = file.toUpperCase();
        for(NVT3Type type : types) {
            if(file.endsWith(type.EXT)) {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean matched(String file) {
        if(StringUtils.isNullOrEmpty(file)) {
            return false;
        } else {
            // Compares against this constant's own suffix only, using the same upper-casing.
            return file.toUpperCase().endsWith(EXT);
        }
    }
}
