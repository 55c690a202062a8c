/*
 * Lists recorded event kinds, each pairing an integer code with a RecordEventGroup, so a stored
 * code can be resolved to a type and then filtered by group. The codes are sparse and mostly match
 * PushEventType's codes, with DOOR_BELL (9) added and no battery entry.
 */
package com.renviza.android.client.enums;

public enum RecordEventType {

    OLD_MOTION(RecordEventGroup.MOTIONS, 0),

    NEW_MOTION(RecordEventGroup.MOTIONS, 4),

    DOOR_BELL(RecordEventGroup.RINGS, 9),

    DOOR_BELL_V2(RecordEventGroup.RINGS, 13),

    /**
     * DEMOLITION_ALARM belongs to ALL rather than to RINGS or MOTIONS.
     */
    DEMOLITION_ALARM(RecordEventGroup.ALL, 25),

    SMART_GUARD_CALL(RecordEventGroup.RINGS, 26),

    SMART_GUARD_DELIVER(RecordEventGroup.RINGS, 27),

    SMART_GUARD_OPEN_DOOR(RecordEventGroup.RINGS, 28),

    SMART_GUARD_LEAVE_MESSAGE(RecordEventGroup.RINGS, 29);


    private final RecordEventGroup group;
    private final int value;

    RecordEventType(RecordEventGroup group, int value) {
        this.group = group;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public RecordEventGroup getGroup() {
        return group;
    }


    /**
     * Looks up the type by its numeric code; fromValue(4) gives NEW_MOTION, an unknown code gives null.
     */
    public static RecordEventType fromValue(final int value) {
        // Scans in declaration order and returns the first match; because every code here is
        // distinct, at most one constant matches.
        for (RecordEventType type : RecordEventType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
