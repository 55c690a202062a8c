/*
 * Lists four resource protocols, whose declaration order gives ordinals 0 to 3.
 */
package com.renviza.android.common.webapi.pojo.device;

public enum NVDeviceEventResourceProt {
    S3, HTTP, HTTPS, FTP
}
