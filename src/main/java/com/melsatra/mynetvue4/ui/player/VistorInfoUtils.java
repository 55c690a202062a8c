/*
 * Shows doorbell visitor data on the ring call screen: a line with the visitor's name and a line
 * giving the reason, chosen from the event's intent type.
 */
package com.melsatra.mynetvue4.ui.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.R;

public class VistorInfoUtils {
    /**
     * Maps the intent type to a string resource; the four smart-guard types have their own text,
     * and any other type falls back to the visit text.
     */
    public static int getVistorInfo(int intentType){
        NVDeviceEventTypeV2 nvDeviceEventTypeV2 = NVDeviceEventTypeV2.parse(intentType);
        switch (nvDeviceEventTypeV2){
            case SMART_GUARD_OPEN_DOOR:
                return R.string.ring_call_from_visit;
            case SMART_GUARD_LEAVE_MESSAGE:
                return R.string.ring_call_from_message;
            case SMART_GUARD_CALL:
                return R.string.ring_call_from_smart;
            case SMART_GUARD_DELIVER:
                return R.string.ring_call_from_package;
        }
        return R.string.ring_call_from_visit;
    }

    /**
     * A null param hides both views; an empty name hides the name line, and an intent type of 0
     * hides the reason line. Views are only ever hidden here, never shown again.
     */
    public static void setVistorInfoMessage(ParamDoorBellV3 doorBellV3, Context ctx, TextView vistorIDText, TextView vistorInfoText){
        if (null != doorBellV3) {
            if (TextUtils.isEmpty(doorBellV3.getVistorName())) {
                vistorIDText.setVisibility(View.GONE);
            } else {
                String vistorName = "" + doorBellV3.getVistorName();
                vistorIDText.setText(ctx.getString(R.string.ring_call_from, vistorName));
            }
            if (doorBellV3.getIntentType() == 0){
                vistorInfoText.setVisibility(View.GONE);
            }else{
                vistorInfoText.setText(VistorInfoUtils.getVistorInfo(doorBellV3.getIntentType()));
            }
        } else {
            vistorInfoText.setVisibility(View.GONE);
            vistorIDText.setVisibility(View.GONE);
        }
    }
}
