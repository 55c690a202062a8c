/*
 * Two push platform constants, AWS and JPUSH, without codes.
 */
package com.renviza.android.client.enums;

public enum PushPlatform {
    AWS, JPUSH
}
