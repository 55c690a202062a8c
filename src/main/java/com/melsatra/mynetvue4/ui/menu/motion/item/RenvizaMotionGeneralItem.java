/*
 * Event row of the motion list; it wraps one RenvizaMotionEvent whose serial, alarm id and alert
 * time the presenter uses on click, and reports TYPE_EVENT.
 */
package com.melsatra.mynetvue4.ui.menu.motion.item;

public class RenvizaMotionGeneralItem extends RenvizaMotionListItem {

    public RenvizaMotionEvent mMotionEvent;

    public RenvizaMotionGeneralItem(RenvizaMotionEvent event) {
        mMotionEvent = event;
    }

    public RenvizaMotionEvent getMotionEvent() {
        return mMotionEvent;
    }

    public void setMotionEvent(RenvizaMotionEvent mMotionEvent) {
        this.mMotionEvent = mMotionEvent;
    }

    @Override
    public int getItemType() {
        return TYPE_EVENT;
    }
}
