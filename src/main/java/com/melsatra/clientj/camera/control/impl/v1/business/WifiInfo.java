/*
 * Describes one network as a V1 camera reports it from a scan: its name, its security kind as
 * text, its signal strength and whether the camera is joined to it, all filled in through setters.
 */
package com.melsatra.clientj.camera.control.impl.v1.business;

/**
 * One Wi-Fi network from a V1 camera's scan list; the list carries no password.
 */
public class WifiInfo {

    private String ssid;
    private String security;
    private String password;
    /**
     * Kept as the signed byte it was given, with no scaling here.
     */
    private byte signal;
    private boolean connected;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getPassword() {
        return password;
    }

    public byte getSignal() {
        return signal;
    }

    public void setSignal(byte signal) {
        this.signal = signal;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
