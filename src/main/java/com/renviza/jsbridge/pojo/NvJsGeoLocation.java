/*
 * Plain mutable holder for a latitude and longitude pair.
 */
package com.renviza.jsbridge.pojo;

public class NvJsGeoLocation {

    public double latitude;
    public double longitude;
}
