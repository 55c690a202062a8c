/*
 * Spinner item pairing a zone number, in old or new list units, with the text shown through
 * toString.
 */
package com.melsatra.mynetvue4.ui.devsettings.timesettings;

public class TimeZone {

    public int timeZone;
    public String showString;
    public TimeZone(int timeZone , String showString) {
        this.timeZone = timeZone;
        this.showString = showString;
    }

    @Override
    public String toString() {
        return showString;
    }
}
