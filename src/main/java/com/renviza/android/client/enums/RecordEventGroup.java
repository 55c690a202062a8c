/*
 * Lists three groups for filtering recorded events, coded 0 to 2 in declaration order.
 */
package com.renviza.android.client.enums;

public enum RecordEventGroup {

    /**
     * 所有类型
     */
    ALL(0),
    /**
     * 门铃类型
     */
    RINGS(1),
    /**
     * 移动侦测
     */
    MOTIONS(2);

    private final int value;

    RecordEventGroup(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Indexes values() by the code, so it relies on each code equalling its position. fromValue(2)
     * gives MOTIONS, and a code outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public static RecordEventGroup fromValue(final int value) {
        return RecordEventGroup.values()[value];
    }
}
