/*
 * Motion call service states with fixed int codes 1 to 5, plus static checks that take the raw int
 * code, so callers can test a status without first converting it to a constant.
 */
package com.renviza.android.common.localweb.pojo.device.motion;

/*
MotionCall服务状态，和设备有直接的关联。

-- [INIT] 初始状态

-- [IN_TRIAL]

-- [TRIAL_EXPIRED]

-- [PURCHASED] 购买之后的，拥有容量的状态

-- [PURCHASE_EXPIRED]
*/

public enum MotionCallServiceStatus {

    /**
     * 初始状态
     */
    INIT(1),

    IN_TRIAL(2),

    TRIAL_EXPIRED(3),


    /**
     * 拥有一部分容量，或者过期了，还有点剩余容量。
     */
    PURCHASED(4),

    PURCHASE_EXPIRED(5);

    private final int value;

    MotionCallServiceStatus(int v) {
        value = v;
    }

    /**
     * Maps a code back to a constant; any code outside 1 to 5 falls to PURCHASE_EXPIRED, so
     * valueOf(0) returns PURCHASE_EXPIRED.
     */
    public static MotionCallServiceStatus valueOf(int v) {

        switch (v) {
            case 1:
                return INIT;
            case 2:
                return IN_TRIAL;
            case 3:
                return TRIAL_EXPIRED;
            case 4:
                return PURCHASED;
            case 5:
                return PURCHASE_EXPIRED;
            default:
                return PURCHASE_EXPIRED;
        }
    }

    public static boolean canTrial(int status) {
        return status == INIT.value;

    }

    public static boolean trialInit(int status) {
        return status == INIT.value;
    }

    public static boolean trialExpired(int status) {
        return status == TRIAL_EXPIRED.value;
    }

    public static boolean isInTrial(int status) {
        return status == IN_TRIAL.value;
    }

    /**
     * True for codes 3 and 5, the two expired states; 4 and any unknown code give false.
     */
    public static boolean needPurchase(int status) {

        return status == TRIAL_EXPIRED.value || status == PURCHASE_EXPIRED.value;
    }

}
