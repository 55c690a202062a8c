/*
 * Three server status constants, NORMAL, UNNORMAL and DEAD, without codes.
 */
package com.renviza.android.client.enums;

public enum ServerStatus {
    NORMAL, UNNORMAL, DEAD
}
