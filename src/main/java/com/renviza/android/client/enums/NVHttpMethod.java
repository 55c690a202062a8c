/*
 * Five HTTP verb constants, used by name, with no attached strings.
 */
package com.renviza.android.client.enums;

public enum NVHttpMethod {
    GET, POST, PUT, DELETE, OPTIONS
}
