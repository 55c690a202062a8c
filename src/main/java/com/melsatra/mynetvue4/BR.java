/*
 * Maps each bindable variable name to a fixed int id, numbered from 0 in alphabetical order;
 * binding classes compare these ids in setVariable. _all (0) is the id the data binding library
 * uses to signal that every property changed.
 */
package com.melsatra.mynetvue4;

public class BR {
    public static final int _all = 0;

    public static final int activity = 1;

    public static final int adapter = 2;

    public static final int autoChargeVisibility = 3;

    public static final int cardInfo = 4;

    public static final int coupon = 5;

    public static final int dataMap = 6;

    public static final int enable = 7;

    public static final int event = 8;

    public static final int guideTips = 9;

    public static final int guideTipsAbove = 10;

    public static final int guideTipsBelow = 11;

    public static final int index = 12;

    public static final int isAllEventLoaded = 13;

    public static final int isBell = 14;

    public static final int isDoorBell = 15;

    public static final int isGoneTips = 16;

    public static final int isInMotionCallTrial = 17;

    public static final int isOwner = 18;

    public static final int item = 19;

    public static final int itemEventHandler = 20;

    public static final int model = 21;

    public static final int order = 22;

    public static final int position = 23;

    /**
     * AcountBindingImpl.setVariable routes this id (24) to setPresenter, which also passes it to
     * notifyPropertyChanged.
     */
    public static final int presenter = 24;

    public static final int showRingEvent = 25;

    public static final int ssid = 26;

    public static final int title = 27;

    public static final int userId = 28;

    public static final int viewHolder = 29;
}
