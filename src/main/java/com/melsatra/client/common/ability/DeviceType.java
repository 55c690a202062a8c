/*
 * Classifies devices by serial number and answers feature questions from a capability JSON string.
 * Serial checks compare a fixed slice of the serial against literal codes: usually characters 2 to
 * 5, sometimes the first six characters or the first four. Feature checks build a fresh
 * DeviceAbility, reparsing the JSON on every call, and read one flag. A few methods mix both,
 * letting a serial code force the answer or stand in when the ability string is null.
 */
package com.melsatra.client.common.ability;

public class DeviceType {

    /**
     * A non-null sn needs at least six characters, or substring throws
     * StringIndexOutOfBoundsException. Example: "AB0109XYZ" gives substring(2,6) = "0109", a
     * match.
     */
    public static boolean isDoorBell(String sn) {
        if (sn == null) {
            return false;
        }
        else if(sn.substring(2, 6).equals("0109") || sn.substring(2, 6).equals("0401") ||
                sn.substring(2, 6).equals("0111") || sn.substring(2, 6).equals("0112") ||
                sn.substring(2, 6).equals("0113") || sn.substring(2, 6).equals("0114") ||
                sn.substring(2, 6).equals("0115")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Mixes two tests: characters 2 to 5 equal to "0011", or the whole six-character prefix equal
     * to one of three codes. Example: "080008..." matches by prefix even though its characters 2
     * to 5 are "0008".
     */
    public static boolean isCameraIII(String sn) {
        if (sn == null) {
            return false;
        }
        else if(sn.substring(2, 6).equals("0011") || sn.substring(0, 6).equals("080008") ||
                sn.substring(0, 6).equals("080009") || sn.substring(0, 6).equals("080011")) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isCameraII(String sn) {
        if (sn == null) {
            return false;
        }
        else if(sn.substring(2, 6).equals("0006") || sn.substring(2, 6).equals("0208")
                || sn.substring(0, 6).equals("010008") || sn.substring(0, 6).equals("010006")) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isAwoxCam(String sn) {
        if (sn == null) {
            return false;
        }
        else if(sn.substring(2, 6).equals("0009")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The result depends only on the serial, and the ability string plays no part in it. Code
     * "0108" also makes isCameraPT return true.
     */
    public static boolean isCameraE(String sn, String ability) {
        new DeviceAbility(ability);
        if (sn == null) {
            return false;
        }
        else if(sn.substring(2, 6).equals("0108") || sn.substring(2, 6).equals("0201")
                || sn.substring(2, 6).equals("0202" ) || sn.substring(2, 6).equals("0203")
                || sn.substring(2, 6).equals("0500")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * sn only guards against null; the answer comes from the CN2 PIR light bit.
     */
    public static boolean isCameraLight(String sn, String ability) {
        DeviceAbility mDeviceAbility = new DeviceAbility(ability);
        if (sn == null) {
            return false;
        }
        else if(mDeviceAbility.canLightPIRTimeSet()){
            return true;
        }
        return false;
    }

    public static boolean isNightWatch(String sn) {
        if (sn == null) {
            return false;
        }
        else if(sn.substring(2, 6).equals("0110")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Serial code "0108" forces true; any other serial, or a null one, falls back to the PTZ bit
     * of the CN field.
     */
    public static boolean isCameraPT(String sn, String ability) {
        DeviceAbility mDeviceAbility = new DeviceAbility(ability);
        if (sn == null) {
            return mDeviceAbility.canPTZ();
        }
        else if(sn.substring(2, 6).equals("0108")) {
            return true;
        }
        else {
            return mDeviceAbility.canPTZ();
        }
    }

    public static boolean isCameraI(String sn) {
        if (sn == null) {
            return false;
        }
        else if(sn.substring(2, 6).equals("0005")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * A null ability falls back to the serial, which is true only for code "0009". An empty but
     * non-null string skips that fallback and yields false.
     */
    public static boolean canLight(String ability, String sn){
        if (ability == null) {
            if (sn != null && DeviceType.isAwoxCam(sn)){
                return true;
            }
            return false;
        } else{
            return new DeviceAbility(ability).canLight();
        }
    }

    public static boolean canLightManualTimeSet(String ability){
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canLightManualTimeSet();
        }
    }

    public static boolean canLightPIRTimeSet(String ability){
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canLightPIRTimeSet();
        }
    }




    /**
     * These prefix checks have no null guard, so a null sn throws NullPointerException. They test
     * the first four characters with startsWith, unlike the slice-based methods above.
     */
    public static boolean isCameraIINumeber(String sn){
        if (sn.startsWith("0203")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否是Camera E的序列号
     */
    public static boolean isCameraENumeber(String sn){
        // Uses the same "0409" prefix as isCameraPTNumeber, so both return true for the same
        // serials.
        if (sn.startsWith("0409")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否是Pan-Tilt的序列号
     */
    public static boolean isCameraPTNumeber(String sn){
        if (sn.startsWith("0409")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否是Camera III的序列号
     */
    public static boolean isCameraIIINumeber(String sn){
        if (sn.startsWith("0408")){
            return true;
        }else{
            return false;
        }
    }


    public static boolean isVuebellNumeber(String sn){
        if (sn.startsWith("0811") || sn.startsWith("0711")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * sn is not used. A null ability still gives false, because DeviceAbility treats null or empty
     * as no capabilities.
     */
    public static boolean isFishEye(String sn, String ability){
        return new DeviceAbility(ability).canFish();
    }

    public static boolean canTwoWayAudio(String ability){
        return new DeviceAbility(ability).canTwoWay();
    }

    /**
     * The null check returns the same false that DeviceAbility would give for null; every call
     * reparses the JSON.
     */
    public static boolean canLock(String ability){
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canLock();
        }
    }

    public static boolean canFilp(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canFlip();
        }
    }

    public static boolean canAudio(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canAudioOpen();
        }
    }

    public static boolean canTalk(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canTalk();
        }
    }

    public static boolean canRingRecord(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canRingRecord();
        }
    }

    /**
     * Without a null check, a null ability still yields false through DeviceAbility's empty maps.
     */
    public static boolean isBattery(String ability) {
        return new DeviceAbility(ability).canBattery();
    }

    public static boolean canReplay(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canReplay();
        }
    }

    public static boolean canSensitivitySet(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canSensitivitySet();
        }
    }

    public static boolean canManualExposure(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canManualExposure();
        }
    }

    public static boolean canFullRecord(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canFullRecord();
        }
    }

    public static boolean canMDZoneSelect(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canMDZoneSelect();
        }
    }

    public static boolean canVolumeSet(String ability) {
        if (ability == null) {
            return false;
        } else{
            return new DeviceAbility(ability).canVolumeSet();
        }
    }
}
