/*
 * Lists push event kinds with sparse integer codes; only getValue is declared, with no reverse
 * lookup.
 */
package com.renviza.android.client.enums;

public enum PushEventType {
    MOTION(0),

    NEW_MOTION(4),

    DOOR_BELL_V2(13),

    BATTERY_POWER(14),

    DEMOLITION_ALARM(25),

    SMART_GUARD_CALL(26),

    SMART_GUARD_DELIVER(27),

    SMART_GUARD_OPEN_DOOR(28),

    SMART_GUARD_LEAVE_MESSAGE(29);


    /**
     * Package-private, so code in the same package can read it without the getter.
     */
    int value;

    PushEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
