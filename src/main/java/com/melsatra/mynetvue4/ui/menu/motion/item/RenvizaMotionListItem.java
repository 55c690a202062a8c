/*
 * Base of the motion list rows; getItemType returns TYPE_DATE for date headers or TYPE_EVENT for
 * events.
 */
package com.melsatra.mynetvue4.ui.menu.motion.item;

public abstract class RenvizaMotionListItem {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_EVENT = 1;

    public abstract int getItemType();
}
