/*
 * Plain settings holder filled by parsing the player.info property's JSON.
 */
package com.melsatra.mynetvue4.common.property;

public class NVPlayerProperties {
    public String version = "";
    public String buildType = "android";
    public int buildCode = 1;
    public boolean support3D = false;
    public boolean hardwareSupported = false;
}
