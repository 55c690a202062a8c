/*
 * Holds the public fields of one doorbell event, with no behaviour.
 */
package com.melsatra.mynetvue4.ui.history.pojo;

public class DoorbellEventDescription {

    public String bucket;
    public String videoFileKey;
    public String audioFileKey;
    public int period;
    public boolean answered;
}
