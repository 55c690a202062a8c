/*
 * Declares the events a doorbell call reports back: a connection failure or an answer for a given
 * media type, a cancellation, and the outcome of a hang-up with message.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.renviza.android.client.net.packet.tran.HANGUP_WITH_MSG_FAILURE_REASON;

public interface DoorBellMediaStateListener {

    void onCallConnectionFailed(NVCameraControllerInterf.NVConnectionMediaType nvConnectionMediaType);
    void onCallAnswered(NVCameraControllerInterf.NVConnectionMediaType nvConnectionMediaType);

    void onCallCanceled();

    void onHangUpWithMessageCompleted(HANGUP_WITH_MSG_FAILURE_REASON reason);
}
