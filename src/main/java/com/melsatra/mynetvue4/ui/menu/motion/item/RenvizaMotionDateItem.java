/*
 * Header row of the motion list; it holds the date text the presenter builds from a date key plus
 * the day-of-month suffix, and reports TYPE_DATE.
 */
package com.melsatra.mynetvue4.ui.menu.motion.item;

public class RenvizaMotionDateItem extends RenvizaMotionListItem {

    private String mDateString;

    public RenvizaMotionDateItem(String dateString) {
        mDateString = dateString;
    }

    public void setDate(String dateString) {
        mDateString = dateString;
    }

    public String getDate() {
        return mDateString;
    }

    @Override
    public int getItemType() {
        return TYPE_DATE;
    }


}
