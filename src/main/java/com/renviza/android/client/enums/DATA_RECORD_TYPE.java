/*
 * Tags recordings with short codes (CA, DA, DV) and builds a key from a type and a timestamp. It
 * also resolves a code string back to its type.
 */
package com.renviza.android.client.enums;

public enum DATA_RECORD_TYPE {

    CLIENT_AUDIO("CA"),
    DEVICE_AUDIO("DA"),
    DEVICE_VIDEO("DV");

    private String type;

    DATA_RECORD_TYPE(String type) {
        this.type = type;
    }

    public String getValue() {
        return this.type;
    }

    /**
     * Joins the code and the time with an underscore, so getTypeTime(DEVICE_VIDEO, 1500) gives
     * "DV_1500"; a null type throws NullPointerException.
     */
    public static String getTypeTime(DATA_RECORD_TYPE type,long time) {
        StringBuilder builder = new StringBuilder();
        builder.append(type.getValue()).append("_").append(time);
        return builder.toString();
    }


    /**
     * 根据类型获取录制时间段类型
     *
     * @param typeValue 类型值
     * @return 录制时间段类型
     */
    public static DATA_RECORD_TYPE fromStringValue(String typeValue) {
        for (DATA_RECORD_TYPE type : DATA_RECORD_TYPE.values()) {
            // Matching is case-sensitive, so "dv" or a null typeValue matches no constant and the
            // method falls through to null.
            if (type.type.equals(typeValue)) {
                return type;
            }
        }
        return null;
    }
}
